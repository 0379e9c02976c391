/*
 * Checks linear symbologies by drawing them with BarcodeGenerator and reading the image back.
 * Readable types go through zxing(), which decodes every pixel row with zxing's one-dimensional
 * reader and keeps the text most rows agree on. The other types go through elements(), which turns
 * one row into a string of narrow and wide runs and compares it with a pattern built by digits()
 * from a per-digit table. Every test starts from generator(), so all images share the 300 px bar
 * height. The remaining tests cover refused code text, image size, rotation, auto-sizing, and the
 * file format save picks.
 */
package com.aspose.barcode.generation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.BarCodeImageFormat;
import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EncodeTypes;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.MultiFormatOneDReader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Linear symbologies drawn by BarcodeGenerator, read back by zxing where it reads the type, else
 * checked against the symbology's bar pattern table.
 */
@RunWith(RobolectricTestRunner.class)
public class BarcodeGeneratorLinearTest {

    private static BarcodeGenerator generator(BaseEncodeType type, String text) {
        // The text is passed through unchanged; the expected strings in the tests show which check
        // digits the generator adds itself.
        BarcodeGenerator generator = new BarcodeGenerator(type, text);
        // Tall bars leave rows above the diagonal evaluation caption clear.
        generator.getParameters().getBarcode().getBarHeight().setPixels(300);
        return generator;
    }

    /** What zxing reads on most rows, with an EAN/UPC add-on after '+'; "" if no row reads. */
    private static String zxing(Bitmap image) {
        int w = image.getWidth();
        // One buffer is refilled for each row; getPixels overwrites all w entries, so nothing
        // carries over between rows.
        int[] pixels = new int[w];
        Map<DecodeHintType, Object> hints = new HashMap<>();
        hints.put(DecodeHintType.TRY_HARDER, true);
        MultiFormatOneDReader reader = new MultiFormatOneDReader(hints);
        Map<String, Integer> votes = new HashMap<>();
        for (int y = 0; y < image.getHeight(); y++) {
            image.getPixels(pixels, 0, w, 0, y, w, 1);
            // A new BitArray for each row, because bits set by a darker earlier row would
            // otherwise stay set.
            BitArray row = new BitArray(w);
            // & 0xff keeps the blue byte of the ARGB pixel; on black-and-white bars that is enough
            // to tell dark from light.
            for (int x = 0; x < w; x++)
                if ((pixels[x] & 0xff) < 128)
                    row.set(x);
            try {
                // decodeRow throws on rows that hold no readable symbol, such as rows crossed by
                // the caption, and those rows cast no vote.
                Result result = reader.decodeRow(y, row, hints);
                // Result metadata can be null, so it is checked before the add-on is looked up. A
                // found add-on is appended after '+', giving for example "4006381333931+52495".
                Object addOn = result.getResultMetadata() == null ? null
                        : result.getResultMetadata().get(ResultMetadataType.UPC_EAN_EXTENSION);
                votes.merge(result.getText() + (addOn == null ? "" : "+" + addOn), 1, Integer::sum);
            } catch (Exception e) {
                // this row does not read
            }
        }
        // The text with the most row votes wins, so a few misread rows cannot change the result;
        // with no votes the result is "".
        return votes.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse("");
    }

    /** Bars and spaces of a row near the top, from the first bar to the last: n narrow, w wide. */
    private static String elements(Bitmap image) {
        StringBuilder row = new StringBuilder();
        // Row 12 is sampled because it is near the top and, with 300 px bars, above the caption.
        for (int x = 0; x < image.getWidth(); x++)
            row.append((image.getPixel(x, 12) & 0xff) < 128 ? '1' : '0');
        // Light margins are trimmed, then the lookarounds split at every dark/light change, so
        // each run is one bar or one space.
        String[] runs = row.toString().replaceAll("^0+|0+$", "").split("(?<=0)(?=1)|(?<=1)(?=0)");
        // The shortest run is taken as the narrow width, which assumes at least one narrow element
        // in the row.
        int narrow = Arrays.stream(runs).mapToInt(String::length).min().getAsInt();
        StringBuilder result = new StringBuilder();
        for (String run : runs)
            result.append(2 * run.length() >= 3 * narrow ? 'w' : 'n');
        return result.toString();
    }

