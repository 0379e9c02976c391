/*
 * Splits extended code text into a SegmentList for the QR encoder. parseFragments cuts the text at
 * backslash-plus-six-digit ECI designators, and encodeText turns each fragment with an ECI of 3 or
 * more into one ECI segment. Other fragments are cut at FNC1 markers by splitFnc1, and their plain
 * text is grouped by encodeByMode into runs of one character class from classifyChar.
 * fixupSegments then rewrites percent signs and lone GS bytes, but only when an FNC1 segment
 * exists. SegmentEncoder.encodeAuto also calls encodeByMode directly.
 */
package com.aspose.barcode.internal.qrencode;

import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.regex.Regex;
import com.aspose.barcode.internal.regex.RegexMatch;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.Int32Converter;
import com.aspose.barcode.internal.runtime.StringUtil;

class DataSegmenter {

    /**
     * One piece of splitFnc1 output: isFnc1 false means value is literal text; isFnc1 true with an
     * empty value becomes an FNC1 first-position segment, and with a value it becomes second
     * position carrying that value.
     */
    static class Fnc1Part {

        public Fnc1Part() {
            isFnc1 = false;
            value = "";
        }

        public boolean isFnc1;
        public String value;

        public Fnc1Part(boolean isFnc1, String value) {
            this.isFnc1 = isFnc1;
            this.value = value;
        }
    }

    /**
     * mode stays -1 for the text before the first designator; start is the index just past a
     * designator's six digits, where the fragment's text begins.
     */
    static class Fragment {

        public int mode = -1;
        public int start = 0;
        public String text = "";
    }

    protected static final String FNC1 = "<FNC1>";
    protected static final String FNC1_OPEN = FNC1 + "(";
    protected static final String ESCAPED_FNC1 = "<\\FNC1>";
    /**
     * Fragments whose mode is at least this become ECI segments; the leading fragment (mode -1)
     * and designators 000000 to 000002 go through FNC1 and character-class splitting instead.
     */
    protected static final int FRAGMENT_ECI_MIN = 3;

    // splits the text into fragments, each starting at a six-digit ECI designator
    public static ItemList<Fragment> parseFragments(String text) {
        ItemList<Fragment> ret = new ItemList<Fragment>();
        Fragment block = new Fragment();
        ret.add(block);
        // A match is one or more backslashes and six digits, for example "\000026" (as the
        // ECI builders write it); an even number of backslashes is an escaped one, no designator.
        for (RegexMatch m : Regex.findAll(text, "\\\\+\\d{6}")) {
            String prefix = m.getValue();
            int i = 0;
            // i becomes the index of the last leading backslash
            for (int j = 0; j < prefix.length() && prefix.charAt(j) == '\\'; ++j) {
                i = j;
            }
            // Only an odd run of backslashes starts a fragment: "\\000026" (two backslashes) gives
            // i = 1 and is skipped, while "\\\000026" (three) gives i = 2 and is kept.
            if (((i + 1) % 2) != 1) {
                continue;
            }
            block = new Fragment();
            block.start = m.getStart() + prefix.length();
            block.text = "";
            // The six digits follow the last backslash, e.g. "\000026" has i = 0, so "000026" is
            // read and the mode is 26.
            String number = StringUtil.substring(prefix, i + 1, 6);
            block.mode = Int32Converter.toInt32(number);
            Fragment oldblock = ret.get(ret.size() - 1);
            // The previous fragment ends just before the last backslash, so any escaped pairs in
            // front of it stay in its text and are later collapsed to single backslashes.
            oldblock.text = StringUtil.substring(text, oldblock.start, m.getStart() + i - oldblock.start);
            ret.add(block);
        }
        Fragment lastb = ret.get(ret.size() - 1);
        // The last fragment runs to the end of the text; with no designator at all this is the
        // whole text with mode -1.
        lastb.text = StringUtil.substring(text, lastb.start, text.length() - lastb.start);

        // Empty fragments are dropped, so text that starts with a designator has no mode -1
        // fragment and an empty input yields an empty list.
        for (int k = 0; k < ret.size(); ) {
            if ("".equals(ret.get(k).text)) {
                ret.removeAt(k);
                continue;
            } else {
                ++k;
            }
        }
        return ret;
    }

    /**
     * True for anything Int32Converter parses to a value of at most 99; if parsing throws, only a
     * single ASCII letter is accepted, so "37" and "A" pass while "100" or "AB" fail.
     */
    protected static boolean isValidFnc1Value(String value) {
        try {
            if (99 >= Int32Converter.toInt32(value)) {
                return true;
            } else {
                return false;
            }
        } catch (RuntimeException ex) {
            if (1 >= value.length() && value.length() > 0) {
                char v = value.charAt(0);
                if (v >= 'a' && v <= 'z' || v >= 'A' && v <= 'Z') {
                    return true;
                }
                return false;
            }
            return false;
        }
    }

