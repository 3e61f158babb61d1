/*
 * Wraps Base64 encode and decode so that any exception is swallowed and the input string comes
 * back unchanged.
 */
package com.lo.sdk;

public class Base64Code {
    public static String Encode(String source) {
        try {
            source = Base64.encode(source);
        } catch (Exception e) {
        }
        return source;
    }

    public static String Decode(String source) {
        try {
            source = Base64.decode(source);
        } catch (Exception e) {
        }
        return source;
    }
}
