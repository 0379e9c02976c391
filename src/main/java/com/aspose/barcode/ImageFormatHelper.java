/*
 * Maps barcode image formats to Android compression formats, and file extensions to barcode image
 * formats. Wherever no case matches, the result is PNG.
 */
package com.aspose.barcode;

import android.graphics.Bitmap;

import com.aspose.barcode.internal.conversion.StringIndexMap;
import com.aspose.barcode.internal.runtime.StringUtil;

public class ImageFormatHelper {
    private static final StringIndexMap knownExtensions = new StringIndexMap(
            "png",
            "jpg",
            "jpeg",
            "bmp",
            "gif",
            "webp"
    );

    /**
     * Only JPEG and PNG have a case. BMP, GIF, WEBP and any other format compress as PNG.
     */
    public static Bitmap.CompressFormat toCompressFormat(BarCodeImageFormat format){
        Bitmap.CompressFormat result = Bitmap.CompressFormat.PNG;
        switch (format) {
            case JPEG:
                result = Bitmap.CompressFormat.JPEG;
                break;
            case PNG:
                result = Bitmap.CompressFormat.PNG;
                break;
        }
        return result;
    }

    /**
     * Null or empty input is treated as "png". Otherwise the trimmed text, with one leading dot
     * removed, is looked up, so ".jpeg" becomes "jpeg" at position 2 and maps to JPEG. The case
     * numbers follow the order of knownExtensions, and any other index, including position 0,
     * leaves PNG.
     */
    public static BarCodeImageFormat parseFormat(String fileName){
        String extension = StringUtil.isNullOrEmpty(fileName) ? "png" : StringUtil.trim(fileName);
        if (extension.charAt(0) == '.'){
            extension = StringUtil.substring(extension, 1);
        }
        BarCodeImageFormat result = BarCodeImageFormat.PNG;
        switch(knownExtensions.indexOf(extension)){
            case 1: case 2:
                result = BarCodeImageFormat.JPEG;
                break;
            case 3:
                result = BarCodeImageFormat.BMP;
                break;
            case 4:
                result = BarCodeImageFormat.GIF;
                break;
            case 5:
                result = BarCodeImageFormat.WEBP;
                break;
        }
        return result;
    }
}
