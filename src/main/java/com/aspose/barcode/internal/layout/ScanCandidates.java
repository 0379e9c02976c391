/*
 * Turns a sequence of runs along a scan line into pattern candidates, and reconciles candidate
 * lists between scans. collectCandidates and collectVariantCandidates try every start offset. They
 * call buildCandidates, which compares scaled runs with fixed rows of a table, or
 * buildVariantCandidates, which enumerates integer module widths and looks up their code, and they
 * join the results. Each builder returns its best-scoring match first, then alternatives within a
 * score margin. mergeCandidates keeps only those entries of a new list that no anchor candidate
 * repeats. The run-length helpers convert between a bit pattern and alternating run lengths.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.internal.imaging.BitMatrixUtil;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.spatial.KdTree;
import com.aspose.barcode.internal.spatial.PointProvider;
import com.aspose.barcode.internal.spatial.SpatialIndex;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.tuple.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless helpers: every method is static, and the nested type only adapts candidates for the
 * spatial index.
 */
public class ScanCandidates {
    /**
     * Merge candidates.
     *
     * @param anchor the anchor.
     * @param previous the previous.
     * @param distance the distance.
     * @return Return list of ScanCandidate.
     */
    public static List<ScanCandidate> mergeCandidates(List<ScanCandidate> anchor, List<ScanCandidate> previous, float distance) {
        // An element of previous is kept unless some anchor lies within distance of its start
        // point and also has the same index and decode type, with an end point no farther than
        // distance away. Survivors keep their order. When either list is empty, the previous list
        // itself is returned rather than a new list.
        if (anchor.size() > 0 && previous.size() > 0) {
            List<ScanCandidate> scanCandidateList = new ArrayList<>();
            SpatialIndex tree = null;
            // a spatial index only pays off for more than a few anchors
            if (4 < anchor.size()) {
                List<PointWrapper> wrappers = new ArrayList<>(anchor.size());
                for (int i = 0; i < anchor.size(); i++) {
                    wrappers.add(new PointWrapper(anchor.get(i)));
                }
                // The tree is keyed on each anchor's start point through PointWrapper, so the
                // lookup below matches on start points just as filterWithinRadius does.
                tree = new KdTree<>(wrappers);
            }
            // The squared radius lets the end-point test compare squared distances without a
            // square root; e.g. distance 3 gives 9, so an end-point offset of (2,2), squared 8,
            // still counts as a match.
            float f = distance * distance;
            for (int i = 0; i < previous.size(); i++) {
                ScanCandidate element = previous.get(i);
                List<ScanCandidate> nearby;
                if (tree != null) {
                    List k = tree.findWithin(element.startPoint.copy(), distance);
                    nearby = new ArrayList<>(k.size());
                    for (int j = 0; j < k.size(); j++) {
                        nearby.add(((PointWrapper) k.get(j)).candidate);
                    }
                } else {
                    nearby = ScanCandidates.filterWithinRadius(anchor, element, distance);
                }
                // bl stays true while no matching anchor has been found, and the element is added
                // only in that case.
                boolean bl = true;
                if (0 < nearby.size()) {
                    for (int j = 0; j < nearby.size(); j++) {
                        ScanCandidate c = nearby.get(j);
                        // Start proximity alone does not suppress the element; the anchor must
                        // also share its index and decode type.
                        if (c.index != element.index || c.decodeType != element.decodeType) continue;
                        float f2 = c.endPoint.getX() - element.endPoint.getX();
                        float f3 = c.endPoint.getY() - element.endPoint.getY();
                        if (f < (f2 * f2 + f3 * f3)) continue;
                        bl = false;
                        break;
                    }
                }
                if (!bl) continue;
                scanCandidateList.add(element);
            }
            return scanCandidateList;
        }
        return previous;
    }

    /**
     * Filter within radius.
     *
     * @param list the list.
     * @param anchor the anchor.
     * @param radius the radius.
     * @return Return list of ScanCandidate.
     */
    protected static List<ScanCandidate> filterWithinRadius(List<ScanCandidate> list, ScanCandidate anchor, float radius) {
        // Linear fallback: returns, in list order, the elements whose start point is strictly
        // closer than radius to the anchor's start point.
        ArrayList<ScanCandidate> arrayList = new ArrayList<ScanCandidate>();
        float f = radius * radius;
        for (int j = 0; j < list.size(); ++j) {
            float f3;
            ScanCandidate element = list.get(j);
            float f2 = element.startPoint.getX() - anchor.startPoint.getX();
            if (!(f2 * f2 + (f3 = element.startPoint.getY() - anchor.startPoint.getY()) * f3 < f)) continue;
            arrayList.add(element);
        }
        return arrayList;
    }

