/*
 * Turns input text into the data bit stream of a QR or Micro QR symbol, one list element per bit.
 * encodeSegments segments the text by QREncodeMode and normalizes the list; encode then works on a
 * copy: prepareSegments fills byte forms, estimateLevel picks the smallest version group the error
 * level and modes allow, and in automatic mode the group grows, with adjacent text segments
 * merged, until totalBits fits dataCapacity. encodeSegments then writes each segment and
 * buildState picks the concrete version. Each size function must stay in step with its bit writer,
 * since sizes decide the group.
 */
package com.aspose.barcode.internal.qrencode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.QREncodeMode;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.encoding.CodePageEncoding;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.BitUtils;
import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.QREncodeType;
import com.aspose.barcode.QRErrorLevel;
import com.aspose.barcode.QRVersion;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.EnumBase;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.StringUtil;

class SegmentEncoder {

    /**
     * AUTO and any mode without its own case both go to encodeAuto; every path ends in
     * normalizeSegments, so callers always get at least one segment.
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
                segments = encodeWithEncoding(CodePageEncoding.bigEndianUnicodeInstance(), str);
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
        normalizeSegments(segments);
        return segments;
    }

    /**
     * An empty list gets one empty NUMERIC segment, and a lone NONE segment with no data becomes
     * NUMERIC, so encoding empty text still has a mode to write. A NONE segment holding data
     * throws in both the single and multi-segment paths.
     */
    protected static void normalizeSegments(SegmentList segmentList) {

        if (segmentList.segments.size() <= 0) {
            SegmentList.Segment seg = new SegmentList.Segment();
            seg.mode = SegmentList.SegmentMode.NUMERIC;
            seg.data = "";
            segmentList.segments.add(seg);
            return;
        }

        if (segmentList.segments.size() == 1) {
            if (segmentList.segments.get(0).mode == SegmentList.SegmentMode.NONE) {
                if (!"".equals(segmentList.segments.get(0).data)) {
                    throw new BarCodeException("Internal encoding type is None.");
                }
                segmentList.segments.get(0).mode = SegmentList.SegmentMode.NUMERIC;
            }
            return;
        }

        for (int i = 0; i < segmentList.segments.size(); ) {
            if (segmentList.segments.get(i).mode == SegmentList.SegmentMode.NONE) {
                // Only an empty NONE segment may be removed; one holding data is an error.
                if (!"".equals(segmentList.segments.get(i).data)) {
                    throw new BarCodeException("Internal encoding type is None.");
                }
                segmentList.segments.removeAt(i);
            } else {
                ++i;
            }
        }
    }

