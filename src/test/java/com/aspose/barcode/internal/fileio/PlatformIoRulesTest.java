/*
 * Exercises the platform I/O and globalization layer through its public calls. A MemoryStream is
 * written by a BinaryWriter and read back by a BinaryReader, with seeks moving one shared position
 * between the steps. Growth past the end is tested, and a stream over a caller's array is shown to
 * refuse it. Loading from an InputStream, save-path extensions and NumberFormatter output under
 * invariant, specific and neutral CultureData are checked too.
 */
package com.aspose.barcode.internal.fileio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.aspose.barcode.internal.encoding.CodePageEncoding;
import com.aspose.barcode.internal.globalization.CultureData;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.numbers.NumberFormatter;
import com.aspose.barcode.internal.runtime.InvalidOperationException;
import com.aspose.barcode.internal.runtime.NotSupportedException;

import java.io.ByteArrayInputStream;
import java.util.Locale;

import org.junit.Test;

/**
 * Streams as the code-page tables and resources read them, the paths the generator saves to, and
 * the culture data number and date texts come from.
 */
public class PlatformIoRulesTest {

    @Test
    public void memoryStreamRoundTripAndSeek() {
        MemoryStream stream = new MemoryStream();
        BinaryWriter writer = new BinaryWriter(stream, CodePageEncoding.utf8Instance());
        // The short -2 goes out as FE FF and the int as 04 03 02 01, both little-endian, giving
        // six bytes.
        writer.writeShort((short) -2);
        writer.writeInt(0x01020304);
        assertEquals(6, stream.getLength());

        BinaryReader reader = new BinaryReader(stream);
        assertEquals(0, stream.seek(0, SeekOrigin.Begin));
        assertEquals(0xFFFE, reader.readUInt16()); // little-endian, unsigned
        // Two bytes were read, so +2 from Current lands at 4, where 02 01 read back as 0x0102.
        assertEquals(4, stream.seek(2, SeekOrigin.Current));
        assertEquals(0x0102, reader.readUInt16());
        // Position 5 leaves one byte, too few for a UInt16.
        assertEquals(5, stream.seek(-1, SeekOrigin.End));
        try {
            reader.readUInt16();
            fail("a value was read across the end");
        } catch (FileException expected) {
        }
        // The failed read left the position at the end, so read gives 0 and readByte gives -1.
        assertEquals(0, stream.read(new byte[4], 0, 4));
        assertEquals(-1, stream.readByte());
        try {
            stream.seek(-1, SeekOrigin.Begin);
            fail("the position went before the start");
        } catch (FileException expected) {
        }
        // Writing past the end leaves a gap of zeros.
        stream.setPosition(8);
        // Position 8 is beyond length 6; the write grows the stream to 9 and zero-fills bytes 6
        // and 7.
        stream.writeByte((byte) 7);
        byte[] tail = new byte[3];
        stream.setPosition(6);
        assertEquals(3, stream.read(tail, 0, 3));
        assertArrayEquals(new byte[] {0, 0, 7}, tail);

        // Two bytes fill the caller's array, so a third write would need growth and throws
        // NotSupportedException.
        MemoryStream fixed = new MemoryStream(new byte[2]);
        fixed.write(new byte[] {1, 2}, 0, 2);
        try {
            fixed.writeByte((byte) 3);
            fail("a stream over a caller's array grew");
        } catch (NotSupportedException expected) {
        }

        // The whole input is copied in, and the position stays at the start.
        Stream loaded = Stream.fromInputStream(new ByteArrayInputStream(new byte[70000]));
        assertEquals(70000, loaded.getLength());
        assertEquals(0, loaded.getPosition());
    }

    /** BarcodeGenerator.save and BarCode.save pick the image format by the extension. */
    @Test
    public void extensionOfTheSavePath() {
        // Only the last dot of the file name counts, so "barcode.v2.png" gives ".png", a dot in a
        // directory gives "" and a trailing dot gives "".
        assertEquals(".png", PathHelper.getExtension("out/barcode.v2.png"));
        assertEquals("", PathHelper.getExtension("dir.v1/barcode"));
        assertEquals("", PathHelper.getExtension("barcode."));
    }

    @Test
    public void cultureNumberAndDateData() {
        CultureData invariant = CultureInfo.getInvariantCulture();
        assertEquals(127, invariant.getLcid());
        assertEquals("-1,234,567.89", NumberFormatter.format("N2", -1234567.891, invariant));
        // P1 scales by 100: 0.1234 becomes 12.34, rounds to 12.3, with a space before the sign.
        assertEquals("12.3 %", NumberFormatter.format("P1", 0.1234, invariant));
        assertEquals("Dec", invariant.getDateTimeFormat().getAbbreviatedMonthName(12));

        // A locale that names a language only stands for its specific culture.
        CultureData english = CultureData.fromLocale(Locale.ENGLISH);
        assertEquals("en-US", english.getName());
        assertEquals(0x0409, english.getLcid());
        assertEquals("$1,234.50", NumberFormatter.format("C", 1234.5, english));
        assertEquals("-1.234.567,89", NumberFormatter.format("N2", -1234567.891, CultureData.fromLocale(Locale.GERMAN)));
        // An unknown language maps to a culture with an empty name.
        assertEquals("", CultureData.fromLocale(new Locale("xx")).getName());

        // The parent of "de-AT" is neutral "de", which holds no number format, so asking for one
        // throws.
        CultureData neutral = new CultureData("de-AT").getParent();
        assertEquals("de", neutral.getName());
        try {
            neutral.getNumberFormat();
            fail("a neutral culture formatted numbers");
        } catch (InvalidOperationException expected) {
        }
    }
}
