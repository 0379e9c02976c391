package com.aspose.barcode.barcoderecognition;

import android.graphics.Bitmap;
import com.aspose.barcode.*;
import com.aspose.barcode.generation.BarcodeGenerator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import java.io.*;

@RunWith(RobolectricTestRunner.class)
public class Scratch16Test {
    static void save(Bitmap b, String name) throws Exception {
        try (FileOutputStream f = new FileOutputStream("/tmp/build-job16/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, f); }
    }
    static void one(BaseEncodeType et, String text, BaseDecodeType dt) {
        try {
            BarcodeGenerator g = new BarcodeGenerator(et, text);
            if (dt == DecodeType.MICRO_QR) g.getParameters().getBarcode().getQR().setQrEncodeType(QREncodeType.FORCE_MICRO_QR);
            Bitmap b = System.getProperty("old16") != null ? new BarCode(text, et).getImage() : g.generateBarCodeImage();
            save(b, "g_" + et.getTypeIndex() + (dt == DecodeType.MICRO_QR ? "m" : ""));
            long t0 = System.currentTimeMillis();
            BarCodeReader r = new BarCodeReader(b, dt);
            int n = 0;
            StringBuilder sb = new StringBuilder();
            while (r.read()) {
                n++;
                android.graphics.Rect rc = r.getRegion() == null ? null : r.getRegion().getRectangle();
                sb.append(" | " + r.getCodeTypeName() + " [" + r.getCodeText() + "] rect=" + rc + " angle=" + r.getAngle() + " q=" + r.getRecognitionQuality() + " cs=" + r.getCheckSum());
            }
            System.out.println("### " + et.getTypeIndex() + " " + et + " [" + text + "] img " + b.getWidth() + "x" + b.getHeight() + " found " + n + " in " + (System.currentTimeMillis() - t0) + " ms" + sb);
        } catch (Throwable e) {
            System.out.println("### " + et + " [" + text + "] EXC " + e);
            e.printStackTrace(System.out);
        }
    }
    @Test public void scratch() throws Exception {
        String only = System.getProperty("only16");
        Object[][] cases = {
            {EncodeTypes.CODE_39_STANDARD, "HELLO39", DecodeType.CODE_39_STANDARD},
            {EncodeTypes.CODE_39_EXTENDED, "Hello39", DecodeType.CODE_39_EXTENDED},
            {EncodeTypes.CODE_93_STANDARD, "HELLO93", DecodeType.CODE_93_STANDARD},
            {EncodeTypes.CODE_128, "Hello 128", DecodeType.CODE_128},
            {EncodeTypes.GS_1_CODE_128, "(01)12345678901231", DecodeType.GS_1_CODE_128},
            {EncodeTypes.EAN_13, "590123412345", DecodeType.EAN_13},
            {EncodeTypes.EAN_8, "9638507", DecodeType.EAN_8},
            {EncodeTypes.UPCA, "03600029145", DecodeType.UPCA},
            {EncodeTypes.UPCE, "0123456", DecodeType.UPCE},
            {EncodeTypes.INTERLEAVED_2_OF_5, "123456", DecodeType.INTERLEAVED_2_OF_5},
            {EncodeTypes.ITF_14, "1234567890123", DecodeType.ITF_14},
            {EncodeTypes.CODABAR, "A12345B", DecodeType.CODABAR},
            {EncodeTypes.CODE_11, "12345", DecodeType.CODE_11},
            {EncodeTypes.MSI, "12345", DecodeType.MSI},
            {EncodeTypes.PHARMACODE, "1234", DecodeType.PHARMACODE},
            {EncodeTypes.QR, "Hello QR", DecodeType.QR},
            {EncodeTypes.QR, "12345", DecodeType.MICRO_QR},
            {EncodeTypes.DATA_MATRIX, "Hello DM", DecodeType.DATA_MATRIX},
            {EncodeTypes.PDF_417, "Hello PDF", DecodeType.PDF_417},
            {EncodeTypes.MICRO_PDF_417, "Hello", DecodeType.MICRO_PDF_417},
            {EncodeTypes.AZTEC, "Hello Aztec", DecodeType.AZTEC},
            {EncodeTypes.MAXI_CODE, "Hello Maxi", DecodeType.MAXI_CODE},
            {EncodeTypes.DOT_CODE, "Hello", DecodeType.DOT_CODE},
            {EncodeTypes.CODE_16_K, "Hello16K", DecodeType.CODE_16_K},
            {EncodeTypes.CODABLOCK_F, "Hello Codablock", DecodeType.CODABLOCK_F},
            {EncodeTypes.POSTNET, "12345", DecodeType.POSTNET},
            {EncodeTypes.PLANET, "12345678901", DecodeType.PLANET},
            {EncodeTypes.ONE_CODE, "00040123456123456789", DecodeType.ONE_CODE},
            {EncodeTypes.RM_4_SCC, "SN34RD1A", DecodeType.RM_4_SCC},
            {EncodeTypes.AUSTRALIA_POST, "5912345678", DecodeType.AUSTRALIA_POST},
            {EncodeTypes.DUTCH_KIX, "1231FZ13XHS", DecodeType.DUTCH_KIX},
            {EncodeTypes.DATABAR_OMNI_DIRECTIONAL, "(01)12345678901231", DecodeType.DATABAR_OMNI_DIRECTIONAL},
            {EncodeTypes.DATABAR_EXPANDED, "(01)12345678901231", DecodeType.DATABAR_EXPANDED},
        };
        for (Object[] c : cases) {
            if (only != null && !only.isEmpty() && !("," + only + ",").contains("," + ((BaseEncodeType) c[0]).getTypeIndex() + ",")) continue;
            one((BaseEncodeType) c[0], (String) c[1], (BaseDecodeType) c[2]);
        }
    }
}
