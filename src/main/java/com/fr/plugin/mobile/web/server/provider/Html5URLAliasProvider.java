/*
 * Maps the plugin path /mobile/view/firstdata to /view/firstdata, building the alias array once
 * and caching it in a public static field for later calls.
 */
package com.fr.plugin.mobile.web.server.provider;

import com.fr.decision.fun.impl.AbstractURLAliasProvider;
import com.fr.decision.webservice.url.alias.URLAlias;
import com.fr.decision.webservice.url.alias.URLAliasFactory;

public class Html5URLAliasProvider extends AbstractURLAliasProvider {

    public static URLAlias[] aliases = null;

    public URLAlias[] registerAlias() {
        if (aliases == null) {
            aliases = new URLAlias[] {
                    URLAliasFactory.createPluginAlias("/mobile/view/firstdata", "/view/firstdata", true)
            };
         }
         return aliases;
    }
}
