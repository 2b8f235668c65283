/*
 * Lists the controller classes that the mobile HTML5 plugin registers with the platform. One
 * shared provider is handed out through a static instance created on first use.
 */
package com.fr.plugin.mobile.web.server.provider;

import com.fr.decision.fun.impl.AbstractControllerRegisterProvider;
import com.fr.plugin.mobile.web.server.handler.Html5GetConfigsHandler;
import com.fr.plugin.mobile.web.server.handler.Html5SetConfigsHandler;
import com.fr.plugin.mobile.web.server.handler.Html5SetJoinProductPlanHandler;
import com.fr.plugin.mobile.web.server.handler.bi.Html5BIVIewHandler;
import com.fr.plugin.mobile.web.server.handler.fs.HTML5GetInfoHandler;
import com.fr.plugin.mobile.web.server.handler.fs.Html5LoginHandler;
import com.fr.plugin.mobile.web.server.handler.plugin.Html5PluginEmbResourceHandler;
import com.fr.plugin.mobile.web.server.handler.view.Html5FirstDataHandler;
import com.fr.plugin.mobile.web.server.handler.view.Html5ScheduleHandler;

public class Html5ControllerRegisterProvider extends AbstractControllerRegisterProvider{
    private static Html5ControllerRegisterProvider H5Provider;
    
    public static Html5ControllerRegisterProvider getProviderInstance() {
        // Created on the first call and reused on every later call.
        if (H5Provider == null) {
            H5Provider = new Html5ControllerRegisterProvider();
        }
        return H5Provider;
    }
    
    public Class<?>[] getControllers() {
        // Html5FirstDataHandler appears here as a controller and is also returned by
        // Html5HttpHandlerProvider as an HTTP handler.
        return new Class<?>[]{Html5SetConfigsHandler.class, Html5GetConfigsHandler.class, Html5FirstDataHandler.class, Html5SetJoinProductPlanHandler.class,
                HTML5GetInfoHandler.class, Html5BIVIewHandler.class, Html5ScheduleHandler.class, Html5PluginEmbResourceHandler.class, Html5LoginHandler.class
        };
    }
}
