package com.aspose.barcode.internal.aztec2;

import android.graphics.Bitmap;
import com.aspose.barcode.*;
import com.aspose.barcode.barcoderecognition.*;
import com.aspose.barcode.generation.BarcodeGenerator;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.decoding4.*;
import com.aspose.barcode.internal.imagesource.BitmapRegions;
import com.aspose.barcode.internal.termination.TimedTerminator;
import com.aspose.barcode.internal.finder3.*;
import com.aspose.barcode.internal.aztec3.*;
import com.aspose.barcode.internal.detection.ScanOptions;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class Scratch16dTest {
    @Test public void scratch() throws Exception {
        Bitmap b = new BarcodeGenerator(EncodeTypes.AZTEC, "Hello Aztec").generateBarCodeImage();
        TimedTerminator tt = new TimedTerminator(0);
        DecodeSettings ds = new DecodeSettings();
        ds.decodeTypes = DecodeType.AZTEC;
        FilterProvider fp = new FilterProvider(new BitmapRegions(b), ds, tt);
        ByteBitmap g = fp.getBarcodeData(0, FilterType.Gray, false);
        System.out.println("gray " + g.width + "x" + g.height);
        List ps = new com.aspose.barcode.internal.detector2.PatternDetector(new com.aspose.barcode.internal.detector2.PatternDetector.RowProfile(), tt).detect(g);
        System.out.println("patternSets " + ps.size());
        for (Object o : ps) { com.aspose.barcode.internal.detector2.PatternSet p = (com.aspose.barcode.internal.detector2.PatternSet) o; System.out.println("  origin " + p.origin.getX() + "," + p.origin.getY() + " sizes " + p.firstSize + "," + p.secondSize); }
        LineScanIterator it = new LineScanIterator(g, ScanOptions.DEFAULT);
        BaseFinder finder = new RegionResultFinder(g, 128, tt);
        List<LinePattern> locus = finder.findResults(it);
        System.out.println("locus " + locus.size());
        for (LinePattern p : locus) System.out.println("  " + p.getX() + "," + p.getY() + " rank=" + p.getRank());
        List<DecodeResult> r1 = new AztecBaseReader(g, tt).decodeRegions(locus);
        System.out.println("base " + r1.size());
        List<DecodeResult> r2 = new MatrixDetector(g, tt).decodeRegions(locus);
        System.out.println("ext " + r2.size());
        for (DecodeResult r : r1) System.out.println("  " + r.text);
        for (DecodeResult r : r2) System.out.println("  " + r.text);
    }
}
