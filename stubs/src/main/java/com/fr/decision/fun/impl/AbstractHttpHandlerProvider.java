// Stands in for the report server host: the extension that registers HTTP handlers.
package com.fr.decision.fun.impl;

import com.fr.decision.fun.HttpHandler;
import com.fr.stable.fun.Provider;

public abstract class AbstractHttpHandlerProvider implements Provider {

    public abstract HttpHandler[] registerHandlers();
}
