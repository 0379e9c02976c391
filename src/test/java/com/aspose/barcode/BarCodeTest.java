/*
 * Checks the older BarCode class end to end under Robolectric, mostly by decoding its images with
 * zxing, so a symbol counts as right only if a separate reader gets the expected text back. The
 * tests draw many symbologies with their check digits and caption, save through each file-format
 * path, filter bad EAN-13 text, fit a turned fixed-size image, draw Macro PDF417 and draw text the
 * older encoders accept. The helpers read and hasCaption take any Bitmap, and saved writes the
 * shared barcode to a file and decodes that file again.
 */
package com.aspose.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.aspose.barcode.barcoderecognition.BarCodeReader;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BarCodeTest {
    /**
     * A fresh folder for each test: the saved files land here and are removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static String read(Bitmap image) throws Exception {
        int w = image.getWidth(), h = image.getHeight();
        // getPixels fills one ARGB int per pixel, row after row with a stride of w, which is the
        // layout RGBLuminanceSource takes.
        int[] pixels = new int[w * h];
        image.getPixels(pixels, 0, w, 0, 0, w, h);
        // TRY_HARDER makes zxing spend more effort. If it finds no symbol, decode throws, so the
        // calling test fails instead of comparing text.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
    }

    /** The evaluation caption is drawn above the symbol: ink in the top rows. */
    private static boolean hasCaption(Bitmap image) {
        // Scans only the top 12 rows. The low byte of an ARGB pixel is its blue channel, so on a
        // black-and-white image a value under 128 means dark ink.
        for (int y = 0; y < 12; y++)
            for (int x = 0; x < image.getWidth(); x++)
                if ((image.getPixel(x, y) & 0xFF) < 128) return true;
        return false;
    }

    @Test
    public void drawsTypesThatReadBackAndSavesEachFormat() throws Exception {
        // Each row holds the type, the codetext given and the text zxing should read. A check
        // digit is added where the standard needs one. For EAN-13 590123412345 the weighted sum is
        // 5+27+0+3+2+9+4+3+2+9+4+15 = 83, so the check digit is 7. Codabar start and stop letters
        // and GS1 parentheses are not in the text that is read.
        Object[][] cases = {
                {EncodeTypes.CODE_128, "Hello 123", "Hello 123"},
                {EncodeTypes.EAN_13, "590123412345", "5901234123457"},
                {EncodeTypes.QR, "Hello QR", "Hello QR"},
                {EncodeTypes.PDF_417, "Hello PDF417", "Hello PDF417"},
                {EncodeTypes.CODE_39_STANDARD, "HELLO39", "HELLO39"},
                {EncodeTypes.EAN_8, "9638507", "96385074"},
                {EncodeTypes.UPCA, "03600029145", "036000291452"},
                {EncodeTypes.UPCE, "0123456", "01234565"},
                {EncodeTypes.ITF_14, "1234567890123", "12345678901231"},
                {EncodeTypes.DATA_MATRIX, "Hello DataMatrix", "Hello DataMatrix"},
                {EncodeTypes.AZTEC, "Hello Aztec", "Hello Aztec"},
                {EncodeTypes.CODABAR, "A12345B", "12345"},
                {EncodeTypes.CODE_93_STANDARD, "HELLO93", "HELLO93"},
                {EncodeTypes.GS_1_CODE_128, "(01)12345678901231", "0112345678901231"},
        };
        for (Object[] c : cases) {
            Bitmap image = new BarCode((String) c[1], (BaseEncodeType) c[0]).getImage();
            assertEquals(c[0].toString(), c[2], read(image));
            // Every type must also carry the caption in its top rows.
            assertTrue(c[0].toString(), hasCaption(image));
        }
        // later GS1 elements continue in the mode the one before ended in
        assertEquals("(01)09501101530003(427)ABC(21)CD",
                read(new BarCode("(01)09501101530003(427)ABC(21)CD", EncodeTypes.DATABAR_EXPANDED).getImage()));

        // One barcode is saved many times over, and each file must decode back to the same text.
        BarCode barCode = new BarCode("Hello 123", EncodeTypes.CODE_128);
        // These saves go through saveFile, which gets only the path, so the extension of each name
        // is the one thing that changes.
        for (String extension : new String[]{"png", "jpg", "bmp", "gif", "webp"})
            saved(barCode, new File(folder.getRoot(), "a." + extension), null, null);
        // Files from newFile have no extension, so the format passed is the only hint given.
        for (BarCodeImageFormat format : BarCodeImageFormat.values())
            saved(barCode, folder.newFile(), format, null);
        // The same again for every Android CompressFormat value.
        for (Bitmap.CompressFormat format : Bitmap.CompressFormat.values())
            saved(barCode, folder.newFile(), null, format);
    }

    /**
     * Only one save call runs. A BarCodeImageFormat takes precedence over a CompressFormat, and
     * with both null only the path is given.
     */
    private static void saved(BarCode barCode, File file, BarCodeImageFormat format, Bitmap.CompressFormat compressFormat) throws Exception {
        if (format != null)
            barCode.saveToPath(file.getPath(), format);
        else if (compressFormat != null)
            barCode.saveToPath(file.getPath(), compressFormat);
        else
            barCode.saveFile(file.getPath());
        // decodeFile gives null for a file it cannot decode, and read then fails on it.
        Bitmap image = BitmapFactory.decodeFile(file.getPath());
        assertEquals(file.getName() + " " + format + " " + compressFormat, "Hello 123", read(image));
    }

    @Test
    public void filtersCodeTextWhetherItsTextIsShownOrNot() throws Exception {
        // BarCode has no option to refuse such text: the letters are dropped and the 12 digits
        // padded with zeros, with the text shown as without it.
        BarCode shown = new BarCode("ABC123456789", EncodeTypes.EAN_13);
        shown.setTextVisible(true);
        // The dropped letters leave 123456789, which is padded to 123456789000. The weighted sum
        // 1+6+3+12+5+18+7+24+9 = 85 gives the check digit 5.
        assertEquals("1234567890005", read(shown.getImage()));
        // A second barcode, left with its default text visibility, must give the same bars.
        assertEquals("1234567890005", read(new BarCode("ABC123456789", EncodeTypes.EAN_13).getImage()));
        try {
            // Empty text is refused by the constructor itself, before any image is drawn.
            new BarCode("", EncodeTypes.EAN_13);
            fail("empty code text taken");
        } catch (BarCodeException e) {
            assertEquals("CodeText's length must be greater than zero.", e.getMessage());
        }
    }

    @Test
    public void fixedSizeImageTurnedByNinetyDegreesHoldsBarsThatFitIt() throws Exception {
        // 264 px of bars fit the 400 x 200 px image; turned by 90 degrees it is 200 x 400.
        BarCode barCode = new BarCode("Hello 123", EncodeTypes.CODE_128);
        barCode.setAutoSize(false);
        barCode.setUnit(GraphicsUnit.PIXEL);
        barCode.setXDimension(2);
        barCode.setBarHeight(60);
        barCode.setImageWidth(400);
        barCode.setImageHeight(200);
        barCode.setRotationAngle(90);
        Bitmap image = barCode.getImage();
        // The turned image swaps the set sizes, so 400 x 200 becomes 200 x 400.
        assertEquals(200, image.getWidth());
        assertEquals(400, image.getHeight());
        assertEquals("Hello 123", read(image));
        // Bars wider than the unturned image are still refused.
        barCode.setImageWidth(200);
        barCode.setImageHeight(400);
        try {
            barCode.getImage();
            fail("264 px of bars taken in a 200 px wide image");
        } catch (BarCodeException e) {
            // Only the start of the message is compared.
            assertTrue(e.getMessage(), e.getMessage().startsWith("Too small image's size - width: 200px, height: 400px."));
        }
    }

    @Test
    public void drawsMacroPdf417WithItsMacroIndexOnly() throws Exception {
        BarCode barCode = new BarCode("Hello Macro", EncodeTypes.MACRO_PDF_417);
        try {
            // Drawing fails while no macro index is set.
            barCode.getImage();
            fail("Macro PDF417 drawn without a macro index");
        } catch (BarCodeException e) {
            assertEquals("Macro PDF417: incorrect segment index or file ID.", e.getMessage());
        }
        // The old encoder writes the macro index where readers find the file ID; its segment
        // index (file id in its own names) and count are 0, as the class sets neither.
        barCode.setMacroIndex(1234);
        // ALL_SUPPORTED_TYPES leaves the reader to tell Macro PDF417 apart from plain PDF417 by
        // itself.
        BarCodeReader reader = new BarCodeReader(barCode.getImage(), DecodeType.ALL_SUPPORTED_TYPES);
        assertTrue(reader.read());
        assertEquals(DecodeType.MACRO_PDF_417, reader.getCodeType());
        assertTrue(reader.getCodeText(), reader.getCodeText().startsWith("Hello Ma"));
        // The file ID comes back as six digits: 1234 padded with zeros.
        assertEquals("001234", reader.getMacroPdf417FileID());
        assertEquals(0, reader.getMacroPdf417SegmentID());
        assertEquals(0, reader.getMacroPdf417SegmentsCount());
    }

    @Test
    public void oldEncodersTakeTextTheyOnceRefusedOrChanged() throws Exception {
        // Code 16K set B holds '_' at 63 and '`' at 64; the reader masks all but the first two chars
        for (String text : new String[]{"A_B", "a`b"}) {
            // Read with the library's own reader, so only the first two characters can be
            // compared.
            BarCodeReader reader = new BarCodeReader(new BarCode(text, EncodeTypes.CODE_16_K).getImage(), DecodeType.CODE_16_K);
            assertTrue(text, reader.read());
            assertTrue(reader.getCodeText(), reader.getCodeText().startsWith(text.substring(0, 2)));
        }
        // 11 digits without a check digit: a leading 0 completes the last digit pair
        BarCode identcode = new BarCode("12345678901", EncodeTypes.DEUTSCHE_POST_IDENTCODE);
        // With the checksum off, the 11 digits are drawn as given.
        identcode.setEnableChecksum(EnableChecksum.NO);
        assertEquals("012345678901", read(identcode.getImage()));
        // with its text shown, DataBar Limited keeps the GTIN's leading zero
        BarCode limited = new BarCode("(01)08888888888888", EncodeTypes.DATABAR_LIMITED);
        // Showing the text is the case under test, because the leading zero must survive it.
        limited.setTextVisible(true);
        BarCodeReader reader = new BarCodeReader(limited.getImage(), DecodeType.DATABAR_LIMITED);
        assertTrue(reader.read());
        // Only the prefix is compared, and it includes the leading zero of the GTIN.
        assertTrue(reader.getCodeText(), reader.getCodeText().startsWith("(01)0888"));
    }
}
