/*
 * Stands in for the Xunlei common library's Base64 codec: standard Base64 (RFC 4648, with padding)
 * through java.util.Base64; decoding skips characters outside the alphabet, such as line breaks.
 */
package com.xunlei.common.encrypt;

public class Base64 {
    public static byte[] encode(byte[] data) {
        return java.util.Base64.getEncoder().encode(data);
    }

    public static byte[] decode(String text) {
        return java.util.Base64.getMimeDecoder().decode(text);
    }
}