    /**
     * Parse run lengths.
     *
     * @param input the input.
     * @param bitLength the bit length.
     * @return Return int.
     */
    public static int parseRunLengths(byte[] input, int bitLength) {
        // Rebuilds a bit pattern from alternating run lengths that begin with a run of set bits,
        // filling from bit bitLength-1 downward; n is the mask of the next bit to write. For
        // example, input {2,1,2} with bitLength 5 sets bits 4 and 3, skips bit 2, then sets bits 1
        // and 0, giving 27 (binary 11011).
        boolean bl = true;
        int n = 1 << bitLength - 1;
        int n2 = 0;
        for (int i = 0; i < input.length; ++i) {
            int n3 = input[i] & 0xFF;
            // Set runs OR in one bit per step, while clear runs only move the mask down.
            if (bl) {
                for (int j = 0; j < n3; ++j) {
                    n2 |= n;
                    n >>= 1;
                }
            } else {
                n >>= n3;
            }
            bl = !bl;
        }
        return n2;
    }

    /**
     * Encode run lengths.
     *
     * @param code the code.
     * @param bitLength the bit length.
     * @return Return Byte.
     */
    public static Byte[] encodeRunLengths(int code, int bitLength) {
        // Reads code from bit bitLength-1 down to bit 0 and records the length of each run of
        // equal bits, so the first run has the value of the top bit; b counts the current run.
        // Code 27 with bitLength 5 (11011) gives {2,1,2}, the inverse of parseRunLengths when the
        // top bit is set.
        ArrayList<Byte> arrayList = new ArrayList<Byte>();
        byte b = 1;
        int n = code >> bitLength - 1 & 1;
        for (int i = 1; i < bitLength; ++i) {
            int n2 = code >> bitLength - i - 1 & 1;
            if (n2 != n) {
                arrayList.add(b);
                n = n2;
                b = 0;
            }
            ++b;
        }
        if (0 != (b & 0xFF)) {
            arrayList.add(b);
        }
        return arrayList.toArray(new Byte[0]);
    }

    /**
     * To run lengths.
     *
     * @param code the code.
     * @return Return Byte.
     */
    public static Byte[] toRunLengths(int code) {
        // For non-negative code, the bit length is one plus the index of the highest set bit, and
        // that many bits are encoded, so the first run is always a set run as parseRunLengths
        // expects. Code 27 gives length 5 and {2,1,2}, code 1 gives {1}, and zero gives an empty
        // array.
        int n = 0;
        for (int i = 31; 0 <= i; --i) {
            if (1 != (code >> i - 1 & 1)) continue;
            n = i;
            break;
        }
        if (0 == n) {
            return new Byte[0];
        }
        return ScanCandidates.encodeRunLengths(code, n);
    }

    /**
     * Collect candidates.
     *
     * @param points the points.
     * @param table the table.
     * @param mode the mode.
     * @param channelTolerance the channelTolerance.
     * @param channelScale the channelScale.
     * @param distanceTolerance the distanceTolerance.
     * @return Return list of ScanCandidate.
     */
    public static List<ScanCandidate> collectCandidates(List<BitMatrixUtil.Run> points, ZebraTable table, int mode, float channelTolerance, float channelScale, float distanceTolerance) {
        // Tries every run as a start. channelScale is passed on as the builder's tolerance and
        // distanceTolerance as its minScore. Starts with no match add nothing, so the result may
        // be empty but is never null.
        ArrayList<ScanCandidate> arrayList = new ArrayList<ScanCandidate>();
        for (int k = 0; k < points.size(); ++k) {
            List<ScanCandidate> list2 = ScanCandidates.buildCandidates(points, k, table, mode, channelTolerance, channelScale, distanceTolerance);
            if (null == list2) continue;
            arrayList.addAll(list2);
        }
        return arrayList;
    }

