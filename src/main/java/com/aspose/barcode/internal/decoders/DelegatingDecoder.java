/*
 * Forwards every decode overload and reset to a wrapped Decoder, so that a DecoderBase subtype can
 * reuse a decoder implementation such as a CharDecoder subclass.
 */
package com.aspose.barcode.internal.decoders;

public abstract class DelegatingDecoder extends com.aspose.barcode.internal.encoding.DecoderBase {
    private Decoder decoder;

    protected DelegatingDecoder(Decoder decoder) {
        this.decoder = decoder;
    }

    @Override
    public int decode(byte[] bytes, int charCount, int byteCount) {
        return this.decoder.decode(bytes, charCount, byteCount);
    }

    @Override
    public int decode(byte[] bytes, int charCount, int byteCount, boolean flush) {
        return this.decoder.decode(bytes, charCount, byteCount, flush);
    }

    @Override
    public int decode(byte[] bytes, int sourceIndex, int destinationIndex, char[] resultChars, int endBytes) {
        // Passes flush as false, so a wrapped CharDecoder keeps an incomplete tail pending. Its
        // own five-argument overload would flush that tail to the fallback instead.
        return this.decoder.decode(bytes, sourceIndex, destinationIndex, resultChars, endBytes, false);
    }

    @Override
    public int decode(byte[] bytes, int sourceIndex, int destinationIndex, char[] resultChars, int endBytes, boolean flush) {
        return this.decoder.decode(bytes, sourceIndex, destinationIndex, resultChars, endBytes, flush);
    }

    @Override
    public void reset() {
        // Resets this object's base state first, then the wrapped decoder.
        super.reset();
        this.decoder.reset();
    }
}
