/*
 * Picks the most likely reading of a barcode from several alternative scans of each region. Each
 * RegionGroup becomes a list of ScanCandidates, which a SizeFilter then narrows. A result takes
 * one candidate per list, turns the choice into Integer values (positions or a ValueMapper's
 * output) and scores it, and a ResultValidator can reject it. decodeBest scores only the anchor
 * combination. decodeAllWithMapper adds the top-score combination, then narrows each list, expands
 * the most ambiguous lists within a combination budget and enumerates every combination. A second
 * set of helpers chooses among decoded rows or entries, preferring the greatest symbol count, then
 * text passing the alphanumeric or AI check, then the highest quality or score.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.DoubleUtils;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class CandidateSelector {
    /**
     * Returns one list per group, in group order. Each list starts with a candidate built from the
     * group itself, followed by one candidate per segment, so no list is empty at this stage.
     */
    protected static List<ScanCandidate>[] buildCandidateLists(List<RegionGroup> groups) {
        List[] lists = new List[groups.size()];

        for(int i = 0; i < groups.size(); ++i) {
            RegionGroup group = groups.get(i);
            List candidates = new ArrayList();
            lists[i] = candidates;
            candidates.add(new ScanCandidate(group));

            for(int j = 0; j < group.segments.size(); ++j) {
                candidates.add(new ScanCandidate(group.segments.get(j)));
            }
        }

        return lists;
    }

    /**
     * Builds new lists rather than editing the input. A candidate is kept when the filter accepts
     * its position, its list index and the total list count, and a null filter copies every list
     * whole. A list can become empty here, which anyListEmpty then catches.
     */
    protected static List<ScanCandidate>[] filterCandidates(List<ScanCandidate>[] lists, CandidateSelector.SizeFilter filter) {
        ArrayList[] filtered = new ArrayList[lists.length];

        for(int i = 0; i < lists.length; ++i) {
            List candidates = lists[i];
            ArrayList kept = new ArrayList();
            filtered[i] = kept;
            if (null == filter) {
                kept.addAll(candidates);
            } else {
                for(int j = 0; j < candidates.size(); ++j) {
                    if (filter.accept(((ScanCandidate)candidates.get(j)).position, i, lists.length)) {
                        kept.add(candidates.get(j));
                    }
                }
            }
        }

        return filtered;
    }

    /**
     * Returns true for zero lists as well as for any empty list, so callers treat having no groups
     * the same as a group with no candidates and skip decoding.
     */
    protected static boolean anyListEmpty(List<ScanCandidate>[] lists) {
        if (lists.length <= 0) {
            return true;
        } else {
            for(int i = 0; i < lists.length; ++i) {
                if (lists[i].size() <= 0) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Narrows each list on its own with selectCandidates and keeps the list order.
     */
    protected static List<ScanCandidate>[] reduceCandidates(List<ScanCandidate>[] lists) {
        List[] reduced = new List[lists.length];

        for(int i = 0; i < lists.length; ++i) {
            reduced[i] = selectCandidates(lists[i]);
        }

        return reduced;
    }

    /**
     * Measures how ambiguous one list is. Zero means only the reference candidate matters, and
     * larger values mean other candidates score close to or above it; pruneLists expands the
     * costliest lists first. Lists of zero or one candidate cost nothing.
     */
    protected static double computeCostScore(List<ScanCandidate> candidates) {
        if (candidates.size() <= 1) {
            return 0.0D;
        } else {
            double weight = 1.0D;
            double scale = 1.0D;
            double scoreMargin = 0.07D;
            double sizeRatio = 0.8D;
            float scoreOffset = -0.07F;
            double cost = 0.0D;
            ScanCandidate anchor = null;
            ScanCandidate largest = candidates.get(0);
            ScanCandidate best = candidates.get(0);

            // The loop does not stop at the first row-derived candidate, so the anchor ends as the
            // last one. Largest and best keep the earliest candidate on ties.
            for(int i = 0; i < candidates.size(); ++i) {
                ScanCandidate candidate = candidates.get(i);
                if (candidate.fromRow) {
                    anchor = candidate;
                }

                if (largest.size < candidate.size) {
                    largest = candidate;
                }

                if (best.score < candidate.score) {
                    best = candidate;
                }
            }

            // Without a row-derived candidate the largest one becomes the anchor, so both
            // thresholds below come from the same candidate.
            if (null == anchor) {
                anchor = largest;
            }

            int refSize = largest.size;
            if (null != anchor) {
                refSize = anchor.size;
            }

            float refScore = best.score;
            if (null != anchor) {
                refScore = anchor.score;
            }

            // Example: an anchor of size 100 and score 0.9 gives minSize 80 and minScore about
            // 0.83.
            int minSize = (int)(refSize * sizeRatio);
            float minScore = refScore + scoreOffset;
            List selected = new ArrayList();
            // The largest candidate is counted even if it misses the thresholds. Duplicates are
            // detected by position, so any candidate sharing the anchor's position is skipped.
            selected.add(anchor);
            if (!containsValue(selected, largest)) {
                selected.add(largest);
            }

            for(int i = 0; i < candidates.size(); ++i) {
                ScanCandidate candidate = candidates.get(i);
                if (minSize <= candidate.size && minScore <= candidate.score && !containsValue(selected, candidate)) {
                    selected.add(candidate);
                }
            }

            // The anchor is taken out so it adds no cost against itself.
            selected.remove(anchor);
            // A best-scoring candidate that outscores the largest adds the score gap. Each
            // remaining candidate then adds how far its score comes within 0.07 of the anchor's,
            // floored at zero: with anchor score 0.9, a candidate at 0.88 adds about 0.05 and one
            // at 0.80 adds nothing.
            double total = cost + MathUtils.max((best.score - largest.score) * weight, 0.0D);

            for(int i = 0; i < selected.size(); ++i) {
                total += MathUtils.max((((ScanCandidate)selected.get(i)).score - anchor.score + scoreMargin) * weight, 0.0D);
            }

            return total;
        }
    }

    /**
     * Keeps the candidates worth enumerating for one list. In order and without repeated
     * positions, these are the last row-derived candidate, the largest, the best-scoring, and any
     * candidate within 80% of the reference size and 0.07 of the reference score. A one-element
     * list is copied as is.
     */
    protected static List<ScanCandidate> selectCandidates(List<ScanCandidate> candidates) {
        double sizeRatio = 0.8D;
        float scoreOffset = -0.07F;
        ArrayList selected = new ArrayList();
        if (candidates.size() < 0) {
            return selected;
        } else if (candidates.size() == 1) {
            selected.addAll(candidates);
            return selected;
        } else {
            ScanCandidate anchor = null;
            ScanCandidate largest = candidates.get(0);
            ScanCandidate best = candidates.get(0);

            for(int i = 0; i < candidates.size(); ++i) {
                ScanCandidate candidate = candidates.get(i);
                if (candidate.fromRow) {
                    anchor = candidate;
                }

                if (largest.size < candidate.size) {
                    largest = candidate;
                }

                if (best.score < candidate.score) {
                    best = candidate;
                }
            }

            // Unlike computeCostScore, a missing anchor is not replaced. The size reference then
            // comes from the largest candidate and the score reference from the best one, which
            // may differ. Example: largest size 120 and best score 0.95 give minSize 96 and
            // minScore about 0.88.
            int refSize = largest.size;
            if (null != anchor) {
                refSize = anchor.size;
            }

            float refScore = best.score;
            if (null != anchor) {
                refScore = anchor.score;
            }

            int minSize = (int)(refSize * sizeRatio);
            float minScore = refScore + scoreOffset;
            ArrayList close = new ArrayList();

            for(int i = 0; i < candidates.size(); ++i) {
                ScanCandidate candidate = candidates.get(i);
                if (minSize <= candidate.size && minScore <= candidate.score) {
                    close.add(candidate);
                }
            }

            // The list starts with the anchor only when a row-derived candidate exists, because a
            // null anchor is reported as present.
            if (!containsValue(selected, anchor)) {
                selected.add(anchor);
            }

            if (!containsValue(selected, largest)) {
                selected.add(largest);
            }

            if (!containsValue(selected, best)) {
                selected.add(best);
            }

            for(int i = 0; i < close.size(); ++i) {
                ScanCandidate candidate = (ScanCandidate)close.get(i);
                if (!containsValue(selected, candidate)) {
                    selected.add(candidate);
                }
            }

            return selected;
        }
    }

    // A null candidate counts as already present so that it is never added.
    protected static boolean containsValue(List<ScanCandidate> candidates, ScanCandidate candidate) {
        if (null == candidate) {
            return true;
        } else {
            for(int i = 0; i < candidates.size(); ++i) {
                // Candidates match by position alone, so two distinct candidates with equal
                // positions count as one.
                if (candidates.get(i).position == candidate.position) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Reduces each list to a single anchor, then restores full lists for the most ambiguous ones
     * while the product of list sizes stays within maxCombinations. Every input list must be
     * non-empty, since its first element is read unconditionally.
     */
    protected static List<ScanCandidate>[] pruneLists(List<ScanCandidate>[] lists, int maxCombinations) {
        List[] pruned = new List[lists.length];

        for(int i = 0; i < lists.length; ++i) {
            List candidates = lists[i];
            ScanCandidate anchor = null;
            ScanCandidate largest = (ScanCandidate)candidates.get(0);

            ScanCandidate candidate;
            // Here the anchor is the first row-derived candidate and the scan stops there. So
            // largest only covers the candidates before it, and it is used only when no
            // row-derived candidate exists.
            for(int j = 0; j < candidates.size(); ++j) {
                candidate = (ScanCandidate)candidates.get(j);
                if (candidate.fromRow) {
                    anchor = candidate;
                    break;
                }

                if (largest.size < candidate.size) {
                    largest = candidate;
                }
            }

            if (null == anchor) {
                anchor = largest;
            }

            ArrayList single = new ArrayList();
            pruned[i] = single;
            single.add(anchor);
        }

        ArrayList weighted = new ArrayList();

        WeightedIndex entry;
        // Lists with zero cost, including one-element lists, never enter the ranking and stay
        // reduced to their anchor.
        for(int i = 0; i < lists.length; ++i) {
            double cost = computeCostScore(lists[i]);
            if (0.0D < cost) {
                entry = new WeightedIndex(cost, i);
                weighted.add(entry);
            }
        }

        // Sorting ascending by weight and then reversing puts the highest cost first, with equal
        // weights in reverse of their list order.
        Collections.sort(weighted);
        Collections.reverse(weighted);
        int combinations = 1;

        // Expand the most costly lists fully while the number of combinations stays within the limit.
        for(int i = 0; i < weighted.size(); ++i) {
            entry = (WeightedIndex)weighted.get(i);
            List full = lists[entry.index];
            int size = full.size();
            // Expansion stops at the first list that would exceed the budget, even if a smaller
            // list later could still fit. Example with a budget of 64 and ranked sizes 4, 5, 3, 2:
            // combinations grow to 4, 20 and 60, then 120 exceeds 64, so the last list stays at
            // its anchor.
            if (maxCombinations < size * combinations) {
                break;
            }

            combinations *= size;
            ArrayList expanded = new ArrayList();
            pruned[entry.index] = expanded;
            expanded.addAll(full);
        }

        return pruned;
    }

    /**
     * Tries every combination of one candidate per list and returns, in enumeration order, the
     * results that pass validation. Widths come from the lists passed in, so each size weight is
     * relative to that list's anchor. There must be at least one list and none may be empty.
     */
    protected static List<DecodeResult> enumerateResults(List<ScanCandidate>[] lists, CandidateSelector.ResultValidator validator, CandidateSelector.ValueMapper mapper) {
        ArrayList results = new ArrayList();
        int[] widths = selectWidths(lists);
        int[] indices = new int[lists.length];

        // The product of list sizes bounds the loop, and pruneLists keeps it within
        // maxCombinations.
        int total = 1;
        for(int i = 0; i < lists.length; ++i) {
            total *= lists[i].size();
        }

        for(int i = 0; i < total; ++i) {
            ScanCandidate[] combination = new ScanCandidate[lists.length];

            for(int j = 0; j < indices.length; ++j) {
                combination[j] = lists[j].get(indices[j]);
            }

            DecodeResult result = buildResult(combination, validator, widths, mapper);
            if (null != result) {
                results.add(result);
            }

            // Advance the index combination like an odometer.
            boolean hasNext = true;
            int digit = 0;

            while(true) {
                // The first list's index turns fastest. For sizes 2 and 3 the order is (0,0),
                // (1,0), (0,1), (1,1), (0,2), (1,2), after which every index wraps to zero and
                // hasNext ends the loop.
                ++indices[digit];
                if (indices[digit] < lists[digit].size()) {
                    break;
                }

                indices[digit] = 0;
                ++digit;
                if (indices.length <= digit) {
                    hasNext = false;
                    break;
                }
            }

            if (!hasNext) {
                break;
            }
        }

        return results;
    }

    /**
     * Gives each list a reference width: the size of its anchor, chosen as in pruneLists (the
     * first row-derived candidate, else the largest). buildResult divides by the logarithm of this
     * width.
     */
    protected static int[] selectWidths(List<ScanCandidate>[] lists) {
        int[] widths = new int[lists.length];

        for(int i = 0; i < lists.length; ++i) {
            List candidates = lists[i];
            ScanCandidate anchor = null;
            ScanCandidate largest = (ScanCandidate)candidates.get(0);

            ScanCandidate candidate;
            for(int j = 0; j < candidates.size(); ++j) {
                candidate = (ScanCandidate)candidates.get(j);
                if (candidate.fromRow) {
                    anchor = candidate;
                    break;
                }

                if (largest.size < candidate.size) {
                    largest = candidate;
                }
            }

            if (null == anchor) {
                anchor = largest;
            }

            widths[i] = anchor.size;
        }

        return widths;
    }

    /**
     * Without a mapper each value is the candidate's position; otherwise the mapper's array is
     * used as returned.
     */
    protected static Integer[] extractValues(ScanCandidate[] candidates, CandidateSelector.ValueMapper mapper) {
        if (null != mapper) {
            return mapper.map(candidates);
        } else {
            Integer[] values = new Integer[candidates.length];

            for(int i = 0; i < candidates.length; ++i) {
                values[i] = candidates[i].position;
            }

            return values;
        }
    }

    /**
     * Scores one combination and wraps it with its values, or returns null when the validator
     * rejects them; a null validator accepts everything. combinedScore receives the lowest
     * candidate score, capped at 1 by its starting value. meanScore receives the mean of each
     * score weighted by its size relative to the reference width.
     */
    protected static DecodeResult buildResult(ScanCandidate[] candidates, CandidateSelector.ResultValidator validator, int[] widths, CandidateSelector.ValueMapper mapper) {
        Integer[] values = extractValues(candidates, mapper);
        double scoreSum = 0.0D;
        double minScore = 1.0D;

        for(int i = 0; i < candidates.length; ++i) {
            ScanCandidate candidate = candidates[i];
            // The weight is the ratio of the logarithms of candidate size and reference width,
            // with the denominator held at 1 or more. A candidate as wide as its reference gets
            // weight 1 once log(width) reaches 1, and narrower ones get less.
            float sizeWeight = (float)(MathUtils.log(candidate.size) / MathUtils.max(MathUtils.log(widths[i]), 1.0D));
            scoreSum += (double)(candidate.score * sizeWeight);
            minScore = MathUtils.min(minScore, candidate.score);
        }

        scoreSum /= (double)candidates.length;
        if (null != validator) {
            if (!validator.validate(values)) {
                return null;
            }
        }

        return new DecodeResult(values, (float)minScore, (float)scoreSum);
    }

    /**
     * Combines each list's anchor, picked by the same rule as selectWidths, so every candidate is
     * measured against its own width.
     */
    protected static DecodeResult buildFirstResult(List<ScanCandidate>[] lists, CandidateSelector.ResultValidator validator, CandidateSelector.ValueMapper mapper) {
        ScanCandidate[] chosen = new ScanCandidate[lists.length];
        int[] widths = selectWidths(lists);

        for(int i = 0; i < lists.length; ++i) {
            List candidates = lists[i];
            ScanCandidate anchor = null;
            ScanCandidate largest = (ScanCandidate)candidates.get(0);

            ScanCandidate candidate;
            for(int j = 0; j < candidates.size(); ++j) {
                candidate = (ScanCandidate)candidates.get(j);
                if (candidate.fromRow) {
                    anchor = candidate;
                    break;
                }

                if (largest.size < candidate.size) {
                    largest = candidate;
                }
            }

            if (null == anchor) {
                anchor = largest;
            }

            chosen[i] = anchor;
        }

        return buildResult(chosen, validator, widths, mapper);
    }

    /**
     * Combines the highest-scoring candidate of every list, the earliest on ties, and scores it
     * against the anchor widths.
     */
    protected static DecodeResult buildMaxResult(List<ScanCandidate>[] lists, CandidateSelector.ResultValidator validator, CandidateSelector.ValueMapper mapper) {
        ScanCandidate[] chosen = new ScanCandidate[lists.length];
        int[] widths = selectWidths(lists);

        for(int i = 0; i < lists.length; ++i) {
            List candidates = lists[i];
            ScanCandidate best = (ScanCandidate)candidates.get(0);

            for(int j = 0; j < candidates.size(); ++j) {
                ScanCandidate candidate = (ScanCandidate)candidates.get(j);
                if (best.score < candidate.score) {
                    best = candidate;
                }
            }

            chosen[i] = best;
        }

        return buildResult(chosen, validator, widths, mapper);
    }

    /**
     * Only the plain space counts; tabs and other whitespace are not counted here.
     */
    protected static boolean isSpace(char ch) {
        switch(ch) {
            case ' ':
                return true;
            default:
                return false;
        }
    }

    protected static int countSpaces(String text) {
        int count = 0;

        for(int i = 0; i < text.length(); ++i) {
            if (isSpace(text.charAt(i))) {
                ++count;
            }
        }

        return count;
    }

    /**
     * Accepts only letters, decimal digits and plain spaces, with at most two spaces. An empty
     * string passes.
     */
    protected static boolean isValidAlphanumeric(String text) {
        for(int i = 0; i < text.length(); ++i) {
            char ch = text.charAt(i);
            if (!CharHelper.isLetter(ch) && !CharHelper.isDecimalDigitNumber(ch) && !isSpace(ch)) {
                return false;
            }
        }

        if (2 < countSpaces(text)) {
            return false;
        }

        return true;
    }

    /**
     * Text starting with <FNC1> must hold only decimal digits once every <FNC1> is removed.
     * Otherwise the text must contain both '(' and ')' and nothing besides them and decimal
     * digits.
     */
    protected static boolean isValidAiText(String text) {
        if (0 == com.aspose.barcode.internal.runtime.StringUtil.indexOf(text, "<FNC1>")) {
            String stripped = com.aspose.barcode.internal.runtime.StringUtil.replace(text, "<FNC1>", "");

            for(int i = 0; i < stripped.length(); ++i) {
                if (!CharHelper.isDecimalDigitNumber(stripped.charAt(i))) {
                    return false;
                }
            }
        } else {
            char open = '(';
            char close = ')';

            for(int i = 0; i < text.length(); ++i) {
                char ch = text.charAt(i);
                if (!CharHelper.isDecimalDigitNumber(ch) && ch != '(' && ch != ')') {
                    return false;
                }
            }

            if (com.aspose.barcode.internal.runtime.StringUtil.indexOf(text, String.valueOf(open)) < 0) {
                return false;
            }

            if (com.aspose.barcode.internal.runtime.StringUtil.indexOf(text, String.valueOf(close)) < 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * Keeps rows whose text passes either check, in their original order.
     */
    protected static List<RecognizedBarcode> filterValidRows(List<RecognizedBarcode> rows) {
        ArrayList valid = new ArrayList();

        for(int i = 0; i < rows.size(); ++i) {
            RecognizedBarcode row = rows.get(i);
            if (isValidAlphanumeric(row.text) || isValidAiText(row.text)) {
                valid.add(row);
            }
        }

        return valid;
    }

    /**
     * Keeps every row whose symbols array has the greatest length, so ties all survive. For
     * lengths 5, 7 and 7, the two rows of length 7 are returned. Empty input gives an empty list.
     */
    public static List<RecognizedBarcode> filterRowsByLength(List<RecognizedBarcode> rows) {
        ArrayList longest = new ArrayList();
        if (rows.size() <= 0) {
            return longest;
        } else {
            int maxLength = rows.get(0).symbols.length;

            for(int i = 0; i < rows.size(); ++i) {
                maxLength = MathUtils.max(maxLength, rows.get(i).symbols.length);
            }

            for(int i = 0; i < rows.size(); ++i) {
                if (maxLength <= rows.get(i).symbols.length) {
                    longest.add(rows.get(i));
                }
            }

            return longest;
        }
    }

    /**
     * Returns the row with the highest averageQuality. Ties keep the earliest row, and empty input
     * gives null.
     */
    protected static RecognizedBarcode maxRowByQuality(List<RecognizedBarcode> rows) {
        if (rows.size() <= 0) {
            return null;
        } else {
            RecognizedBarcode best = rows.get(0);

            for(int i = 0; i < rows.size(); ++i) {
                RecognizedBarcode row = rows.get(i);
                if (best.averageQuality < row.averageQuality) {
                    best = row;
                }
            }

            return best;
        }
    }

    /**
     * Same rule as filterRowsByLength, applied to SymbolDecoder.DecodeResult entries.
     */
    protected static List<SymbolDecoder.DecodeResult> filterEntriesByLength(List<SymbolDecoder.DecodeResult> entries) {
        ArrayList longest = new ArrayList();
        if (entries.size() <= 0) {
            return longest;
        } else {
            int maxLength = entries.get(0).symbols.length;

            for(int i = 0; i < entries.size(); ++i) {
                maxLength = MathUtils.max(maxLength, entries.get(i).symbols.length);
            }

            for(int i = 0; i < entries.size(); ++i) {
                if (maxLength <= entries.get(i).symbols.length) {
                    longest.add(entries.get(i));
                }
            }

            return longest;
        }
    }

    /**
     * An entry passes when its text is alphanumeric or AI text, and the order is kept.
     */
    protected static List<SymbolDecoder.DecodeResult> filterValidEntries(List<SymbolDecoder.DecodeResult> entries) {
        ArrayList valid = new ArrayList();

        for(int i = 0; i < entries.size(); ++i) {
            SymbolDecoder.DecodeResult entry = entries.get(i);
            if (isValidAlphanumeric(entry.text) || isValidAiText(entry.text)) {
                valid.add(entry);
            }
        }

        return valid;
    }

    /**
     * Returns the entry with the highest combinedScore, the earliest on ties, or null for an empty
     * list.
     */
    protected static SymbolDecoder.DecodeResult maxEntry(List<SymbolDecoder.DecodeResult> entries) {
        if (entries.size() <= 0) {
            return null;
        } else {
            SymbolDecoder.DecodeResult best = entries.get(0);

            for(int i = 0; i < entries.size(); ++i) {
                SymbolDecoder.DecodeResult entry = entries.get(i);
                if (best.combinedScore < entry.combinedScore) {
                    best = entry;
                }
            }

            return best;
        }
    }

    /**
     * Length wins over text validity, because validity only decides among the longest entries. A
     * longer entry with invalid text therefore beats a shorter valid one. When none of the longest
     * are valid, the best-scoring of them is still returned. Empty input gives null.
     */
    public static SymbolDecoder.DecodeResult selectEntry(List<SymbolDecoder.DecodeResult> entries) {
        SymbolDecoder.DecodeResult selected = null;
        List longest = filterEntriesByLength(entries);
        List valid = filterValidEntries(longest);
        if (0 < valid.size()) {
            selected = maxEntry(valid);
        } else {
            selected = maxEntry(longest);
        }

        return selected;
    }

    /**
     * Ignores text validity and picks the highest combinedScore among the longest entries.
     */
    public static SymbolDecoder.DecodeResult selectEntryByLength(List<SymbolDecoder.DecodeResult> entries) {
        List longest = filterEntriesByLength(entries);
        return maxEntry(longest);
    }

    /**
     * Same preference as selectEntry, applied to rows and ranked by averageQuality.
     */
    public static RecognizedBarcode selectRow(List<RecognizedBarcode> rows) {
        RecognizedBarcode selected = null;
        List longest = filterRowsByLength(rows);
        List valid = filterValidRows(longest);
        if (0 < valid.size()) {
            selected = maxRowByQuality(valid);
        } else {
            selected = maxRowByQuality(longest);
        }

        return selected;
    }

    /**
     * Like selectRow without the text check.
     */
    public static RecognizedBarcode selectRowByLength(List<RecognizedBarcode> rows) {
        List longest = filterRowsByLength(rows);
        return maxRowByQuality(longest);
    }

    /**
     * Returns 0 for an empty list.
     */
    public static int maxRowLength(List<RecognizedBarcode> rows) {
        int maxLength = 0;

        for(int i = 0; i < rows.size(); ++i) {
            maxLength = MathUtils.max(maxLength, rows.get(i).symbols.length);
        }

        return maxLength;
    }

    /**
     * Returns the largest minQuality among the rows, or defaultValue when there are none.
     */
    public static float maxWideWidth(List<RecognizedBarcode> rows, float defaultValue) {
        if (rows.size() <= 0) {
            return defaultValue;
        } else {
            float max = rows.get(0).minQuality;

            for(int i = 0; i < rows.size(); ++i) {
                max = Math.max(max, rows.get(i).minQuality);
            }

            return max;
        }
    }

    /**
     * Returns the largest averageQuality among the rows, or defaultValue when there are none.
     */
    public static float maxNarrowWidth(List<RecognizedBarcode> rows, float defaultValue) {
        if (rows.size() <= 0) {
            return defaultValue;
        } else {
            float max = rows.get(0).averageQuality;

            for(int i = 0; i < rows.size(); ++i) {
                max = Math.max(max, rows.get(i).averageQuality);
            }

            return max;
        }
    }

    /**
     * Returns null when there are no groups or the filter empties any list. Otherwise only the
     * anchor combination is scored, and the validator can still turn it into null.
     */
    public static DecodeResult decodeBest(List<RegionGroup> groups, CandidateSelector.SizeFilter filter, CandidateSelector.ResultValidator validator, CandidateSelector.ValueMapper mapper) {
        DecodeResult result = null;
        List[] lists = filterCandidates(buildCandidateLists(groups), filter);
        if (anyListEmpty(lists)) {
            return result;
        } else {
            result = buildFirstResult(lists, validator, mapper);
            return result;
        }
    }

    /**
     * Passes a null mapper, so result values are candidate positions.
     */
    public static List<DecodeResult> decodeAll(List<RegionGroup> groups, int maxCombinations, CandidateSelector.SizeFilter filter, CandidateSelector.ResultValidator validator) {
        return decodeAllWithMapper(groups, maxCombinations, filter, validator, (CandidateSelector.ValueMapper)null);
    }

    /**
     * Collects, in order, the anchor result, the top-score result and then all enumerated
     * combinations of the reduced and pruned lists. Results are not deduplicated. An empty list is
     * returned when any filtered list is empty.
     */
    public static List<DecodeResult> decodeAllWithMapper(List<RegionGroup> groups, int maxCombinations, CandidateSelector.SizeFilter filter, CandidateSelector.ResultValidator validator, CandidateSelector.ValueMapper mapper) {
        ArrayList results = new ArrayList();
        List[] lists = filterCandidates(buildCandidateLists(groups), filter);
        if (anyListEmpty(lists)) {
            return results;
        } else {
            DecodeResult first = buildFirstResult(lists, validator, mapper);
            if (null != first) {
                results.add(first);
            }

            DecodeResult max = buildMaxResult(lists, validator, mapper);
            if (null != max) {
                results.add(max);
            }

            // Pruning ranks and expands the reduced lists, so both the cost and the combination
            // budget count reduced sizes.
            lists = reduceCandidates(lists);
            lists = pruneLists(lists, maxCombinations);
            List combined = enumerateResults(lists, validator, mapper);
            results.addAll(combined);
            return results;
        }
    }

    /**
     * Holds one combination's values from positions or the mapper, its lowest candidate score in
     * combinedScore and its size-weighted mean score in meanScore.
     */
    static class DecodeResult {
        public Integer[] values = null;
        public float combinedScore = 0.0F;
        public float meanScore = 0.0F;

        public DecodeResult(Integer[] values, float combinedScore, float meanScore) {
            this.values = values;
            this.combinedScore = combinedScore;
            this.meanScore = meanScore;
        }
    }

    /**
     * Returning false discards a combination.
     */
    interface ResultValidator {
        boolean validate(Integer[] values);
    }

    /**
     * Called once per candidate with its position, its list index and the number of lists; false
     * drops the candidate.
     */
    interface SizeFilter {
        boolean accept(int position, int listIndex, int listCount);
    }

    /**
     * Turns a combination into result values in place of the default positions.
     */
    public interface ValueMapper {
        Integer[] map(ScanCandidate[] candidates);
    }

    /**
     * Pairs a list index with its cost, and ordering compares only the weight.
     */
    protected static class WeightedIndex implements Comparable {
        public double weight;
        public int index;

        public WeightedIndex(double weight, int index) {
            this.weight = weight;
            this.index = index;
        }

        public int compareWeight(WeightedIndex other) {
            return DoubleUtils.compare(this.weight, other.weight);
        }

        @Override
        public int compareTo(Object other) {
            return this.compareWeight((WeightedIndex)other);
        }
    }
}
