/*
 * Turns byte ranges into chars through a shared template. Every public decode overload ends in the
 * six-argument form, which checks the range, builds a DecodeBuffer and calls the subclass's
 * decodeUnit until the buffer's cursor reaches its limit; any bytes held back by an earlier call
 * go in front of the input. Subclasses emit chars through putChar. On a truncated tail they call
 * storeRemaining, which keeps the bytes in pending for the next call or, when flushing, hands them
 * to the fallback. Pending bytes and the fallback buffer are per-instance state that lasts until
 * reset.
 */
package com.aspose.barcode.internal.decoders;

import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.runtime.CharHelper;

public abstract class CharDecoder implements Decoder {
    protected com.aspose.barcode.internal.encoding.DecoderFallback converter;
    protected com.aspose.barcode.internal.encoding.DecoderFallbackBuffer fallback;
    /**
     * Bytes of an unfinished sequence from a non-flushing call; prepareBuffer places them before
     * the next call's input and then clears them.
     */
    protected java.util.List<Byte> pending = new java.util.ArrayList<Byte>();

    protected CharDecoder(com.aspose.barcode.internal.encoding.DecoderFallback converter) {
        this.converter = converter;
        // The fallback buffer is created once and reused, with a reset after each use in
        // handleFallback.
        this.fallback = converter.createFallbackBuffer();
    }

    @Override
    public void reset() {
        this.fallback.reset();
        this.pending.clear();
    }

    @Override
    public int decode(byte[] bytes, int sourceIndex, int destinationIndex) {
        return this.decode(bytes, sourceIndex, destinationIndex, true);
    }

    @Override
    public int decode(byte[] bytes, int sourceIndex, int destinationIndex, boolean flush) {
        // Decodes into a scratch array at offset 0, sized by maxCharCount of the byte count, and
        // returns only how many chars were written.
        return this.decode(bytes, sourceIndex, destinationIndex, new char[this.maxCharCount(destinationIndex)], 0, flush);
    }

    @Override
    public int decode(byte[] bytes, int sourceIndex, int destinationIndex, char[] resultChars, int endBytes) {
        return this.decode(bytes, sourceIndex, destinationIndex, resultChars, endBytes, true);
    }

    @Override
    public int decode(byte[] bytes, int sourceIndex, int destinationIndex, char[] resultChars, int offset, boolean flush) {
        // Arguments are checked by position: sourceIndex as a start index within bytes,
        // destinationIndex as a count that must fit after it, and offset as a position from 0 to
        // resultChars.length. For example, with 10 bytes, start 8 and count 3 is rejected because
        // 3 > 10 - 8.
        this.validateArgs(bytes, sourceIndex, destinationIndex, resultChars, offset);
        // A zero count returns at once, leaving pending bytes and the fallback untouched.
        if (destinationIndex == 0) {
            return 0;
        }

        DecodeBuffer buffer = this.prepareBuffer(bytes, sourceIndex, destinationIndex, resultChars, offset, flush);
        // Each decodeUnit call must advance pos or set it to limit, or this loop never ends.
        while (buffer.pos < buffer.limit) {
            this.decodeUnit(buffer);
        }

        return buffer.charPos - offset;
    }

    private void validateArgs(byte[] bytes, int count, int resultChars, char[] charIndex, int byteIndex) {
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        if (charIndex == null)
            throw new ArgumentNullException("chars");
        if (count < 0 || count > bytes.length)
            throw new ArgumentOutOfRangeException("byteIndex", "ArgRange_Array");
        if (resultChars < 0 || resultChars > bytes.length - count)
            throw new ArgumentOutOfRangeException("byteCount", "ArgRange_Array");
        if (byteIndex < 0 || byteIndex > charIndex.length)
            throw new ArgumentOutOfRangeException("charIndex", "ArgRange_Array");
    }

    protected abstract void decodeUnit(DecodeBuffer buffer);

