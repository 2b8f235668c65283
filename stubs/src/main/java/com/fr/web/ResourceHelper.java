// Stands in for the report server host: writes a script.
package com.fr.web;

import javax.servlet.http.HttpServletResponse;

public class ResourceHelper {

    public static void writeJS(HttpServletResponse res, String script) throws Exception {
        res.setContentType("application/javascript;charset=UTF-8");
        res.getWriter().write(script);
    }
}
