// Stands in for the report server host: Base64 decoding, handed on to java.util.Base64.
package com.fr.base;

public class Base64 {

    public static byte[] decode(String text) {
        return java.util.Base64.getDecoder().decode(text);
    }
}
