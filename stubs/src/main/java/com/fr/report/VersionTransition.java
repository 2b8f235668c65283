// Stands in for the report server host: the engine is not rebuilt; this only keeps the calculator context it is given.
package com.fr.report;

import javax.servlet.http.HttpServletRequest;

public class VersionTransition {

    private static final ThreadLocal<String> CONTEXT_PATH = new ThreadLocal<String>();

    public static void saveCalculatorContext(HttpServletRequest req, String path) {
        CONTEXT_PATH.set(path);
    }
}
