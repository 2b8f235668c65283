// Stands in for the report server host: helpers of its web service.
package com.fr.decision.webservice.utils;

public class WebServiceUtils {

    public static String dealWithClassName(String className) {
        return className.trim();
    }
}
