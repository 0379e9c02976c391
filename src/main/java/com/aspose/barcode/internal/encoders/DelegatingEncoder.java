package com.aspose.barcode.internal.encoders;

/**
 * Adapts a CharEncoder to the EncoderBase type by forwarding every call to the wrapped instance,
 * which keeps its state between calls until flush.
 */
public abstract class DelegatingEncoder extends com.aspose.barcode.internal.encoding.EncoderBase {
    /**
     * One wrapped instance holds the state kept between calls, so two encoders must not share it
     * or their pending state would mix.
     */
    private final CharEncoder encoder;

    protected DelegatingEncoder(CharEncoder encoder) {
        this.encoder = encoder;
    }

    @Override
    public int getByteCount(char[] chars, int index, int count, boolean flush) {
        return encoder.getByteCount(chars, index, count, flush);
    }

    @Override
    public int encode(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush) {
        return encoder.encode(chars, charIndex, charCount, bytes, byteIndex, flush);
    }

    @Override
    public int encode(char[] chars, int index, int count, boolean flush) {
        // Without an output array this form only counts, so it asks the wrapped encoder for the
        // byte count and writes nothing.
        return encoder.getByteCount(chars, index, count, flush);
    }

    @Override
    public void reset() {
        // Clears the base state first, then the state the wrapped encoder keeps between calls.
        super.reset();
        encoder.reset();
    }
}