    /**
     * True when every character's value is at most 255; an empty string is treated as Latin-1.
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

    /**
     * When any character is above 0xFF, each such character is split into its low and high byte,
     * as EciEncoder.encodeLatin1 does, and the bytes are rebuilt into a string of one character
     * per byte. The result is always a single BYTES segment, with no split by character class.
     */
    protected static SegmentList encodeBytes(String str) {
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

    /**
     * The text is kept as is; prepareSegment later encodes it with enc after a byte order mark,
     * and the segment is written as bytes.
     */
    protected static SegmentList encodeWithEncoding(CodePageEncoding enc, String str) {
        SegmentList encoded = new SegmentList();
        SegmentList.Segment seg = new SegmentList.Segment();
        seg.mode = SegmentList.SegmentMode.UTF_WITH_BOM;
        seg.encoding = enc;
        seg.data = str;
        encoded.segments.add(seg);
        return encoded;
    }

    /**
     * The whole text becomes one ECI segment; EciEncoder turns it into bytes during
     * prepareSegments.
     */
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
     * Text with any character above 0xFF is first encoded with enc and rebuilt as one character
     * per byte; Latin-1 text is classified unchanged.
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

    /**
     * The numbers are ordered so that maxOf picks the larger group and nextLevel walks them in
     * order; the micro groups are 1 to 4 and the full-size groups 11 to 13.
     */
    static final class VersionGroup extends EnumBase {
        public static final int M1 = 1;
        public static final int M2 = 2;
        public static final int M3 = 3;
        public static final int M4 = 4;
        public static final int QR1_9 = 11;
        public static final int QR10_26 = 12;
        public static final int QR27_40 = 13;


        static {
            EnumBase.register(new EnumBase.SimpleInfo(VersionGroup.class, Integer.class) {
                {
                    addValue("M1", M1);
                    addValue("M2", M2);
                    addValue("M3", M3);
                    addValue("M4", M4);

                    addValue("QR1_9", QR1_9);
                    addValue("QR10_26", QR10_26);
                    addValue("QR27_40", QR27_40);
                }
            });
        }

        private VersionGroup() {
            super();
        }
    }


    /**
     * Version selection and bit writing both use the group vg, so the bit count handed to
     * buildState matches what the chosen group's headers cost.
     */
    public static QrSymbolEncoder.EncodeState encode(SegmentList input, QREncodeType encodeType, QRVersion version, QRErrorLevel levelHint) {
        // The copy is needed because prepareSegments fills bytes and mergeSegments changes modes,
        // data and the list itself; the caller's list stays untouched.
        SegmentList segs = new SegmentList(input);
        prepareSegments(segs);

        int vg = estimateLevel(segs, encodeType, levelHint);
        if (version == QRVersion.AUTO) {
            // Each pass merges adjacent text segments with the costs of the current group and then
            // compares the total with the capacity of that group's largest version. Merges from a
            // smaller group stay when the loop moves on, and nextLevel throws after QR27_40, so
            // the loop always ends.
            while (true) {
                mergeSegments(segs, vg);
                int mx = dataCapacity(vg, levelHint);
                if (totalBits(segs, vg) <= mx) {
                    break;
                }
                vg = nextLevel(vg);
            }
        } else {
            // A fixed version skips merging and the capacity check; if the data is too big,
            // findVersion in buildState returns -1, and a mode the group cannot hold throws in the
            // bit writers.
            vg = groupFor(version);
        }

        ItemList<Byte> output = encodeSegments(segs, vg);
        QrSymbolEncoder.EncodeState ret = buildState(vg, version, levelHint, output.size());
        ret.codewords = output;
        return ret;
    }


    /**
     * AUTO and any version not listed keep the QR1_9 default.
     */
    protected static int groupFor(QRVersion version) {
        int vg = VersionGroup.QR1_9;
        switch (version) {
            case VERSION_M1:
                vg = VersionGroup.M1;
                break;
            case VERSION_M2:
                vg = VersionGroup.M2;
                break;
            case VERSION_M3:
                vg = VersionGroup.M3;
                break;
            case VERSION_M4:
                vg = VersionGroup.M4;
                break;
            case VERSION_01:
            case VERSION_02:
            case VERSION_03:
            case VERSION_04:
            case VERSION_05:
            case VERSION_06:
            case VERSION_07:
            case VERSION_08:
            case VERSION_09:
                vg = VersionGroup.QR1_9;
                break;
            case VERSION_10:
            case VERSION_11:
            case VERSION_12:
            case VERSION_13:
            case VERSION_14:
            case VERSION_15:
            case VERSION_16:
            case VERSION_17:
            case VERSION_18:
            case VERSION_19:
            case VERSION_20:
            case VERSION_21:
            case VERSION_22:
            case VERSION_23:
            case VERSION_24:
            case VERSION_25:
            case VERSION_26:
                vg = VersionGroup.QR10_26;
                break;
            case VERSION_27:
            case VERSION_28:
            case VERSION_29:
            case VERSION_30:
            case VERSION_31:
            case VERSION_32:
            case VERSION_33:
            case VERSION_34:
            case VERSION_35:
            case VERSION_36:
            case VERSION_37:
            case VERSION_38:
            case VERSION_39:
            case VERSION_40:
                vg = VersionGroup.QR27_40;
                break;
        }
        return vg;
    }


    /**
     * M4 steps to QR1_9, so automatic search moves from the micro sizes into full-size symbols;
     * stepping past QR27_40 throws InvalidCodeException, and an unknown number throws
     * BarCodeException.
     */
    protected static int nextLevel(int cur) {
        int ret;

        switch (cur) {
            case VersionGroup.M1:
                ret = VersionGroup.M2;
                break;
            case VersionGroup.M2:
                ret = VersionGroup.M3;
                break;
            case VersionGroup.M3:
                ret = VersionGroup.M4;
                break;
            case VersionGroup.M4:
                ret = VersionGroup.QR1_9;
                break;
            case VersionGroup.QR1_9:
                ret = VersionGroup.QR10_26;
                break;
            case VersionGroup.QR10_26:
                ret = VersionGroup.QR27_40;
                break;
            case VersionGroup.QR27_40:
                throw new InvalidCodeException("Impossible to encode current data to the QR 40");
            default:
                throw new BarCodeException("Unknown encoding level");
        }

        return ret;
    }


    /**
     * In automatic mode a micro group searches only its own micro version, while a full-size group
     * searches its version range from the top down for the smallest one that fits dataSize bits.
     */
    protected static QrSymbolEncoder.EncodeState buildState(int vg, QRVersion version, QRErrorLevel errorLevel, int dataSize) {
        SymbolSpec.SymbolTable.load();
        int ver = 0;
        boolean micro = true;

        if (version == QRVersion.AUTO) {
            switch (vg) {
                case VersionGroup.M1:
                    ver = findVersion(1, 1, false, errorLevel, dataSize);
                    micro = false;
                    break;
                case VersionGroup.M2:
                    ver = findVersion(2, 2, false, errorLevel, dataSize);
                    micro = false;
                    break;
                case VersionGroup.M3:
                    ver = findVersion(3, 3, false, errorLevel, dataSize);
                    micro = false;
                    break;
                case VersionGroup.M4:
                    ver = findVersion(4, 4, false, errorLevel, dataSize);
                    micro = false;
                    break;
                case VersionGroup.QR1_9:
                    ver = findVersion(9, 1, errorLevel, dataSize);
                    break;
                case VersionGroup.QR10_26:
                    ver = findVersion(26, 10, errorLevel, dataSize);
                    break;
                case VersionGroup.QR27_40:
                    ver = findVersion(40, 27, errorLevel, dataSize);
                    break;
                default:
                    throw new BarCodeException("Unknown capability bits");
            }
        } else {
            // A version whose enum value is below VERSION_M1's is searched with that value as both
            // bounds on the full-size table; the others are matched to micro versions 1 to 4, and
            // micro becomes false.
            if (version.getValue() < QRVersion.VERSION_M1.getValue()) {
                ver = findVersion(version.getValue(), version.getValue(), errorLevel, dataSize);
            } else {
                switch (version) {
                    case VERSION_M1:
                        ver = findVersion(1, 1, false, errorLevel, dataSize);
                        break;
                    case VERSION_M2:
                        ver = findVersion(2, 2, false, errorLevel, dataSize);
                        break;
                    case VERSION_M3:
                        ver = findVersion(3, 3, false, errorLevel, dataSize);
                        break;
                    case VERSION_M4:
                        ver = findVersion(4, 4, false, errorLevel, dataSize);
                        break;
                }
                micro = false;
            }
        }

        return new QrSymbolEncoder.EncodeState(micro, ver, errorLevel);
    }


    protected static int findVersion(int hi, int lo, QRErrorLevel errorLevel, int dataSize) {
        return findVersion(hi, lo, true, errorLevel, dataSize);
    }


    /**
     * Walks down from hi while the version at counter still holds dataSize, returning the last
     * version that fitted. For hi = 9 and lo = 1, if versions 9 to 4 fit and 3 does not, the
     * result is 4; if version hi already does not fit, the result is -1. macro is true for
     * full-size versions and false for micro ones at every call site.
     */
    protected static int findVersion(int hi, int lo, boolean macro, QRErrorLevel errorLevel, int dataSize) {
        SymbolSpec.SymbolTable lookup = SymbolSpec.SymbolTable.load();
        int counter = hi;
        int ver = -1;

        while (lo <= counter && lookup.find(macro, counter, errorLevel).capacity() >= dataSize) {
            ver = counter;
            counter--;
        }
        return ver;
    }


    /**
     * Returns the capacity of the largest version in the group (M1 to M4, 9, 26 or 40), so a group
     * passes when its biggest member fits; buildState narrows it to the smallest version
     * afterwards.
     */
    protected static int dataCapacity(int vg, QRErrorLevel errorLevel) {
        int ret = 0;
        SymbolSpec.SymbolTable lookup = SymbolSpec.SymbolTable.load();

        SymbolSpec.SymbolInfo data;
        switch (vg) {
            case VersionGroup.M1:
                data = lookup.find(false, 1, errorLevel);
                break;
            case VersionGroup.M2:
                data = lookup.find(false, 2, errorLevel);
                break;
            case VersionGroup.M3:
                data = lookup.find(false, 3, errorLevel);
                break;
            case VersionGroup.M4:
                data = lookup.find(false, 4, errorLevel);
                break;
            case VersionGroup.QR1_9:
                data = lookup.find(true, 9, errorLevel);
                break;
            case VersionGroup.QR10_26:
                data = lookup.find(true, 26, errorLevel);
                break;
            case VersionGroup.QR27_40:
                data = lookup.find(true, 40, errorLevel);
                break;
            default:
                throw new BarCodeException("Unknown capability bits");
        }

        return data.capacity();
    }

    // Smallest version group that can hold the requested level and every segment mode
    protected static int estimateLevel(SegmentList segs, QREncodeType encodeType, QRErrorLevel levelHint) {
        int vg = VersionGroup.M1;

        // FORCE_QR starts at the first full-size group; FORCE_MICRO_QR adds no limit here and is
        // checked only after encoding, in QrEncodeFacade.
        if (encodeType == QREncodeType.FORCE_QR) {
            vg = maxOf(vg, VersionGroup.QR1_9);
        }

        // Level L allows any group, M needs at least M2, Q at least M4, and H a full-size group.
        switch (levelHint) {
            case LEVEL_L:
                break;
            case LEVEL_M:
                vg = maxOf(vg, VersionGroup.M2);
                break;
            case LEVEL_Q:
                vg = maxOf(vg, VersionGroup.M4);
                break;
            case LEVEL_H:
                vg = maxOf(vg, VersionGroup.QR1_9);
                break;
        }

        for (int i = 0; i < segs.segments.size(); i++) {
            // segment modes: 1 numeric, 2 alphanumeric, 3 byte, 4 kanji, 5 ECI, 6 FNC1 first, 7 FNC1 second, 8 encoded bytes
            switch (segs.segments.get(i).mode) {
                case 1:
                    break;
                case 2:
                    vg = maxOf(vg, VersionGroup.M2);
                    break;
                case 3:
                    vg = maxOf(vg, VersionGroup.M3);
                    break;
                case 4:
                    vg = maxOf(vg, VersionGroup.M3);
                    break;
                case 5:
                    vg = maxOf(vg, VersionGroup.QR1_9);
                    break;
                case 6:
                    vg = maxOf(vg, VersionGroup.QR1_9);
                    break;
                case 7:
                    vg = maxOf(vg, VersionGroup.QR1_9);
                    break;
                case 8:
                    vg = maxOf(vg, VersionGroup.M3);
                    break;
            }
        }

        return vg;
    }


    protected static int maxOf(int a, int b) {
        return MathUtils.max(a, b);
    }


    /**
     * When any FNC1 segment exists, byte segments are not merged. A pair merges when its two
     * separate costs are at least the cost of one segment in the larger mode; i is stepped back so
     * the merged segment is then compared with its new neighbour. Because NUMERIC < ALPHA_NUMERIC
     * < BYTES, the larger mode can hold both texts.
     */
    protected static void mergeSegments(SegmentList segs, int vg) {
        boolean uniFlag = hasFnc1(segs);

        for (int i = 0; i < segs.segments.size() - 1; i++) {
            SegmentList.Segment cur = segs.segments.get(i);
            SegmentList.Segment next = segs.segments.get(i + 1);
            if (isTextMode(cur.mode, uniFlag) && isTextMode(next.mode, uniFlag)) {
                // For numeric "12" followed by alphanumeric "A" with header costs Hn and Ha, the
                // separate cost is Hn + 7 + Ha + 6 and the merged cost is Ha + 11 + 6, so they
                // merge whenever Hn is at least 4, as it is in every full-size group; equal costs
                // also merge.
                if (countBits(vg, cur.mode, cur.data.length()) + countBits(vg, next.mode, next.data.length()) >= countBits(vg, MathUtils.max(cur.mode, next.mode), cur.data.length() + next.data.length())) {
                    cur.mode = MathUtils.max(cur.mode, next.mode);
                    cur.data = StringUtil.concat(cur.data, next.data);
                    segs.segments.removeAt(i + 1);
                    i--;
                }
            }
        }
    }


    /**
     * Only modes 1 to 3 are valid here; mergeSegments reaches this only for pairs that passed
     * isTextMode.
     */
    protected static int countBits(int vg, int mode, int length) {
        int ret;
        switch (mode) {
            case 1:
                ret = numericBits(vg, length);
                break;
            case 2:
                ret = alphanumericBits(vg, length);
                break;
            case 3:
                ret = byteBits(vg, length);
                break;
            default:
                throw new BarCodeException("Size of appended items cannot be detected");
        }
        return ret;
    }


    /**
     * Sums segmentBits for every segment, counting a closing ECI designator where isStructuredEnd
     * says one is written, so the total equals the length encodeSegments produces for the same
     * group.
     */
    protected static int totalBits(SegmentList segs, int vg) {
        int length = 0;
        for (int i = 0; i < segs.segments.size(); i++) {
            boolean last = isStructuredEnd(segs, i);
            length += segmentBits(vg, segs.segments.get(i), last);
        }

        return length;
    }


    protected static ItemList<Byte> encodeSegments(SegmentList segs, int vg) {
        ItemList<Byte> output = new ItemList<Byte>();
        for (int i = 0; i < segs.segments.size(); i++) {
            boolean last = isStructuredEnd(segs, i);
            output.addAll(encodeSegment(vg, segs.segments.get(i), last));
        }
        return output;
    }


    /**
     * ECI and BOM segments are measured by their byte form, so prepareSegments must have run
     * first; otherwise seg.bytes is null for them.
     */
    protected static int segmentBits(int vg, SegmentList.Segment seg, boolean last) {
        int ret = 0;
        switch (seg.mode) {
            case 1:
                ret = numericBits(vg, seg.data.length());
                break;
            case 2:
                ret = alphanumericBits(vg, seg.data.length());
                break;
            case 3:
                ret = byteBits(vg, seg.data.length());
                break;
            case 4:
                ret = kanjiBits(vg, seg.data.length());
                break;
            case 5:
                ret = structuredBits(vg, seg.eci, seg.bytes.size(), last);
                break;
            case 6:
                ret = fnc1FirstBits(vg);
                break;
            case 7:
                ret = fnc1SecondBits(vg);
                break;
            case 8:
                ret = byteBits(vg, seg.bytes.size());
                break;
            default:
                throw new BarCodeException("Imposible to get item size");
        }
        return ret;
    }


    /**
     * Must produce exactly as many bits as segmentBits reports for the same segment, because those
     * counts chose the group.
     */
    protected static ItemList<Byte> encodeSegment(int vg, SegmentList.Segment seg, boolean last) {
        ItemList<Byte> ret = new ItemList<Byte>();

        switch (seg.mode) {
            case 1:
                ret = encodeNumeric(vg, seg.data);
                break;
            case 2:
                ret = encodeAlphanumeric(vg, seg.data);
                break;
            case 3:
                ret = encodeBytesString(vg, seg.data);
                break;
            case 4:
                ret = encodeKanji(vg, seg.data);
                break;
            case 5:
                ret = encodeStructured(vg, seg.eci, seg.bytes, last);
                break;
            case 6:
                ret = encodeFnc1First(vg);
                break;
            case 7:
                ret = encodeFnc1Second(vg, seg.data);
                break;
            case 8:
                ret = encodeBytes(vg, seg.bytes);
                break;
            default:
                throw new BarCodeException("Imposible to incode item");
        }
        return ret;
    }


    protected static void prepareSegments(SegmentList segs) {
        for (int i = 0; i < segs.segments.size(); i++) {
            prepareSegment(segs.segments.get(i));
        }
    }


    /**
     * Only ECI (5) and BOM (8) segments get a byte form; other modes leave bytes unchanged and are
     * encoded from data.
     */
    protected static void prepareSegment(SegmentList.Segment seg) {
        switch (seg.mode) {
            case 5: {
                seg.bytes = EciEncoder.encodeForEci(seg.eci, seg.data);
                break;
            }
            case 8: {
                seg.bytes = new ItemList<Byte>();
                // text is prefixed with a byte order mark before encoding
                for (byte b : seg.encoding.getBytes('\uFEFF' + seg.data)) {
                    seg.bytes.add(b);
                }
                break;
            }
        }
    }


    /**
     * True only for an ECI segment that is followed by a non-ECI segment. The closing ECI 0
     * designator is therefore written after a run of ECI segments, never between two ECI segments,
     * and never after an ECI segment that ends the list.
     */
    protected static boolean isStructuredEnd(SegmentList segs, int place) {
        if (segs.segments.size() - 1 <= place) {
            return false;
        }
        if (segs.segments.get(place).mode != 5) {
            return false;
        }
        if (segs.segments.get(place + 1).mode == 5) {
            return false;
        }
        return true;
    }


    /**
     * Numeric, alphanumeric and byte segments can be merged; byte segments are excluded when
     * uniFlag is set.
     */
    protected static boolean isTextMode(int mode, boolean uniFlag) {
        boolean ret = false;
        if (mode == 1 ||
                mode == 2 ||
                mode == 3) {
            ret = true;
        }

        if (mode == 3 && uniFlag) {
            ret = false;
        }

        return ret;
    }

    protected static boolean hasFnc1(SegmentList segs) {
        for (int i = 0; i < segs.segments.size(); i++) {
            SegmentList.Segment seg = segs.segments.get(i);
            if (seg.mode == 6 ||
                    seg.mode == 7) {
                return true;
            }
        }
        return false;
    }

    /**
     * Number of designator bytes: 0 to 127 need 1, 128 to 16383 need 2, and up to 999999 need 3;
     * 26 gives 1 and 899 gives 2. Negative values and values from 1000000 upward throw.
     */
    protected static int eciLength(int eci) {
        if (eci < 0) {
            throw new BarCodeException(StringUtil.concat("Impossible ECI ID:", BigIntegerConverter.toText(eci)));
        }
        if (1000000 <= eci) {
            throw new BarCodeException(StringUtil.concat("Impossible ECI ID:", BigIntegerConverter.toText(eci)));
        }
        if (eci < 128) {
            return 1;
        }
        if (eci < (1 << 14)) {
            return 2;
        }
        return 3;
    }


    /**
     * Header bits (mode indicator plus character count for the group) plus 10 bits per three
     * digits and 4 or 7 bits for one or two leftover digits; 8 digits cost the header plus 2 × 10
     * + 7 = 27 bits.
     */
    protected static int numericBits(int vg, int length) {
        int ret = 0;
        switch (vg) {
            case VersionGroup.M1:
                ret += SymbolSpec.microModeBits[0] + SymbolSpec.microCharCountBits[0][0];
                break;
            case VersionGroup.M2:
                ret += SymbolSpec.microModeBits[1] + SymbolSpec.microCharCountBits[1][0];
                break;
            case VersionGroup.M3:
                ret += SymbolSpec.microModeBits[2] + SymbolSpec.microCharCountBits[2][0];
                break;
            case VersionGroup.M4:
                ret += SymbolSpec.microModeBits[3] + SymbolSpec.microCharCountBits[3][0];
                break;
            case VersionGroup.QR1_9:
                ret += 4 + SymbolSpec.charCountBits[0][0];
                break;
            case VersionGroup.QR10_26:
                ret += 4 + SymbolSpec.charCountBits[1][0];
                break;
            case VersionGroup.QR27_40:
                ret += 4 + SymbolSpec.charCountBits[2][0];
                break;
            default:
                throw new BarCodeException("Unknown encoding level");
        }

        int block = length / 3;
        int rest = length % 3;
        ret += block * 10;

        if (rest == 1) {
            ret += 4;
        }

        if (rest == 2) {
            ret += 7;
        }

        return ret;
    }


    /**
     * The mode indicator is 0 on micro sizes and 0001 on full-size groups. Digits are packed in
     * threes, so "12345" becomes 123 in 10 bits and then 45 in 7 bits; characters other than '0'
     * to '9' are not checked here.
     */
    protected static ItemList<Byte> encodeNumeric(int vg, String text) {
        ItemList<Byte> ret = new ItemList<Byte>();
        byte[] bits;
        // M1 has no mode indicator; the others write it before the character count
        switch (vg) {
            case VersionGroup.M1:
                bits = BitUtils.toBitArray(text.length(), SymbolSpec.microCharCountBits[0][0]);
                for (byte b : bits) {
                    ret.add(b);
                }
                break;
            case VersionGroup.M2:
                bits = BitUtils.toBitArray(0, SymbolSpec.microModeBits[1]);
                for (byte b : bits) {
                    ret.add(b);
                }
                bits = BitUtils.toBitArray(text.length(), SymbolSpec.microCharCountBits[1][0]);
                for (byte b : bits) {
                    ret.add(b);
                }
                break;
            case VersionGroup.M3:
                bits = BitUtils.toBitArray(0, SymbolSpec.microModeBits[2]);
                for (byte b : bits) {
                    ret.add(b);
                }
                bits = BitUtils.toBitArray(text.length(), SymbolSpec.microCharCountBits[2][0]);
                for (byte b : bits) {
                    ret.add(b);
                }
                break;
            case VersionGroup.M4:
                bits = BitUtils.toBitArray(0, SymbolSpec.microModeBits[3]);
                for (byte b : bits) {
                    ret.add(b);
                }
                bits = BitUtils.toBitArray(text.length(), SymbolSpec.microCharCountBits[3][0]);
                for (byte b : bits) {
                    ret.add(b);
                }
                break;
            case VersionGroup.QR1_9:
                bits = BitUtils.toBitArray(1, 4);
                for (byte b : bits) {
                    ret.add(b);
                }
                bits = BitUtils.toBitArray(text.length(), SymbolSpec.charCountBits[0][0]);
                for (byte b : bits) {
                    ret.add(b);
                }
                break;
            case VersionGroup.QR10_26:
                bits = BitUtils.toBitArray(1, 4);
                for (byte b : bits) {
                    ret.add(b);
                }
                bits = BitUtils.toBitArray(text.length(), SymbolSpec.charCountBits[1][0]);
                for (byte b : bits) {
                    ret.add(b);
                }
                break;
            case VersionGroup.QR27_40:
                bits = BitUtils.toBitArray(1, 4);
                for (byte b : bits) {
                    ret.add(b);
                }
                bits = BitUtils.toBitArray(text.length(), SymbolSpec.charCountBits[2][0]);
                for (byte b : bits) {
                    ret.add(b);
                }
                break;
            default:
                throw new BarCodeException("Unknown encoding level");
        }
        int block = text.length() / 3;
        int reme = text.length() % 3;
        for (int i = 0; i < block; i++) {
            int curVal =
                    (text.charAt(i * 3) - '0') * 100 +
                            (text.charAt(i * 3 + 1) - '0') * 10 +
                            (text.charAt(i * 3 + 2) - '0');
            bits = BitUtils.toBitArray(curVal, 10);
            for (byte b : bits) {
                ret.add(b);
            }
        }
        if (reme == 2) {
            int curVal =
                    (text.charAt(block * 3) - '0') * 10 +
                            (text.charAt(block * 3 + 1) - '0');
            bits = BitUtils.toBitArray(curVal, 7);
            for (byte b : bits) {
                ret.add(b);
            }
        }
        if (reme == 1) {
            bits = BitUtils.toBitArray(text.charAt(block * 3) - '0', 4);
            for (byte b : bits) {
                ret.add(b);
            }
        }

        return ret;
    }


    /**
     * Header bits plus 11 bits per pair of characters and 6 for a final odd one; 5 characters cost
     * the header plus 2 × 11 + 6 = 28 bits. M1 has no alphanumeric mode and throws.
     */
    protected static int alphanumericBits(int vg, int length) {
        int ret = 0;
        switch (vg) {
            case VersionGroup.M1:
                throw new BarCodeException("Impossible to Encode MicroQR1 as alphanumeric.");
            case VersionGroup.M2:
                ret += SymbolSpec.microModeBits[1] + SymbolSpec.microCharCountBits[1][1];
                break;
            case VersionGroup.M3:
                ret += SymbolSpec.microModeBits[2] + SymbolSpec.microCharCountBits[2][1];
                break;
            case VersionGroup.M4:
                ret += SymbolSpec.microModeBits[3] + SymbolSpec.microCharCountBits[3][1];
                break;
            case VersionGroup.QR1_9:
                ret += 4 + SymbolSpec.charCountBits[0][1];
                break;
            case VersionGroup.QR10_26:
                ret += 4 + SymbolSpec.charCountBits[1][1];
                break;
            case VersionGroup.QR27_40:
                ret += 4 + SymbolSpec.charCountBits[2][1];
                break;
            default:
                throw new BarCodeException("Unknown encoding level");
        }

        int block = length / 2;
        int rest = length % 2;
        ret += 11 * block;

        if (rest == 1) {
            ret += 6;
        }

        return ret;
    }


    /**
     * The mode indicator is 1 on micro sizes and 0010 on full-size groups. Each pair with table
     * values a and b is written as a × 45 + b in 11 bits, and a trailing single character as its
     * value in 6 bits.
     */
    protected static ItemList<Byte> encodeAlphanumeric(int vg, String text) {
        ItemList<Byte> ret = new ItemList<Byte>();
        byte[] bits;
        switch (vg) {
            case VersionGroup.M1:
                throw new BarCodeException("Impossible to Encode MicroQR1 as alphanumeric.");
            case VersionGroup.M2:
                bits = BitUtils.toBitArray(1, SymbolSpec.microModeBits[1]);
                for (byte b : bits) {
                    ret.add(b);
                }
                bits = BitUtils.toBitArray(text.length(), SymbolSpec.microCharCountBits[1][1]);
                for (byte b : bits) {
                    ret.add(b);
                }
                break;
            case VersionGroup.M3:
                bits = BitUtils.toBitArray(1, SymbolSpec.microModeBits[2]);
                for (byte b : bits) {
                    ret.add(b);
                }
                bits = BitUtils.toBitArray(text.length(), SymbolSpec.microCharCountBits[2][1]);
                for (byte b : bits) {
                    ret.add(b);
                }
                break;
            case VersionGroup.M4:
                bits = BitUtils.toBitArray(1, SymbolSpec.microModeBits[3]);
                for (byte b : bits) {
                    ret.add(b);
                }
                bits = BitUtils.toBitArray(text.length(), SymbolSpec.microCharCountBits[3][1]);
                for (byte b : bits) {
                    ret.add(b);
                }
                break;
            case VersionGroup.QR1_9:
                bits = BitUtils.toBitArray(2, 4);
                for (byte b : bits) {
                    ret.add(b);
                }
                bits = BitUtils.toBitArray(text.length(), SymbolSpec.charCountBits[0][1]);
                for (byte b : bits) {
                    ret.add(b);
                }
                break;
            case VersionGroup.QR10_26:
                bits = BitUtils.toBitArray(2, 4);
                for (byte b : bits) {
                    ret.add(b);
                }
                bits = BitUtils.toBitArray(text.length(), SymbolSpec.charCountBits[1][1]);
                for (byte b : bits) {
                    ret.add(b);
                }
                break;
            case VersionGroup.QR27_40:
                bits = BitUtils.toBitArray(2, 4);
                for (byte b : bits) {
                    ret.add(b);
                }
                bits = BitUtils.toBitArray(text.length(), SymbolSpec.charCountBits[2][1]);
                for (byte b : bits) {
                    ret.add(b);
                }
                break;
            default:
                throw new BarCodeException("Unknown encoding level");
        }
        int block = text.length() / 2;
        int reme = text.length() % 2;
        for (int i = 0; i < block; i++) {
            int curVal = SymbolSpec.alphanumericValues[text.charAt(i * 2)] * 45 + SymbolSpec.alphanumericValues[text.charAt(i * 2 + 1)];
            bits = BitUtils.toBitArray(curVal, 11);
            for (byte b : bits) {
                ret.add(b);
            }
        }
        if (reme == 1) {
            int curVal = SymbolSpec.alphanumericValues[text.charAt(block * 2)];
            bits = BitUtils.toBitArray(curVal, 6);
            for (byte b : bits) {
                ret.add(b);
            }
        }

        return ret;
    }


    /**
     * Header bits plus 8 per byte; M1 and M2 cannot hold bytes and throw.
     */
    protected static int byteBits(int vg, int length) {
        int ret = 0;
        switch (vg) {
            case VersionGroup.M1:
                throw new BarCodeException("Impossible to Encode MicroQR1 as bytes.");
            case VersionGroup.M2:
                throw new BarCodeException("Impossible to Encode MicroQR2 as bytes.");
            case VersionGroup.M3:
                ret += SymbolSpec.microModeBits[2] + SymbolSpec.microCharCountBits[2][2];
                break;
            case VersionGroup.M4:
                ret += SymbolSpec.microModeBits[3] + SymbolSpec.microCharCountBits[3][2];
                break;
            case VersionGroup.QR1_9:
                ret += 4 + SymbolSpec.charCountBits[0][2];
                break;
            case VersionGroup.QR10_26:
                ret += 4 + SymbolSpec.charCountBits[1][2];
                break;
            case VersionGroup.QR27_40:
                ret += 4 + SymbolSpec.charCountBits[2][2];
                break;
            default:
                throw new BarCodeException("Unknown encoding level");
        }
        ret += 8 * length;

        return ret;
    }


    /**
     * The mode indicator is 2 on micro sizes and 0100 on full-size groups, and the count is the
     * number of bytes. The & 0xff turns a negative Java byte such as -1 into 255 before its 8 bits
     * are written.
     */
    protected static ItemList<Byte> encodeBytes(int vg, ItemList<Byte> data) {
        ItemList<Byte> ret = new ItemList<Byte>(data.size() * 8);
        byte[] bits;
        switch (vg) {
            case VersionGroup.M1:
                throw new BarCodeException("Impossible to Encode MicroQR1 as bytes.");
            case VersionGroup.M2:
                throw new BarCodeException("Impossible to Encode MicroQR2 as bytes.");
            case VersionGroup.M3:
                bits = BitUtils.toBitArray(2, SymbolSpec.microModeBits[2]);
                for (byte b : bits) {
                    ret.add(b);
                }
                bits = BitUtils.toBitArray(data.size(), SymbolSpec.microCharCountBits[2][2]);
                for (byte b : bits) {
                    ret.add(b);
                }
                break;
            case VersionGroup.M4:
                bits = BitUtils.toBitArray(2, SymbolSpec.microModeBits[3]);
                for (byte b : bits) {
                    ret.add(b);
                }
                bits = BitUtils.toBitArray(data.size(), SymbolSpec.microCharCountBits[3][2]);
                for (byte b : bits) {
                    ret.add(b);
                }
                break;
            case VersionGroup.QR1_9:
                bits = BitUtils.toBitArray(4, 4);
                for (byte b : bits) {
                    ret.add(b);
                }
                bits = BitUtils.toBitArray(data.size(), SymbolSpec.charCountBits[0][2]);
                for (byte b : bits) {
                    ret.add(b);
                }
                break;
            case VersionGroup.QR10_26:
                bits = BitUtils.toBitArray(4, 4);
                for (byte b : bits) {
                    ret.add(b);
                }
                bits = BitUtils.toBitArray(data.size(), SymbolSpec.charCountBits[1][2]);
                for (byte b : bits) {
                    ret.add(b);
                }
                break;
            case VersionGroup.QR27_40:
                bits = BitUtils.toBitArray(4, 4);
                for (byte b : bits) {
                    ret.add(b);
                }
                bits = BitUtils.toBitArray(data.size(), SymbolSpec.charCountBits[2][2]);
                for (byte b : bits) {
                    ret.add(b);
                }
                break;
            default:
                throw new BarCodeException("Unknown encoding level");
        }
        for (int i = 0; i < data.size(); i++) {
            bits = BitUtils.toBitArray(data.get(i) & 0xff, 8);
            for (byte b : bits) {
                ret.add(b);
            }
        }
        return ret;
    }


    protected static ItemList<Byte> toByteList(String text) {
        ItemList<Byte> ret = new ItemList<Byte>(text.length());
        for (int i = 0; i < text.length(); i++) {
            ret.add((byte) text.charAt(i));
        }
        return ret;
    }


    protected static ItemList<Byte> encodeBytesString(int vg, String text) {
        return encodeBytes(vg, toByteList(text));
    }


    /**
     * Header bits plus 13 per character; M1 and M2 cannot hold Kanji and throw.
     */
    protected static int kanjiBits(int vg, int length) {
        int ret = 0;
        switch (vg) {
            case VersionGroup.M1:
                throw new BarCodeException("Impossible to Encode MicroQR1 as Kanji.");
            case VersionGroup.M2:
                throw new BarCodeException("Impossible to Encode MicroQR2 as Kanji.");
            case VersionGroup.M3:
                ret += SymbolSpec.microModeBits[2] + SymbolSpec.microCharCountBits[2][3];
                break;
            case VersionGroup.M4:
                ret += SymbolSpec.microModeBits[3] + SymbolSpec.microCharCountBits[3][3];
                break;
            case VersionGroup.QR1_9:
                ret += 4 + SymbolSpec.charCountBits[0][3];
                break;
            case VersionGroup.QR10_26:
                ret += 4 + SymbolSpec.charCountBits[1][3];
                break;
            case VersionGroup.QR27_40:
                ret += 4 + SymbolSpec.charCountBits[2][3];
                break;
            default:
                throw new BarCodeException("Unknown encoding level");
        }
        ret += 13 * length;

        return ret;
    }


    /**
     * Each character must fall in one of the two SymbolSpec Kanji ranges. The range start (0x8140
     * or 0xC140) is subtracted, then the high byte is multiplied by 0xC0 and the low byte added:
     * for 0x935F in the first range, 0x935F − 0x8140 = 0x121F, and 0x12 × 0xC0 + 0x1F = 3487,
     * written in 13 bits.
     */
    protected static ItemList<Byte> encodeKanji(int vg, String text) {
        ItemList<Byte> ret = new ItemList<Byte>(text.length() * 13);
        byte[] bits;
        switch (vg) {
            case VersionGroup.M1:
                throw new BarCodeException("Impossible to Encode MicroQR1 as Kanji.");
            case VersionGroup.M2:
                throw new BarCodeException("Impossible to Encode MicroQR2 as Kanji.");
            case VersionGroup.M3:
                bits = BitUtils.toBitArray(3, SymbolSpec.microModeBits[2]);
                for (byte b : bits) {
                    ret.add(b);
                }
                bits = BitUtils.toBitArray(text.length(), SymbolSpec.microCharCountBits[2][3]);
                for (byte b : bits) {
                    ret.add(b);
                }
                break;
            case VersionGroup.M4:
                bits = BitUtils.toBitArray(3, SymbolSpec.microModeBits[3]);
                for (byte b : bits) {
                    ret.add(b);
                }
                bits = BitUtils.toBitArray(text.length(), SymbolSpec.microCharCountBits[3][3]);
                for (byte b : bits) {
                    ret.add(b);
                }
                break;
            case VersionGroup.QR1_9:
                bits = BitUtils.toBitArray(8, 4);
                for (byte b : bits) {
                    ret.add(b);
                }
                bits = BitUtils.toBitArray(text.length(), SymbolSpec.charCountBits[0][3]);
                for (byte b : bits) {
                    ret.add(b);
                }
                break;
            case VersionGroup.QR10_26:
                bits = BitUtils.toBitArray(8, 4);
                for (byte b : bits) {
                    ret.add(b);
                }
                bits = BitUtils.toBitArray(text.length(), SymbolSpec.charCountBits[1][3]);
                for (byte b : bits) {
                    ret.add(b);
                }
                break;
            case VersionGroup.QR27_40:
                bits = BitUtils.toBitArray(8, 4);
                for (byte b : bits) {
                    ret.add(b);
                }
                bits = BitUtils.toBitArray(text.length(), SymbolSpec.charCountBits[2][3]);
                for (byte b : bits) {
                    ret.add(b);
                }
                break;
            default:
                throw new BarCodeException("Unknown encoding level");
        }
        for (int i = 0; i < text.length(); i++) {
            char code = text.charAt(i);
            if ((SymbolSpec.kanjiRangeOne[0] <= code && code <= SymbolSpec.kanjiRangeOne[1]) == false &&
                    (SymbolSpec.kanjiRangeTwo[0] <= code && code <= SymbolSpec.kanjiRangeTwo[1]) == false) {
                throw new BarCodeException("Non Kanji Character");
            }

            int curVal;
            if (SymbolSpec.kanjiRangeOne[0] <= code && code <= SymbolSpec.kanjiRangeOne[1]) {
                curVal = code - 0x8140;
            } else {
                curVal = code - 0xC140;
            }
            curVal = ((curVal >> 8) & 0xFF) * 0xC0 + (curVal & 0xFF);
            bits = BitUtils.toBitArray(curVal, 13);
            for (byte b : bits) {
                ret.add(b);
            }
        }
        return ret;
    }


    /**
     * A 4-bit mode indicator plus 8 bits per designator byte from eciLength; micro groups have no
     * ECI mode and throw.
     */
    protected static int eciBits(int vg, int eci) {
        int ret = 0;
        switch (vg) {
            case VersionGroup.M1:
            case VersionGroup.M2:
            case VersionGroup.M3:
            case VersionGroup.M4:
                throw new BarCodeException("Impossible to Encode MicroQR as ECI designator.");
            case VersionGroup.QR1_9:
            case VersionGroup.QR10_26:
            case VersionGroup.QR27_40:
                ret += 4 + eciLength(eci) * 8;
                break;
            default:
                throw new BarCodeException("Unknown encoding level");
        }

        return ret;
    }


    /**
     * Writes mode 0111, then the ECI number in 1, 2 or 3 bytes whose leading bits are 0, 10 or
     * 110: 26 becomes 0x1A in 8 bits, and 899 becomes 0x8000 | 899 = 0x8383 in 16 bits.
     */
    protected static ItemList<Byte> encodeEci(int vg, int eci) {
        ItemList<Byte> ret = new ItemList<Byte>();
        byte[] bits;
        switch (vg) {
            case VersionGroup.M1:
            case VersionGroup.M2:
            case VersionGroup.M3:
            case VersionGroup.M4:
                throw new BarCodeException("Impossible to Encode MicroQR as ECI designator.");
            case VersionGroup.QR1_9:
            case VersionGroup.QR10_26:
            case VersionGroup.QR27_40:
                bits = BitUtils.toBitArray(7, 4);
                for (byte b : bits) {
                    ret.add(b);
                }
                int length = eciLength(eci);
                int curVal;
                switch (length) {
                    case 1:
                        curVal = eci & 0x7F;
                        break;
                    case 2:
                        curVal = 0x8000 | (eci & 0x3FFF);
                        break;
                    case 3:
                        curVal = 0xC00000 | (eci & 0x1FFFFF);
                        break;
                    default:
                        throw new BarCodeException("Unknown ECI Size");
                }
                bits = BitUtils.toBitArray(curVal, length * 8);
                for (byte b : bits) {
                    ret.add(b);
                }
                break;
            default:
                throw new BarCodeException("Unknown encoding level");
        }

        return ret;
    }


    /**
     * Sums the ECI designator, the byte segment for the data, and for the last segment of an ECI
     * run a closing ECI 0 designator (4 + 8 = 12 bits).
     */
    protected static int structuredBits(int vg, int eci, int length, boolean last) {
        int ret = 0;
        ret += eciBits(vg, eci);
        ret += byteBits(vg, length);

        if (last) {
            ret += eciBits(vg, 0);
        }

        return ret;
    }


    /**
     * Same layout as structuredBits: designator, byte-mode data, then ECI 0 when last is set.
     */
    protected static ItemList<Byte> encodeStructured(int vg, int eci, ItemList<Byte> data, boolean last) {
        ItemList<Byte> ret = new ItemList<Byte>();
        ret.addAll(encodeEci(vg, eci));
        ret.addAll(encodeBytes(vg, data));

        if (last) {
            ret.addAll(encodeEci(vg, 0));
        }

        return ret;
    }


    /**
     * Only the 4-bit mode indicator; the first-position marker carries no data.
     */
    protected static int fnc1FirstBits(int vg) {
        int ret = 0;
        switch (vg) {
            case VersionGroup.M1:
            case VersionGroup.M2:
            case VersionGroup.M3:
            case VersionGroup.M4:
                throw new BarCodeException("Impossible to Encode MicroQR as FNC1 First Position.");
            case VersionGroup.QR1_9:
            case VersionGroup.QR10_26:
            case VersionGroup.QR27_40:
                ret += 4;
                break;
            default:
                throw new BarCodeException("Unknown encoding level");
        }

        return ret;
    }


    /**
     * Writes mode 0101 alone; micro groups throw.
     */
    protected static ItemList<Byte> encodeFnc1First(int vg) {
        ItemList<Byte> ret = new ItemList<Byte>();
        byte[] bits;
        switch (vg) {
            case VersionGroup.M1:
            case VersionGroup.M2:
            case VersionGroup.M3:
            case VersionGroup.M4:
                throw new BarCodeException("Impossible to Encode MicroQR as as FNC1 First Position.");
            case VersionGroup.QR1_9:
            case VersionGroup.QR10_26:
            case VersionGroup.QR27_40:
                bits = BitUtils.toBitArray(5, 4);
                for (byte b : bits) {
                    ret.add(b);
                }
                break;
            default:
                throw new BarCodeException("Unknown encoding level");
        }

        return ret;
    }


    /**
     * A 4-bit mode indicator plus an 8-bit application indicator.
     */
    protected static int fnc1SecondBits(int vg) {
        int ret = 0;
        switch (vg) {
            case VersionGroup.M1:
            case VersionGroup.M2:
            case VersionGroup.M3:
            case VersionGroup.M4:
                throw new BarCodeException("Impossible to Encode MicroQR as FNC1 First Position.");
            case VersionGroup.QR1_9:
            case VersionGroup.QR10_26:
            case VersionGroup.QR27_40:
                ret += 4 + 8;
                break;
            default:
                throw new BarCodeException("Unknown encoding level");
        }

        return ret;
    }


    /**
     * Writes mode 1001, then 8 bits: a single ASCII letter is stored as its code plus 100 ('A'
     * gives 165, 'a' gives 197), anything else is parsed as a number that must be at most 99, so
     * "37" gives 37. Empty text throws.
     */
    protected static ItemList<Byte> encodeFnc1Second(int vg, String text) {
        ItemList<Byte> ret = new ItemList<Byte>();
        byte[] bits;
        switch (vg) {
            case VersionGroup.M1:
            case VersionGroup.M2:
            case VersionGroup.M3:
            case VersionGroup.M4:
                throw new BarCodeException("Impossible to Encode MicroQR as as FNC1 First Position.");
            case VersionGroup.QR1_9:
            case VersionGroup.QR10_26:
            case VersionGroup.QR27_40:
                bits = BitUtils.toBitArray(9, 4);
                for (byte b : bits) {
                    ret.add(b);
                }

                if (text.length() < 1) {
                    throw new BarCodeException("FNC1 data must be at least one symbol.");
                }

                int curVal;
                if (((text.charAt(0) >= 'a' && text.charAt(0) <= 'z') || (text.charAt(0) >= 'A' && text.charAt(0) <= 'Z')) && text.length() == 1) {
                    curVal = text.charAt(0) + 100;
                } else {
                    curVal = com.aspose.barcode.internal.runtime.ObjectConverter.toInt32(text);

                    if (99 < curVal) {
                        throw new BarCodeException("FNC1 numbers must be at less then 100.");
                    }
                }
                bits = BitUtils.toBitArray(curVal, 8);
                for (byte b : bits) {
                    ret.add(b);
                }
                break;
            default:
                throw new BarCodeException("Unknown encoding level");
        }

        return ret;
    }
}