    /**
     * Collect variant candidates.
     *
     * @param input the input.
     * @param profile the profile.
     * @param status the status.
     * @param blockScale the blockScale.
     * @param bits the bits.
     * @param min the min.
     * @return Return list of ScanCandidate.
     */
    public static List<ScanCandidate> collectVariantCandidates(List<BitMatrixUtil.Run> input, ZebraProfile profile, int status, float blockScale, float bits, float min) {
        // Same scan as collectCandidates but with buildVariantCandidates; bits and min become the
        // builder's tolerance and minScore.
        ArrayList<ScanCandidate> arrayList = new ArrayList<ScanCandidate>();
        for (int i = 0; i < input.size(); ++i) {
            List<ScanCandidate> list2 = ScanCandidates.buildVariantCandidates(input, i, profile, status, blockScale, bits, min);
            if (null == list2) continue;
            arrayList.addAll(list2);
        }
        return arrayList;
    }

    /**
     * Build candidates.
     *
     * @param chordLine the chordLine.
     * @param index the index.
     * @param table the table.
     * @param scale the scale.
     * @param channelTolerance the channelTolerance.
     * @param tolerance the tolerance.
     * @param minScore the minScore.
     * @return Return list of ScanCandidate.
     */
    public static List<ScanCandidate> buildCandidates(List<BitMatrixUtil.Run> chordLine, int index, ZebraTable table, int scale, float channelTolerance, float tolerance, float minScore) {
        // A start needs patternLength runs from index; otherwise this start yields null.
        if (chordLine.size() - index < table.patternLength) {
            return null;
        }
        // scale 1 accepts only a start run of color 0, and scale 2 only a nonzero color; 0 and any
        // other value skip the check.
        if (0 != scale) {
            switch (scale) {
                case 1: {
                    byte color = chordLine.get(index).color;
                    if (0 >= (color & 0xFF)) break;
                    return null;
                }
                case 2: {
                    byte color = chordLine.get(index).color;
                    if ((color & 0xFF) >= 1) break;
                    return null;
                }
            }
        }
        // _width is the largest total deviation, in modules, that a matching row may have; e.g.
        // patternWidth 11 with tolerance 0.2 allows 8.8.
        float _width = table.patternWidth * (1.0f - tolerance);
        int numColumns = table.matrix.width;
        int[] _scaled = new int[numColumns];
        int i = 0;
        for (int j = 0; j < numColumns; ++j) {
            _scaled[j] = chordLine.get(index + j).length;
            i += _scaled[j];
        }
        // A span with fewer pixels than modules cannot give each module a pixel, so it is
        // rejected.
        if (i < table.patternWidth) {
            return null;
        }
        // scale the run lengths to the pattern width in 16.16 fixed point
        for (int j = 0; j < numColumns; ++j) {
            // Each run becomes its share of patternWidth modules. Runs {4,2,2,4} over 12 pixels
            // with patternWidth 6 become about 2,1,1,2; the first is (4<<16)/12*6 = 131070, just
            // under 131072, because the division truncates before the multiply.
            _scaled[j] = (_scaled[j] << 16) / i * table.patternWidth;
        }
        // Both tolerances are rounded into 16.16 so they compare directly with the scaled runs.
        int c = (int)(channelTolerance * 65536.0f + 0.5f);
        int n = (int)(_width * 65536.0f + 0.5f);
        byte[] data = table.matrix.data;
        ArrayList<Pair> matches = new ArrayList<Pair>();
        // Each matrix row holds the module widths of one pattern. A row matches when every run
        // differs from its module width by at most channelTolerance and the summed deviation stays
        // within _width.
        for (int k = 0; k < table.matrix.height; ++k) {
            int patchIndex = k * numColumns;
            int sum = 0;
            for (int j = 0; j < numColumns; ++j) {
                byte index2 = data[patchIndex + j];
                int curvature = _scaled[j] - ((index2 & 0xFF) << 16);
                if (curvature < 0) {
                    curvature = -curvature;
                }
                sum += curvature;
                if (c >= curvature) continue;
                sum = Integer.MAX_VALUE;
                break;
            }
            if (n < sum) continue;
            // For deviations below patternWidth, the score is 1 minus the relative deviation: a
            // sum of 0 gives 1.0, and half a module at patternWidth 11 gives about 0.955.
            float _scale = MathUtils.abs(table.patternWidth - sum / 65536.0f) / table.patternWidth;
            matches.add(new Pair(table.positions.get(k), _scale));
        }
        if (matches.size() <= 0) {
            return null;
        }
        // Picks the highest score; on ties the earliest row wins, because only a strictly greater
        // score replaces it.
        Pair pair = matches.get(0);
        for (int k = 1; k < matches.size(); ++k) {
            float f2 = (Float) pair.second;
            if (f2 < (Float) matches.get(k).second) {
                pair = matches.get(k);
            }
        }
        // variant and checksum record patternLength and patternWidth. Only the X coordinates of
        // the points are set here, with the end on the last pixel of the span.
        ScanCandidate scanCandidate = new ScanCandidate(table.decodeType);
        scanCandidate.index = (Integer)pair.first;
        scanCandidate.quality = (Float)pair.second;
        scanCandidate.variant = table.patternLength;
        scanCandidate.checksum = table.patternWidth;
        scanCandidate.startPoint.setX(chordLine.get(index).start);
        scanCandidate.endPoint.setX(scanCandidate.startPoint.getX() + i - 1);
        scanCandidate.quality = (Float)pair.second;
        ArrayList<ScanCandidate> arrayList = new ArrayList<ScanCandidate>();
        arrayList.add(scanCandidate);
        // The first candidate has the highest score, so acc - quality is never positive.
        // Alternatives with other indices are therefore added only when minScore is zero or
        // negative, and only those within that margin of the best.
        for (i = 0; i < matches.size(); ++i) {
            Pair pair2 = matches.get(i);
            if (scanCandidate.index == (Integer) pair2.first) continue;
            float acc = (Float)pair2.second;
            if (!(minScore <= acc - scanCandidate.quality)) continue;
            ScanCandidate alternative = new ScanCandidate(scanCandidate);
            alternative.index = (Integer)pair2.first;
            alternative.quality = (Float)pair2.second;
            arrayList.add(alternative);
        }
        return arrayList;
    }