    protected DecodeBuffer prepareBuffer(byte[] bytes, int index, int count, char[] chars, int charIndex, boolean flush) {
        if (this.pending.isEmpty()) {
            return new DecodeBuffer(bytes, index, count, chars, charIndex, flush);
        } else {
            // For example, two pending bytes and a 3-byte input give a 5-byte array decoded from
            // index 0, so a sequence split across calls is decoded whole.
            byte[] pendingBytes = this.prependPending(bytes, index, count);
            // Clears pending only after it has been copied; this also resets the fallback buffer.
            this.reset();
            return new DecodeBuffer(pendingBytes, 0, pendingBytes.length, chars, charIndex, flush);
        }
    }

    private byte[] prependPending(byte[] bytes, int index, int count) {
        byte[] result = new byte[count + this.pending.size()];
        System.arraycopy(toByteArray(this.pending), 0, result, 0, this.pending.size());
        System.arraycopy(bytes, index, result, this.pending.size(), count);
        return result;
    }

    private byte[] toByteArray(java.util.List<Byte> list) {
        byte[] array = new byte[list.size()];
        int i = 0;
        for (Byte item : list) {
            array[i++] = item;
        }
        return array;
    }

    protected void storeRemaining(DecodeBuffer buffer) {
        int start = buffer.pos;
        byte[] bytes = this.takeBytes(buffer);

        // With flush set the incomplete tail becomes fallback output now; otherwise it waits in
        // pending for more input.
        if (buffer.flush) {
            this.handleFallback(buffer, bytes, start);
        } else {
            for (byte b : bytes) {
                this.pending.add(b);
            }
        }

        buffer.pos = buffer.limit;
    }

    /**
     * Sends the count bytes just before pos to the fallback without moving pos, so the byte at pos
     * is decoded on the next step.
     */
    protected void reprocessBytes(DecodeBuffer buffer, int count) {
        byte[] bytes = new byte[count];
        System.arraycopy(buffer.bytes, buffer.pos - count, bytes, 0, count);
        this.handleFallback(buffer, bytes, buffer.pos - count);
    }

    protected final byte[] takeBytes(DecodeBuffer buffer) {
        int len = buffer.limit - buffer.pos;
        byte[] bytes = new byte[len];
        System.arraycopy(buffer.bytes, buffer.pos, bytes, 0, len);
        buffer.pos += len;
        return bytes;
    }

    /**
     * Writes with no capacity check, so a too-small char array surfaces as an
     * ArrayIndexOutOfBoundsException.
     */
    protected void putChar(DecodeBuffer buffer, char ch) {
        buffer.chars[buffer.charPos++] = ch;
    }

    protected void handleFallback(DecodeBuffer buffer, byte[] bytes, int index) {
        // When the fallback reports replacement chars, all of them are drained into the output
        // before the buffer is reset.
        if (this.fallback.fallback(bytes, 0)) {
            while (this.fallback.getRemaining() > 0) {
                this.putChar(buffer, this.fallback.getNextChar());
            }
            this.fallback.reset();
        }
    }

    public static boolean isBmpCodePoint(int value) {
        // The unsigned shift also rejects negative values, so only 0 to 0xFFFF pass.
        return value >>> 16 == 0;
    }

    public boolean isSpecialChar(char ch) {
        return CharHelper.isSurrogate(ch);
    }

    public static char highSurrogate(int value) {
        // 0xD7C0 is 0xD800 minus 0x40, which folds in the subtraction of 0x10000. For example,
        // 0x1F600 >>> 10 is 0x7D, giving 0xD83D.
        return (char)((value >>> 10) + 0xD7C0);
    }

    public static char lowSurrogate(int value) {
        // For example, 0x1F600 & 0x3FF is 0x200, giving 0xDE00, which completes the pair D83D
        // DE00.
        return (char)((value & 0x3FF) + 0xDC00);
    }
}
