/*
 * Round-trip tests of BarCodeReader. Symbols are drawn by BarcodeGenerator, by the older BarCode
 * class or by zxing's Code128Writer, then read back and checked for type, text, region and
 * quality. Most tests go through readAll, which drains read() into a list of result arrays, and
 * assertReads, which expects exactly one result and compares only the unmasked start of its text.
 * Other tests cover Macro PDF417 fields, Code 128 data portions, Australia Post customer tables,
 * quality presets on an inverted image, reading areas, file and stream input, checksum and FNC1
 * stripping, a decoy DotCode region and type-string parsing.
 */
package com.aspose.barcode.barcoderecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.aspose.barcode.BarCode;
import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EnableChecksum;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.QREncodeType;
import com.aspose.barcode.generation.BarcodeGenerator;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Reads back images drawn by the library (or by zxing) through the public reader, unlicensed:
 * every text but Code 39 standard comes back masked, so only its start is compared.
 */
@RunWith(RobolectricTestRunner.class)
public class BarCodeReaderTest {
    /**
     * A fresh folder for each test, removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static Bitmap draw(BaseEncodeType type, String text) {
        // Draws with a new generator at its default settings on each call.
        return new BarcodeGenerator(type, text).generateBarCodeImage();
    }

    /** Each result as "type|text|rectangle". */
    private static List<Object[]> readAll(BarCodeReader reader) {
        // read() moves to the next symbol and returns false once none is left, so the loop
        // collects every symbol in the order it was found. Each array holds the type, text,
        // rectangle and recognition quality at indices 0 to 3.
        List<Object[]> results = new ArrayList<Object[]>();
        while (reader.read()) {
            results.add(new Object[] {reader.getCodeType(), reader.getCodeText(), reader.getRegion().getRectangle(), reader.getRecognitionQuality()});
        }
        return results;
    }

    /** The masked text keeps the first 70% of the characters and appends the evaluation notice. */
    private static void assertMaskedText(String expected, String actual) {
        // Drops 30% of the length, rounded down but at least one character. HELLO39 (7 characters)
        // loses 2 and must start with HELLO, and 1234 loses 1 and must start with 123. A text of 1
        // to 3 characters keeps all but its last character.
        String start = expected.substring(0, expected.length() - Math.max((int) (expected.length() * 0.3), 1));
        assertTrue(actual + " should start with " + start, actual.startsWith(start));
        assertTrue(actual, actual.contains("evaluation"));
    }

    /** Reads one symbol of the given type and checks its type, its text and that its region lies on it. */
    private static void assertReads(Bitmap image, SingleDecodeType type, String expected) {
        List<Object[]> results = readAll(new BarCodeReader(image, type));
        // More than one result, such as the same symbol found twice, fails here, and so does none.
        assertEquals(type.toString() + " results", 1, results.size());
        assertEquals(type, results.get(0)[0]);
        assertMaskedText(expected, (String) results.get(0)[1]);
        // Quality is checked only for being above zero.
        assertTrue(type + " quality " + results.get(0)[3], (Float) results.get(0)[3] > 0);
        Rect region = (Rect) results.get(0)[2];
        // The region must lie inside the image and span more than a third of its width, so a
        // region that covers only part of the bars fails.
        assertTrue(type + " region " + region, region.left >= 0 && region.top >= 0
                && region.right <= image.getWidth() && region.bottom <= image.getHeight()
                && region.width() > image.getWidth() / 3 && region.height() > 0);
    }