    /** Each digit's pattern from the table, followed by the separator. */
    private static String digits(String text, String[] table, String separator) {
        StringBuilder result = new StringBuilder();
        // The text must be digits only, because c - '0' indexes a ten-entry table and any other
        // character is out of range. For example, digits("12", matrix, "") is matrix[1] +
        // matrix[2].
        for (char c : text.toCharArray())
            result.append(table[c - '0']).append(separator);
        return result.toString();
    }

    @Test
    public void zxingReadsTheCodeTextBack() {
        // Each case holds the type, the input and the text zxing should return. Expected values
        // include the check digit the generator appends: for EAN-8, 1234567 gives
        // 1*3+2+3*3+4+5*3+6+7*3 = 60, so the check digit is 0. GS1 input loses its parentheses.
        Object[][] cases = {
                {EncodeTypes.CODE_128, "Hello 128", "Hello 128"},
                {EncodeTypes.GS_1_CODE_128, "(01)12345678901231", "0112345678901231"},
                {EncodeTypes.EAN_14, "1234567890123", "0112345678901231"},
                {EncodeTypes.SCC_14, "1234567890123", "0112345678901231"},
                {EncodeTypes.SSCC_18, "12345678901234567", "00123456789012345675"},
                {EncodeTypes.CODE_39_STANDARD, "ABC-123", "ABC-123"},
                {EncodeTypes.CODE_39_EXTENDED, "abc+123", "+A+B+C/K123"}, // full ASCII pairs as plain Code 39
                {EncodeTypes.CODE_93_STANDARD, "ABC93", "ABC93"},
                {EncodeTypes.CODE_93_EXTENDED, "abc93", "abc93"},
                {EncodeTypes.CODABAR, "123456", "123456"},
                {EncodeTypes.EAN_8, "1234567", "12345670"},
                {EncodeTypes.EAN_13, "400638133393", "4006381333931"},
                {EncodeTypes.UPCA, "03600029145", "036000291452"},
                {EncodeTypes.UPCE, "0123456", "01234565"},
                {EncodeTypes.ISBN, "978030640615", "9780306406157"},
                {EncodeTypes.ISSN, "977123456700", "9771234567003"},
                {EncodeTypes.ISMN, "979034560102", "9790345601024"},
                {EncodeTypes.INTERLEAVED_2_OF_5, "123456", "123456"},
                {EncodeTypes.ITALIAN_POST_25, "12345", "012345"},
                {EncodeTypes.ITF_14, "1234567890123", "12345678901231"},
                {EncodeTypes.ITF_6, "12345", "012345"},
                {EncodeTypes.DEUTSCHE_POST_IDENTCODE, "12345678901", "123456789016"},
                {EncodeTypes.DEUTSCHE_POST_LEITCODE, "1234567890123", "12345678901236"},
                {EncodeTypes.OPC, "123456789", "1234567897"},
                {EncodeTypes.PZN, "123456", "-1234562"},
                {EncodeTypes.CODE_32, "12345678", "3PRM8N"}, // 123456788 in base 32
                {EncodeTypes.VIN, "1M8GDM9AXKP042788", "I1M8GDM9AXKP042788"},
        };
        for (Object[] c : cases)
            assertEquals(c[0].toString() + " " + c[1], c[2], zxing(generator((BaseEncodeType) c[0], (String) c[1]).generateBarCodeImage()));
    }

    @Test
    public void supplementsCarryTheirDigits() {
        // An add-on is drawn only when supplement data is set; zxing reports it in the result
        // metadata, which zxing() appends after '+'.
        BarcodeGenerator ean13 = generator(EncodeTypes.EAN_13, "400638133393");
        ean13.getParameters().getBarcode().getSupplement().setSupplementData("52495");
        assertEquals("4006381333931+52495", zxing(ean13.generateBarCodeImage()));
        BarcodeGenerator upca = generator(EncodeTypes.UPCA, "03600029145");
        upca.getParameters().getBarcode().getSupplement().setSupplementData("12");
        assertEquals("036000291452+12", zxing(upca.generateBarCodeImage()));
    }

