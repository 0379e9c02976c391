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
    static void run(BaseEncodeType et, String text, SingleDecodeType dt) {
        Bitmap b = new BarcodeGenerator(et, text).generateBarCodeImage();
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

        run(EncodeTypes.CODE_11, "12345", DecodeType.CODE_11);
    }
}
