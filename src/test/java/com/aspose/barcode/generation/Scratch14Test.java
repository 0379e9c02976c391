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
    /** The bars of a 4-state image, left to right: F full, A ascender, D descender, T tracker. */
    static String states(Bitmap image) {
        int w = image.getWidth(), h = image.getHeight(), top = h, bottom = 0;
        java.util.List<Integer> centres = new ArrayList<>();
        for (int x = 0, start = -1; x <= w; x++) {
            int count = 0;
            for (int y = 0; x < w && y < h; y++)
                count += (image.getPixel(x, y) & 0xff) < 160 ? 1 : 0;
            if (count >= h / 6 && start < 0) start = x;
            else if (count < h / 6 && start >= 0) { centres.add((start + x - 1) / 2); start = -1; }
        }
        for (int x : centres)
            for (int y = 0, run = 0, best = 0; y < h; y++) {
                run = (image.getPixel(x, y) & 0xff) < 160 ? run + 1 : 0;
                if (run > best) { best = run; top = Math.min(top, y - run + 1); bottom = Math.max(bottom, y); }
            }
        int band = (bottom - top) / 3;
        StringBuilder result = new StringBuilder();
        for (int x : centres) {
            int up = 0, down = 0;
            for (int y = 0; y < band; y++) {
                up += (image.getPixel(x, top + y) & 0xff) < 160 ? 1 : 0;
                down += (image.getPixel(x, bottom - y) & 0xff) < 160 ? 1 : 0;
            }
            result.append(2 * up > band ? 2 * down > band ? 'F' : 'A' : 2 * down > band ? 'D' : 'T');
        }
        return result.toString();
    }
    @Test
    public void postal() {
        Object[][] cases = {{EncodeTypes.AUSTRALIA_POST, "5956439111ABA 9"}, {EncodeTypes.POSTNET, "12345"}, {EncodeTypes.PLANET, "12345678901"},
            {EncodeTypes.ONE_CODE, "01234567094987654321"}, {EncodeTypes.RM_4_SCC, "SN34RD1A"}, {EncodeTypes.DUTCH_KIX, "2500GG30250"}, {EncodeTypes.SINGAPORE_POST, "SN34RD1A"}};
        for (Object[] c : cases) {
            BarcodeGenerator g = new BarcodeGenerator((BaseEncodeType) c[0], (String) c[1]);
            g.getParameters().getBarcode().getBarHeight().setPixels(120);
            g.getParameters().getBarcode().getXDimension().setPixels(4);
            g.getParameters().getBarcode().getCodeTextParameters().setLocation(CodeLocation.NONE);
            g.getParameters().getBarcode().getPostal().setPostalShortBarHeight(new Unit(48, GraphicsUnit.PIXEL));
            Bitmap b = g.generateBarCodeImage();
            String name = ((BaseEncodeType) c[0]).getTypeName().isEmpty() ? "RM4SCC" : ((BaseEncodeType) c[0]).getTypeName();
            try (FileOutputStream f = new FileOutputStream("/tmp/build-job14/png/tall" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, f); } catch (IOException e) {}
            String st = states(b);
            System.out.println("S " + name + " " + c[1] + " " + st.length() + " " + st);
        }
    }
    @Test
    public void coupons() {
        Object[][] cases = {{EncodeTypes.UPCA_GS_1_CODE_128_COUPON, "514141100906(8102)03"}, {EncodeTypes.UPCA_GS_1_DATABAR_COUPON, "514141100906(8110)106141416543213500110000310123196000"},
           {EncodeTypes.DATABAR_STACKED, "(01)12345678901231"}, {EncodeTypes.DATABAR_LIMITED, "(01)12345678901231"}};
        for (Object[] c : cases) {
            BarcodeGenerator g = new BarcodeGenerator((BaseEncodeType) c[0], (String) c[1]);
            g.getParameters().getBarcode().getBarHeight().setPixels(150);
            g.getParameters().getBarcode().getXDimension().setPixels(3);
            Bitmap b = g.generateBarCodeImage();
            int w = b.getWidth();
            System.out.println("C " + c[0] + " " + w + "x" + b.getHeight() + " whole " + zx(b) + " | left " + zx(Bitmap.createBitmap(b, 0, 0, w / 2, b.getHeight())) + " | right " + zx(Bitmap.createBitmap(b, w * 33 / 100, 0, w - w * 33 / 100, b.getHeight())));
            try (FileOutputStream f = new FileOutputStream("/tmp/build-job14/png/c" + c[0] + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, f); } catch (IOException e) {}
        }
    }
    @Test
    public void stacked() {
        for (BaseEncodeType t : new BaseEncodeType[]{EncodeTypes.DATABAR_STACKED, EncodeTypes.DATABAR_LIMITED, EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL}) {
            BarcodeGenerator g = new BarcodeGenerator(t, "(01)12345678901231");
            g.getParameters().getBarcode().setAutoSizeMode(AutoSizeMode.INTERPOLATION);
            g.getParameters().getBarcode().getBarCodeWidth().setPixels(400);
            g.getParameters().getBarcode().getBarCodeHeight().setPixels(300);
            Bitmap b = g.generateBarCodeImage();
            BarcodeGenerator g2 = new BarcodeGenerator(t, "(01)12345678901231");
            g2.getParameters().getBarcode().getXDimension().setPixels(4);
            Bitmap b2 = g2.generateBarCodeImage();
            try (FileOutputStream f = new FileOutputStream("/tmp/build-job14/png/x" + t + ".png")) { b2.compress(Bitmap.CompressFormat.PNG, 100, f); } catch (IOException e) {}
            System.out.println("T " + t + " " + b.getWidth() + "x" + b.getHeight() + " " + zx(b));
            try (FileOutputStream f = new FileOutputStream("/tmp/build-job14/png/s" + t + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, f); } catch (IOException e) {}
        }
    }
    @Test
    public void dump() {
        BarcodeGenerator g = new BarcodeGenerator(EncodeTypes.AUSTRALIA_POST, "5956439111ABA 9");
            g.getParameters().getBarcode().getBarHeight().setPixels(120);
            g.getParameters().getBarcode().getXDimension().setPixels(4);
            g.getParameters().getBarcode().getCodeTextParameters().setLocation(CodeLocation.NONE);
        Bitmap b = g.generateBarCodeImage();
        Map<Integer,Integer> h = new TreeMap<>();
        for (int y = 0; y < b.getHeight(); y++) { StringBuilder sb = new StringBuilder();
            for (int x = 0; x < b.getWidth(); x++) { int p = b.getPixel(x, y); h.merge(p & 0xffffff, 1, Integer::sum); int l = p & 0xff; sb.append(l < 64 ? '#' : l < 128 ? '+' : l < 200 ? '.' : ' '); }
            System.out.println("D " + sb); }
        System.out.println("H " + h);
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
