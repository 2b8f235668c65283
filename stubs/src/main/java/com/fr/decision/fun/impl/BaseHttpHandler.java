// Stands in for the report server host: the base of its HTTP handlers.
package com.fr.decision.fun.impl;

import com.fr.decision.fun.HttpHandler;

public abstract class BaseHttpHandler implements HttpHandler {
}