    /**
     * Each step searches from i for both markers; text between markers becomes a literal part and
     * i moves past whatever marker was consumed. For example "A<FNC1>(37)B<FNC1>" gives text "A",
     * FNC1 "37", text "B", and FNC1 with an empty value. A bracket with no ")" or a value rejected
     * by isValidFnc1Value throws ArgumentException.
     */
    public static ItemList<Fnc1Part> splitFnc1(String source) {
        ItemList<Fnc1Part> result = new ItemList<Fnc1Part>();
        int i = 0;
        while (i < source.length()) {
            int ix = StringUtil.indexOf(source, FNC1, i);
            int ix2 = StringUtil.indexOf(source, FNC1_OPEN, i);

            if (ix < 0 && ix2 < 0) {
                String last = StringUtil.substringFrom(source, i);
                result.add(new Fnc1Part(false, last));
                i = source.length();
                break;
            } else {
                // "<FNC1>(" begins with "<FNC1>", so when both are found ix is never past ix2;
                // they are equal only when the nearer marker has a bracket, and any other case is
                // a plain first-position FNC1.
                if (ix2 > ix || 0 > ix2) {
                    int l = ix - i;
                    if (0 < l) {
                        result.add(new Fnc1Part(false, StringUtil.substring(source, i, l)));
                    }
                    i += l;
                    result.add(new Fnc1Part(true, ""));
                    i += FNC1.length();
                } else {
                    int l = ix2 - i;
                    if (0 < l) {
                        result.add(new Fnc1Part(false, StringUtil.substring(source, i, l)));
                    }
                    i += l;
                    int e = i + FNC1_OPEN.length();
                    int end = -1;
                    // The value is everything up to the first ")" after the opening bracket; it is
                    // not searched for nested brackets.
                    for (int j = e; j < source.length(); ++j) {
                        if (')' == source.charAt(j)) {
                            end = j;
                            break;
                        }
                    }
                    if (end < 0) {
                        throw new ArgumentException("FNC1 in second position doesn't have closing bracket");
                    }
                    final String numValue = StringUtil.substring(source, e, end - e);
                    if (!isValidFnc1Value(numValue)) {
                        throw new ArgumentException(StringUtil.concat(new String[]{"FNC1 in second position ", numValue, " must have only one symbol or value, which is less 255."}));
                    }
                    result.add(new Fnc1Part(true, numValue));
                    // Scanning resumes after the closing bracket, so the value and ")" never reach
                    // a text part.
                    i = end + 1;
                }
            }
        }
        return result;
    }

    /**
     * Order matters: decimal digits count as NUMERIC, then chars in the SymbolSpec table, then
     * other chars up to 0xFF, then the two SymbolSpec ranges, and anything else is ECI.
     */
    public static int classifyChar(char p) {
        if ('0' <= p && p <= '9') {
            return SegmentList.SegmentMode.NUMERIC;
        } else if (p < SymbolSpec.CHAR_TABLE.length && 0 <= SymbolSpec.CHAR_TABLE[p]) {
            return SegmentList.SegmentMode.ALPHA_NUMERIC;
        } else if (p <= '\u00ff') {
            return SegmentList.SegmentMode.BYTES;
        } else if (SymbolSpec.EXT_RANGE_A[0] <= p && p <= SymbolSpec.EXT_RANGE_A[1] || SymbolSpec.EXT_RANGE_B[0] <= p && p <= SymbolSpec.EXT_RANGE_B[1]) {
            return SegmentList.SegmentMode.KANJI;
        } else {
            return SegmentList.SegmentMode.ECI_ENCODED;
        }
    }

