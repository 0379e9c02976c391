package com.aspose.barcode.generation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.google.zxing.DecodeHintType;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.MultiFormatOneDReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Postal symbologies drawn by BarcodeGenerator: the 4-state and height-modulated bars read from the
 * image, the Code 128 based parcel codes read back by zxing, and refused code texts.
 */
@RunWith(RobolectricTestRunner.class)
public class BarcodeGeneratorPostalTest {

    /** 4 px modules, 120 px bars, no code text; short Postnet/Planet bars 40% high as the standard's. */
    static BarcodeGenerator generator(BaseEncodeType type, String text) {
        BarcodeGenerator generator = new BarcodeGenerator(type, text);
        BarcodeParameters barcode = generator.getParameters().getBarcode();
        barcode.getXDimension().setPixels(4);
        // 120 px bars with 48 px short bars: 48 is 40% of 120.
        barcode.getBarHeight().setPixels(120);
        barcode.getCodeTextParameters().setLocation(CodeLocation.NONE);
        barcode.getPostal().setPostalShortBarHeight(new Unit(48, GraphicsUnit.PIXEL));
        return generator;
    }

    static boolean dark(Bitmap image, int x, int y) {
        // The low byte (blue) under 160 counts as dark.
        return (image.getPixel(x, y) & 0xff) < 160;
    }

    /**
     * The bars left to right: F full, A ascender, D descender, T tracker (Postnet/Planet: F or D).
     * A bar's top and bottom thirds are dark on most of their rows; the grey evaluation caption
     * crosses few of them.
     */
    static String states(Bitmap image) {
        int w = image.getWidth(), h = image.getHeight(), top = h, bottom = 0;
        List<Integer> centres = new ArrayList<>();
        // Running to x == w adds a column with no dark pixels, so a bar touching the right edge is
        // still closed and counted.
        for (int x = 0, start = -1; x <= w; x++) {
            int count = 0;
            for (int y = 0; x < w && y < h; y++)
                count += dark(image, x, y) ? 1 : 0;
            // A column is part of a bar when at least a sixth of its rows are dark; caption pixels
            // between bars stay under that.
            if (count >= h / 6 && start < 0)
                start = x;
            else if (count < h / 6 && start >= 0) {
                // The centre column of each bar is the one sampled, away from its edges.
                centres.add((start + x - 1) / 2);
                start = -1;
            }
        }
        for (int x : centres)
            for (int y = 0, run = 0, best = 0; y < h; y++) {
                run = dark(image, x, y) ? run + 1 : 0;
                if (run > best) {
                    best = run;
                    top = Math.min(top, y - run + 1);
                    bottom = Math.max(bottom, y);
                }
            }
        // The top and bottom thirds decide the state; a tracker is dark in neither, a full bar in
        // both.
        int band = (bottom - top) / 3;
        StringBuilder result = new StringBuilder();
        for (int x : centres) {
            int up = 0, down = 0;
            for (int y = 0; y < band; y++) {
                up += dark(image, x, top + y) ? 1 : 0;
                down += dark(image, x, bottom - y) ? 1 : 0;
            }
            // A third counts as dark when more than half its rows are, so a few caption pixels do
            // not change the state.
            result.append(2 * up > band ? (2 * down > band ? 'F' : 'A') : (2 * down > band ? 'D' : 'T'));
        }
        return result.toString();
    }

    /** What zxing reads on the row of column majorities (the caption covers few rows of a column). */
    static String zxing(Bitmap image) throws Exception {
        BitArray row = new BitArray(image.getWidth());
        for (int x = 0; x < image.getWidth(); x++) {
            int count = 0;
            for (int y = 0; y < image.getHeight(); y++)
                count += dark(image, x, y) ? 1 : 0;
            // A column is a bar when most of its rows are dark, which turns the whole image into
            // one row.
            if (2 * count > image.getHeight())
                row.set(x);
        }
        // The row number given to zxing does not matter, as there is only one row.
        return new MultiFormatOneDReader(null).decodeRow(0, row, Collections.singletonMap(DecodeHintType.TRY_HARDER, true)).getText();
    }

