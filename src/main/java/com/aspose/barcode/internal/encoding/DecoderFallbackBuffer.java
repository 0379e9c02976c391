package com.aspose.barcode.internal.encoding;

/**
 * Hands out, one at a time, the chars that stand for bytes that could not be decoded.
 */
public abstract class DecoderFallbackBuffer {
    /**
     * Takes the bytes at index that could not be decoded; true when chars are ready to be read.
     */
    public abstract boolean fallback(byte[] bytesUnknown, int index);

    /**
     * The next replacement char, or '\0' when none is left.
     */
    public abstract char getNextChar();

    public abstract int getRemaining();

    public void reset() {
        // Stops at the first '\0'. getNextChar must return '\0' once empty or reset never ends,
        // and a '\0' replacement char ends the drain early.
        while (getNextChar() != '\0') {
            // drain
        }
    }
}
