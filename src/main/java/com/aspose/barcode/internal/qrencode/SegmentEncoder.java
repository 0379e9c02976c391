package com.aspose.barcode.internal.qrencode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.QREncodeMode;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.encoding.CodePageEncoding;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.conversion.ObjectConverter;

class SegmentEncoder {

    /**
     * The mode picks the splitting strategy; the eci argument is only used for ECI_ENCODING, and
     * every path ends in normalization.
     */
    public static SegmentList encodeSegments(QREncodeMode mode, CodePageEncoding enc, int eci, String str) {
        SegmentList segments;
        switch (mode) {
            case AUTO: {
                segments = encodeAuto(enc, str);
                break;
            }
            case ECI_ENCODING: {
                segments = encodeEci(eci, str);
                break;
            }
            case UTF_8_BOM: {
                segments = encodeWithEncoding(CodePageEncoding.utf8Instance(), str);
                break;
            }
            case UTF_16_BEBOM: {
                segments = encodeWithEncoding(CodePageEncoding.unicodeInstance(), str);
                break;
            }
            case BYTES: {
                segments = encodeBytes(str);
                break;
            }
            case EXTENDED_CODETEXT: {
                segments = encodeExtended(str);
                break;
            }
            default: {
                segments = encodeAuto(enc, str);
                break;
            }
        }
        // Guarantees downstream code always gets at least one segment and, for a single segment,
        // never mode NONE.
        normalizeSegments(segments);
        return segments;
    }

    protected static void normalizeSegments(SegmentList segmentList) {

        // Empty input still yields one empty NUMERIC segment so a symbol can be built.
        if (segmentList.segments.size() <= 0) {
            SegmentList.Segment seg = new SegmentList.Segment();
            seg.mode = SegmentList.SegmentMode.NUMERIC;
            seg.data = "";
            segmentList.segments.add(seg);
            return;
        }

        // A lone NONE segment is allowed only when empty, and it is then relabelled NUMERIC.
        if (segmentList.segments.size() == 1) {
            if (segmentList.segments.get(0).mode == SegmentList.SegmentMode.NONE) {
                if (!"".equals(segmentList.segments.get(0).data)) {
                    throw new BarCodeException("Internal encoding type is None.");
                }
                segmentList.segments.get(0).mode = SegmentList.SegmentMode.NUMERIC;
            }
            return;
        }

        // The index advances only when nothing is removed, so consecutive NONE segments are all
        // dropped.
        for (int i = 0; i < segmentList.segments.size(); ) {
            if (segmentList.segments.get(i).mode == SegmentList.SegmentMode.NONE) {
                // Only the first segment's data is checked, whatever segment i is being removed.
                if (!"".equals(segmentList.segments.get(0).data)) {
                    throw new BarCodeException("Internal encoding type is None.");
                }
                segmentList.segments.removeAt(i);
            } else {
                ++i;
            }
        }
    }

    /**
     * True when every char is at most 255; an empty string counts as Latin-1.
     */
    protected static boolean isLatin1(String s) {
        for (int i = 0; i < s.length(); ++i) {
            if (255 < ObjectConverter.toInt(s.charAt(i), 4)) {
                return false;
            }
        }
        return true;
    }

    protected static SegmentList encodeExtended(String str) {
        return DataSegmenter.encodeText(str);
    }

    protected static SegmentList encodeBytes(String str) {
        // Non-Latin-1 text is split per char into low and high bytes, and each byte becomes one
        // char 0..255 so the segment text stays within Latin-1.
        if (!isLatin1(str)) {
            ItemList<Byte> byteList = new ItemList<Byte>();
            for (int i = 0; i < str.length(); ++i) {
                char ch = str.charAt(i);
                if (ch > '\u00ff') {
                    byteList.add((byte) ch);
                    byteList.add((byte) (ch >> 8));
                } else {
                    byteList.add((byte) ch);
                }
            }
            DecodedText decodedText = new DecodedText(byteList.size());
            for (int i = 0; i < byteList.size(); ++i) {
                decodedText.append(ObjectConverter.toChar(byteList.get(i), 6));
            }
            str = decodedText.toString();
        }
        SegmentList encoded = new SegmentList();
        SegmentList.Segment seg = new SegmentList.Segment();
        seg.mode = SegmentList.SegmentMode.BYTES;
        seg.data = str;
        encoded.segments.add(seg);
        return encoded;
    }

    protected static SegmentList encodeWithEncoding(CodePageEncoding enc, String str) {
        SegmentList encoded = new SegmentList();
        SegmentList.Segment seg = new SegmentList.Segment();
        seg.mode = SegmentList.SegmentMode.UTF_WITH_BOM;
        seg.encoding = enc;
        seg.data = str;
        encoded.segments.add(seg);
        return encoded;
    }

    protected static SegmentList encodeEci(int eci, String str) {
        SegmentList encoded = new SegmentList();
        SegmentList.Segment seg = new SegmentList.Segment();
        seg.mode = SegmentList.SegmentMode.ECI_ENCODED;
        seg.eci = eci;
        seg.data = str;
        encoded.segments.add(seg);
        return encoded;
    }

    /**
     * Non-Latin-1 text is converted to bytes with the given encoding, and each byte becomes one
     * char, before segmenting by character class.
     */
    protected static SegmentList encodeAuto(CodePageEncoding enc, String str) {
        if (!isLatin1(str)) {
            byte[] bytes = enc.getBytes(str);
            DecodedText decodedText = new DecodedText(bytes.length);
            for (int i = 0; i < bytes.length; ++i) {
                decodedText.append(ObjectConverter.toChar(bytes[i], 6));
            }
            str = decodedText.toString();
        }
        return DataSegmenter.encodeByMode(str);
    }
}
