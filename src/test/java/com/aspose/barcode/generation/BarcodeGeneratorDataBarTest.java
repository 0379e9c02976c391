package com.aspose.barcode.generation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EncodeTypes;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * GS1 DataBar and the UPC-A coupons drawn by BarcodeGenerator, read back by zxing where it reads the
 * type, DataBar Limited checked against the standard's modules.
 */
@RunWith(RobolectricTestRunner.class)
public class BarcodeGeneratorDataBarTest {

    private static final String GTIN = "(01)09501101530003";
    private static final String EXPANDED = "(01)09501101530003(3103)001750(10)AB-12";

    private static BarcodeGenerator generator(BaseEncodeType type, String text) {
        BarcodeGenerator generator = new BarcodeGenerator(type, text);
        generator.getParameters().getBarcode().getXDimension().setPixels(4);
        generator.getParameters().getBarcode().getBarHeight().setPixels(150);
        return generator;
    }

    /** The format and text zxing reads from the part of the image from x0 to x1, or "". */
    private static String zxing(Bitmap image, int x0, int x1) {
        // The slice must be at least one pixel wide. getPixels with a stride of w copies only
        // columns x0 to x1.
        int w = x1 - x0, h = image.getHeight();
        int[] pixels = new int[w * h];
        image.getPixels(pixels, 0, w, x0, 0, w, h);
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, true));
            // zxing drops the parentheses for RSS_14 but keeps them for RSS_EXPANDED, as the
            // expected strings show.
            return result.getBarcodeFormat() + " " + result.getText();
        } catch (Exception e) {
            // Any read failure becomes "", so a symbol that does not read shows up as a mismatch
            // in the assertion.
            return "";
        }
    }

    @Test
    public void zxingReadsTheDataBarTypesBack() {
        Object[][] cases = {
                {EncodeTypes.DATABAR_OMNI_DIRECTIONAL, GTIN, "RSS_14 09501101530003"},
                {EncodeTypes.DATABAR_TRUNCATED, GTIN, "RSS_14 09501101530003"},
                {EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL, GTIN, "RSS_14 09501101530003"},
                {EncodeTypes.DATABAR_EXPANDED, EXPANDED, "RSS_EXPANDED " + EXPANDED},
                {EncodeTypes.DATABAR_EXPANDED_STACKED, EXPANDED, "RSS_EXPANDED " + EXPANDED},
        };
        for (Object[] c : cases) {
            Bitmap image = generator((BaseEncodeType) c[0], (String) c[1]).generateBarCodeImage();
            assertEquals(c[0].toString(), c[2], zxing(image, 0, image.getWidth()));
        }
        // two segments a row instead of the default four: more rows, same data
        BarcodeGenerator narrow = generator(EncodeTypes.DATABAR_EXPANDED_STACKED, EXPANDED);
        narrow.getParameters().getBarcode().getDataBar().setColumns(2);
        Bitmap image = narrow.generateBarCodeImage();
        assertEquals("RSS_EXPANDED " + EXPANDED, zxing(image, 0, image.getWidth()));
        // The X dimension and bar height are unchanged, so the extra rows must make the image
        // taller.
        assertTrue(image.getHeight() > generator(EncodeTypes.DATABAR_EXPANDED_STACKED, EXPANDED).generateBarCodeImage().getHeight());
        // a short last row that is an even row: reversed (4 a row, two finders), else drawn forward
        // from a bar (6 a row: three finders; one or two in the last row)
        Object[][] shortRows = {{4, "(01)09501101530003(10)AB"}, {6, "(01)09501101530003(10)AB"}, {6, "(01)09501101530003(10)ABCDEF"}};
        for (Object[] c : shortRows) {
            BarcodeGenerator stacked = generator(EncodeTypes.DATABAR_EXPANDED_STACKED, (String) c[1]);
            stacked.getParameters().getBarcode().getDataBar().setColumns((Integer) c[0]);
            Bitmap rows = stacked.generateBarCodeImage();
            assertEquals(c[0] + " a row", "RSS_EXPANDED " + c[1], zxing(rows, 0, rows.getWidth()));
        }
    }

    /** Modules (4 px) of the image rows y0 to y1 from x0, each dark where most of its column is. */
    private static String modules(Bitmap image, int x0, int y0, int y1) {
        StringBuilder modules = new StringBuilder();
        // x0 + 2 is the centre of a 4 px module. The scan runs to the image edge, so the result
        // includes the quiet zone, which callers trim or cut off.
        for (int x = x0 + 2; x < image.getWidth(); x += 4) {
            int count = 0;
            for (int y = y0; y < y1; y++)
                count += (image.getPixel(x, y) & 0xff) < 160 ? 1 : 0;
            // Majority vote. Over 150 lines, 76 dark pixels make a '1'.
            modules.append(2 * count > y1 - y0 ? '1' : '0');
        }
        return modules.toString();
    }

    @Test
    public void limitedAndStackedFollowTheStandard() {
        // ISO/IEC 24724 modules for 0950110153000(3), as BWIPP draws them: Limited from its first bar
        // to its last; Stacked's 5X row, 1X separator and 7X row (zxing reads it only now and then)
        Bitmap limited = generator(EncodeTypes.DATABAR_LIMITED, GTIN).generateBarCodeImage();
        // Stripping zeros at both ends removes the quiet zone, so the padding does not affect the
        // comparison.
        assertEquals("1011000011001111011010100010010101011101001010010001011011001001110011101",
                modules(limited, 0, 0, 150).replaceAll("^0+|0+$", ""));
        // refusing text it would change, Limited keeps the GTIN's leading zero
        BarcodeGenerator strict = generator(EncodeTypes.DATABAR_LIMITED, GTIN);
        strict.getParameters().getBarcode().setThrowExceptionWhenCodeTextIncorrect(true);
        // The whole rows are compared, padding included, so the strict image must match pixel for
        // pixel.
        assertEquals(modules(limited, 0, 0, 150), modules(strict.generateBarCodeImage(), 0, 0, 150));
        BarcodeGenerator generator = generator(EncodeTypes.DATABAR_STACKED, GTIN);
        Bitmap stacked = generator.generateBarCodeImage();
        // The padding offsets put x and y on the symbol's first module.
        int x = generator.getParameters().getBarcode().getPadding().getLeft().getPx();
        int y = generator.getParameters().getBarcode().getPadding().getTop().getPx();
        assertEquals("01000001010000010100011111111001011110110101110010", modules(stacked, x, y + 1, y + 19).substring(0, 50));
        assertEquals("00001100101101101010100001010100100001001010100000", modules(stacked, x, y + 21, y + 23).substring(0, 50));
        assertEquals("10100011011011000101111110000011001110110111001101", modules(stacked, x, y + 25, y + 51).substring(0, 50));
        // Expanded Stacked, 4 a row, three rows: the separators above and below the reversed second
        // row both come from it, with its finders' light modules alternating
        BarcodeGenerator expandedStacked = new BarcodeGenerator(EncodeTypes.DATABAR_EXPANDED_STACKED, "(01)09501101530003(10)ABCDEFGHIJKL");
        expandedStacked.getParameters().getBarcode().getXDimension().setPixels(4);
        Bitmap rows = expandedStacked.generateBarCodeImage();
        int top = 0;
        // The first pixel line holding 40 alternating modules is a separator.
        while (!modules(rows, 0, top, top + 1).matches(".*(01){20}.*"))
            top++;
        // Starting two modules lower skips the lines of the separator already found.
        int bottom = top + 8;
        while (!modules(rows, 0, bottom, bottom + 1).matches(".*(01){20}.*"))
            bottom++;
        // The band just below the first separator must match the band just above the second.
        assertEquals(modules(rows, 0, top + 4, top + 8), modules(rows, 0, bottom - 4, bottom));
    }

    @Test
    public void couponsCarryTheUpcAndTheGs1Part() {
        Object[][] cases = {
                {EncodeTypes.UPCA_GS_1_CODE_128_COUPON, "51234567890(8102)12", "CODE_128 810212"},
                {EncodeTypes.UPCA_GS_1_DATABAR_COUPON, "51234567890(8110)10614141012345612345", "RSS_EXPANDED (8110)10614141012345612345"},
        };
        for (Object[] c : cases) {
            // the strict check looks at the UPC-A part only
            BarcodeGenerator generator = generator((BaseEncodeType) c[0], (String) c[1]);
            generator.getParameters().getBarcode().setThrowExceptionWhenCodeTextIncorrect(true);
            Bitmap image = generator.generateBarCodeImage();
            Set<String> read = new TreeSet<>();
            int w = image.getWidth();
            // Cutting at each eighth of the width gives some slice that holds only the UPC-A and
            // another that holds only the GS1 symbol. Empty results from the other slices also go
            // into the set.
            for (int split = w / 8; split < w; split += w / 8) {
                read.add(zxing(image, 0, split));
                read.add(zxing(image, split, w));
            }
            // 11 digits plus check digit 0: 3 × (5+2+4+6+8+0) + (1+3+5+7+9) = 100.
            assertTrue(c[0] + " " + read, read.contains("UPC_A 512345678900") && read.contains(c[2]));
        }
    }

    @Test
    public void gs1TextWithoutValidIdentifiersIsRefused() {
        Object[][] cases = {
                {EncodeTypes.UPCA_GS_1_CODE_128_COUPON, "51234567890(81x)12", "Wrong format of GS1 Code128 input string"},
                {EncodeTypes.UPCA_GS_1_CODE_128_COUPON, "51234567890", "Wrong format of Coupon input string. See symbology description, please."},
                {EncodeTypes.DATABAR_LIMITED, "(01)29501101530003", "GTIN must start with 0 or 1 in DatabarLimited. For example (01)08888888888888 or (01)17777777777779."},
        };
        for (Object[] c : cases) {
            try {
                generator((BaseEncodeType) c[0], (String) c[1]).generateBarCodeImage();
                // fail throws AssertionError, which the catch below does not take.
                fail(c[1] + " was drawn");
            } catch (BarCodeException e) {
                // The message must match exactly.
                assertEquals(c[2], e.getMessage());
            }
        }
    }
}
