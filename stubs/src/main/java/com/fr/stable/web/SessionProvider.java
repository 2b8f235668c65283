// Stands in for the report server host: a session of the report engine.
package com.fr.stable.web;

public interface SessionProvider {
}