    /**
     * Each character whose class differs from the current one closes the current run by storing
     * its builder text and opens a new segment; "AB12" becomes ALPHA_NUMERIC "AB" then NUMERIC
     * "12". The starting NONE segment is never added to the list, so its data assignment on the
     * first character has no effect, and empty text gives no segments.
     */
    public static SegmentList encodeByMode(String text) {
        SegmentList encoded = new SegmentList();
        SegmentList.Segment seg = new SegmentList.Segment();
        DecodedText curr_seg = new DecodedText();
        seg.mode = SegmentList.SegmentMode.NONE;

        for (int i = 0; i < text.length(); ++i) {
            char ch = text.charAt(i);
            int chmode = classifyChar(ch);
            if (chmode != seg.mode) {
                seg.data = curr_seg.toString();
                seg = new SegmentList.Segment();
                seg.mode = chmode;
                if (chmode == SegmentList.SegmentMode.ECI_ENCODED) {
                    // Characters above 0xFF that are outside both SymbolSpec ranges get ECI 25,
                    // which EciEncoder.encodeForEci maps to big-endian UTF-16.
                    seg.eci = 25;
                }
                curr_seg = new DecodedText();
                curr_seg.append(ch);
                encoded.segments.add(seg);
            } else {
                curr_seg.append(ch);
            }
        }

        // The last run is only closed here, because the loop stores a run's data only when the
        // next run starts.
        if (SegmentList.SegmentMode.NONE != seg.mode) {
            seg.data = curr_seg.toString();
        }

        return encoded;
    }

    /**
     * Fragments are handled in order and their segments appended, so the output keeps the input
     * order; ECI fragments skip FNC1 parsing and character classes entirely.
     */
    public static SegmentList encodeText(String text) {

        SegmentList encoded = new SegmentList();
        ItemList<Fragment> fragments = parseFragments(text);

        for (int i = 0; i < fragments.size(); ++i) {
            Fragment fragment = fragments.get(i);
            String ftext = fragment.text;
            if (FRAGMENT_ECI_MIN <= fragment.mode) {
                SegmentList.Segment seg = new SegmentList.Segment();
                seg.mode = SegmentList.SegmentMode.ECI_ENCODED;
                seg.eci = fragment.mode;
                // Inside an ECI fragment only doubled backslashes are collapsed; an escaped FNC1
                // marker stays as written.
                seg.data = StringUtil.replace(ftext, "\\\\", "\\");
                encoded.segments.add(seg);
            } else {
                ItemList<Fnc1Part> fnc1Parts = splitFnc1(ftext);
                for (int n = 0; n < fnc1Parts.size(); ++n) {
                    Fnc1Part part = fnc1Parts.get(n);
                    if (part.isFnc1) {
                        SegmentList.Segment seg = new SegmentList.Segment();
                        if ("".equals(part.value)) {
                            seg.mode = SegmentList.SegmentMode.FNC1_FIRST_POS;
                        } else {
                            seg.mode = SegmentList.SegmentMode.FNC1_SECOND_POS;
                        }
                        seg.data = part.value;
                        encoded.segments.add(seg);
                    } else {
                        // "<\FNC1>" does not match the marker splitFnc1 looks for, so it reaches
                        // this point as text and only now becomes a literal "<FNC1>"; collapsing
                        // backslashes afterwards keeps the escape from being undone first.
                        String partValue = StringUtil.replace(part.value, ESCAPED_FNC1, FNC1);
                        partValue = StringUtil.replace(partValue, "\\\\", "\\");
                        SegmentList sublist = encodeByMode(partValue);
                        encoded.segments.addAll(sublist.segments);
                    }
                }
            }
        }
        // Runs once over the whole list, after every fragment has been turned into segments.
        fixupSegments(encoded);
        return encoded;
    }

    /**
     * Does nothing unless some segment is FNC1 first or second position. Otherwise it doubles
     * every "%" in alphanumeric segments, then turns each bytes segment that is exactly one GS
     * character (0x1D) into an alphanumeric "%". The doubling must come first, or the "%" created
     * from GS would be doubled too; a GS inside a longer bytes run is left as it is.
     */
    public static void fixupSegments(SegmentList seglist) {
        boolean fnc1 = false;
        for (int i = 0; i < seglist.segments.size(); ++i) {
            if (seglist.segments.get(i).mode == SegmentList.SegmentMode.FNC1_FIRST_POS || seglist.segments.get(i).mode == SegmentList.SegmentMode.FNC1_SECOND_POS) {
                fnc1 = true;
                break;
            }
        }
        if (!fnc1) {
            return;
        }
        for (int n = 0; n < seglist.segments.size(); ++n) {
            SegmentList.Segment seg = seglist.segments.get(n);
            if (seg.mode == SegmentList.SegmentMode.ALPHA_NUMERIC) {
                seg.data = StringUtil.replace(seg.data, "%", "%%");
            }
        }
        for (int n = 0; n < seglist.segments.size(); ++n) {
            SegmentList.Segment seg = seglist.segments.get(n);
            if (seg.mode == SegmentList.SegmentMode.BYTES && seg.data.length() == 1 && seg.data.charAt(0) == '\u001d') {
                seg.data = "%";
                seg.mode = SegmentList.SegmentMode.ALPHA_NUMERIC;
            }
        }
    }
}
