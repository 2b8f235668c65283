/*
 * Serves a plugin JavaScript bundle over GET. When the resource parameter names the bundle file
 * and Html5PluginManager holds a bundle for the given hash, that bundle is rendered as a template
 * with no parameters and written as JavaScript with a 30-day cache header. Any other request gets
 * an empty script.
 */
package com.fr.plugin.mobile.web.server.handler.plugin;

import com.fr.base.TemplateUtils;
import com.fr.decision.webservice.annotation.LoginStatusChecker;
import com.fr.plugin.mobile.web.server.plugin.Html5PluginManager;
import com.fr.stable.StringUtils;
import com.fr.third.springframework.stereotype.Controller;
import com.fr.third.springframework.web.bind.annotation.RequestMapping;
import com.fr.third.springframework.web.bind.annotation.RequestMethod;
import com.fr.web.ResourceHelper;
import com.fr.web.utils.WebUtils;

import java.util.Collections;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@Controller
public class Html5PluginEmbResourceHandler {

    private static String RESOURCE_NAME = "plugin.bundle.js";


    @LoginStatusChecker(required = false)
    @RequestMapping(value = "/url/mobile/plugin/emb", method = RequestMethod.GET)
    public void handle(HttpServletRequest request, HttpServletResponse response) throws Exception {
        // 30天
        response.setHeader("Cache-Control", "max-age=2592000");
        response.setHeader("Pragma", "");

        String resource = WebUtils.getHTTPRequestParameter(request, "resource");
        String hash = WebUtils.getHTTPRequestParameter(request, "hash");
        // Stays empty when the resource name or the hash does not match, so a bad request still
        // receives a script rather than an error.
        String content = "";
        if (StringUtils.equals(RESOURCE_NAME, resource)) {
            if (Html5PluginManager.hasBundle(hash)) {
                content = TemplateUtils.renderParameter4Tpl(Html5PluginManager.getBundle(hash), Collections.EMPTY_MAP);
            }
        }
        ResourceHelper.writeJS(response, content);
    }
}
