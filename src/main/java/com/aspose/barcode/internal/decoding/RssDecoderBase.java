/*
 * Turns bitmap pixels into binarized row bytes and decodes RSS-style characters from them. A row
 * is split into color runs, and each window of eight consecutive runs that starts on a
 * zero-colored run is scaled so its widths sum to 17 modules. Those widths are then matched to
 * whole module counts from 1 to 6 whose digit string must appear in one of CodeTables.tables.
 * collectCandidates drives this for a row, using either rounding alone or rounding with an
 * exhaustive range search, and decodeCandidateAt maps each hit's run span back onto an optional
 * chord. The extract and copy helpers only prepare row bytes and share no state with the decoding
 * path.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.imaging.BitMatrixUtil;
import com.aspose.barcode.internal.imaging.Chord;
import com.aspose.barcode.internal.imaging.ConvolutionFilters;
import com.aspose.barcode.internal.imaging.ImageBinarization;
import com.aspose.barcode.internal.imaging.BresenhamSampler;
import com.aspose.barcode.internal.imaging.LineSampler;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.List;

class RssDecoderBase {
    protected static final int patternSize = 8;
    protected static final int modulesTotal = 17;
    protected static final int maxModuleWidth = 6;
    protected static final int minModuleWidth = 1;

    protected static byte[] extractRowBytes(ByteBitmap bitmap) {
        return ImageBinarization.sauvolaThreshold(bitmap.data, bitmap.data.length, 0.05f);
    }

    protected static byte[] extractRowBytesThreshold(ByteBitmap bitmap, int rowIndex, float scaleFactor) {
        return ImageBinarization.sauvolaThreshold(bitmap.data, rowIndex, scaleFactor);
    }

    protected static byte[] copyRowBytes(ByteBitmap bitmap) {
        return ImageBinarization.binarize(bitmap.data);
    }

    protected static byte[] extractScaledBytesMasked(ByteBitmap bitmap, double scaleFactor, byte threshold) {
        byte[] pixelData = bitmap.data;
        // Resizing happens only when the factor differs from 1; the target width is the bitmap
        // width times the factor, rounded half-even, so width 101 at 0.5 gives 50.5, which rounds
        // to 50.
        if (1.0 != scaleFactor) {
            pixelData = ImageBinarization.resizeLinear(bitmap.data, (int)MathUtils.roundHalfEven((double)bitmap.width * scaleFactor)
            );
        }
        return ImageBinarization.thresholdByValue(ConvolutionFilters.applyFilter3(pixelData, ConvolutionFilters.boxBlur3), threshold);
    }

    protected static byte[] extractScaledBytes(ByteBitmap bitmap, double scaleFactor) {
        byte[] pixelData = bitmap.data;
        if (1.0 != scaleFactor) {
            pixelData = ImageBinarization.resizeLinear(bitmap.data, (int)MathUtils.roundHalfEven((double)bitmap.width * scaleFactor)
            );
        }
        return ImageBinarization.binarize(pixelData);
    }

    protected static byte[] extractRowBytesMasked(ByteBitmap bitmap, byte threshold) {
        return ImageBinarization.thresholdByValue(bitmap.data, threshold);
    }

    protected static byte[] extractScaledBytesInverted(ByteBitmap bitmap, double scaleFactor, boolean inverted) {
        byte[] pixelData = bitmap.data;
        // Same width rounding as extractScaledBytesMasked, but with resizeNearest instead of
        // resizeLinear, followed by markEdges on the binarized data.
        if (1.0 != scaleFactor) {
            pixelData = ImageBinarization.resizeNearest(bitmap.data, (int)MathUtils.roundHalfEven((double)bitmap.width * scaleFactor)
            );
        }
        return ImageBinarization.markEdges(ImageBinarization.binarize(pixelData), inverted);
    }

    /**
     * Returns null for a row index outside 0..height-1; otherwise returns a width-by-1 bitmap
     * copied from that row, so row 2 of a width-10 bitmap copies data[20..29].
     */
    protected static ByteBitmap extractRow(ByteBitmap bitmap, int rowIndex) {
        if (rowIndex < 0 || bitmap.height <= rowIndex) {
            return null;
        }
        ByteBitmap rowBitmap = new ByteBitmap(bitmap.width, 1);
        for (int i = 0; i < rowBitmap.width; i++) {
            rowBitmap.data[i] = bitmap.data[rowIndex * rowBitmap.width + i];
        }
        return rowBitmap;
    }

    /**
     * Returns the first candidate with the highest score, because a later equal score does not
     * replace it, or null for an empty list; the Cell overload below works the same way.
     */
    protected static ScoredCell findWidestCandidate(List<ScoredCell> candidates) {
        if (candidates.size() <= 0) {
            return null;
        }
        ScoredCell best = candidates.get(0);
        for (int i = 1; i < candidates.size(); i++) {
            if (best.score < candidates.get(i).score) {
                best = candidates.get(i);
            }
        }
        return best;
    }

    protected static Cell findWidestRowCandidate(List<Cell> candidates) {
        if (candidates.size() <= 0) {
            return null;
        }
        Cell best = candidates.get(0);
        for (int i = 1; i < candidates.size(); i++) {
            if (best.score < candidates.get(i).score) {
                best = candidates.get(i);
            }
        }
        return best;
    }

    /**
     * Gathers candidates from the row's runs, then again from the runs cleaned for each id in
     * excludeSymbolIds, so one character can appear more than once in the result; minSumWidth and
     * maxSumWidth bound the pixel span of the eight runs.
     */
    protected static List<ScoredCell> collectCandidates(Chord chord, byte[] rowBytes, boolean separateRows, int[] excludeSymbolIds, int byGroup, float maxWidthError, float maxTotalError, int minSumWidth, int maxSumWidth, boolean mapToChord) {
        List<ScoredCell> candidates = new ArrayList<ScoredCell>();
        List<BitMatrixUtil.Run> runs = BitMatrixUtil.toRuns(rowBytes);
        // A value of -1 makes decodeCandidateAt map positions by Bresenham stepping; with
        // mapToChord the row length is passed instead, so positions are spread over the chord by
        // that many steps.
        int chordWidth = -1;
        if (mapToChord) {
            chordWidth = rowBytes.length;
        }
        candidates.addAll(collectCandidatesFromPatterns(chord, runs, separateRows, byGroup, maxWidthError, maxTotalError, minSumWidth, maxSumWidth, chordWidth));
        if (null != excludeSymbolIds) {
            for (int i = 0; i < excludeSymbolIds.length; i++) {
                candidates.addAll(collectCandidatesFromPatterns(chord, BitMatrixUtil.cleanRuns(runs, excludeSymbolIds[i], true), separateRows, byGroup, maxWidthError, maxTotalError, minSumWidth, maxSumWidth, chordWidth));
            }
        }
        return candidates;
    }

    protected static List<ScoredCell> collectCandidatesFromPatterns(Chord chord, List<BitMatrixUtil.Run> patterns, boolean separateRows, int byGroup, float maxWidthError, float maxTotalError, int minSumWidth, int maxSumWidth, int chordWidth) {
        List<ScoredCell> candidates = new ArrayList<ScoredCell>();
        // Tries every start index that still leaves eight runs; windows that begin on a
        // nonzero-colored run are dropped by normalizeWidths.
        for (int i = 0; i < patterns.size() && patterns.size() - i >= 8; i++) {
            ScoredCell candidate = RssDecoderBase.decodeCandidateAt(chord, patterns, i, separateRows, byGroup, maxWidthError, maxTotalError, minSumWidth, maxSumWidth, chordWidth);
            if (null != candidate) {
                candidates.add(candidate);
            }
        }
        return candidates;
    }

    protected static ScoredCell decodeCandidateAt(Chord chord, List<BitMatrixUtil.Run> patterns, int startIndex, boolean separateRows, int byGroup, float maxWidthError, float maxTotalError, int minSumWidth, int maxSumWidth, int chordWidth) {
        if (patterns.size() - startIndex < 8) {
            return null;
        }
        float[] scaledWidths = RssDecoderBase.normalizeWidths(patterns, startIndex, minSumWidth, maxSumWidth);
        if (null == scaledWidths) {
            return null;
        }
        // separateRows selects decodeElement, which falls back to the range search when rounding
        // fails; otherwise only rounding is tried.
        Cell cell = separateRows ? RssDecoderBase.decodeElement(scaledWidths, byGroup, maxWidthError, maxTotalError) : RssDecoderBase.decodeRoundedWidths(scaledWidths, byGroup, maxWidthError, maxTotalError);
        if (null == cell) {
            return null;
        }
        // x1 is the start of the first of the eight runs and x2 is one past the end of the eighth,
        // so a window starting at 40 whose last run starts at 70 with length 5 gives 40 and 75.
        int x1 = patterns.get(startIndex).start;
        int x2 = patterns.get(startIndex + 8 - 1).start + patterns.get(startIndex + 8 - 1).length;
        IntPoint start0 = new IntPoint();
        IntPoint end0 = new IntPoint();
        if (null != chord) {
            // map row positions back onto the sampled chord in image coordinates
            if (0 < chordWidth) {
                IntPoint[] boundaries = LineSampler.pointsAtSteps(chord.start.copy(), chord.end.copy(), chordWidth, new int[]{x1, x2});
                boundaries[0].copyTo(start0);
                boundaries[1].copyTo(end0);
            } else {
                IntPoint[] boundaries = BresenhamSampler.pointsAlongLine(chord.start.copy(), chord.end.copy(), new int[]{x1, x2});
                boundaries[0].copyTo(start0);
                boundaries[1].copyTo(end0);
            }
        } else {
            // Without a chord the positions stay in row coordinates with y set to 0.
            start0 = new IntPoint(x1, 0);
            end0 = new IntPoint(x2, 0);
        }
        return new ScoredCell(cell, start0.copy(), end0.copy());
    }

    /**
     * Reduces byGroup modulo 3 and multiplies by 3, so 4 gives 3 and 5 gives 6; Java's remainder
     * keeps the sign, so -1 gives -3.
     */
    protected static int groupOffset(int byGroup) {
        return byGroup % 3 * 3;
    }

    /**
     * Returns null unless eight runs remain, the first run has color 0 (read unsigned, so a byte
     * of -1 counts as 255), and the pixel sum is nonzero and within minSumWidth..maxSumWidth.
     * Otherwise each width is scaled to a 17-module total: a sum of 34 gives a factor of 0.5, so a
     * 6-pixel run becomes 3.0.
     */
    protected static float[] normalizeWidths(List<BitMatrixUtil.Run> patterns, int firstIndex, int minSumWidth, int maxSumWidth) {
        if (patterns.size() - firstIndex < 8) {
            return null;
        }
        if (0 < (patterns.get(firstIndex).color & 0xFF)) {
            return null;
        }
        int sumSrc = 0;
        float[] srcWidths = new float[8];
        for (int i = 0; i < 8; i++) {
            int len = patterns.get(firstIndex + i).length;
            sumSrc += len;
            srcWidths[i] = len;
        }
        if (sumSrc < minSumWidth || maxSumWidth < sumSrc || 0 == sumSrc) {
            return null;
        }
        float multiplier = 17.0f / (float)sumSrc;
        for (int i = 0; i < 8; ++i) {
            srcWidths[i] = srcWidths[i] * multiplier;
        }
        return srcWidths;
    }

    protected static Cell decodeElement(float[] scaledWidths, int byGroup, float maxWidthError, float maxTotalError) {
        if (null == scaledWidths) {
            return null;
        }
        Cell cell = RssDecoderBase.decodeRoundedWidths(scaledWidths, byGroup, maxWidthError, maxTotalError);
        if (null == cell) {
            cell = RssDecoderBase.decodeWidthRanges(scaledWidths, byGroup, maxWidthError, maxTotalError);
        }
        return cell;
    }

    protected static Cell decodeRoundedWidths(float[] scaledWidths, int byGroup, float maxWidthError, float maxTotalError) {
        // The allowed total error is (1 - maxTotalError) * 17, so 1.7 for maxTotalError 0.9; each
        // width is rounded half up, clamped to 1..6, and the whole window is rejected if any width
        // is off by more than maxWidthError.
        float limit = (float)((1.0 - (double)maxTotalError) * 17.0);
        float total = 0.0f;
        int[] modules = new int[8];
        for (int i = 0; i < 8; ++i) {
            float e;
            float value = scaledWidths[i];
            int roundedValue = (int)(value + 0.5f);
            if (roundedValue < 1) {
                roundedValue = 1;
            }
            if (6 < roundedValue) {
                roundedValue = 6;
            }
            e = value - (float)roundedValue;
            if (e < 0.0f) {
                e = -e;
            }
            if (maxWidthError < e) {
                return null;
            }
            total += e;
            modules[i] = roundedValue;
        }
        if (limit < total) {
            return null;
        }
        // module widths form the decimal digits of the letter code
        int letterCode = 0;
        int m10 = 1;
        // The first module becomes the most significant digit, so widths 1,3,1,1,2,4,2,3 give
        // 13112423.
        for (int i = 8 - 1; i >= 0; --i) {
            letterCode += m10 * modules[i];
            m10 *= 10;
        }
        boolean found = false;
        // A negative byGroup searches tables 0, 1 and 2 in that order and reports group 0, 3 or 6;
        // a given group selects tables[group / 3] and is returned unchanged, so 4 looks in table 1
        // and stays 4.
        int group = byGroup;
        if (group < 0) {
            if (CodeTables.tables[0].contains(letterCode)) {
                group = 0;
                found = true;
            }
            if (!found && CodeTables.tables[1].contains(letterCode)) {
                group = 3;
                found = true;
            }
            if (!found && CodeTables.tables[2].contains(letterCode)) {
                group = 6;
                found = true;
            }
        } else {
            found = CodeTables.tables[group / 3].contains(letterCode);
        }
        if (!found) {
            return null;
        }
        return new Cell(letterCode, group, total);
    }

    /**
     * Searches every width combination lying within maxWidthError of each scaled width. It keeps
     * only combinations whose modules sum to 17, whose total error is within the limit and whose
     * code is in the table, and merges the hits through Cell.bestOf.
     */
    protected static Cell decodeWidthRanges(float[] scaledWidths, int byGroup, float maxWidthError, float maxTotalError) {
        float limit = (float)((1.0 - (double)maxTotalError) * 17.0);
        int[] lowerModules = new int[8];
        int[] upperModules = new int[8];
        for (int i = 0; i < 8; ++i) {
            float value = scaledWidths[i];
            // The bounds are ceil(value - error) and the truncated value + error, both clamped to
            // 1..6, so 2.4 with error 0.6 gives 2..3. If the window holds no integer, as with 2.5
            // and error 0.3 giving 3..2, that position has zero variants, the product below is
            // zero, and the method returns null without trying anything.
            int lowerWidth = (int)MathUtils.ceiling((double)(value - maxWidthError));
            int upperWidth = (int)(value + maxWidthError);
            if (lowerWidth < 1) {
                lowerWidth = 1;
            }
            if (6 < lowerWidth) {
                lowerWidth = 6;
            }
            if (upperWidth < 1) {
                upperWidth = 1;
            }
            if (6 < upperWidth) {
                upperWidth = 6;
            }
            lowerModules[i] = lowerWidth;
            upperModules[i] = upperWidth;
        }
        Cell bestCell = null;
        int[] iterators = new int[8];
        int variantsCount = 1;
        int[] variantsCounts = new int[8];
        for (int i = 0; i < 8; ++i) {
            int variants = upperModules[i] - lowerModules[i] + 1;
            variantsCount *= variants;
            variantsCounts[i] = variants;
        }
        // Place values match decodeRoundedWidths: position 0 weighs 10^7 and position 7 weighs 1.
        int[] m10s = new int[8];
        int m10 = 1;
        for (int i = 8 - 1; i >= 0; --i) {
            m10s[i] = m10;
            m10 *= 10;
        }
        // try every combination of module widths within the allowed ranges
        for (int v = 0; v < variantsCount; ++v) {
            int limitMatching = 0;
            int letterCode = 0;
            float totalError = 0.0f;
            for (int i = 0; i < 8; ++i) {
                int modulesCount = lowerModules[i] + iterators[i];
                limitMatching += modulesCount;
                float e = MathUtils.abs((scaledWidths[i] - (float)modulesCount));
                if (maxWidthError < e) {
                    // The huge sentinel makes the combination fail the totalError <= limit test
                    // below.
                    totalError = 2.1474836E9f;
                    break;
                }
                totalError += e;
                letterCode += m10s[i] * modulesCount;
            }
            // A combination must use exactly 17 modules as well as stay within the total error
            // limit.
            if (17 == limitMatching && totalError <= limit) {
                int group = byGroup;
                boolean found = false;
                if (group < 0) {
                    if (CodeTables.tables[0].contains(letterCode)) {
                        group = 0;
                        found = true;
                    }
                    if (!found && CodeTables.tables[1].contains(letterCode)) {
                        group = 3;
                        found = true;
                    }
                    if (!found && CodeTables.tables[2].contains(letterCode)) {
                        group = 6;
                        found = true;
                    }
                } else {
                    found = CodeTables.tables[group / 3].contains(letterCode);
                }
                if (found) {
                    bestCell = Cell.bestOf(bestCell, new Cell(letterCode, group, totalError));
                }
            }
            // advance the mixed-radix counter over the width variants
            int index = 0;
            boolean hasMore = true;
            while (true) {
                // Position 0 changes fastest; when the last position wraps past its count, every
                // combination has been visited and the best match is returned.
                iterators[index]++;
                if (iterators[index] < variantsCounts[index]) break;
                iterators[index] = 0;
                if (iterators.length <= ++index) {
                    hasMore = false;
                    break;
                }
            }
            if (hasMore) continue;
            return bestCell;
        }
        return bestCell;
    }
}
