package com.aspose.barcode.internal.encoding;

/**
 * Code page 20880 (IBM EBCDIC Cyrillic Russian); the JDK has no charset for it, so its 256 chars stand here, 16 bytes
 * a line, U+FFFD where a byte has no char.
 */
public class CodePage20880Encoding extends CodePageBase {
    private static final String TABLE =
            "\u0000\u0001\u0002\u0003\u009c\u0009\u0086\u007f\u0097\u008d\u008e\u000b\u000c\r\u000e\u000f" +
            "\u0010\u0011\u0012\u0013\u009d\u0085\u0008\u0087\u0018\u0019\u0092\u008f\u001c\u001d\u001e\u001f" +
            "\u0080\u0081\u0082\u0083\u0084\n\u0017\u001b\u0088\u0089\u008a\u008b\u008c\u0005\u0006\u0007" +
            "\u0090\u0091\u0016\u0093\u0094\u0095\u0096\u0004\u0098\u0099\u009a\u009b\u0014\u0015\u009e\u001a" +
            " \ufffd\u0452\u0453\u0451\ufffd\u0455\u0456\u0457\u0458[.<(+!" +
            "&\u0459\u045a\u045b\u045c\ufffd\u045f\u042a\u2116\u0402]$*);^" +
            "-/\u0403\u0401\ufffd\u0405\u0406\u0407\u0408\u0409\u00a6,%_>?" +
            "\u040a\u040b\u040c\ufffd\ufffd\u040f\u044e\u0430\u0431\ufffd:#@'=\"" +
            "\u0446abcdefghi\u0434\u0435\u0444\u0433\u0445\u0438" +
            "\u0439jklmnopqr\u043a\u043b\u043c\u043d\u043e\u043f" +
            "\u044f\ufffdstuvwxyz\u0440\u0441\u0442\u0443\u0436\u0432" +
            "\u044c\u044b\u0437\u0448\u044d\u0449\u0447\u044a\u042e\u0410\u0411\u0426\u0414\u0415\u0424\u0413" +
            "\ufffdABCDEFGHI\u0425\u0418\u0419\u041a\u041b\u041c" +
            "\ufffdJKLMNOPQR\u041d\u041e\u041f\u042f\u0420\u0421" +
            "\\\u00a4STUVWXYZ\u0422\u0423\u0416\u0412\u042c\u042b" +
            "0123456789\u0417\u0428\u042d\u0429\u0427\u009f";

    public CodePage20880Encoding() {
        super(20880, TABLE.toCharArray());
    }
}