    @Test
    public void barsFollowThePatternTables() {
        // bar-space pairs per digit of the 2 of 5 family; Code 11 digits; check digits worked by hand
        String[] twoOf5 = {"nnwwn", "wnnnw", "nwnnw", "wwnnn", "nnwnw", "wnwnn", "nwwnn", "nnnww", "wnnwn", "nwnwn"};
        // barsOnly is for the bar-only members of the 2 of 5 family, matrix for the ones whose
        // spaces carry width too.
        String[] barsOnly = new String[10];
        String[] matrix = new String[10];
        for (int d = 0; d < 10; d++) {
            // "(.)" to "$1n" puts a narrow space after every bar, so "nnwwn" becomes "nnnnwnwnnn".
            barsOnly[d] = twoOf5[d].replaceAll("(.)", "$1n");
            // Here the five widths already alternate bar and space, and one narrow element is
            // added after them.
            matrix[d] = twoOf5[d] + "n";
        }
        String[] code11 = {"nnnnw", "wnnnw", "nwnnw", "wwnnn", "nnwnw", "wnwnn", "nwwnn", "nnnww", "wnnwn", "wnnnn"};
        String[] msi = {"nwnwnwnw", "nwnwnwwn", "nwnwwnnw", "nwnwwnwn", "nwwnnwnw"};
        // Check digits in the expected patterns: IATA 12345 gives 5*3+4+3*3+2+1*3 = 33, so the
        // check digit is 7. Code 11 12345 with weights 1 to 5 from the right gives 35 mod 11 = 2.
        // MSI 1234 doubles alternate digits from the right: 8+3+4+1 = 16, so the check digit is 4.
        Object[][] cases = {
                {EncodeTypes.STANDARD_2_OF_5, "12345", "wnwnnn" + digits("12345", barsOnly, "") + "wnnnw"},
                {EncodeTypes.IATA_2_OF_5, "12345", "nnnn" + digits("123457", barsOnly, "") + "wnn"},
                {EncodeTypes.MATRIX_2_OF_5, "12345", "wnnnnn" + digits("12345", matrix, "") + "wnnnn"},
                {EncodeTypes.DATA_LOGIC_2_OF_5, "12345", "nnnn" + digits("12345", matrix, "") + "wnn"},
                {EncodeTypes.CODE_11, "12345", "nnwwnn" + digits("123452", code11, "n") + "nnwwn"},
                {EncodeTypes.MSI, "1234", "wn" + digits("12344", msi, "") + "nwn"},
                // 1234 = bars n n w w n w n n w w (least significant on the right), spaces 2 narrow wide
                {EncodeTypes.PHARMACODE, "1234", "nwnwwwwwnwwwnwnwwww"},
                {EncodeTypes.PATCH_CODE, "Patch T", "nnwnnnw"},
        };
        for (Object[] c : cases)
            assertEquals(c[0].toString() + " " + c[1], c[2], elements(generator((BaseEncodeType) c[0], (String) c[1]).generateBarCodeImage()));
    }

    @Test
    public void badCodeTextIsRefusedWhenAskedElseCorrected() {
        // The three inputs are a letter in the digits, a 13-digit text whose last digit is not its
        // check digit, and a text that is too short.
        for (String bad : new String[] {"40063813339A", "4006381333932", "40063813"}) {
            BarcodeGenerator generator = generator(EncodeTypes.EAN_13, bad);
            generator.getParameters().getBarcode().setThrowExceptionWhenCodeTextIncorrect(true);
            try {
                generator.generateBarCodeImage();
                // fail throws an AssertionError, which the BarCodeException catch does not take,
                // so a drawn image fails the test.
                fail(bad + " was drawn");
            } catch (BarCodeException e) {
                assertEquals("Symbology " + EncodeTypes.EAN_13 + " - codetext is invalid.", e.getMessage());
            }
        }
        // by default the wrong check digit is replaced
        assertEquals("4006381333931", zxing(generator(EncodeTypes.EAN_13, "4006381333932").generateBarCodeImage()));
        try {
            generator(EncodeTypes.PATCH_CODE, "Patch X").generateBarCodeImage();
            fail("Patch X was drawn");
        } catch (BarCodeException e) {
            assertTrue(e.getMessage().startsWith("Patch code format exception."));
        }
    }

