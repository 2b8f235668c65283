// Stands in for the report server host: makes a plug-in's URL aliases.
package com.fr.decision.webservice.url.alias;

public class URLAliasFactory {

    public static URLAlias createPluginAlias(String alias, String path, boolean isPublic) {
        return new URLAlias(alias, path);
    }
}
