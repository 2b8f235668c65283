/*
 * Test helper that builds mock requests under context /webroot and servlet /decision and feeds
 * them to one HostServer, created on first use from plugin.xml. request turns the query string
 * into parameters, send runs a request through the servlet, and get returns the body. config pulls
 * a setting out of the page's script by name.
 */
package com.fr.plugin.mobile.web.server;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import stubhost.HostServer;

import java.io.File;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Drives the start's servlet, with the plug-in joined as plugin.xml joins it, through mock requests
 * under /webroot/decision.
 */
public class HostRequests {

    public static final String PHONE = "Mozilla/5.0 (iPhone; CPU iPhone OS 16_0 like Mac OS X) AppleWebKit/605.1.15 Mobile/15E148";

    private static HostServer servlet;

    public static MockHttpServletRequest request(String method, String path, String query) throws Exception {
        MockHttpServletRequest req = new MockHttpServletRequest(method, "/webroot/decision" + path);
        req.setContextPath("/webroot");
        req.setServletPath("/decision");
        // An empty path stands for the servlet root, which the servlet API reports as a null path
        // info.
        req.setPathInfo(path.isEmpty() ? null : path);
        req.setQueryString(query);
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                // A pair without = gives a parameter with an empty value. Splitting at the first =
                // only keeps any later = inside the value.
                req.addParameter(URLDecoder.decode(kv[0], "UTF-8"), kv.length == 1 ? "" : URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        return req;
    }

    /**
     * Synchronized so that the shared servlet is created once, even when tests run in parallel.
     */
    public static synchronized MockHttpServletResponse send(MockHttpServletRequest req) throws Exception {
        if (servlet == null) {
            servlet = new HostServer(new File("plugin.xml"));
        }
        MockHttpServletResponse res = new MockHttpServletResponse();
        servlet.service(req, res);
        return res;
    }

    public static String get(String path, String query) throws Exception {
        return send(request("GET", path, query)).getContentAsString();
    }

    /**
     * A value of the page's config object as it stands in the script, quotes included.
     */
    public static String config(String page, String name) {
        // For a line "  entryWay: 1," this returns "1": the lazy group stops before an optional
        // comma at the line's end.
        Matcher matcher = Pattern.compile("\n\\s*" + Pattern.quote(name) + ": (.*?),?\n").matcher(page);
        return matcher.find() ? matcher.group(1) : null;
    }
}
