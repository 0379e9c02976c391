package com.aspose.barcode.internal.imagevariants;

import android.graphics.Bitmap;
import com.aspose.barcode.*;
import com.aspose.barcode.barcoderecognition.*;
import com.aspose.barcode.generation.BarcodeGenerator;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.decoding4.*;
import com.aspose.barcode.internal.imagesource.BitmapRegions;
import com.aspose.barcode.internal.termination.TimedTerminator;
import com.aspose.barcode.internal.layout2.ScanCandidate;
import com.aspose.barcode.internal.layout2.ScanCluster;
import com.aspose.barcode.internal.segments.*;
import com.aspose.barcode.internal.locate.*;
import com.aspose.barcode.internal.decoding5.*;
import com.aspose.barcode.internal.tuple.Pair;
import com.aspose.barcode.internal.termination.NoTermination;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class Scratch16cTest {
    @Test public void scratch() throws Exception {
        com.google.zxing.common.BitMatrix m = new com.google.zxing.pdf417.PDF417Writer().encode("Hello PDF", com.google.zxing.BarcodeFormat.PDF_417, 0, 0);
        int sc = 2, mg = 20;
        Bitmap b = Bitmap.createBitmap(m.getWidth() * sc + 2 * mg, m.getHeight() * sc * 2 + 2 * mg, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xffffffff);
        for (int y = 0; y < b.getHeight(); y++) for (int x = 0; x < b.getWidth(); x++) {
            int mx = (x - mg) / sc, my = (y - mg) / (sc * 2);
            if (x >= mg && y >= mg && mx < m.getWidth() && my < m.getHeight() && m.get(mx, my)) b.setPixel(x, y, 0xff000000);
        }
        if (System.getProperty("old16") != null) b = new BarCode(System.getProperty("txt16", "Hello PDF"), EncodeTypes.PDF_417).getImage();
        try (java.io.FileOutputStream f = new java.io.FileOutputStream("/tmp/build-job16/zx_pdf.png")) { b.compress(Bitmap.CompressFormat.PNG, 100, f); }
        {
            int w = b.getWidth(), h = b.getHeight(); int[] px = new int[w*h]; b.getPixels(px, 0, w, 0, 0, w, h);
            java.util.Map<com.google.zxing.DecodeHintType,Object> hints = new java.util.EnumMap<>(com.google.zxing.DecodeHintType.class);
            hints.put(com.google.zxing.DecodeHintType.TRY_HARDER, true);
            try { com.google.zxing.Result r = new com.google.zxing.MultiFormatReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(w, h, px))), hints);
              System.out.println("zxing: " + r.getText() + " meta=" + r.getResultMetadata()); } catch (Exception e) { System.out.println("zxing: " + e); }
        }
        TimedTerminator tt = new TimedTerminator(0);
        DecodeSettings ds = new DecodeSettings();
        ds.decodeTypes = DecodeType.PDF_417;
        FilterProvider fp = new FilterProvider(new BitmapRegions(b), ds, tt);
        ByteBitmap g = fp.getBarcodeData(0, FilterType.Gray, false);
        System.out.println("gray " + g.width + "x" + g.height);
        Pair<List<ScanCandidate>, List<ScanCandidate>> passes = ScanPipeline.buildPassesWith(g, true, true, true, tt);
        System.out.println("passes " + passes.first.size() + " / " + passes.second.size());
        List<ScanCluster> cl = (List<ScanCluster>) (List) com.aspose.barcode.internal.segments.ScanStagesAccess.scanFirst(g, passes.first, tt);
        System.out.println("scanFirst clusters " + cl.size());
        for (ScanCluster c : cl) System.out.println("  lines=" + c.lines.size() + " score=" + c.averageScore + " ratio=" + c.averageRatio + " len=" + c.symbolLength + " reg=" + c.region.topLeft.getX()+","+c.region.topLeft.getY()+" "+c.region.topRight.getX()+","+c.region.topRight.getY()+" "+c.region.bottomLeft.getX()+","+c.region.bottomLeft.getY()+" "+c.region.bottomRight.getX()+","+c.region.bottomRight.getY());
        List boxes = ScanPipeline.recognizeFirstPass(g, passes.first, new NoTermination());
        System.out.println("boxes " + boxes.size() + " kind1=" + ScanPipeline.filterKindOne(boxes).size() + " kind10=" + ScanPipeline.filterKindTen(boxes).size());
        List<LineUnion> unions = UnionBuilder.buildUnions(boxes, tt);
        System.out.println("unions " + unions.size());
        for (LineUnion u : unions) {
            Candidate al = ImageAligner.alignFromRect(g, u, tt);
            System.out.println(" aligned " + (al == null ? null : "ok"));
            if (al == null) continue;
            Candidate scaled = Transform.scaleCandidate(al, false);
            Pdf417Parameters p = BarcodeDetector.detect(scaled, true, tt);
            System.out.println(" params ecl=" + p.securityLevel + " rows=" + p.rows + " cols=" + p.columns + " valid=" + CodeDetector.isValidInfo(p));
            com.aspose.barcode.internal.result2.ScanOptions mx = CodeDetector.extractMatrix(scaled, p, true, tt);
            System.out.println(" matrix " + mx);
            CodeCandidate cc = CodeDetector.decodeSymbol(al, null, true, tt);
            System.out.println(" decoded " + (cc == null ? null : cc.text));
        }
        RecognitionOptions o = new RecognitionOptions();
        o.pdf417 = true; o.scanRows = true; o.binarizer = tt;
        List<CodeCandidate> all = CodeDetector.detect(g, o);
        System.out.println("detect " + all.size());
        for (CodeCandidate c : all) System.out.println("  " + c.text);
    }
}
