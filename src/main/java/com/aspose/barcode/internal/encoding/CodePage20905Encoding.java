package com.aspose.barcode.internal.encoding;

/**
 * Code page 20905 (IBM EBCDIC Turkish); the JDK has no charset for it, so its 256 chars stand here, 16 bytes
 * a line, U+FFFD where a byte has no char.
 */
public class CodePage20905Encoding extends CodePageBase {
    private static final String TABLE =
            "\u0000\u0001\u0002\u0003\u009c\u0009\u0086\u007f\u0097\u008d\u008e\u000b\u000c\r\u000e\u000f" +
            "\u0010\u0011\u0012\u0013\u009d\u0085\u0008\u0087\u0018\u0019\u0092\u008f\u001c\u001d\u001e\u001f" +
            "\u0080\u0081\u0082\u0083\u0084\n\u0017\u001b\u0088\u0089\u008a\u008b\u008c\u0005\u0006\u0007" +
            "\u0090\u0091\u0016\u0093\u0094\u0095\u0096\u0004\u0098\u0099\u009a\u009b\u0014\u0015\u009e\u001a" +
            " \ufffd\u00e2\u00e4\u00e0\u00e1\ufffd\u010b{\u00f1\u00c7.<(+!" +
            "&\u00e9\u00ea\u00eb\u00e8\u00ed\u00ee\u00ef\u00ec\u00df\u011e\u0130*);^" +
            "-/\u00c2\u00c4\u00c0\u00c1\ufffd\u010a[\u00d1\u015f,%_>?" +
            "\ufffd\u00c9\u00ca\u00cb\u00c8\u00cd\u00ce\u00cf\u00cc\u0131:\u00d6\u015e'=\u00dc" +
            "\u02d8abcdefghi\u0127\u0109\u015d\u016d\ufffd|" +
            "\u00b0jklmnopqr\u0125\u011d\u0135\u02db\ufffd\u00a4" +
            "\u00b5\u00f6stuvwxyz\u0126\u0108\u015c\u016c\ufffd@" +
            "\u00b7\u00a3\u017c}\u017b\u00a7]\ufffd\u00bd$\u0124\u011c\u0134\u00a8\u00b4\u00d7" +
            "\u00e7ABCDEFGHI\u00ad\u00f4~\u00f2\u00f3\u0121" +
            "\u011fJKLMNOPQR`\u00fb\\\u00f9\u00fa\ufffd" +
            "\u00fc\u00f7STUVWXYZ\u00b2\u00d4#\u00d2\u00d3\u0120" +
            "0123456789\u00b3\u00db\"\u00d9\u00da\u009f";

    public CodePage20905Encoding() {
        super(20905, TABLE.toCharArray());
    }
}
