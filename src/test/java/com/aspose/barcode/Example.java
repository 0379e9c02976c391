package com.aspose.barcode;

import com.aspose.barcode.barcoderecognition.BarCodeReader;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.generation.BarcodeGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's example, doing the host's part: draws a barcode, saves it, reads it back.
 * mvn -B -q test -Dtest=Example -Dexample.type=QR -Dexample.text="Hello 123" -Dexample.out=target/qr.png
 * The type is a field name of EncodeTypes (QR, CODE_128, CODE_39_STANDARD, ...).
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        String type = System.getProperty("example.type", "QR");
        String text = System.getProperty("example.text", "Hello 123");
        String out = System.getProperty("example.out", "target/example.png");
        // The name must match a public static field of EncodeTypes exactly; a name with no such
        // field gives null, and the run only prints a message.
        BaseEncodeType encodeType = field(EncodeTypes.class, type, BaseEncodeType.class);
        if (encodeType == null) {
            System.out.println("Unknown symbology: " + type);
            return;
        }
        try {
            new BarcodeGenerator(encodeType, text).save(out);
            System.out.println("Saved " + out);
            // The same name is looked up in DecodeType, so the reader looks only for the drawn
            // symbology; where DecodeType has no such field, the reader gets null.
            BarCodeReader reader = new BarCodeReader(out, field(DecodeType.class, type, BaseDecodeType.class));
            while (reader.read()) {
                System.out.println(reader.getCodeTypeName() + ": " + reader.getCodeText());
            }
            reader.close();
        } catch (Exception e) {
            // Failures are printed, not rethrown, so the test passes whatever the library does.
            System.out.println(e.getMessage());
        }
    }

    /** The named constant of the library's type list, or null where it has none. */
    private static <T> T field(Class<?> owner, String name, Class<T> kind) {
        try {
            // getField finds public fields only, get(null) reads a static one, and a missing name
            // raises NoSuchFieldException, which gives null; kind.cast throws for a constant of
            // another class, and that is not caught here.
            return kind.cast(owner.getField(name).get(null));
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
