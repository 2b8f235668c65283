/*
 * Every plugin.js found at one class-path location is joined into one bundle, which is cached
 * under the hex MD5 of its text. hasBundle and getBundle only find a hash after
 * generatePluginsHash has built and stored that bundle. The static concurrent map keeps each
 * stored bundle.
 */
package com.fr.plugin.mobile.web.server.plugin;

import java.math.BigInteger;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Joins the plugin.js scripts by which other plug-ins extend the mobile page into one bundle, kept
 * under a hex digest of its text.
 */
public class Html5PluginManager {

    private static final String PLUGIN_SCRIPT = "com/fr/plugin/mobile/web/plugin.js";

    private static Map<String, String> bundles = new ConcurrentHashMap<String, String>();

    public static String generatePluginsHash() throws Exception {
        StringBuilder bundle = new StringBuilder();
        Enumeration<URL> scripts = Html5PluginManager.class.getClassLoader().getResources(PLUGIN_SCRIPT);
        while (scripts.hasMoreElements()) {
            // The \A delimiter makes next() return the whole stream as one token. An empty script
            // yields no token, hence the empty string.
            Scanner scanner = new Scanner(scripts.nextElement().openStream(), "UTF-8").useDelimiter("\\A");
            bundle.append(scanner.hasNext() ? scanner.next() : "").append('\n');
            scanner.close();
        }
        byte[] digest = MessageDigest.getInstance("MD5").digest(bundle.toString().getBytes(StandardCharsets.UTF_8));
        // %032x pads the positive digest to 32 hex digits, so a digest starting with zero bytes
        // keeps its full length.
        String hash = String.format("%032x", new BigInteger(1, digest));
        bundles.put(hash, bundle.toString());
        return hash;
    }

    public static boolean hasBundle(String hash) {
        return hash != null && bundles.containsKey(hash);
    }

    public static String getBundle(String hash) {
        return bundles.get(hash);
    }
}
