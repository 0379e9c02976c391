package com.aspose.barcode.internal.symbology;

import android.graphics.Bitmap;
import com.aspose.barcode.*;
import com.aspose.barcode.barcoderecognition.*;
import com.aspose.barcode.generation.BarcodeGenerator;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.decoding4.*;
import com.aspose.barcode.internal.imagesource.BitmapRegions;
import com.aspose.barcode.internal.termination.TimedTerminator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class Scratch16bTest {
    static void run(BaseEncodeType et, String text, SingleDecodeType dt) throws Exception {
        BarcodeGenerator gen = new BarcodeGenerator(et, text);
        gen.getParameters().getBarcode().getXDimension().setPixels(Float.parseFloat(System.getProperty("xd16", "2")));
        Bitmap b = gen.generateBarCodeImage();
        if (System.getProperty("old16") != null) { BarCode bc = new BarCode(text, et); if (System.getProperty("oxd16") != null) bc.setXDimension(Float.parseFloat(System.getProperty("oxd16"))); b = bc.getImage(); }
        try (java.io.FileOutputStream f = new java.io.FileOutputStream("/tmp/build-job16/s_" + et.getTypeIndex() + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, f); }
        {
            int w = b.getWidth(), h = b.getHeight(); int[] px = new int[w*h]; b.getPixels(px, 0, w, 0, 0, w, h);
            java.util.Map<com.google.zxing.DecodeHintType,Object> hints = new java.util.EnumMap<>(com.google.zxing.DecodeHintType.class);
            hints.put(com.google.zxing.DecodeHintType.TRY_HARDER, true);
            try { com.google.zxing.Result r = new com.google.zxing.MultiFormatReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(w, h, px))), hints);
              System.out.println("zxing: " + r.getBarcodeFormat() + " " + r.getText()); } catch (Exception e) { System.out.println("zxing: " + e); }
        }
        TimedTerminator tt = new TimedTerminator(0);
        DecodeSettings ds = new DecodeSettings();
        ds.decodeTypes = dt;
        FilterProvider fp = new FilterProvider(new BitmapRegions(b), ds, tt);
        ByteBitmap g = fp.getBarcodeData(0, FilterType.Gray, false);
        StringBuilder sb = new StringBuilder();
        int y = g.height / 3;
        for (int x = 0; x < g.width; x++) sb.append((g.data[y * g.width + x] & 0xff) < 128 ? '#' : '.');
        System.out.println(sb);
        DecodeOptions dopt = new DecodeOptions();
        dopt.analysisSettings = tt;
        List<RecognizedBarcode> r = LineScanner.detectBarcodes(g, dt, dopt);
        System.out.println("LineScanner: " + r.size());
        for (RecognizedBarcode x : r) System.out.println("  " + x.type + " [" + x.text + "] cs=" + x.checksum + " score=" + x.score);
        DetectorOptions det = new DetectorOptions();
        det.regularImage = true;
        r = BarcodeScanner.decodeWithOptions(g, dt, det, dopt, new ScanOptions());
        System.out.println("decodeWithOptions: " + r.size());
        for (RecognizedBarcode x : r) System.out.println("  " + x.type + " [" + x.text + "] cs=" + x.checksum + " score=" + x.score);
    }
    @Test public void scratch() throws Exception {

        run(EncodeTypes.DATABAR_OMNI_DIRECTIONAL, "(01)12345678901231", DecodeType.DATABAR_OMNI_DIRECTIONAL);
    }
}
