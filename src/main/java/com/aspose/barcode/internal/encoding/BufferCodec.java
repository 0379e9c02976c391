/*
 * Encodes and decodes text through a Java charset obtained from getCharset(this), and copies the
 * code page, names and flags from a PageInfo at construction. Encoding wraps the char range in a
 * CharBuffer and encodes it in one pass. Decoding goes through decodeInto, which resets a decoder,
 * decodes the whole range as final input, flushes it and reports how many chars it wrote.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.geometry.ArgumentChecks;
import com.aspose.barcode.internal.runtime.ArgumentNullException;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetDecoder;

/**
 * An encoding backed by the Java charset that getCharset(this) resolves, with its identity fields
 * copied from a PageInfo.
 */
public class BufferCodec extends CodePageEncoding {
    /**
     * Looks up the PageInfo for the code page number and passes it to the other constructor.
     */
    public BufferCodec(int codePage) {
        this(PageInfo.forCodePage(codePage));
    }

    public BufferCodec(PageInfo pageInfo) {
        super(pageInfo.getCodePage());

        if (pageInfo == null)
            throw new ArgumentNullException("data");

        this.pageInfo = pageInfo;

        // Copies each identity field from pageInfo, so the encoding keeps its own values once
        // construction ends.
        bodyName = pageInfo.getBodyName();
        codePage = pageInfo.getCodePage();
        windowsCodePage = pageInfo.getWindowsCodePage();
        webName = pageInfo.getWebName();
        displayName = pageInfo.getDisplayName();
        singleByte = this.pageInfo.isSingleByte();
        javaCharset = this.pageInfo.getJavaCharset();
        browserSave = this.pageInfo.isBrowserSave();
        mailNewsDisplay = this.pageInfo.isMailNewsDisplay();
        readOnly = this.pageInfo.isReadOnly();
    }

    @Override
    public int getByteCount(char[] chars, int index, int count) {
        // The wrapped buffer covers chars[index] through chars[index + count - 1], and the count
        // is found by encoding the whole range and measuring the result.
        CharBuffer charBuf = CharBuffer.wrap(chars, index, count);
        ByteBuffer bb = CodePageEncoding.getCharset(this).encode(charBuf);
        return toByteArray(bb).length;
    }

    /**
     * Returns the backing array itself when the remaining bytes fill it, and otherwise a copy of
     * its first l entries; with 3 bytes remaining in an 8-byte array, a new 3-byte array is
     * returned.
     */
    private byte[] toByteArray(ByteBuffer bb) {
        byte[] b = bb.array();
        int l = bb.remaining();

        if (l == b.length)
            return b;

        byte[] res = new byte[l];
        System.arraycopy(b, 0, res, 0, l);
        return res;
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount,
                byte[] bytes, int byteIndex) {
        CharBuffer input = CharBuffer.wrap(chars, charIndex, charCount);
        ByteBuffer output = CodePageEncoding.getCharset(this).encode(input);
        // get copies all remaining bytes into bytes starting at byteIndex and returns the same
        // buffer, whose limit is the encoded length, so the result is the number of bytes written.
        ByteBuffer res = output.get(bytes, byteIndex, output.remaining());
        return res.limit();
    }

    @Override
    public int getCharCount(byte[] bytes, int byteIndex, int byteCount) {
        ArgumentChecks.checkRange(bytes, byteIndex, byteCount);

        if (byteCount == 0)
            return 0;

        // The scratch buffer allows one char per input byte, and the decoded chars are copied out
        // only so that they can be counted.
        CharBuffer outb = CharBuffer.allocate(byteCount);
        decodeInto(bytes, byteIndex, byteCount, outb);
        char[] array = new char[outb.limit()];
        outb.get(array);
        return array.length;
    }

    private int decodeInto(byte[] bytes, int byteIndex, int byteCount, CharBuffer outb) {
        ByteBuffer byteBuf = ByteBuffer.wrap(bytes, byteIndex, byteCount);
        int start = outb.position();
        // Resetting the decoder clears any earlier state, and decoding with true and then flushing
        // treats the range as complete input, so any trailing output also lands in outb.
        CharsetDecoder decoder = createCharsetDecoder().reset();
        decoder.decode(byteBuf, outb, true);
        decoder.flush(outb);
        // After flip the limit marks the end of the written chars; if outb was wrapped at position
        // 3 and 5 chars were decoded, the limit is 8 and 8 - 3 = 5 is returned.
        outb.flip();
        // The count of chars written, from where the buffer started.
        return outb.limit() - start;
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        // The target view runs from charIndex to the end of chars, so the decoded chars are
        // written in place from charIndex and their count is returned.
        return decodeInto(bytes, byteIndex, byteCount, CharBuffer.wrap(chars, charIndex, chars.length - charIndex));
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // A field-by-field copy of the same class, so a subclass and the fallbacks are kept.
        BufferCodec res = (BufferCodec) super.clone();

        // Sets the code page, Windows code page, read-only flag and Java charset on the copy from
        // this instance.
        res.codePage = codePage;
        res.windowsCodePage = windowsCodePage;
        res.readOnly = readOnly;
        res.javaCharset = javaCharset;

        return res;
    }
}
