// Stands in for the report server host: the engine is not rebuilt; this only keeps the name space it is given.
package com.fr.script;

public class Calculator {

    private static final ThreadLocal<Object> NAME_SPACE = new ThreadLocal<Object>();

    public static void putThreadSavedNameSpace(Object nameSpace) {
        NAME_SPACE.set(nameSpace);
    }
}
