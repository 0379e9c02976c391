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
public class Scratch14Test {
    static String zx(Bitmap b) {
        int w = b.getWidth(), h = b.getHeight();
        int[] px = new int[w * h];
        b.getPixels(px, 0, w, 0, 0, w, h);
        Map<DecodeHintType,Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, true);
        try {
            Result r = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px))), hints);
            return r.getBarcodeFormat() + ":" + r.getText();
        } catch (Exception e) { return "NOREAD " + e; }
    }
    static void one(BaseEncodeType t, String text) {
        try {
            BarcodeGenerator g = new BarcodeGenerator(t, text);
            g.getParameters().getBarcode().getXDimension().setPixels(3);
            g.getParameters().getBarcode().getBarHeight().setPixels(60);
            Bitmap b = g.generateBarCodeImage();
            System.out.println("### " + t + " [" + text + "] " + b.getWidth() + "x" + b.getHeight() + " -> " + zx(b));
            String name = t.getTypeName().isEmpty() ? "T" + t.getTypeIndex() : t.getTypeName();
            try (FileOutputStream f = new FileOutputStream("/tmp/build-job14/png/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, f); }
        } catch (Throwable e) {
            System.out.println("### " + t + " [" + text + "] EXC " + e);
            StackTraceElement[] st = e.getStackTrace();
            for (int i = 0; i < Math.min(14, st.length); i++) System.out.println("      at " + st[i]);
            Throwable c = e.getCause(); if (c != null) { System.out.println("    cause " + c); for (int i = 0; i < Math.min(8, c.getStackTrace().length); i++) System.out.println("      at " + c.getStackTrace()[i]); }
        }
    }
    @Test
    public void all() {
        one(EncodeTypes.AUSTRALIA_POST, "5956439111ABA 9");
        one(EncodeTypes.POSTNET, "12345");
        one(EncodeTypes.PLANET, "12345678901");
        one(EncodeTypes.ONE_CODE, "01234567094987654321");
        one(EncodeTypes.RM_4_SCC, "SN34RD1A");
        one(EncodeTypes.DUTCH_KIX, "2500GG30250");
        one(EncodeTypes.SINGAPORE_POST, "SN34RD1A");
        one(EncodeTypes.SWISS_POST_PARCEL, "99.60.001000.12345678");
        one(EncodeTypes.AUSTRALIAN_POSTE_PARCEL, "99700112ABC12345670105270 3000".replace(" ",""));
        one(EncodeTypes.DATABAR_OMNI_DIRECTIONAL, "(01)12345678901231");
        one(EncodeTypes.DATABAR_TRUNCATED, "(01)12345678901231");
        one(EncodeTypes.DATABAR_LIMITED, "(01)12345678901231");
        one(EncodeTypes.DATABAR_STACKED, "(01)12345678901231");
        one(EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL, "(01)12345678901231");
        one(EncodeTypes.DATABAR_EXPANDED, "(01)98898765432106(3202)012345(15)991231");
        one(EncodeTypes.DATABAR_EXPANDED_STACKED, "(01)98898765432106(3202)012345(15)991231");
        one(EncodeTypes.UPCA_GS_1_CODE_128_COUPON, "514141100906(8102)03");
        one(EncodeTypes.UPCA_GS_1_DATABAR_COUPON, "514141100906(8110)106141416543213500110000310123196000");
    }
}
