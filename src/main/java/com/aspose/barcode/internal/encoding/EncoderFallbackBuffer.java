package com.aspose.barcode.internal.encoding;

/**
 * Hands out the chars to encode in place of a char (or surrogate pair) the code page cannot hold;
 * it is also a decoder fallback buffer, so one buffer class can serve both directions.
 */
public abstract class EncoderFallbackBuffer extends DecoderFallbackBuffer {
    /**
     * Takes the char at index that could not be encoded; true when chars are ready to be read.
     */
    public abstract boolean fallback(char charUnknown, int index);

    /**
     * Takes a whole surrogate pair, so the fallback sees the pair as one character.
     */
    public abstract boolean fallback(char highSurrogate, char lowSurrogate, int index);
}
