package com.aspose.barcode.generation;

import android.graphics.Bitmap;
import com.aspose.barcode.*;
import com.google.zxing.*;
import com.google.zxing.common.HybridBinarizer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import java.util.*;
import java.io.*;

@RunWith(RobolectricTestRunner.class)
public class Scratch12Test {
    static String zx(Bitmap b) {
        int w = b.getWidth(), h = b.getHeight();
        int[] px = new int[w * h];
        b.getPixels(px, 0, w, 0, 0, w, h);
        Map<DecodeHintType,Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, true);
        try {
            Result r = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px))), hints);
            return r.getBarcodeFormat() + ":" + r.getText();
        } catch (Exception e) { }
        Map<String,Integer> votes = new TreeMap<>();
        com.google.zxing.oned.MultiFormatOneDReader r1 = new com.google.zxing.oned.MultiFormatOneDReader(hints);
        for (int y = 0; y < h; y++) {
            com.google.zxing.common.BitArray row = new com.google.zxing.common.BitArray(w);
            for (int x = 0; x < w; x++) if ((px[y * w + x] & 0xff) < 128) row.set(x);
            try { Result r = r1.decodeRow(y, row, hints); votes.merge(r.getBarcodeFormat() + ":" + r.getText(), 1, Integer::sum); } catch (Exception e) { }
        }
        return "ROWS " + votes;
    }
    static String runs(Bitmap b, int y) {
        StringBuilder sb = new StringBuilder(); int prev = -1, run = 0;
        for (int x = 0; x < b.getWidth(); x++) { int v = (b.getPixel(x, y) & 0xff) < 128 ? 1 : 0; if (v == prev) run++; else { if (prev >= 0) sb.append(prev == 1 ? "B" : "w").append(run).append(' '); prev = v; run = 1; } }
        sb.append(prev == 1 ? "B" : "w").append(run);
        return sb.toString();
    }
    void one(BaseEncodeType t, String text) {
        try {
            BarcodeGenerator g = new BarcodeGenerator(t, text);
            BarcodeParameters bp = g.getParameters().getBarcode();
            System.out.println("    xdim=" + bp.getXDimension().getPx() + " barh=" + bp.getBarHeight().getPx() + " padL=" + bp.getPadding().getLeft().getPx() + " qz=" + bp.getQuietZonesWidthInXDim() + " w=" + bp.getBarCodeWidth().getPx()+ " h=" + bp.getBarCodeHeight().getPx());
            Bitmap b = g.generateBarCodeImage();
            System.out.println("### " + t + " [" + text + "] " + b.getWidth() + "x" + b.getHeight() + " -> " + zx(b));
            System.out.println("    runs@" + b.getHeight()/3 + ": " + runs(b, b.getHeight()/3));
            try (FileOutputStream f = new FileOutputStream("/tmp/build-job12/" + (t.getTypeName().isEmpty() ? "T" + t.getTypeIndex() : t.getTypeName()) + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, f); }
        } catch (Throwable e) {
            System.out.println("### " + t + " [" + text + "] EXC " + e);
            StackTraceElement[] st = e.getStackTrace();
            for (int i = 0; i < Math.min(12, st.length); i++) System.out.println("      at " + st[i]);
            Throwable c = e.getCause(); if (c != null) { System.out.println("    cause " + c); for (int i = 0; i < Math.min(8, c.getStackTrace().length); i++) System.out.println("      at " + c.getStackTrace()[i]); }
        }
    }
    @Test public void dbg() {
        if (System.getProperty("dbg") == null) return;
        BarcodeGenerator g = new BarcodeGenerator(EncodeTypes.CODABAR, "123456");
        BarcodeParameters p = g.getParameters().getBarcode();
        System.out.println("DBG start=" + p.getCodabar().getCodabarStartSymbol() + " chk=" + p.isChecksumEnabled() + " mode=" + p.getCodabar().getCodabarChecksumMode());
    }
    @Test public void scratch() {
        if (System.getProperty("dbg") != null) return;
        String only = System.getProperty("only");
        Object[][] cases = {
            {EncodeTypes.CODE_128, "Hello128"},
            {EncodeTypes.GS_1_CODE_128, "(01)12345678901231"},
            {EncodeTypes.CODE_39_STANDARD, "ABC123"},
            {EncodeTypes.CODE_39_EXTENDED, "abc+123"},
            {EncodeTypes.CODE_93_STANDARD, "ABC93"},
            {EncodeTypes.CODE_93_EXTENDED, "abc93"},
            {EncodeTypes.CODABAR, "123456"},
            {EncodeTypes.CODE_11, "12345"},
            {EncodeTypes.EAN_8, "1234567"},
            {EncodeTypes.EAN_13, "400638133393"},
            {EncodeTypes.EAN_14, "1234567890123"},
            {EncodeTypes.SCC_14, "1234567890123"},
            {EncodeTypes.SSCC_18, "12345678901234567"},
            {EncodeTypes.UPCA, "03600029145"},
            {EncodeTypes.UPCE, "0123456"},
            {EncodeTypes.ISBN, "978030640615"},
            {EncodeTypes.ISSN, "977123456700"},
            {EncodeTypes.ISMN, "979034560102"},
            {EncodeTypes.STANDARD_2_OF_5, "12345"},
            {EncodeTypes.INTERLEAVED_2_OF_5, "123456"},
            {EncodeTypes.MATRIX_2_OF_5, "12345"},
            {EncodeTypes.ITALIAN_POST_25, "12345"},
            {EncodeTypes.IATA_2_OF_5, "12345"},
            {EncodeTypes.DATA_LOGIC_2_OF_5, "12345"},
            {EncodeTypes.ITF_14, "1234567890123"},
            {EncodeTypes.ITF_6, "12345"},
            {EncodeTypes.MSI, "1234"},
            {EncodeTypes.VIN, "1M8GDM9AXKP042788"},
            {EncodeTypes.DEUTSCHE_POST_IDENTCODE, "12345678901"},
            {EncodeTypes.DEUTSCHE_POST_LEITCODE, "1234567890123"},
            {EncodeTypes.OPC, "123456789"},
            {EncodeTypes.PZN, "123456"},
            {EncodeTypes.CODE_32, "12345678"},
            {EncodeTypes.PHARMACODE, "1234"},
            {EncodeTypes.PATCH_CODE, "Patch T"},
        };
        for (Object[] c : cases) {
            BaseEncodeType t = (BaseEncodeType) c[0];
            if (only != null && !only.equals(t.getTypeName())) continue;
            one(t, (String) c[1]);
        }
    }
}
