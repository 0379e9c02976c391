/*
 * Recognises JIS escape sequences one byte at a time. The caller passes the bytes matched so far
 * in seq, the position of the new byte in index, and two single-element arrays that serve as out
 * parameters. The method returns true while newChar extends a known sequence, and it sets
 * switchEncoding[0] to true and fills escCharset[0] only on the byte that completes one.
 */
package com.aspose.barcode.internal.encoding;

class JisEscapeSequenceDetector extends EscapeSequenceDetector {
    @Override
    protected boolean matchSequence(byte[] seq, int index, byte newChar, boolean[] switchEncoding, EscapeCharset[] escCharset) {
        boolean res = false;
        // Cleared on every call, so only the completing byte reports a switch; escCharset[0] is
        // left untouched otherwise.
        switchEncoding[0] = false;
        switch (index) {
            case 0:
                if (newChar == (byte) '\u001b') {
                    res = true;
                }
                break;
            case 1:
                if (seq[0] == 27) {
                    if (newChar == 36 || newChar == 40 || newChar == 38) {
                        res = true;
                    }
                }
                break;
            case 2:
                if (seq[0] == 27) {
                    if (seq[1] == 36) {
                        // ESC $ @ and ESC $ B select JIS_X_0208 at once; ESC $ ( is only a prefix
                        // and waits for a fourth byte.
                        if (newChar == 64 || newChar == 66 || newChar == 40) {
                            res = true;
                            if (newChar != 40) {
                                switchEncoding[0] = true;
                                escCharset[0] = EscapeCharset.JIS_X_0208;
                                break;
                            }
                        }
                    } else if (seq[1] == 40) {
                        if (newChar == 66 || newChar == 72 || newChar == 73 || newChar == 74) {
                            res = true;
                            switchEncoding[0] = true;
                            if (newChar == 73) {
                                escCharset[0] = EscapeCharset.JIS_X_0201;
                                break;
                            } else {
                                escCharset[0] = EscapeCharset.ASCII;
                                break;
                            }
                        }
                    } else if (seq[1] == 38 && newChar == 64) {
                        res = true;
                        switchEncoding[0] = true;
                        escCharset[0] = EscapeCharset.ASCII;
                        break;
                    }
                }
                break;
            case 3:
                // Only ESC $ ( D is four bytes long; any index above 3 matches no case and returns
                // false.
                if (seq[0] == 27 && seq[1] == 36 && seq[2] == 40 && newChar == 68) {
                    res = true;
                    switchEncoding[0] = true;
                    escCharset[0] = EscapeCharset.JIS_X_0208;
                }
                break;
        }
        return res;
    }
}
