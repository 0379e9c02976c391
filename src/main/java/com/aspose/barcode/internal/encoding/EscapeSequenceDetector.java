package com.aspose.barcode.internal.encoding;

/**
 * Follows escape sequences one byte at a time. A subclass tells, through matchSequence, whether a
 * byte continues the sequence held so far and which character set a finished sequence selects.
 */
abstract class EscapeSequenceDetector {
    /**
     * accept: the byte belongs to no sequence; bytes held before it are to be taken back.
     */
    static final int NO_MATCH = 0;

    /**
     * accept: the byte continues a sequence that is not finished yet.
     */
    static final int PARTIAL = 1;

    /**
     * accept: the byte finished a sequence; getCharset tells the set it selects.
     */
    static final int SWITCHED = 2;

    /**
     * Four bytes is the most the detector holds; once full, accept gives NO_MATCH without calling
     * matchSequence.
     */
    private final byte[] sequence = new byte[4];
    private int length;
    private EscapeCharset charset = EscapeCharset.ASCII;

    protected abstract boolean matchSequence(byte[] seq, int index, byte newChar, boolean[] switchEncoding, EscapeCharset[] escCharset);

    int accept(byte newChar) {
        // The one-element arrays carry matchSequence's two extra results back.
        boolean[] switchEncoding = new boolean[1];
        EscapeCharset[] escCharset = new EscapeCharset[1];
        if (length < sequence.length && matchSequence(sequence, length, newChar, switchEncoding, escCharset)) {
            if (switchEncoding[0]) {
                charset = escCharset[0];
                // The held bytes of a finished sequence are dropped, so takePending never returns
                // them.
                length = 0;
                return SWITCHED;
            }
            sequence[length++] = newChar;
            return PARTIAL;
        }
        // NO_MATCH leaves the held bytes in place; the caller takes them back with takePending.
        return NO_MATCH;
    }

    EscapeCharset getCharset() {
        return charset;
    }

    boolean isPending() {
        return length > 0;
    }

    /**
     * The bytes of an unfinished sequence, which are then dropped from this detector.
     */
    byte[] takePending() {
        byte[] res = new byte[length];
        System.arraycopy(sequence, 0, res, 0, length);
        length = 0;
        return res;
    }

    void copyFrom(EscapeSequenceDetector other) {
        // Only the held bytes are copied; bytes past length are never read.
        System.arraycopy(other.sequence, 0, sequence, 0, other.length);
        length = other.length;
        charset = other.charset;
    }

    void reset() {
        length = 0;
        charset = EscapeCharset.ASCII;
    }
}
