/*
 * Registers Html5FirstDataHandler as an HTTP handler, with one provider instance created lazily
 * and shared through a static accessor.
 */
package com.fr.plugin.mobile.web.server.provider;

import com.fr.decision.fun.HttpHandler;
import com.fr.decision.fun.impl.AbstractHttpHandlerProvider;
import com.fr.plugin.mobile.web.server.handler.view.Html5FirstDataHandler;
import com.fr.plugin.transform.ExecuteFunctionRecord;

public class Html5HttpHandlerProvider extends AbstractHttpHandlerProvider{
    private static Html5HttpHandlerProvider H5Provider;
    
    public static Html5HttpHandlerProvider getProviderInstance() {
        if (H5Provider == null) {
            H5Provider = new Html5HttpHandlerProvider();
        }
        return H5Provider;
    }
    
    @ExecuteFunctionRecord
    public HttpHandler[] registerHandlers() {
        // Builds a new handler instance on each call instead of reusing one.
        return new HttpHandler[] {new Html5FirstDataHandler()};
    }
}