    /**
     * Build variant candidates.
     *
     * @param legPoints the legPoints.
     * @param index the index.
     * @param variant the variant.
     * @param scale the scale.
     * @param channelTolerance the channelTolerance.
     * @param tolerance the tolerance.
     * @param minScore the minScore.
     * @return Return list of ScanCandidate.
     */
    public static List<ScanCandidate> buildVariantCandidates(List<BitMatrixUtil.Run> legPoints, int index, ZebraProfile variant, int scale, float channelTolerance, float tolerance, float minScore) {
        // Same pre-checks as buildCandidates, but the run count comes from the profile and scaling
        // is done in floating point.
        if (legPoints.size() - index < variant.patternLength) {
            return null;
        }
        if (0 != scale) {
            switch (scale) {
                case 1: {
                    byte color = legPoints.get(index).color;
                    if (0 >= (color & 0xFF)) break;
                    return null;
                }
                case 2: {
                    byte color = legPoints.get(index).color;
                    if ((color & 0xFF) >= 1) break;
                    return null;
                }
            }
        }
        float _width = variant.patternWidth * (1.0f - tolerance);
        int numColumns = variant.patternLength;
        float[] _scaled = new float[numColumns];
        int i = 0;
        for (int j = 0; j < numColumns; ++j) {
            int curvature = legPoints.get(index + j).length;
            _scaled[j] = curvature;
            i += curvature;
        }
        if (i < variant.patternWidth) {
            return null;
        }
        for (int j = 0; j < numColumns; ++j) {
            _scaled[j] = _scaled[j] / i * variant.patternWidth;
        }
        int[] bitsets = new int[_scaled.length];
        int[] tree = new int[_scaled.length];
        // Each scaled run v may take whole widths from max(ceil(v - channelTolerance), min) up to
        // the truncation of min(v + channelTolerance, max). A run more than twice the tolerance
        // outside [min, max] rejects the whole start. For v = 2.6, tolerance 0.5, min 1 and max 4,
        // the range is just 3.
        for (int k = 0; k < _scaled.length; ++k) {
            int easyProbing = variant.minValues[k] & 0xFF;
            int maxValue = variant.maxValues[k] & 0xFF;
            float _value = _scaled[k];
            if (_value + 2.0f * channelTolerance < easyProbing) {
                return null;
            }
            if (maxValue < _value - 2.0f * channelTolerance) {
                return null;
            }
            bitsets[k] = (int)MathUtils.max(MathUtils.ceiling((double)(_value - channelTolerance)), easyProbing);
            tree[k] = (int)MathUtils.min(_value + channelTolerance, maxValue);
        }
        int[] index2 = new int[_scaled.length];
        int[] patternMap = new int[_scaled.length];
        for (int j = 0; j < _scaled.length; ++j) {
            // patternMap holds the size of each range and combinations their product; a zero-size
            // range makes the product zero, so nothing is enumerated.
            patternMap[j] = tree[j] - bitsets[j] + 1;
        }
        int combinations = 1;
        for (int j = 0; j < _scaled.length; ++j) {
            combinations *= patternMap[j];
        }
        ArrayList<Pair> arrayList = new ArrayList<Pair>();
        byte[] widths = new byte[_scaled.length];
        // enumerate every combination of module widths within the allowed ranges
        for (int step = 0; step < combinations; ++step) {
            int total = 0;
            for (int i1 = 0; i1 < _scaled.length; ++i1) {
                // index2 is a mixed-radix counter of offsets into the ranges, with digit 0
                // fastest; for range sizes {2,3} it visits (0,0),(1,0),(0,1),(1,1),(0,2),(1,2).
                widths[i1] = (byte)(bitsets[i1] + index2[i1]);
                total += widths[i1] & 0xFF;
            }
            // Only combinations summing to exactly patternWidth modules are scored, and one module
            // off by more than channelTolerance disqualifies the combination.
            if (total == variant.patternWidth) {
                float f = 0.0f;
                for (int i1 = 0; i1 < widths.length; ++i1) {
                    float f2 = MathUtils.abs(_scaled[i1] - (widths[i1] & 0xFF));
                    if (channelTolerance < f2) {
                        f = Integer.MAX_VALUE;
                        break;
                    }
                    f += f2;
                }
                if (f < _width) {
                    // Accepted widths are turned into a code and looked up in positionMap;
                    // combinations without a known code are dropped, and found is read only when
                    // the lookup succeeds.
                    int i2 = variant.computeCode(widths);
                    Integer[] found = new Integer[]{-1};
                    boolean b = variant.positionMap.tryGetValue(Integer.valueOf(i2), found);
                    int position = found[0];
                    if (b) {
                        float score = MathUtils.abs(variant.patternWidth - f) / variant.patternWidth;
                        arrayList.add(new Pair(Integer.valueOf(position), score));
                    }
                }
            }
            // Advances the counter with carry; carrying past the last digit happens right after
            // the final combination and ends the enumeration.
            int n = 0;
            boolean b = true;
            while (true) {
                index2[n]++;
                if (index2[n] < patternMap[n]) break;
                index2[n] = 0;
                n++;
                if (index2.length <= n) {
                    b = false;
                    break;
                }
            }
            if (b) continue;
            break;
        }
        if (arrayList.size() <= 0) {
            return null;
        }
        // Best and alternatives are chosen as in buildCandidates: highest score first, ties keep
        // the earliest, and others only within minScore of it.
        Pair pair = arrayList.get(0);
        for (int k = 1; k < arrayList.size(); ++k) {
            float f2 = (Float) pair.second;
            if (f2 < (Float) arrayList.get(k).second) {
                pair = arrayList.get(k);
            }
        }
        ScanCandidate scanCandidate = new ScanCandidate(variant.decodeType);
        scanCandidate.index = (Integer)pair.first;
        scanCandidate.quality = (Float)pair.second;
        scanCandidate.variant = variant.patternLength;
        scanCandidate.checksum = variant.patternWidth;
        scanCandidate.startPoint.setX(legPoints.get(index).start);
        scanCandidate.endPoint.setX(scanCandidate.startPoint.getX() + i - 1);
        scanCandidate.quality = (Float)pair.second;
        ArrayList<ScanCandidate> arrayList2 = new ArrayList<ScanCandidate>();
        arrayList2.add(scanCandidate);
        for (int k = 0; k < arrayList.size(); ++k) {
            Pair pair2 = arrayList.get(k);
            if (scanCandidate.index == (Integer) pair2.first) continue;
            float n = (Float)pair2.second;
            if (!(minScore <= n - scanCandidate.quality)) continue;
            ScanCandidate element = new ScanCandidate(scanCandidate);
            element.index = (Integer)pair2.first;
            element.quality = (Float)pair2.second;
            arrayList2.add(element);
        }
        return arrayList2;
    }

    /**
     * Exposes a candidate's start point to the k-d tree, so mergeCandidates can query anchors by
     * start position.
     */
    protected static class PointWrapper
            implements PointProvider {
        public ScanCandidate candidate;

        public PointWrapper(ScanCandidate point) {
            this.candidate = point;
        }

        @Override
        public IntPoint getPoint() {
            return this.candidate.startPoint;
        }
    }
}
