package com.aspose.barcode.internal.encoding;

/**
 * Code page 20423 (IBM EBCDIC Greek); the JDK has no charset for it, so its 256 chars stand here, 16 bytes
 * a line, U+FFFD where a byte has no char.
 */
public class CodePage20423Encoding extends CodePageBase {
    private static final String TABLE =
            "\u0000\u0001\u0002\u0003\u009c\u0009\u0086\u007f\u0097\u008d\u008e\u000b\u000c\r\u000e\u000f" +
            "\u0010\u0011\u0012\u0013\u009d\u0085\u0008\u0087\u0018\u0019\u0092\u008f\u001c\u001d\u001e\u001f" +
            "\u0080\u0081\u0082\u0083\u0084\n\u0017\u001b\u0088\u0089\u008a\u008b\u008c\u0005\u0006\u0007" +
            "\u0090\u0091\u0016\u0093\u0094\u0095\u0096\u0004\u0098\u0099\u009a\u009b\u0014\u0015\u009e\u001a" +
            " \u0391\u0392\u0393\u0394\u0395\u0396\u0397\u0398\u0399[.<(+!" +
            "&\u039a\u039b\u039c\u039d\u039e\u039f\u03a0\u03a1\u03a3]$*);^" +
            "-/\u03a4\u03a5\u03a6\u03a7\u03a8\u03a9\ufffd\ufffd\ufffd,%_>?" +
            "\ufffd\u0386\u0388\u0389\ufffd\u038a\u038c\u038e\u038f`:\u00a3\u00a7'=\"" +
            "\u00c4abcdefghi\u03b1\u03b2\u03b3\u03b4\u03b5\u03b6" +
            "\u00d6jklmnopqr\u03b7\u03b8\u03b9\u03ba\u03bb\u03bc" +
            "\u00dc\u00a8stuvwxyz\u03bd\u03be\u03bf\u03c0\u03c1\u03c2" +
            "\ufffd\u03ac\u03ad\u03ae\u03ca\u03af\u03cc\u03cd\u03cb\u03ce\u03c3\u03c4\u03c5\u03c6\u03c7\u03c8" +
            "\u00b8ABCDEFGHI\ufffd\u03c9\u00c2\u00e0\u00e4\u00ea" +
            "\u00b4JKLMNOPQR\u00b1\u00e9\u00e8\u00eb\u00ee\u00ef" +
            "\u00b0\ufffdSTUVWXYZ\u00bd\u00f6\u00f4\u00fb\u00f9\u00fc" +
            "0123456789\u00ff\u00e7\u00c7\ufffd\ufffd\u009f";

    public CodePage20423Encoding() {
        super(20423, TABLE.toCharArray());
    }
}
