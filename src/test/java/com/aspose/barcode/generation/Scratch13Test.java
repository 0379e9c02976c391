package com.aspose.barcode.generation;

import android.graphics.Bitmap;
import com.aspose.barcode.*;
import com.aspose.barcode.ECIEncodings;
import com.google.zxing.*;
import com.google.zxing.common.HybridBinarizer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import java.util.*;
import java.io.*;

@RunWith(RobolectricTestRunner.class)
public class Scratch13Test {
    static String zx(Bitmap b, boolean pure) {
        int w = b.getWidth(), h = b.getHeight();
        int[] px = new int[w * h];
        b.getPixels(px, 0, w, 0, 0, w, h);
        Map<DecodeHintType,Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, true);
        if (pure) hints.put(DecodeHintType.PURE_BARCODE, true);
        try {
            Result r = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px))), hints);
            StringBuilder cps = new StringBuilder();
            for (char ch : r.getText().toCharArray()) cps.append(Integer.toHexString(ch)).append(' ');
            Object md = r.getResultMetadata() == null ? null : r.getResultMetadata().get(ResultMetadataType.PDF417_EXTRA_METADATA);
            String mds = md == null ? "" : " fileId=" + ((com.google.zxing.pdf417.PDF417ResultMetadata) md).getFileId() + " seg=" + ((com.google.zxing.pdf417.PDF417ResultMetadata) md).getSegmentIndex() + " count=" + ((com.google.zxing.pdf417.PDF417ResultMetadata) md).getSegmentCount() + " last=" + ((com.google.zxing.pdf417.PDF417ResultMetadata) md).isLastSegment();
            return r.getBarcodeFormat() + ":" + r.getText() + " [" + cps + "] " + mds + r.getResultMetadata();
        } catch (Exception e) { return "NOREAD " + e; }
    }
    static void one(BaseEncodeType t, String text, java.util.function.Consumer<BarcodeGenerator> cfg) {
        try {
            BarcodeGenerator g = new BarcodeGenerator(t, text);
            if (cfg != null) cfg.accept(g);
            Bitmap b0 = g.generateBarCodeImage();
            Bitmap b = Bitmap.createScaledBitmap(b0, b0.getWidth() * 4, b0.getHeight() * 4, false);
            System.out.println("### " + t + " [" + text + "] " + b.getWidth() + "x" + b.getHeight() + " -> " + zx(b, false) + " | pure " + zx(b, true));
            String name = t.getTypeName().isEmpty() ? "T" + t.getTypeIndex() : t.getTypeName();
            try (FileOutputStream f = new FileOutputStream("/tmp/build-job13/png/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, f); }
        } catch (Throwable e) {
            System.out.println("### " + t + " [" + text + "] EXC " + e);
            StackTraceElement[] st = e.getStackTrace();
            for (int i = 0; i < Math.min(14, st.length); i++) System.out.println("      at " + st[i]);
            Throwable c = e.getCause(); if (c != null) { System.out.println("    cause " + c); for (int i = 0; i < Math.min(8, c.getStackTrace().length); i++) System.out.println("      at " + c.getStackTrace()[i]); }
        }
    }
    static void grid(BaseEncodeType t, String text, int xd, java.util.function.Consumer<BarcodeGenerator> cfg) throws Exception {
        BarcodeGenerator g = new BarcodeGenerator(t, text);
        g.getParameters().getBarcode().getXDimension().setPixels(xd);
        g.getParameters().getBarcode().getCodeTextParameters().setLocation(CodeLocation.NONE);
        if (cfg != null) cfg.accept(g);
        Bitmap b = g.generateBarCodeImage();
        String name = "grid-" + (t.getTypeName().isEmpty() ? "T" + t.getTypeIndex() : t.getTypeName());
        try (FileOutputStream f = new FileOutputStream("/tmp/build-job13/png/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, f); }
        int w = b.getWidth(), h = b.getHeight();
        System.out.println("GRID " + t + " [" + text + "] " + w + "x" + h);
        // histogram
        int[] hist = new int[8];
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) hist[(b.getPixel(x, y) & 0xff) >> 5]++;
        System.out.println("hist " + Arrays.toString(hist));
        StringBuilder sb = new StringBuilder();
        for (int y = xd / 2; y < h; y += xd) {
            for (int x = xd / 2; x < w; x += xd) { int v = b.getPixel(x, y) & 0xff; sb.append(v < 64 ? '#' : v < 128 ? '+' : v < 192 ? '-' : '.'); }
            sb.append('\n');
        }
        System.out.println(sb);
        if (t == EncodeTypes.MAXI_CODE) maxiSample(b);
        System.out.println("zxing: " + zx(b, false) + " | pure " + zx(b, true));
    }
    @Test public void enc() throws Exception {
        String e = System.getProperty("enc");
        if (e == null) return;
        for (String e1 : e.split("@@")) encOne(e1);
    }
    static void encOne(String e) throws Exception {
        String[] a = e.split("\\|", 2);
        BaseEncodeType t = null;
        for (BaseEncodeType x : EncodeTypes.getAllEncodeTypes()) if (x.getTypeName().equals(a[0]) || ("T" + x.getTypeIndex()).equals(a[0])) t = x;
        BarcodeGenerator g = new BarcodeGenerator(t, a[1]);
        java.lang.reflect.Method m = com.aspose.barcode.internal.codetext.BarcodeGeneratorFactory.class.getDeclaredMethod("createEncoder", BarcodeParameters.class);
        m.setAccessible(true);
        com.aspose.barcode.internal.symbology2.BarcodeTextProvider p = (com.aspose.barcode.internal.symbology2.BarcodeTextProvider) m.invoke(null, g.getParameters().getBarcode());
        System.out.println("ENC<< " + a[0] + "|" + a[1] + "\n" + p.encodeText(a[1]) + "\n>>ENC");
    }
    static void maxiSample(Bitmap b) {
        int w = b.getWidth(), h = b.getHeight(), l = w, r = -1, t = h, bo = -1;
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) if ((b.getPixel(x, y) & 0xff) < 128) { l = Math.min(l, x); r = Math.max(r, x); t = Math.min(t, y); bo = Math.max(bo, y); }
        int width = r - l + 1, height = bo - t + 1;
        System.out.println("rect " + l + "," + t + " " + width + "x" + height);
        StringBuilder sb = new StringBuilder();
        for (int y = 0; y < 33; y++) {
            int iy = t + Math.min((y * height + height / 2) / 33, height - 1);
            for (int x = 0; x < 30; x++) {
                int ix = l + Math.min((x * width + width / 2 + (y & 0x01) * width / 2) / 30, width - 1);
                int v = b.getPixel(ix, iy) & 0xff; sb.append(v < 64 ? '#' : v < 128 ? '+' : v < 192 ? '-' : '.');
            }
            sb.append('\n');
        }
        System.out.println(sb);
    }
    @Test public void grids() throws Exception {
        String gr = System.getProperty("grid");
        if (gr == null) return;
        if (gr.equals("maxi")) grid(EncodeTypes.MAXI_CODE, "Hello Maxi 13", Integer.getInteger("xd", 8), null);
        if (gr.equals("rune")) grid(EncodeTypes.AZTEC, "123", 4, g -> g.getParameters().getBarcode().getAztec().setAztecSymbolMode(AztecSymbolMode.RUNE));
        if (gr.equals("mqr")) grid(EncodeTypes.QR, "12345", 4, g -> g.getParameters().getBarcode().getQR().setQrEncodeType(com.aspose.barcode.QREncodeType.FORCE_MICRO_QR));
        if (gr.equals("16k")) grid(EncodeTypes.CODE_16_K, "Hello 16K 13", 2, null);
        if (gr.equals("cbf")) grid(EncodeTypes.CODABLOCK_F, "Hello Codablock 13", 2, null);
        if (gr.equals("dot")) grid(EncodeTypes.DOT_CODE, "Hello Dot 13", 4, null);
        if (gr.equals("mpdf")) grid(EncodeTypes.MICRO_PDF_417, "Hello Micro 13", 2, null);
    }
    @Test public void scratch() {
        if (System.getProperty("grid") != null) return;
        String only = System.getProperty("only");
        Object[][] cases = {
            {EncodeTypes.QR, "Hello QR 13"},
            {EncodeTypes.GS_1_QR, "(01)12345678901231"},
            {EncodeTypes.DATA_MATRIX, "Hello DM 13"},
            {EncodeTypes.GS_1_DATA_MATRIX, "(01)12345678901231"},
            {EncodeTypes.PDF_417, "Hello PDF 13"},
            {EncodeTypes.MACRO_PDF_417, "Hello Macro 13"},
            {EncodeTypes.MICRO_PDF_417, "Hello Micro 13"},
            {EncodeTypes.AZTEC, "Hello Aztec 13"},
            {EncodeTypes.MAXI_CODE, "Hello Maxi 13"},
            {EncodeTypes.DOT_CODE, "Hello Dot 13"},
            {EncodeTypes.CODABLOCK_F, "Hello Codablock 13"},
            {EncodeTypes.GS_1_CODABLOCK_F, "(01)12345678901231"},
            {EncodeTypes.CODE_16_K, "Hello 16K 13"},
        };
        for (Object[] c : cases) {
            BaseEncodeType t = (BaseEncodeType) c[0];
            if (only != null && !only.equals(t.toString())) continue;
            one(t, (String) c[1], null);
        }
        if (only == null || only.equals("eci")) {
            for (int eci : new int[]{ECIEncodings.UTF8, ECIEncodings.Shift_JIS, ECIEncodings.ISO_8859_5, ECIEncodings.Win1251, ECIEncodings.UTF16BE, ECIEncodings.GB18030, ECIEncodings.Big5, ECIEncodings.EUC_KR}) {
                final int e = eci;
                String txt = eci == ECIEncodings.ISO_8859_5 || eci == ECIEncodings.Win1251 ? "Привет мир" : eci == ECIEncodings.EUC_KR ? "안녕하세요" : eci == ECIEncodings.GB18030 ? "中文测试" : eci == ECIEncodings.Big5 ? "中文測試" : "日本語テキスト";
                System.out.println("eci " + eci);
                one(EncodeTypes.QR, txt, g -> { g.getParameters().getBarcode().getQR().setQrEncodeMode(QREncodeMode.ECI_ENCODING); g.getParameters().getBarcode().getQR().setQrECIEncoding(e); });
            }
            one(EncodeTypes.QR, "日本語 auto", null);
            one(EncodeTypes.QR, "日本語 utf8bom", g -> g.getParameters().getBarcode().getQR().setQrEncodeMode(QREncodeMode.UTF_8_BOM));
            one(EncodeTypes.DATA_MATRIX, "日本語 dm", null);
            one(EncodeTypes.DATA_MATRIX, "\u00e8\u00aa\u009e\u00e6 x", null);
            one(EncodeTypes.DATA_MATRIX, "Ünïcödé ñ", null);
            one(EncodeTypes.AZTEC, "日本語 aztec", null);
            one(EncodeTypes.PDF_417, "日本語 pdf", null);
        }
        if (only == null || only.equals("refuse")) {
            one(EncodeTypes.QR, "12345", g -> g.getParameters().getBarcode().getQR().setQrVersion(QRVersion.VERSION_M1));
            one(EncodeTypes.QR, "abcdef", g -> g.getParameters().getBarcode().getQR().setQrVersion(QRVersion.VERSION_M1));
            one(EncodeTypes.GS_1_QR, "no brackets", null);
            one(EncodeTypes.GS_1_DATA_MATRIX, "(01)123", null);
            one(EncodeTypes.MAXI_CODE, "", null);
            one(EncodeTypes.DATA_MATRIX, new String(new char[5000]).replace('\0', 'x'), null);
            one(EncodeTypes.MICRO_PDF_417, new String(new char[500]).replace('\0', 'x'), null);
            one(EncodeTypes.CODE_16_K, new String(new char[200]).replace('\0', 'x'), null);
            one(EncodeTypes.CODE_16_K, "Ω", null);
        }
        if (only == null || only.equals("params")) {
            one(EncodeTypes.QR, "QR level H v10", g -> { g.getParameters().getBarcode().getQR().setQrErrorLevel(QRErrorLevel.LEVEL_H); g.getParameters().getBarcode().getQR().setQrVersion(QRVersion.VERSION_10); });
            one(EncodeTypes.QR, "QR bytes", g -> g.getParameters().getBarcode().getQR().setQrEncodeMode(QREncodeMode.BYTES));
            one(EncodeTypes.QR, "QR M level Q", g -> g.getParameters().getBarcode().getQR().setQrErrorLevel(QRErrorLevel.LEVEL_Q));
            one(EncodeTypes.DATA_MATRIX, "DM 32x32", g -> { g.getParameters().getBarcode().getDataMatrix().setColumns(32); g.getParameters().getBarcode().getDataMatrix().setRows(32); });
            one(EncodeTypes.DATA_MATRIX, "DM rect", g -> { g.getParameters().getBarcode().getDataMatrix().setColumns(36); g.getParameters().getBarcode().getDataMatrix().setRows(16); });
            one(EncodeTypes.DATA_MATRIX, "DM C40 TEXT", g -> g.getParameters().getBarcode().getDataMatrix().setDataMatrixEncodeMode(DataMatrixEncodeMode.C40));
            one(EncodeTypes.DATA_MATRIX, "dm text mode", g -> g.getParameters().getBarcode().getDataMatrix().setDataMatrixEncodeMode(DataMatrixEncodeMode.TEXT));
            one(EncodeTypes.DATA_MATRIX, "DM full", g -> g.getParameters().getBarcode().getDataMatrix().setDataMatrixEncodeMode(DataMatrixEncodeMode.FULL));
            one(EncodeTypes.DATA_MATRIX, "DM ecc200", g -> g.getParameters().getBarcode().getDataMatrix().setDataMatrixEcc(DataMatrixEccType.ECC_200));
            one(EncodeTypes.PDF_417, "PDF cols 5 lvl 5", g -> { g.getParameters().getBarcode().getPdf417().setColumns(5); g.getParameters().getBarcode().getPdf417().setPdf417ErrorLevel(Pdf417ErrorLevel.LEVEL_5); });
            one(EncodeTypes.PDF_417, "PDF rows 20", g -> g.getParameters().getBarcode().getPdf417().setRows(20));
            one(EncodeTypes.PDF_417, "1234567890123456789012", g -> g.getParameters().getBarcode().getPdf417().setPdf417CompactionMode(Pdf417CompactionMode.NUMERIC));
            one(EncodeTypes.PDF_417, "PDF binary", g -> g.getParameters().getBarcode().getPdf417().setPdf417CompactionMode(Pdf417CompactionMode.BINARY));
            one(EncodeTypes.PDF_417, "PDF text", g -> g.getParameters().getBarcode().getPdf417().setPdf417CompactionMode(Pdf417CompactionMode.TEXT));
            one(EncodeTypes.MACRO_PDF_417, "Macro seg", g -> { g.getParameters().getBarcode().getPdf417().setPdf417MacroFileID(1234); g.getParameters().getBarcode().getPdf417().setPdf417MacroSegmentID(2); g.getParameters().getBarcode().getPdf417().setPdf417MacroSegmentsCount(5); });
            one(EncodeTypes.AZTEC, "Aztec full", g -> g.getParameters().getBarcode().getAztec().setAztecSymbolMode(AztecSymbolMode.FULL_RANGE));
            one(EncodeTypes.AZTEC, "Aztec compact", g -> g.getParameters().getBarcode().getAztec().setAztecSymbolMode(AztecSymbolMode.COMPACT));
            one(EncodeTypes.AZTEC, "123", g -> g.getParameters().getBarcode().getAztec().setAztecSymbolMode(AztecSymbolMode.RUNE));
            one(EncodeTypes.AZTEC, "Aztec ecc 50", g -> g.getParameters().getBarcode().getAztec().setAztecErrorLevel(50));
        }
        if (only != null && only.equals("c40")) {
            String abc = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvwxyz";
            for (int n = 1; n <= 40; n++) { final String tx = abc.substring(0, n);
                for (DataMatrixEncodeMode m : n < 3 ? new DataMatrixEncodeMode[]{DataMatrixEncodeMode.AUTO, DataMatrixEncodeMode.C40} : new DataMatrixEncodeMode[]{DataMatrixEncodeMode.C40, DataMatrixEncodeMode.TEXT}) {
                    try { BarcodeGenerator g = new BarcodeGenerator(EncodeTypes.DATA_MATRIX, tx); g.getParameters().getBarcode().getDataMatrix().setDataMatrixEncodeMode(m);
                        g.getParameters().getBarcode().getXDimension().setPixels(8); g.getParameters().getBarcode().getCodeTextParameters().setLocation(CodeLocation.NONE);
                        String r = zx(g.generateBarCodeImage(), false);
                        if (!r.startsWith("DATA_MATRIX:" + tx + " ")) System.out.println("C40BAD " + m + " " + n + " " + r);
                    } catch (Throwable e) { System.out.println("C40EXC " + m + " " + n + " " + e); }
                }
            }
            System.out.println("C40DONE");
        }
        if (only == null || only.equals("micro")) {
            one(EncodeTypes.QR, "12345", g -> g.getParameters().getBarcode().getQR().setQrEncodeType(com.aspose.barcode.QREncodeType.FORCE_MICRO_QR));
            one(EncodeTypes.QR, "HELLO", g -> g.getParameters().getBarcode().getQR().setQrVersion(com.aspose.barcode.QRVersion.VERSION_M3));
            one(EncodeTypes.PDF_417, "Hello Compact 13", g -> g.getParameters().getBarcode().getPdf417().setPdf417Truncate(true));
        }
    }
}
