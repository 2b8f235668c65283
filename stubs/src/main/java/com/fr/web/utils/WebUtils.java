// Stands in for the report server host: reads request parameters and writes pages and JSON.
package com.fr.web.utils;

import com.fr.base.TemplateUtils;
import com.fr.json.JSONObject;

import java.util.Map;
import java.util.Scanner;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WebUtils {

    public static String getHTTPRequestParameter(HttpServletRequest req, String name) {
        return req.getParameter(name);
    }

    public static boolean getHTTPRequestBoolParameter(HttpServletRequest req, String name) {
        return Boolean.parseBoolean(req.getParameter(name));
    }

    public static void writeOutTemplate(String resource, HttpServletResponse res, Map<String, Object> map) throws Exception {
        Scanner scanner = new Scanner(WebUtils.class.getResourceAsStream(resource), "UTF-8").useDelimiter("\\A");
        String text = scanner.hasNext() ? scanner.next() : "";
        scanner.close();
        res.setContentType("text/html;charset=UTF-8");
        res.getWriter().write(TemplateUtils.renderParameter4Tpl(text, map));
    }

    public static void flushSuccessMessageAutoClose(HttpServletRequest req, HttpServletResponse res, JSONObject jo) throws Exception {
        res.setContentType("application/json;charset=UTF-8");
        res.getWriter().write(jo.toString());
    }
}
