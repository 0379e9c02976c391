/*
 * Tests that licensing refuses what it cannot verify. A licence text whose signature is invalid is
 * rejected from a file and from a stream, and a missing file is rejected with its name in the
 * message. Output then stays in evaluation mode, with a watermark on generated images and masked
 * text on reading. A second test points metering at a local test server and expects both setting
 * keys and querying consumption to fail with its messages.
 */
package com.aspose.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;

import com.aspose.barcode.barcoderecognition.BarCodeReader;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.generation.BarcodeGenerator;
import com.aspose.barcode.internal.licensing.LicenseChecker;
import com.aspose.barcode.metered.Metered;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import metering.MeteringServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LicenseTest {
    /**
     * Licence XML whose signature does not verify; both setLicense overloads must refuse it with
     * the same message.
     */
    private static final String UNSIGNED = "<License><Data><LicensedTo>Tester</LicensedTo>"
            + "<Products><Product>BarCode for Java</Product></Products><EditionType>Enterprise</EditionType>"
            + "<SubscriptionExpiry>29991231</SubscriptionExpiry><LicenseExpiry>29991231</LicenseExpiry></Data>"
            + "<Signature>CzBVep/E6Q4zWH2ix+wRNluApcrvFDleg6jN8hc8YYar0PUaP2SJrtP4HUJnjLHW+yBFao+02f4jSG2St9wBJktwlbrfBClOc5i94gcsUXabwOUKL1R5nsPoDTJXfKHG6xA1Wn+kye4TOF2Cp8zxFjtgharP9Bk+Y4it0vccQWY=</Signature></License>";

    @Test
    public void ownLicenceFileIsRefusedAndEvaluationModeHolds() throws Exception {
        // Written to a temporary file so the path overload reads real file content.
        File file = File.createTempFile("own", ".lic");
        Files.write(file.toPath(), UNSIGNED.getBytes(StandardCharsets.UTF_8));
        try {
            new License().setLicense(file.getPath());
            fail("an unsigned licence was taken");
        } catch (Exception e) {
            assertEquals("The license signature is invalid.", e.getMessage());
        }
        try {
            new License().setLicense(new ByteArrayInputStream(UNSIGNED.getBytes(StandardCharsets.UTF_8)));
            fail("an unsigned licence was taken");
        } catch (Exception e) {
            assertEquals("The license signature is invalid.", e.getMessage());
        }
        try {
            new License().setLicense("no-such-file.lic");
            fail("a missing licence was taken");
        } catch (Exception e) {
            assertEquals("Failed to set license. Details: Cannot find license 'no-such-file.lic'.", e.getMessage());
        }
        // After the three refusals the checker's state must still differ from 1.
        assertNotEquals(1, LicenseChecker.getState());

        // Evaluation mode holds: the watermark crosses the bars (Code 39 standard is exempt) and the reader masks.
        Bitmap image = new BarcodeGenerator(EncodeTypes.CODE_128, "Hello128").generateBarCodeImage();
        assertTrue(crossed(image));
        assertFalse(crossed(new BarcodeGenerator(EncodeTypes.CODE_39_STANDARD, "HELLO").generateBarCodeImage()));
        BarCodeReader reader = new BarCodeReader(image, DecodeType.CODE_128);
        assertTrue(reader.read());
        // Reading still succeeds, but only the start of the text survives: it must begin with
        // "Hello" yet differ from the encoded "Hello128".
        assertTrue(reader.getCodeText(), reader.getCodeText().startsWith("Hello") && !reader.getCodeText().equals("Hello128"));
    }

    /** Bars run top to bottom: a column that changes colour in the upper half is crossed by the watermark. */
    private static boolean crossed(Bitmap image) {
        // Row 10 is the reference: in each column, rows 11 up to half the height are compared with
        // it. Example: in a 200-pixel-high image, rows 11 to 99 are checked, and any colour change
        // there counts as a crossing.
        for (int x = 0; x < image.getWidth(); x++)
            for (int y = 11; y < image.getHeight() / 2; y++)
                if (image.getPixel(x, y) != image.getPixel(x, 10)) return true;
        return false;
    }

    @Test
    public void meteredKeysAreRefusedByTheServer() throws Exception {
        // try-with-resources closes the server even when an assertion fails.
        try (MeteringServer server = new MeteringServer()) {
            // Set before any Metered call, pointing metering at the local test server.
            System.setProperty("metered.server", server.address());
            try {
                new Metered().setMeteredKey("public", "private");
                fail("keys were accepted");
            } catch (Exception e) {
                assertEquals("Authentication failed.", e.getMessage());
            }
            try {
                // Consumption queries must fail too, with the refusal text the test server
                // defines.
                Metered.getConsumptionQuantity();
                fail("a consumption was reported");
            } catch (Exception e) {
                assertEquals(MeteringServer.REFUSAL, e.getMessage());
            }
        }
    }
}