    @Test
    public void readsLinearSymbologies() {
        Bitmap code39 = draw(EncodeTypes.CODE_39_STANDARD, "HELLO39");
        // Code 39 standard text is not masked, so both the text and the rectangle are compared
        // exactly.
        List<Object[]> results = readAll(new BarCodeReader(code39, DecodeType.CODE_39_STANDARD));
        assertEquals(1, results.size());
        assertEquals("HELLO39", results.get(0)[1]);
        // Rect(left, top, right, bottom): the region expected for this default drawing.
        assertEquals(new Rect(7, 7, 292, 63), results.get(0)[2]);

        Object[][] cases = {
                {EncodeTypes.CODE_39_EXTENDED, "Hello39", DecodeType.CODE_39_EXTENDED, "Hello39"},
                {EncodeTypes.CODE_93_STANDARD, "HELLO93", DecodeType.CODE_93_STANDARD, "HELLO93"},
                {EncodeTypes.CODE_93_EXTENDED, "Hello93", DecodeType.CODE_93_EXTENDED, "Hello93"},
                // the bars carry a leading I, which the reader drops
                {EncodeTypes.VIN, "1M8GDM9AXKP042788", DecodeType.VIN, "1M8GDM9AXKP042788"},
                {EncodeTypes.CODE_128, "Hello 128", DecodeType.CODE_128, "Hello 128"},
                {EncodeTypes.GS_1_CODE_128, "(01)12345678901231", DecodeType.GS_1_CODE_128, "(01)12345678901231"},
                // EAN and UPC texts come back without the check digit, which getCheckSum holds.
                {EncodeTypes.EAN_13, "590123412345", DecodeType.EAN_13, "590123412345"},
                {EncodeTypes.EAN_8, "9638507", DecodeType.EAN_8, "9638507"},
                {EncodeTypes.UPCA, "03600029145", DecodeType.UPCA, "03600029145"},
                // ISSN reads as the seven ISSN digits of the EAN-13 and their own check digit
                {EncodeTypes.ISSN, "977147312000", DecodeType.ISSN, "14731201"},
                {EncodeTypes.UPCE, "0123456", DecodeType.UPCE, "0123456"},
                {EncodeTypes.INTERLEAVED_2_OF_5, "123456", DecodeType.INTERLEAVED_2_OF_5, "123456"},
                {EncodeTypes.ITF_14, "1234567890123", DecodeType.ITF_14, "1234567890123"},
                {EncodeTypes.CODABAR, "A12345B", DecodeType.CODABAR, "12345"},
                {EncodeTypes.CODE_11, "12345", DecodeType.CODE_11, "12345"},
                {EncodeTypes.MSI, "12345", DecodeType.MSI, "12345"},
                {EncodeTypes.PHARMACODE, "1234", DecodeType.PHARMACODE, "1234"},
        };
        for (Object[] c : cases) {
            // Each case is drawn by the generator and read with only its own decode type.
            assertReads(draw((BaseEncodeType) c[0], (String) c[1]), (SingleDecodeType) c[2], (String) c[3]);
        }
    }

    @Test
    public void readsTwoDimensionalSymbologies() {
        BarcodeGenerator microQr = new BarcodeGenerator(EncodeTypes.QR, "12345");
        // FORCE_MICRO_QR makes the QR type draw a Micro QR symbol, which the reader reports as
        // MICRO_QR rather than QR.
        microQr.getParameters().getBarcode().getQR().setQrEncodeType(QREncodeType.FORCE_MICRO_QR);
        assertReads(microQr.generateBarCodeImage(), DecodeType.MICRO_QR, "12345");
        Object[][] cases = {
                {EncodeTypes.QR, "Hello QR", DecodeType.QR},
                {EncodeTypes.DATA_MATRIX, "Hello DM", DecodeType.DATA_MATRIX},
                // FNC1 first marks GS1 and is not read as a character
                {EncodeTypes.GS_1_DATA_MATRIX, "(01)09501101530003", DecodeType.GS_1_DATA_MATRIX},
                {EncodeTypes.PDF_417, "Hello PDF", DecodeType.PDF_417},
                {EncodeTypes.MICRO_PDF_417, "Hello", DecodeType.MICRO_PDF_417},
                {EncodeTypes.AZTEC, "Hello Aztec", DecodeType.AZTEC},
                {EncodeTypes.CODE_16_K, "Hello16K", DecodeType.CODE_16_K},
                // four rows of Code 128, all read into one text
                {EncodeTypes.CODABLOCK_F, "Hello Codablock F 1234567890", DecodeType.CODABLOCK_F},
        };
        for (Object[] c : cases) {
            // For these types the text expected is the text drawn.
            assertReads(draw((BaseEncodeType) c[0], (String) c[1]), (SingleDecodeType) c[2], (String) c[1]);
        }
        // BarcodeGenerator draws its evaluation notice across these symbols; the older BarCode
        // class draws it above them.
        assertReads(new BarCode("Hello Maxi", EncodeTypes.MAXI_CODE).getImage(), DecodeType.MAXI_CODE, "Hello Maxi");
        assertReads(new BarCode("Hello", EncodeTypes.DOT_CODE).getImage(), DecodeType.DOT_CODE, "Hello");
    }

