/*
 * Stores a fixed Base64 text as UTF-8 bytes and offers thin wrappers around Base64. getDecodedText
 * decodes the stored bytes again on every call and returns a new array each time.
 */
package com.aspose.barcode.internal.base64;

import java.nio.charset.StandardCharsets;

public class ResourceText {
    private static final String encodedText =
            "UmVjb2duaXplZCBieSBBc3Bvc2UgQmFyY29kZSBSZWFkZXIgZXZhbHVhdGlvbiB2ZXJzaW9uLiBPbmx5IENvZGUzOVN0YW5kYXJkIGNhbiBiZSByZWNvZ25pemVkIHdpdGhvdXQgcmVzdHJpY3Rpb25zLiAgUGxlYXNlIGJ1eSBsaWNlbnNlIHRvIHVzZSBBc3Bvc2UgQmFyY29kZSBSZWFkZXIgd2l0aG91dCB3YXRlcm1hcmtzLg==";

    private static final byte[] encodedTextBytes = encodedText.getBytes(StandardCharsets.UTF_8);

    public static byte[] encodeString(String str) {
        // String.getBytes() uses the platform default charset, so non-ASCII input may encode
        // differently on different JVMs.
        return Base64.encode(str.getBytes());
    }

    public static byte[] decodeBytes(byte[] encodedBytes) {
        return Base64.decode(encodedBytes);
    }

    public static byte[] getDecodedText() {
        return decodeBytes(encodedTextBytes);
    }
}
