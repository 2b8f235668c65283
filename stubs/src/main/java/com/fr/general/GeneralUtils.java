// Stands in for the report server host: its build number and class loading.
package com.fr.general;

public class GeneralUtils {

    public static String readBuildNO() {
        return "stub-build";
    }

    public static Class<?> classForName(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }
}