    @Test
    public void readsTheMacroPdf417Values() {
        BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.MACRO_PDF_417, "Hello Macro");
        // The file ID, segment ID and segment count are all set, and each must be read back.
        generator.getParameters().getBarcode().getPdf417().setPdf417MacroFileID(12);
        generator.getParameters().getBarcode().getPdf417().setPdf417MacroSegmentID(2);
        generator.getParameters().getBarcode().getPdf417().setPdf417MacroSegmentsCount(5);
        BarCodeReader reader = new BarCodeReader(generator.generateBarCodeImage(), DecodeType.ALL_SUPPORTED_TYPES);
        assertTrue(reader.read());
        assertEquals(DecodeType.MACRO_PDF_417, reader.getCodeType());
        assertMaskedText("Hello Macro", reader.getCodeText());
        // A file ID of 12 comes back as the three-digit string 012.
        assertEquals("012", reader.getMacroPdf417FileID());
        assertEquals(2, reader.getMacroPdf417SegmentID());
        assertEquals(5, reader.getMacroPdf417SegmentsCount());
    }

    @Test
    public void code128DataPortionsFollowTheCodeSets() {
        // Two letters followed by eight digits: the test expects two portions, AB and 12345678,
        // one for each code set.
        BarCodeReader reader = new BarCodeReader(draw(EncodeTypes.CODE_128, "AB12345678"), DecodeType.CODE_128);
        assertTrue(reader.read());
        Code128DataPortion[] portions = reader.getCode128DataPortions();
        assertEquals(2, portions.length);
        assertEquals("AB", portions[0].getData());
        assertEquals("12345678", portions[1].getData());
    }

    @Test
    public void readsDataBarSymbologies() {
        String gtin = "(01)09501101530003";
        // Only the Expanded types take the further elements, AI 3103 with six digits and AI 10
        // with a lot text.
        String expanded = "(01)09501101530003(3103)001750(10)AB-12";
        Object[][] cases = {
                {EncodeTypes.DATABAR_OMNI_DIRECTIONAL, gtin, DecodeType.DATABAR_OMNI_DIRECTIONAL},
                {EncodeTypes.DATABAR_TRUNCATED, gtin, DecodeType.DATABAR_TRUNCATED},
                {EncodeTypes.DATABAR_STACKED, gtin, DecodeType.DATABAR_STACKED},
                {EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL, gtin, DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL},
                {EncodeTypes.DATABAR_LIMITED, gtin, DecodeType.DATABAR_LIMITED},
                {EncodeTypes.DATABAR_EXPANDED, expanded, DecodeType.DATABAR_EXPANDED},
                {EncodeTypes.DATABAR_EXPANDED_STACKED, expanded, DecodeType.DATABAR_EXPANDED_STACKED},
        };
        for (Object[] c : cases) {
            // The GTIN types, like EAN, leave the check digit out of the text.
            String text = c[1] == gtin ? "(01)0950110153000" : expanded;
            assertReads(draw((BaseEncodeType) c[0], (String) c[1]), (SingleDecodeType) c[2], text);
        }
        // drawn by the older BarCode class, its last row an even row with two finders
        String shorter = "(01)09501101530003(10)AB";
        assertReads(new BarCode(shorter, EncodeTypes.DATABAR_EXPANDED_STACKED).getImage(), DecodeType.DATABAR_EXPANDED_STACKED, shorter);
        // the region and angle of a stacked symbol take both rows
        Bitmap stacked = draw(EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL, gtin);
        BarCodeReader reader = new BarCodeReader(stacked, DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL);
        assertTrue(reader.read());
        // A region taller than half the image shows that it spans both rows, not just one.
        assertTrue(reader.getRegion().getRectangle().toString(), reader.getRegion().getRectangle().height() > stacked.getHeight() / 2);
        // The angle must be within half a degree of 0.
        assertEquals(0f, reader.getAngle(), 0.5f);
    }

    @Test
    public void readsPostalSymbologies() {
        // The older BarCode class draws the evaluation caption above the bars instead of across
        // them.
        Object[][] cases = {
                {EncodeTypes.POSTNET, "12345", DecodeType.POSTNET},
                {EncodeTypes.PLANET, "12345678901", DecodeType.PLANET},
                {EncodeTypes.ONE_CODE, "00040123456123456789", DecodeType.ONE_CODE},
                // a digit here carries out of the low 16 bits of the 102-bit number
                {EncodeTypes.ONE_CODE, "02437939577481114616", DecodeType.ONE_CODE},
                {EncodeTypes.RM_4_SCC, "SN34RD1A", DecodeType.RM_4_SCC},
                {EncodeTypes.AUSTRALIA_POST, "5912345678", DecodeType.AUSTRALIA_POST},
                {EncodeTypes.DUTCH_KIX, "1231FZ13XHS", DecodeType.DUTCH_KIX},
        };
        for (Object[] c : cases) {
            // Each postal text must come back whole, apart from the masking.
            assertReads(new BarCode((String) c[1], (BaseEncodeType) c[0]).getImage(), (SingleDecodeType) c[2], (String) c[1]);
        }
    }

    @Test
    public void customerInformationIsReadWithTheChosenTable() {
        // FCC 62 carries 31 bars of customer information: ten C-table letters of three bars each
        // and one filler bar (3).
        BarCode drawn = new BarCode("6212345678ABCDEFGHIJ", EncodeTypes.AUSTRALIA_POST);
        // Drawn once with C-table customer information. The same image is then read under each
        // interpreting type.
        drawn.setCustomerInformationType(CustomerInformationInterpretingType.C_TABLE);
        Bitmap image = drawn.getImage();
        Object[][] cases = {
                {CustomerInformationInterpretingType.C_TABLE, "6212345678ABCDEFGHIJ"},
                // N table: bar pairs as digits, pairs that are no digit dropped
                {CustomerInformationInterpretingType.N_TABLE, "6212345678001063135207270"},
                // other: the bar values themselves
                {CustomerInformationInterpretingType.OTHER, "62123456780000010020100110120200210221003"},
        };
        for (Object[] c : cases) {
            // A fresh reader for each case, because a second read() on the same reader would look
            // for a next symbol.
            BarCodeReader reader = new BarCodeReader(image, DecodeType.AUSTRALIA_POST);
            reader.setCustomerInformationInterpretingType((CustomerInformationInterpretingType) c[0]);
            assertTrue(reader.read());
            assertMaskedText((String) c[1], reader.getCodeText());
        }
    }

    @Test
    public void onlyTheQualityPresetsThatInvertReadWhiteBarsOnBlack() {
        // copy with mutable set to true gives an ARGB_8888 bitmap whose pixels can be written.
        Bitmap image = draw(EncodeTypes.CODE_39_STANDARD, "INVERT39").copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            // XOR with 0x00ffffff flips the red, green and blue bytes and keeps alpha. White
            // 0xffffffff becomes black 0xff000000, and black becomes white.
            pixels[i] ^= 0x00ffffff;
        }
        image.setPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        // Only the high quality and max barcodes presets allow inverted images.
        QualitySettings[] presets = {QualitySettings.getHighPerformance(), QualitySettings.getNormalQuality(),
                QualitySettings.getHighQuality(), QualitySettings.getMaxBarCodes()};
        // Expected read result for each preset, in the same order as presets.
        boolean[] reads = {false, false, true, true};
        for (int i = 0; i < presets.length; i++) {
            BarCodeReader reader = new BarCodeReader(image, DecodeType.CODE_39_STANDARD);
            reader.setQualitySettings(presets[i]);
            assertEquals(reads[i], reader.read());
            // A failed read leaves the text empty.
            assertEquals(reads[i] ? "INVERT39" : "", reader.getCodeText());
        }
    }

    @Test
    public void findsEveryBarcodeOfAnImageAndOnlyThoseInTheAreas() {
        Bitmap code128 = draw(EncodeTypes.CODE_128, "Left 128");
        Bitmap qr = draw(EncodeTypes.QR, "Right QR");
        // Layout: a 10 px margin, the Code 128 image, a 30 px gap, the QR image and a 20 px right
        // margin, with 10 px above and 30 px below the Code 128 image.
        Bitmap image = Bitmap.createBitmap(code128.getWidth() + qr.getWidth() + 60, code128.getHeight() + 40, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(code128, 10, 10, null);
        int qrLeft = code128.getWidth() + 40;
        canvas.drawBitmap(qr, qrLeft, 10, null);

        // No decode type is given, and both symbols, of different types, must be found.
        List<Object[]> results = readAll(new BarCodeReader(image));
        assertEquals(2, results.size());
        // The order of results is not fixed, so the two results are told apart by type.
        Object[] linear = DecodeType.CODE_128 == results.get(0)[0] ? results.get(0) : results.get(1);
        Object[] matrix = linear == results.get(0) ? results.get(1) : results.get(0);
        assertEquals(DecodeType.CODE_128, linear[0]);
        assertMaskedText("Left 128", (String) linear[1]);
        // Each region must lie on its own side of qrLeft.
        assertTrue(((Rect) linear[2]).right < qrLeft);
        assertEquals(DecodeType.QR, matrix[0]);
        assertMaskedText("Right QR", (String) matrix[1]);
        assertTrue(((Rect) matrix[2]).left > qrLeft);

        // The area starts 5 px left of the QR image and reaches the right edge. It leaves out the
        // Code 128, so only the QR may be found.
        Rect qrArea = new Rect(qrLeft - 5, 0, image.getWidth(), image.getHeight());
        results = readAll(new BarCodeReader(image, new Rect[] {qrArea}, DecodeType.ALL_SUPPORTED_TYPES));
        assertEquals(1, results.size());
        assertEquals(DecodeType.QR, results.get(0)[0]);
    }

    @Test
    public void readsAnRgb565Bitmap() {
        // two bytes a pixel: rows are stepped by the bitmap's own row length
        Bitmap image = draw(EncodeTypes.CODE_39_STANDARD, "HELLO39").copy(Bitmap.Config.RGB_565, false);
        List<Object[]> results = readAll(new BarCodeReader(image, DecodeType.CODE_39_STANDARD));
        assertEquals(1, results.size());
        // Unmasked Code 39 text, compared whole.
        assertEquals("HELLO39", results.get(0)[1]);
    }

    @Test
    public void readsFilesAndStreamsAndRefusesWhatIsNoImage() throws Exception {
        File png = folder.newFile("code39.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            draw(EncodeTypes.CODE_39_STANDARD, "FILE39").compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The same symbol is read through the path constructor here and through the stream
        // constructor below.
        BarCodeReader fromFile = new BarCodeReader(png.getPath(), DecodeType.CODE_39_STANDARD);
        assertTrue(fromFile.read());
        assertEquals("FILE39", fromFile.getCodeText());
        try (InputStream in = new FileInputStream(png)) {
            BarCodeReader fromStream = new BarCodeReader(in, DecodeType.CODE_39_STANDARD);
            assertTrue(fromStream.read());
            assertEquals("FILE39", fromStream.getCodeText());
        }

        File text = folder.newFile("notes.png");
        // A .png name over plain text bytes: the name alone does not make the file an image.
        Files.write(text.toPath(), "no image here".getBytes(StandardCharsets.UTF_8));
        try {
            // The exception is expected either from building the reader on this path or from its
            // read, and no result may come back.
            new BarCodeReader(text.getPath()).read();
            fail("a file that is no image was read");
        } catch (BarCodeRecognitionException e) {
            assertEquals("No image found to recognize. Please set with the BarCodeReader methods.", e.getMessage());
        }
    }

    @Test
    public void checksumValidationDecidesWhetherTheCheckCharacterIsStripped() {
        BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.CODE_39_STANDARD, "CHECK39");
        // YES makes the generator add a Code 39 check character.
        generator.getParameters().getBarcode().setChecksumEnabled(EnableChecksum.YES);
        Bitmap image = generator.generateBarCodeImage();

        BarCodeReader reader = new BarCodeReader(image, DecodeType.CODE_39_STANDARD);
        assertTrue(reader.read());
        String withCheck = reader.getCodeText();
        // By default the reader keeps the check character, so the text is 7 characters plus 1.
        assertEquals(8, withCheck.length());
        assertTrue(withCheck.startsWith("CHECK39"));

        reader = new BarCodeReader(image, DecodeType.CODE_39_STANDARD);
        // With validation on, the check character moves out of the text and into getCheckSum.
        reader.setChecksumValidation(ChecksumValidation.ON);
        assertTrue(reader.read());
        assertEquals("CHECK39", reader.getCodeText());
        // The check character is the eighth character of the unvalidated text, at index 7.
        assertEquals(withCheck.substring(7), reader.getCheckSum());
    }

    @Test
    public void stripFncRemovesTheFunctionMarkers() throws Exception {
        BitMatrix matrix = new Code128Writer().encode("AB\u00f1CD1234", BarcodeFormat.CODE_128, 0, 0);
        int scale = 2;
        // Each module becomes 2 px wide, with a 20 px white margin on each side. The bars run from
        // y 10 to 69 of the 80 px height.
        Bitmap image = Bitmap.createBitmap(matrix.getWidth() * scale + 40, 80, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.WHITE);
        for (int x = 0; x < matrix.getWidth(); x++) {
            if (matrix.get(x, 0)) {
                for (int y = 10; y < 70; y++) {
                    for (int i = 0; i < scale; i++) {
                        image.setPixel(20 + x * scale + i, y, Color.BLACK);
                    }
                }
            }
        }

        BarCodeReader reader = new BarCodeReader(image, DecodeType.CODE_128);
        assertTrue(reader.read());
        // By default FNC1 appears in the text as <FNC1>.
        assertMaskedText("AB<FNC1>CD1234", reader.getCodeText());

        reader = new BarCodeReader(image, DecodeType.CODE_128);
        reader.setStripFNC(true);
        assertTrue(reader.read());
        // With setStripFNC(true) the marker is removed and the text around it is joined.
        assertMaskedText("ABCD1234", reader.getCodeText());
    }

    @Test
    public void aDotCodeIsReadPastARegionThatCannotBeDecoded() {
        // A column of 32 dots the size of the symbol's, left of it, is found as a region first;
        // with its dots on a single grid column it cannot be decoded.
        Bitmap symbol = new BarCode("Hello", EncodeTypes.DOT_CODE).getImage();
        // The height is 32*17+20 = 564 px for the column of dots, and the symbol sits at x 100, to
        // the right of the dots at x 10 to 25.
        Bitmap image = Bitmap.createBitmap(symbol.getWidth() + 100, 32 * 17 + 20, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(image);
        canvas.drawBitmap(symbol, 100, 0, null);
        android.graphics.Paint black = new android.graphics.Paint();
        black.setColor(Color.BLACK);
        for (int i = 0; i < 32; i++) {
            // Squares 15 px wide, one every 17 px from y 10, which leaves a 2 px gap between them.
            canvas.drawRect(new Rect(10, 10 + i * 17, 25, 25 + i * 17), black);
        }
        List<Object[]> results = readAll(new BarCodeReader(image, DecodeType.DOT_CODE));
        // Only the real symbol gives a result. The region that cannot be decoded must neither end
        // the search nor add a result.
        assertEquals(1, results.size());
        assertMaskedText("Hello", (String) results.get(0)[1]);
    }

    @Test
    public void typeStringsParseAndTheNoneTypeScansNothing() {
        // "Index:n; Name:x" as getString writes it, here without the space
        BaseEncodeType[] encodeType = {null};
        // tryParse reports success through its return value and hands the type back in the
        // one-element array.
        assertTrue(EncodeTypes.tryParse("Index:6;Name:Code128", encodeType));
        assertEquals(EncodeTypes.CODE_128, encodeType[0]);
        assertEquals(DecodeType.QR, DecodeType.tryParseSingleDecodeType("Index:32;Name:QR"));
        // NONE scans to a set of zero single types, so it selects no type at all.
        assertEquals(0, ((MultyDecodeType) DecodeType.scanSets(DecodeType.NONE)).getGetSingleTypesCount());
    }
}
