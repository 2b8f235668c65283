// Stands in for the report server host: what the host knows of a loaded plug-in.
package com.fr.plugin.context;

public class PluginContext {

    private final String version;

    public PluginContext(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