    @Test
    public void sizeRotationAndAutoSizeChangeTheImage() {
        Bitmap plain = generator(EncodeTypes.CODE_128, "Hello 128").generateBarCodeImage();
        // 134 modules of the preset's 0.6 mm (2 px at 96 dpi), and 5 pt (7 px) padding each side
        assertEquals(134 * 2 + 2 * 7, plain.getWidth());

        BarcodeGenerator wide = generator(EncodeTypes.CODE_128, "Hello 128");
        wide.getParameters().getBarcode().getXDimension().setPixels(4);
        Bitmap wideImage = wide.generateBarCodeImage();
        // Doubling the module width from 2 to 4 px gives about 134*4 px of bars plus the same
        // padding, which is well over 1.5 times the plain width of 282 px.
        assertTrue(wideImage.getWidth() > plain.getWidth() * 3 / 2);
        assertEquals("Hello 128", zxing(wideImage));

        BarcodeGenerator turned = generator(EncodeTypes.CODE_128, "Hello 128");
        turned.getParameters().setRotationAngle(90);
        Bitmap turnedImage = turned.generateBarCodeImage();
        // A 90 degree rotation swaps width and height exactly, with no added margin.
        assertArrayEquals(new int[] {plain.getHeight(), plain.getWidth()}, new int[] {turnedImage.getWidth(), turnedImage.getHeight()});

        // The generator is built directly rather than through generator(), so no bar height is set
        // and the auto-size mode alone decides the size.
        BarcodeGenerator fitted = new BarcodeGenerator(EncodeTypes.CODE_128, "Hello 128");
        fitted.getParameters().getBarcode().setAutoSizeMode(AutoSizeMode.INTERPOLATION);
        fitted.getParameters().getBarcode().getBarCodeWidth().setPixels(400);
        fitted.getParameters().getBarcode().getBarCodeHeight().setPixels(300);
        Bitmap fittedImage = fitted.generateBarCodeImage();
        assertArrayEquals(new int[] {400, 300}, new int[] {fittedImage.getWidth(), fittedImage.getHeight()});
        assertEquals("Hello 128", zxing(fittedImage));
    }

    @Test
    public void saveTakesTheFormatFromTheExtension() throws Exception {
        BarcodeGenerator generator = generator(EncodeTypes.CODE_39_STANDARD, "ABC-123");
        String[][] cases = {{".png", "89504e47"}, {".jpg", "ffd8ffe0"}, {".bmp", "424d"}};
        for (String[] c : cases) {
            // Only the suffix of the temporary name matters here, since save picks the image
            // format from the extension.
            File file = File.createTempFile("barcode", c[0]);
            generator.save(file.getPath());
            byte[] data = Files.readAllBytes(file.toPath());
            StringBuilder magic = new StringBuilder();
            // Only the first c[1].length() / 2 bytes are compared, each printed as two lowercase
            // hex digits; %02x turns a negative byte such as 0x89 into "89", not a sign-extended
            // value.
            for (int i = 0; i < c[1].length() / 2; i++)
                magic.append(String.format("%02x", data[i]));
            assertEquals(c[0], c[1], magic.toString());
            // Each saved file is also decoded again to show that the bytes form a readable image
            // and not only a correct header.
            assertEquals("ABC-123", zxing(BitmapFactory.decodeFile(file.getPath())));
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // When saving to a stream there is no name to take the format from, so it is passed
        // explicitly.
        generator.save(stream, BarCodeImageFormat.PNG);
        byte[] png = stream.toByteArray();
        assertEquals("ABC-123", zxing(BitmapFactory.decodeByteArray(png, 0, png.length)));
    }
}
