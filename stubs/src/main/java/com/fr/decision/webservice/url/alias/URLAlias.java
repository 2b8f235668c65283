// Stands in for the report server host: a public path that leads to a handler's path.
package com.fr.decision.webservice.url.alias;

public class URLAlias {

    private final String aliasPath;
    private final String targetPath;

    URLAlias(String aliasPath, String targetPath) {
        this.aliasPath = aliasPath;
        this.targetPath = targetPath;
    }

    public String getAliasPath() {
        return aliasPath;
    }

    public String getTargetPath() {
        return targetPath;
    }
}
