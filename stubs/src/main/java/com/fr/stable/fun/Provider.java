// Stands in for the report server host: the mark of every extension a plug-in provides.
package com.fr.stable.fun;

public interface Provider {
}
