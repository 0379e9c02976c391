/*
 * Holds the header fields and image bytes of one icon directory entry. toString masks width and
 * height with 0xFF so they print unsigned, for example a byte of -1 shows as 255.
 */
package com.aspose.barcode.internal.win32resource;

import com.aspose.barcode.internal.runtime.StringUtil;

class IconDirEntry {
    public byte width;
    public byte height;
    public byte colorCount;
    public byte reserved;
    public short planes;
    public short bitCount;
    public byte[] imageData;

    @Override
    public String toString() {
        return StringUtil.concat(new Object[]{"ICONDIRENTRY (", Integer.valueOf(width & 0xFF), "x", Integer.valueOf(height & 0xFF), " ", Short.valueOf(bitCount), " bpp)"});
    }
}
