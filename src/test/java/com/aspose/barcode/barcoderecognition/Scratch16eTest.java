package com.aspose.barcode.barcoderecognition;

import android.graphics.*;
import com.aspose.barcode.*;
import com.aspose.barcode.generation.BarcodeGenerator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class Scratch16eTest {
    @Test public void scratch() throws Exception {
        Bitmap a = new BarcodeGenerator(EncodeTypes.CODE_128, "Left 128").generateBarCodeImage();
        Bitmap q = new BarcodeGenerator(EncodeTypes.QR, "Right QR").generateBarCodeImage();
        Bitmap c = new BarcodeGenerator(EncodeTypes.CODE_39_STANDARD, "BELOW").generateBarCodeImage();
        Bitmap img = Bitmap.createBitmap(a.getWidth() + q.getWidth() + 60, Math.max(a.getHeight(), q.getHeight()) + c.getHeight() + 60, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(img);
        cv.drawColor(Color.WHITE);
        cv.drawBitmap(a, 10, 10, null);
        cv.drawBitmap(q, a.getWidth() + 40, 10, null);
        cv.drawBitmap(c, 10, Math.max(a.getHeight(), q.getHeight()) + 40, null);
        try (java.io.FileOutputStream f = new java.io.FileOutputStream("/tmp/build-job16/two.png")) { img.compress(Bitmap.CompressFormat.PNG, 100, f); }
        Set<String> outs = new HashSet<>();
        if (Boolean.getBoolean("serial16")) { BarCodeReader.getProcessorSettings().setUseAllCores(false); BarCodeReader.getProcessorSettings().setUseOnlyThisCoresCount(1); }
        for (int k = 0; k < Integer.getInteger("n16", 5); k++) {
            long t0 = System.currentTimeMillis();
            BarCodeReader r = new BarCodeReader(img, DecodeType.ALL_SUPPORTED_TYPES);
            StringBuilder sb = new StringBuilder();
            while (r.read()) sb.append(r.getCodeType() + ":" + r.getCodeText().replaceAll("Recognized by.*", "") + "@" + r.getRegion().getRectangle() + "; ");
            outs.add(sb.toString());
            System.out.println("### " + (System.currentTimeMillis() - t0) + "ms " + sb);
        }
        System.out.println("### distinct " + outs.size());
    }
}
