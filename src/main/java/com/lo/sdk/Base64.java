package com.lo.sdk;

import java.nio.charset.StandardCharsets;

/**
 * Base64 of a String's UTF-8 bytes. Bad input throws, which Base64Code catches.
 */
public class Base64 {
    public static String encode(String source) {
        return android.util.Base64.encodeToString(source.getBytes(StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
    }

    public static String decode(String source) {
        return new String(android.util.Base64.decode(source, android.util.Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
