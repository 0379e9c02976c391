/*
 * Holds the ordered segments that the segmenters build and SegmentEncoder consumes; each Segment
 * carries a SegmentMode number, an ECI number, its text, an optional byte form and an encoding.
 * The copy constructor gives each Segment and its byte list a new instance while sharing the data
 * string and encoding object, so SegmentEncoder.encode can change modes, merge data and fill bytes
 * without touching the caller's list.
 */
package com.aspose.barcode.internal.qrencode;

import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.encoding.CodePageEncoding;
import com.aspose.barcode.internal.runtime.EnumBase;

class SegmentList {

    public SegmentList() {
        segments = new ItemList<Segment>();
    }

    public SegmentList(SegmentList original) {
        segments = new ItemList<Segment>();
        for (int i = 0; i < original.segments.size(); i++) {
            Segment newSeg = new Segment(original.segments.get(i));
            segments.add(newSeg);
        }
    }

    ItemList<Segment> segments;

    static class Segment {

        /**
         * Starts as mode 0 (NONE) with eci -1 and empty data; bytes stays null until
         * SegmentEncoder.prepareSegment fills it for ECI and BOM segments, and the UTF-8 encoding
         * is read only for BOM segments.
         */
        public Segment() {
            mode = 0;
            eci = -1;
            data = "";
            bytes = null;
            encoding = CodePageEncoding.utf8Instance();
        }

        public Segment(Segment original) {
            mode = original.mode;
            data = original.data;
            eci = original.eci;
            encoding = original.encoding;
            // The byte list is copied into a new list so merging or re-preparing the copy leaves
            // the original's bytes alone; a null byte form stays null.
            if (original.bytes != null) {
                bytes = new ItemList<Byte>(original.bytes.size());
                bytes.addAll(original.bytes);
            } else {
                bytes = null;
            }
        }

        int mode;

        int eci;

        String data;

        ItemList<Byte> bytes;

        CodePageEncoding encoding;
    }

    /**
     * SegmentEncoder switches on these numbers directly (case 1 to case 8), and mergeSegments
     * keeps the larger of two modes as the merged one, so NUMERIC < ALPHA_NUMERIC < BYTES must
     * hold.
     */
    static final class SegmentMode extends EnumBase {

        private SegmentMode() {
        }

        public static final int NONE = 0;
        public static final int NUMERIC = 1;
        public static final int ALPHA_NUMERIC = 2;
        public static final int BYTES = 3;
        public static final int KANJI = 4;
        public static final int ECI_ENCODED = 5;
        public static final int FNC1_FIRST_POS = 6;
        public static final int FNC1_SECOND_POS = 7;
        public static final int UTF_WITH_BOM = 8;

        static {
            register(new SimpleInfo(SegmentMode.class, Integer.class) {
                {
                    addValue("None", NONE);
                    addValue("Numeric", NUMERIC);
                    addValue("AlphaNumeric", ALPHA_NUMERIC);
                    addValue("Bytes", BYTES);
                    addValue("Kanji", KANJI);
                    addValue("ECIEncoded", ECI_ENCODED);
                    addValue("FNC1_FirstPos", FNC1_FIRST_POS);
                    addValue("FNC1_SecondPos", FNC1_SECOND_POS);
                    addValue("UTFWithBOM", UTF_WITH_BOM);
                }
            });
        }
    }
}
