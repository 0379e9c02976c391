package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the single-byte code pages: one byte is one char. A subclass either maps bytes itself
 * (encodeChar, and decodeByte or decodeChar), or hands over its 256 chars, most often read from the
 * JDK charset of the code page.
 */
public abstract class CodePageBase extends CodePageEncoding {
    /**
     * Every code page on the same charset name shares one array here, so a cached table must never
     * be written to. charsOf clones the table before it changes anything.
     */
    private static final ConcurrentHashMap<String, char[]> charsetTables = new ConcurrentHashMap<String, char[]>();

    /**
     * The char of each byte, or null when the subclass maps bytes itself.
     */
    private final char[] byteToChar;

    /**
     * The byte of each char the table holds; a char is held when byteToChar gives it back.
     */
    private final byte[] charToByte;

    private final byte replacement;

    /**
     * The tables stay null here, so a subclass using this constructor must override encodeChar and
     * decodeChar, whose base versions read those tables.
     */
    protected CodePageBase(int codePage) {
        super(codePage);
        this.byteToChar = null;
        this.charToByte = null;
        this.replacement = '?';
    }

    /**
     * The table comes from the JDK charset of that name.
     */
    protected CodePageBase(int codePage, String charsetName) {
        this(codePage, charsetTable(charsetName));
    }

    /**
     * The table is given: the char of each of the 256 bytes, U+FFFD where a byte has none.
     */
    protected CodePageBase(int codePage, char[] byteToChar) {
        super(codePage);
        this.byteToChar = byteToChar;
        // This holds one entry per UTF-16 code unit. A char no byte decodes to keeps 0, and
        // encodeChar checks that 0 against byteToChar.
        this.charToByte = new byte[0x10000];
        // Backwards, so a char that two bytes decode to is encoded as the lower byte.
        for (int b = 255; b >= 0; b--) {
            // U+FFFD never gets a byte, so encoding it gives the replacement byte.
            if (byteToChar[b] != '\uFFFD') {
                charToByte[byteToChar[b]] = (byte) b;
            }
        }
        // This uses the code page's own byte for '?' when the table holds it, as in EBCDIC, where
        // '?' is 0x6F; otherwise it uses 0x3F.
        this.replacement = byteToChar[charToByte['?'] & 0xFF] == '?' ? charToByte['?'] : (byte) '?';
    }

    /**
     * The 256 chars of a JDK charset, with the chars of from replaced by those of to at the same
     * places; for code pages that differ from a JDK one in a few places.
     */
    protected static char[] charsOf(String charsetName, String from, String to) {
        // The string to must be at least as long as from, or charAt throws. A char of from that
        // the table lacks changes nothing.
        char[] chars = charsetTable(charsetName).clone();
        for (int b = 0; b < 256; b++) {
            int k = from.indexOf(chars[b]);
            if (k >= 0) {
                chars[b] = to.charAt(k);
            }
        }
        return chars;
    }

    private static char[] charsetTable(String charsetName) {
        char[] table = charsetTables.get(charsetName);
        if (table == null) {
            // Two threads may read the same charset at once; the later put stores an equal table.
            // Charset.forName throws for an unknown name.
            table = readCharset(Charset.forName(charsetName));
            charsetTables.put(charsetName, table);
        }
        return table;
    }

    /**
     * Decodes each byte alone; a byte the charset does not map gets U+FFFD.
     */
    private static char[] readCharset(Charset charset) {
        // REPORT turns an unmapped or malformed byte into an error result, which then becomes
        // U+FFFD instead of the charset's own replacement.
        CharsetDecoder decoder = charset.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT);
        char[] table = new char[256];
        // There is room for two chars, so a byte that yields more than one char is caught by the
        // position check.
        CharBuffer out = CharBuffer.allocate(2);
        for (int b = 0; b < 256; b++) {
            out.clear();
            // The decoder is reset for each byte, so no state carries over from the byte before.
            decoder.reset();
            CoderResult res = decoder.decode(ByteBuffer.wrap(new byte[]{(byte) b}), out, true);
            if (!res.isError()) {
                res = decoder.flush(out);
            }
            table[b] = !res.isError() && out.position() == 1 ? out.get(0) : '\uFFFD';
        }
        return table;
    }

    /**
     * The byte of ch; a char the code page does not hold becomes its '?'.
     */
    protected byte encodeChar(char ch) {
        byte b = charToByte[ch];
        // An unheld char finds 0 in charToByte; the round-trip check sends it to replacement,
        // while a char really at byte 0 still encodes as 0.
        return byteToChar[b & 0xFF] == ch ? b : replacement;
    }

    protected char decodeByte(byte b) {
        return byteToChar[b & 0xFF];
    }

    protected char decodeChar(byte b) {
        return decodeByte(b);
    }

    @Override
    public int getByteCount(char[] chars, int index, int count) {
        checkRange(chars == null, chars == null ? 0 : chars.length, index, count, "chars");
        // Each char is one byte, so the count is the answer once the range is valid.
        return count;
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        checkRange(chars == null, chars == null ? 0 : chars.length, charIndex, charCount, "chars");
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        // Comparing against bytes.length - byteIndex avoids overflowing byteIndex + charCount.
        // byteIndex may equal the length when charCount is 0.
        if (byteIndex < 0 || bytes.length - byteIndex < charCount) {
            throw new ArgumentOutOfRangeException("byteIndex");
        }
        for (int i = 0; i < charCount; i++) {
            bytes[byteIndex + i] = encodeChar(chars[charIndex + i]);
        }
        return charCount;
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        checkRange(bytes == null, bytes == null ? 0 : bytes.length, index, count, "bytes");
        return count;
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        checkRange(bytes == null, bytes == null ? 0 : bytes.length, byteIndex, byteCount, "bytes");
        if (chars == null) {
            throw new ArgumentNullException("chars");
        }
        // Comparing against chars.length - charIndex avoids overflowing charIndex + byteCount.
        if (charIndex < 0 || chars.length - charIndex < byteCount) {
            throw new ArgumentOutOfRangeException("charIndex");
        }
        for (int i = 0; i < byteCount; i++) {
            chars[charIndex + i] = decodeChar(bytes[byteIndex + i]);
        }
        return byteCount;
    }

    @Override
    public int getMaxByteCount(int charCount) {
        if (charCount < 0) {
            throw new ArgumentOutOfRangeException("charCount");
        }
        return charCount;
    }

    @Override
    public int getMaxCharCount(int byteCount) {
        if (byteCount < 0) {
            throw new ArgumentOutOfRangeException("byteCount");
        }
        return byteCount;
    }

    private static void checkRange(boolean isNull, int length, int index, int count, String name) {
        if (isNull) {
            throw new ArgumentNullException(name);
        }
        // index may equal length, so an empty range at the very end is allowed.
        if (index < 0 || index > length) {
            throw new ArgumentOutOfRangeException("index");
        }
        // length - index cannot overflow once index is in range, unlike index + count.
        if (count < 0 || count > length - index) {
            throw new ArgumentOutOfRangeException("count");
        }
    }
}