    @Test
    public void fourStateBarsFollowTheStandard() {
        // The bars the standards give for these texts, as BWIPP (bwip-js 4.11.4) draws them; Singapore
        // Post is RM4SCC's bars and check character for a 6-digit postcode.
        Object[][] cases = {
                {EncodeTypes.AUSTRALIA_POST, "5987654321Hi 42", "ATADTFDDDADFADAAAFFDFAFDAATFFFTTAFTFATTAATDDATATAFAT"},
                {EncodeTypes.AUSTRALIA_POST, "6287654321024680", "ATDFFDDDDADFADAAAFFDFAFFFDAADFDDFFTTTTTTTTTTTTTTTTTTTDDDTTDFDFAATAT"},
                {EncodeTypes.POSTNET, "80122", "FFDDFDFFDDDDDDFFDDFDFDDFDFFDDDFF"},
                {EncodeTypes.PLANET, "40123456789", "FFDFFDDDFFFFFFDDFFDFDFFDDFFDFFDFDFDFFDDFFDFFFDDFFDFDFDFFFFFDDF"},
                {EncodeTypes.ONE_CODE, "00270123456200800001987654321", "DTADDAFTTDAFFTDTAFFTFDTFFDFTFDDFDFDATFFDFDDFTTATATTTADTAAFAFAADDF"},
                {EncodeTypes.RM_4_SCC, "LU178XE", "AFTTFAADDTDAFTFTFTFDAFATDTFFTAADDF"},
                {EncodeTypes.DUTCH_KIX, "1231FZ13XHS", "TDAFTDFADTAFTDAFDAADFFTTTDAFDTAFFATDDFATFTFT"},
                {EncodeTypes.SINGAPORE_POST, "408600", "ADTFATTFFTFDATADFTTFFTTFFDFTAF"},
        };
        for (Object[] c : cases) {
            BarcodeGenerator generator = generator((BaseEncodeType) c[0], (String) c[1]);
            // the customer information "024680" is read with the N table (two bars a digit)
            if (((String) c[1]).startsWith("62"))
                generator.getParameters().getBarcode().getAustralianPost().setAustralianPostEncodingTable(CustomerInformationInterpretingType.N_TABLE);
            assertEquals(c[0] + " " + c[1], c[2], states(generator.generateBarCodeImage()));
        }
    }

    @Test
    public void parcelCodesReadAsCode128() throws Exception {
        // The dots in the Swiss code text are not part of what zxing reads.
        assertEquals("996000100012345678", zxing(generator(EncodeTypes.SWISS_POST_PARCEL, "99.60.001000.12345678").generateBarCodeImage()));
        assertEquals("99700112ABC123456701052703000", zxing(generator(EncodeTypes.AUSTRALIAN_POSTE_PARCEL, "99700112ABC123456701052703000").generateBarCodeImage()));
    }

    @Test
    public void wrongPostalTextIsRefused() {
        Object[][] cases = {
                {EncodeTypes.AUSTRALIA_POST, "59ABC", "Symbology AustraliaPost - codetext is invalid."},
                {EncodeTypes.AUSTRALIA_POST, "1139111111AB", "Symbology AustraliaPost - codetext is invalid."}, // FCC 11 has no customer information
                {EncodeTypes.ONE_CODE, "0027012345620080000", "Invalid codetext was specified. Expected codetext is 20, 25, 29 or 31 digits."},
                {EncodeTypes.AUSTRALIAN_POSTE_PARCEL, "9970011234", "Barcode length is incorrect."},
                {EncodeTypes.AUSTRALIAN_POSTE_PARCEL, "99800112ABC123456701052703000", "Australia Post ID / RSD Trigger is incorrect."},
        };
        for (Object[] c : cases) {
            try {
                generator((BaseEncodeType) c[0], (String) c[1]).generateBarCodeImage();
                fail(c[0] + " " + c[1] + " was drawn");
            } catch (BarCodeException e) {
                // Only the end of the message is compared; some messages carry text before it.
                assertTrue(e.getMessage(), e.getMessage().endsWith((String) c[2]));
            }
        }
    }
}
