/*
 * Finds and decodes PDF417-style symbols in a byte bitmap in two passes, then merges what both
 * passes report. The first pass works on the first scan list only, and the second works on both
 * scan lists with a longer chain of fallback decoders. Each pass turns scan boxes into start
 * clusters, stop clusters and line unions. Unions are aligned and decoded as full symbols, and
 * start clusters not consumed by a decoded union are then located and decoded as compact symbols.
 * Decoding scales the candidate, takes or detects row, column and security-level parameters, and
 * extracts a codeword matrix whose size must match them. It then tries several search strategies
 * until one yields corrected codewords, and the binarizer in the options serves as the termination
 * check polled between steps.
 */
package com.aspose.barcode.internal.imagevariants;

import com.aspose.barcode.internal.runtime.DoubleUtils;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.PointClusterer;
import com.aspose.barcode.internal.imaging.ProcessingStage;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.imaging.Segment;
import com.aspose.barcode.internal.layout.ScanCandidate;
import com.aspose.barcode.internal.layout.ScanCluster;
import com.aspose.barcode.internal.decoding.Pdf417Detector;
import com.aspose.barcode.internal.decoding.Pdf417Parameters;
import com.aspose.barcode.internal.decoding.BarcodeDetector;
import com.aspose.barcode.internal.decoding.Decoding;
import com.aspose.barcode.internal.decoding.Grid;
import com.aspose.barcode.internal.decoding.MatrixDecoder;
import com.aspose.barcode.internal.locate.Candidate;
import com.aspose.barcode.internal.locate.ImageAligner;
import com.aspose.barcode.internal.locate.Locator;
import com.aspose.barcode.internal.locate.Transform;
import com.aspose.barcode.internal.result.ScaleDecoder;
import com.aspose.barcode.internal.result.ScanOptions;
import com.aspose.barcode.internal.result.SymbolDetector;
import com.aspose.barcode.internal.segments.LineUnion;
import com.aspose.barcode.internal.termination.NoTermination;
import com.aspose.barcode.internal.tuple.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

class CodeDetector {
    /**
     * Order matters here: the first pass gets only passes.first, while the second pass gets both
     * lists concatenated. Results from both passes are pooled before filterOverlaps, which is
     * where repeats of one symbol are thinned out.
     */
    public static List<com.aspose.barcode.internal.imagevariants.CodeCandidate> detect(com.aspose.barcode.internal.bitmap.ByteBitmap bitmap, com.aspose.barcode.internal.imagevariants.RecognitionOptions options) {
        List<com.aspose.barcode.internal.imagevariants.CodeCandidate> candidates = new ArrayList<com.aspose.barcode.internal.imagevariants.CodeCandidate>();
        // Each checkTerminated(true) call sits between stages, so a termination request is noticed
        // before the next costly step starts.
        options.binarizer.checkTerminated(true);
        Pair<List<ScanCandidate>, List<ScanCandidate>> passes = com.aspose.barcode.internal.segments.ScanPipeline.buildPassesWith(bitmap, true, options.scanRows, true, options.binarizer);
        options.binarizer.checkTerminated(true);
        candidates.addAll(detectCandidates(bitmap, passes.first, options));
        options.binarizer.checkTerminated(true);
        // A new list is built so that neither pass list is changed by the concatenation.
        List<ScanCandidate> allScans = new ArrayList<ScanCandidate>();
        allScans.addAll((Collection<ScanCandidate>) passes.first);
        allScans.addAll((Collection<ScanCandidate>) passes.second);
        candidates.addAll(detectInverted(bitmap, allScans, options));
        options.binarizer.checkTerminated(true);
        candidates = filterOverlaps(candidates, options.binarizer);
        return candidates;
    }

    /**
     * Wraps the candidates as segments, hands them to PointClusterer with CandidateGrouper as the
     * stage and a distance of 0.0, and casts the survivors back. Every segment passed in is a
     * CodeCandidate, and the cast in toCandidates relies on that.
     */
    public static List<com.aspose.barcode.internal.imagevariants.CodeCandidate> filterOverlaps(List<com.aspose.barcode.internal.imagevariants.CodeCandidate> candidates, com.aspose.barcode.internal.termination.TerminationCheck termination) {
        ItemList<Segment> segments = CandidateGrouper.toRList(candidates);
        List<Segment> clustered = PointClusterer.cluster(segments, new CandidateGrouper(), 0.0, termination);
        return CandidateGrouper.toCandidates(clustered);
    }

    /**
     * For the first pass, boxes come from recognizeFirstPass, which is given a NoTermination
     * instance instead of the binarizer. Clusters from filterStartPatterns become the primary list
     * and those from filterStopPatterns the secondary list passed on to Locator. Unions built from
     * the same boxes are tried as full symbols.
     */
    protected static List<com.aspose.barcode.internal.imagevariants.CodeCandidate> detectCandidates(com.aspose.barcode.internal.bitmap.ByteBitmap bitmap, List<ScanCandidate> scans, com.aspose.barcode.internal.imagevariants.RecognitionOptions options) {
        options.binarizer.checkTerminated(true);
        List boxes = com.aspose.barcode.internal.segments.ScanPipeline.recognizeFirstPass(bitmap, scans, new NoTermination());
        ItemList<ScanCluster> kindOneClusters = com.aspose.barcode.internal.segments.ScanPipeline.filterStartPatterns(boxes);
        ItemList<ScanCluster> kindTenClusters = com.aspose.barcode.internal.segments.ScanPipeline.filterStopPatterns(boxes);
        options.binarizer.checkTerminated(true);
        List<LineUnion> unions = com.aspose.barcode.internal.segments.UnionBuilder.buildUnions(boxes, options.binarizer);
        return collectCandidates(bitmap, options, kindOneClusters, kindTenClusters, unions);
    }

    /**
     * Has the same shape as detectCandidates, but uses recognizeSecondPass, buildWideUnions and
     * the fallback collector, and passes the binarizer as the termination check throughout.
     */
    protected static List<com.aspose.barcode.internal.imagevariants.CodeCandidate> detectInverted(com.aspose.barcode.internal.bitmap.ByteBitmap bitmap, List<ScanCandidate> scans, com.aspose.barcode.internal.imagevariants.RecognitionOptions options) {
        options.binarizer.checkTerminated(true);
        List boxes = com.aspose.barcode.internal.segments.ScanPipeline.recognizeSecondPass(bitmap, scans, options.binarizer);
        ItemList<ScanCluster> kindOneClusters = com.aspose.barcode.internal.segments.ScanPipeline.filterStartPatterns(boxes);
        ItemList<ScanCluster> kindTenClusters = com.aspose.barcode.internal.segments.ScanPipeline.filterStopPatterns(boxes);
        options.binarizer.checkTerminated(true);
        List<LineUnion> unions = com.aspose.barcode.internal.segments.UnionBuilder.buildWideUnions(boxes, options.binarizer);
        return collectCandidatesWithFallback(bitmap, options, kindOneClusters, kindTenClusters, unions);
    }

    /**
     * Unions are tried first as full symbols. Each successful decode removes that union's start
     * clusters from remaining, so the compact loop only sees start clusters not already accounted
     * for. Example: with clusters A, B and C and a decoded union whose starts hold B, the compact
     * loop runs on A and C only. When pdf417 is off, every cluster reaches the compact loop.
     */
    protected static List<com.aspose.barcode.internal.imagevariants.CodeCandidate> collectCandidates(com.aspose.barcode.internal.bitmap.ByteBitmap bitmap, com.aspose.barcode.internal.imagevariants.RecognitionOptions options, List<ScanCluster> clusters, List<ScanCluster> otherClusters, List<LineUnion> unions) {
        options.binarizer.checkTerminated(true);
        List<com.aspose.barcode.internal.imagevariants.CodeCandidate> results = new ArrayList<com.aspose.barcode.internal.imagevariants.CodeCandidate>();
        // This is a copy, and it is only ever reassigned, never mutated in place, so the caller's
        // list stays untouched.
        List<ScanCluster> remaining = new ArrayList<ScanCluster>(clusters);
        if (options.pdf417) {
            for (int i = 0; i < unions.size(); i++) {
                options.binarizer.checkTerminated(true);
                LineUnion union = unions.get(i);
                Candidate aligned = null;
                aligned = ImageAligner.alignFromRect(bitmap, union, options.binarizer);
                // Full symbols decode with standard set to true and null parameters, so
                // decodeSymbol detects the parameters itself.
                com.aspose.barcode.internal.imagevariants.CodeCandidate result = decodeSymbol(aligned, null, true, options.binarizer);
                if (result != null) {
                    results.add(result);
                    remaining = excludeUsed(remaining, union);
                }
            }
        }

        if (options.compactPdf417) {
            for (int i = 0; i < remaining.size(); i++) {
                options.binarizer.checkTerminated(true);
                Pair<Candidate, Pdf417Parameters> located = null;
                // A null result skips this cluster. Otherwise Locator also supplies the
                // parameters, so decodeSymbol does not run detection.
                located = Locator.locate(bitmap, remaining.get(i), otherClusters, options.binarizer);
                if (null != located) {
                    com.aspose.barcode.internal.imagevariants.CodeCandidate result = decodeSymbol(located.first, located.second, false, options.binarizer);
                    if (result != null) {
                        results.add(result);
                    }
                }
            }
        }

        return results;
    }

    /**
     * Each union goes through a chain of decoders, and each one runs only when every earlier one
     * returned null. The chain is decodeSymbolAuto on the rect-aligned candidate,
     * decodeSymbolFallback on a default alignment, decodeSymbolStrict when enforceRatio is set,
     * and findBestCandidate when allowIncorrect is set.
     */
    protected static List<com.aspose.barcode.internal.imagevariants.CodeCandidate> collectCandidatesWithFallback(com.aspose.barcode.internal.bitmap.ByteBitmap bitmap, com.aspose.barcode.internal.imagevariants.RecognitionOptions options, List<ScanCluster> clusters, List<ScanCluster> otherClusters, List<LineUnion> unions) {
        options.binarizer.checkTerminated(true);
        List<com.aspose.barcode.internal.imagevariants.CodeCandidate> results = new ArrayList<com.aspose.barcode.internal.imagevariants.CodeCandidate>();
        List<ScanCluster> remaining = new ArrayList<ScanCluster>(clusters);
        if (options.pdf417) {
            for (int i = 0; i < unions.size(); i++) {
                options.binarizer.checkTerminated(true);
                LineUnion union = unions.get(i);
                Candidate aligned = null;
                aligned = ImageAligner.alignFromRect(bitmap, union, options.binarizer);
                com.aspose.barcode.internal.imagevariants.CodeCandidate result = decodeSymbolAuto(aligned, options.binarizer);
                if (result == null) {
                    // The default alignment is computed only when the first decoder fails.
                    Candidate defaultAligned = ImageAligner.alignDefault(bitmap, union, options.binarizer);
                    result = decodeSymbolFallback(defaultAligned, options.binarizer);
                }

                if (result == null && options.enforceRatio) {
                    result = decodeSymbolStrict(aligned, options.binarizer);
                }

                if (result == null && options.allowIncorrect) {
                    result = findBestCandidate(aligned, null, true, options.binarizer);
                }

                if (result != null) {
                    results.add(result);
                    // Start clusters are excluded here only when the result's found flag is false.
                    // findBestCandidate sets found to true, so a union decoded that way leaves its
                    // clusters available for the compact loop.
                    if (!result.found) {
                        remaining = excludeUsed(remaining, union);
                    }
                }
            }
        }

        if (options.compactPdf417) {
            for (int i = 0; i < remaining.size(); i++) {
                options.binarizer.checkTerminated(true);
                Pair<Candidate, Pdf417Parameters> located = null;
                located = Locator.locate(bitmap, remaining.get(i), otherClusters, options.binarizer);
                if (null != located) {
                    // Compact symbols decode with standard set to false. When allowIncorrect is
                    // set, they fall back to findBestCandidate with the located parameters.
                    com.aspose.barcode.internal.imagevariants.CodeCandidate result = decodeSymbolWithInfo(located.first, located.second, options.binarizer);
                    if (result == null && options.allowIncorrect) {
                        result = findBestCandidate(located.first, located.second, false, options.binarizer);
                    }

                    if (result != null) {
                        results.add(result);
                    }
                }
            }
        }

        return results;
    }

    /**
     * Keeps, in input order, each cluster that union.starts does not contain; the lookup uses
     * indexOf and therefore equals. The cost is the number of clusters times the number of starts.
     * An empty starts list returns a copy of every cluster.
     */
    protected static List<ScanCluster> excludeUsed(List<ScanCluster> clusters, LineUnion union) {
        List<ScanCluster> unused = new ArrayList<ScanCluster>();
        List<ScanCluster> used = union.starts;
        for (int i = 0; i < clusters.size(); i++) {
            ScanCluster cluster = clusters.get(i);
            if (used.indexOf(cluster) < 0) {
                unused.add(cluster);
            }
        }

        return unused;
    }

    /**
     * Scales the candidate with the flag set to false, uses the given parameters or detects them,
     * and rejects out-of-range parameters. It then chains the diagonal, vertical and horizontal
     * searches. Because refine passes non-null codewords straight through, each later search only
     * does work when all earlier ones failed.
     */
    protected static com.aspose.barcode.internal.imagevariants.CodeCandidate decodeSymbol(Candidate candidate, Pdf417Parameters parameters, boolean standard, com.aspose.barcode.internal.termination.TerminationCheck termination) {
        if (null == candidate) {
            return null;
        }

        termination.checkTerminated(true);
        List<Integer> codewords = null;
        Candidate scaled = Transform.scaleCandidate(candidate, false);
        // Compact callers pass parameters from Locator, while full-symbol callers pass null, so
        // the parameters are detected from the scaled image using the given standard flag.
        if (null == parameters) {
            parameters = BarcodeDetector.detect(scaled, standard, termination);
        }

        if (!isValidInfo(parameters)) {
            return null;
        }

        // extractMatrix returns null when the located matrix does not match the parameters, and
        // then no search runs.
        ScanOptions matrix = extractMatrix(scaled, parameters, standard, termination);
        if (null != matrix) {
            CandidateSearch search = new DiagonalSearch();
            codewords = search.refine(codewords, matrix, parameters, termination);
            search = new VerticalSearch();
            codewords = search.refine(codewords, matrix, parameters, termination);
            search = new HorizontalSearch();
            codewords = search.refine(codewords, matrix, parameters, termination);
        }

        if (null != codewords) {
            return buildResult(scaled, true, codewords);
        }
        else {
            return null;
        }
    }

    /**
     * Has three stages, each entered only if the previous one produced nothing. First, diagonal
     * and horizontal searches run on the scaled matrix. Second, vertical and radial searches run
     * on a matrix from the candidate scaled with the flag set to true. Third, column and row cell
     * scanners read the scaled candidate directly.
     */
    protected static com.aspose.barcode.internal.imagevariants.CodeCandidate decodeSymbolAuto(Candidate candidate, com.aspose.barcode.internal.termination.TerminationCheck termination) {
        if (null == candidate) {
            return null;
        }

        termination.checkTerminated(true);
        List<Integer> codewords = null;
        Candidate scaled = Transform.scaleCandidate(candidate, false);
        Pdf417Parameters parameters = BarcodeDetector.detect(scaled, true, termination);
        if (!isValidInfo(parameters)) {
            return null;
        }

        ScanOptions matrix = extractMatrix(scaled, parameters, true, termination);
        if (null != matrix) {
            CandidateSearch search = new DiagonalSearch();
            codewords = search.refine(codewords, matrix, parameters, termination);
            search = new HorizontalSearch();
            codewords = search.refine(codewords, matrix, parameters, termination);
        }

        if (null != codewords) {
            return buildResult(scaled, true, codewords);
        }

        // Parameters are not re-detected for this scaling, so its matrix must still match the rows
        // and columns found on the first scaling.
        Candidate rescaled = Transform.scaleCandidate(candidate, true);
        matrix = extractMatrix(rescaled, parameters, true, termination);
        if (null != matrix) {
            CandidateSearch search = new VerticalSearch();
            codewords = search.refine(codewords, matrix, parameters, termination);
            search = new RadialSearch();
            codewords = search.refine(codewords, matrix, parameters, termination);
        }

        if (null != codewords) {
            // The result outline is taken from scaled, not from rescaled.
            return buildResult(scaled, true, codewords);
        }

        // The cell scanners skip matrix extraction, so they can still run when both extractMatrix
        // calls returned null.
        CellSearch cellSearch = new CellColumnScanner();
        codewords = cellSearch.refineCells(codewords, scaled, parameters, true, termination);
        cellSearch = new CellRowScanner();
        codewords = cellSearch.refineCells(codewords, scaled, parameters, true, termination);
        if (null != codewords) {
            return buildResult(scaled, true, codewords);
        }
        else {
            return null;
        }
    }

    /**
     * Runs the same first two stages as decodeSymbolAuto but has no cell-scanner stage. The caller
     * feeds it a candidate from alignDefault rather than alignFromRect.
     */
    protected static com.aspose.barcode.internal.imagevariants.CodeCandidate decodeSymbolFallback(Candidate candidate, com.aspose.barcode.internal.termination.TerminationCheck termination) {
        if (null == candidate) {
            return null;
        }

        termination.checkTerminated(true);
        List<Integer> codewords = null;
        Candidate scaled = Transform.scaleCandidate(candidate, false);
        Pdf417Parameters parameters = BarcodeDetector.detect(scaled, true, termination);
        if (!isValidInfo(parameters)) {
            return null;
        }

        ScanOptions matrix = extractMatrix(scaled, parameters, true, termination);
        if (null != matrix) {
            CandidateSearch search = new DiagonalSearch();
            codewords = search.refine(codewords, matrix, parameters, termination);
            search = new HorizontalSearch();
            codewords = search.refine(codewords, matrix, parameters, termination);
        }

        if (null != codewords) {
            return buildResult(scaled, true, codewords);
        }

        Candidate rescaled = Transform.scaleCandidate(candidate, true);
        matrix = extractMatrix(rescaled, parameters, true, termination);
        if (null != matrix) {
            CandidateSearch search = new VerticalSearch();
            codewords = search.refine(codewords, matrix, parameters, termination);
            search = new RadialSearch();
            codewords = search.refine(codewords, matrix, parameters, termination);
        }

        if (null != codewords) {
            return buildResult(scaled, true, codewords);
        }
        else {
            return null;
        }
    }

    /**
     * Parameters are detected on the scaled candidate, but the symbol is located on the unscaled
     * one and resized with ScaleDecoder.updateScale instead of adjustScale. Only the vertical
     * search is then tried.
     */
    protected static com.aspose.barcode.internal.imagevariants.CodeCandidate decodeSymbolStrict(Candidate candidate, com.aspose.barcode.internal.termination.TerminationCheck termination) {
        if (null == candidate) {
            return null;
        }

        termination.checkTerminated(true);
        List<Integer> codewords = null;
        boolean standard = true;
        Candidate scaled = Transform.scaleCandidate(candidate, false);
        Pdf417Parameters parameters = BarcodeDetector.detect(scaled, standard, termination);
        if (!isValidInfo(parameters)) {
            return null;
        }

        ScanOptions matrix = SymbolDetector.locateSymbol(candidate, parameters, standard, termination);
        termination.checkTerminated(true);
        ScaleDecoder.updateScale(matrix, parameters, termination);
        termination.checkTerminated(true);
        if (!MatrixDecoder.isComplete(matrix)) {
            return null;
        }

        // Uses the same size rule as extractMatrix, with standard fixed to true, so the count must
        // be the number of columns plus two.
        int expectedCount = parameters.columns + 1;
        if (standard) {
            expectedCount++;
        }

        if (matrix.limit != parameters.rows || matrix.count != expectedCount) {
            return null;
        }

        if (null != matrix) {
            CandidateSearch search = new VerticalSearch();
            codewords = search.refine(codewords, matrix, parameters, termination);
        }

        if (null != codewords) {
            return buildResult(scaled, true, codewords);
        }
        else {
            return null;
        }
    }

    /**
     * Serves as the compact-path counterpart of decodeSymbol, with standard fixed to false both
     * for detection, when parameters are null, and for the matrix size rule. buildResult therefore
     * marks the result inverted.
     */
    protected static com.aspose.barcode.internal.imagevariants.CodeCandidate decodeSymbolWithInfo(Candidate candidate, Pdf417Parameters parameters, com.aspose.barcode.internal.termination.TerminationCheck termination) {
        if (null == candidate) {
            return null;
        }

        termination.checkTerminated(true);
        List<Integer> codewords = null;
        Candidate scaled = Transform.scaleCandidate(candidate, false);
        if (null == parameters) {
            parameters = BarcodeDetector.detect(scaled, false, termination);
        }

        if (!isValidInfo(parameters)) {
            return null;
        }

        ScanOptions matrix = extractMatrix(scaled, parameters, false, termination);
        if (null != matrix) {
            CandidateSearch search = new DiagonalSearch();
            codewords = search.refine(codewords, matrix, parameters, termination);
            search = new VerticalSearch();
            codewords = search.refine(codewords, matrix, parameters, termination);
            search = new HorizontalSearch();
            codewords = search.refine(codewords, matrix, parameters, termination);
        }

        if (null != codewords) {
            return buildResult(scaled, false, codewords);
        }
        else {
            return null;
        }
    }

    /**
     * Serves as the last resort. Instead of stopping at the first search that corrects, it
     * collects one scored, uncorrected codeword set each from the vertical, horizontal and
     * diagonal searches and keeps the highest score. It corrects that set with 1 as the last
     * argument rather than 2, and falls back to the raw codewords when correction gives null. The
     * result is marked found. A RuntimeException raised anywhere inside yields null instead of
     * propagating.
     */
    protected static com.aspose.barcode.internal.imagevariants.CodeCandidate findBestCandidate(Candidate candidate, Pdf417Parameters parameters, boolean standard, com.aspose.barcode.internal.termination.TerminationCheck termination) {
        try {
            if (null == candidate) {
                return null;
            }

            termination.checkTerminated(true);
            List<Pair<List<Integer>, Float>> ranked = new ArrayList<Pair<List<Integer>, Float>>();
            Candidate scaled = Transform.scaleCandidate(candidate, false);
            if (null == parameters) {
                parameters = BarcodeDetector.detect(scaled, standard, termination);
            }

            if (!isValidInfo(parameters)) {
                return null;
            }

            ScanOptions matrix = extractMatrix(scaled, parameters, standard, termination);
            if (null != matrix) {
                List<Pair<List<Integer>, Float>> found = new VerticalSearch().collectRanked(matrix, termination);
                ranked.addAll(found);
                found = new HorizontalSearch().collectRanked(matrix, termination);
                ranked.addAll(found);
                found = new DiagonalSearch().collectRanked(matrix, termination);
                ranked.addAll(found);
            }

            if (ranked.size() == 0) {
                return null;
            }

            // keep the highest scoring codeword set
            Pair<List<Integer>, Float> best = ranked.get(0);
            // The strict less-than keeps the earliest of equal scores. Example: scores 0.7, 0.9
            // and 0.9 select the second set.
            for (int i = 0; i < ranked.size(); i++) {
                if (best.second < ranked.get(i).second) {
                    best = ranked.get(i);
                }
            }

            termination.checkTerminated(true);
            List<Integer> bestCodewords = best.first;
            List<Integer> corrected = Decoding.correctCodewords(bestCodewords, parameters.securityLevel, 1);
            if (null == corrected) {
                // Correction returning null does not reject the symbol here; an uncorrected copy
                // is used instead.
                corrected = new ArrayList<Integer>(bestCodewords);
            }

            termination.checkTerminated(true);
            // The outline comes from the unscaled candidate, unlike buildResult, which receives
            // the scaled one from its callers.
            com.aspose.barcode.internal.imagevariants.CodeCandidate result = Decoding.buildResult(corrected, candidate.outline, true);
            result.found = true;
            result.inverted = !standard;
            return result;
        }
        catch (RuntimeException ex) {
            return null;
        }
    }

    /**
     * Null codewords give null. Otherwise the result carries the candidate's outline and is marked
     * inverted exactly when standard is false.
     */
    protected static com.aspose.barcode.internal.imagevariants.CodeCandidate buildResult(Candidate candidate, boolean standard, List<Integer> codewords) {
        if (null == codewords) {
            return null;
        }

        com.aspose.barcode.internal.imagevariants.CodeCandidate result = Decoding.buildResult(codewords, candidate.outline, false);
        result.inverted = !standard;
        return result;
    }

    /**
     * Null parameters count as invalid. The bounds are inclusive, so 3 rows and 90 rows pass while
     * 2 rows or 91 rows fail.
     */
    protected static boolean isValidInfo(Pdf417Parameters parameters) {
        if (null == parameters) {
            return false;
        }

        // security level 0-8, 3-90 rows, 1-30 columns
        boolean invalid = 0 > parameters.securityLevel || 8 < parameters.securityLevel || 3 > parameters.rows || 90 < parameters.rows || 1 > parameters.columns || 30 < parameters.columns;
        return !(invalid);
    }

    /**
     * Locates the codeword matrix and lets ScaleDecoder.adjustScale refine it. It returns the
     * matrix only when MatrixDecoder reports it complete and its limit and count equal the
     * detected rows and expected column count. Every failure returns null, which the searches
     * treat as nothing to decode.
     */
    protected static ScanOptions extractMatrix(Candidate candidate, Pdf417Parameters parameters, boolean standard, com.aspose.barcode.internal.termination.TerminationCheck termination) {
        if (null == candidate) {
            return null;
        }

        termination.checkTerminated(true);
        ScanOptions matrix = SymbolDetector.locateSymbol(candidate, parameters, standard, termination);
        termination.checkTerminated(true);
        ScaleDecoder.adjustScale(matrix, parameters, termination);
        termination.checkTerminated(true);
        if (!MatrixDecoder.isComplete(matrix)) {
            return null;
        }

        // the located matrix must match the detected row and column counts
        int expectedCount = parameters.columns + 1;
        // Example: 4 columns expect a count of 5 for compact symbols and 6 when standard is true.
        if (standard) {
            expectedCount++;
        }

        if (matrix.limit != parameters.rows || matrix.count != expectedCount) {
            return null;
        }

        return matrix;
    }

    /**
     * Acts as the processing stage handed to PointClusterer. Each call casts the segments back to
     * candidates, reduces them with splitByFlag and wraps them again, so every segment it receives
     * must be a CodeCandidate.
     */
    protected static class CandidateGrouper implements ProcessingStage {
        @Override
        public List<Segment> process(List<Segment> segments) {
            List<com.aspose.barcode.internal.imagevariants.CodeCandidate> candidates = toCandidates(segments);
            candidates = splitByFlag(candidates);
            ItemList<Segment> result = toRList(candidates);
            return result;
        }

        public static ItemList<Segment> toRList(List<com.aspose.barcode.internal.imagevariants.CodeCandidate> candidates) {
            ItemList<Segment> result = new ItemList<Segment>();
            for (int i = 0; i < candidates.size(); i++) {
                result.add(candidates.get(i));
            }

            return result;
        }

        public static List<com.aspose.barcode.internal.imagevariants.CodeCandidate> toCandidates(List<Segment> segments) {
            List<com.aspose.barcode.internal.imagevariants.CodeCandidate> result = new ArrayList<com.aspose.barcode.internal.imagevariants.CodeCandidate>();
            for (int i = 0; i < segments.size(); i++) {
                result.add((com.aspose.barcode.internal.imagevariants.CodeCandidate) segments.get(i));
            }

            return result;
        }

        /**
         * Buckets candidates by text, then removes position duplicates inside each bucket. Two
         * candidates with equal text both survive only if their quads are not within distance 0.0
         * of each other. Output order follows groups.values(), not the input order.
         */
        protected List<com.aspose.barcode.internal.imagevariants.CodeCandidate> groupByValue(List<com.aspose.barcode.internal.imagevariants.CodeCandidate> candidates) {
            List<com.aspose.barcode.internal.imagevariants.CodeCandidate> result = new ArrayList<com.aspose.barcode.internal.imagevariants.CodeCandidate>();
            Dictionary<String, ItemList<com.aspose.barcode.internal.imagevariants.CodeCandidate>> groups = new Dictionary<String, ItemList<com.aspose.barcode.internal.imagevariants.CodeCandidate>>();
            for (int i = 0; i < candidates.size(); i++) {
                com.aspose.barcode.internal.imagevariants.CodeCandidate candidate = candidates.get(i);
                // A one-element array serves as the out parameter for tryGetValue.
                ItemList<com.aspose.barcode.internal.imagevariants.CodeCandidate>[] holder = new ItemList[1];
                boolean missing = !groups.tryGetValue(candidate.text, holder);
                ItemList<com.aspose.barcode.internal.imagevariants.CodeCandidate> group = holder[0];
                if (missing) {
                    group = new ItemList<com.aspose.barcode.internal.imagevariants.CodeCandidate>();
                    groups.put(candidate.text, group);
                }

                group.add(candidate);
            }

            // Each bucket holds at least one candidate, because one is only created together with
            // its first add, so removeDuplicates can read index 0.
            ItemList<ItemList<com.aspose.barcode.internal.imagevariants.CodeCandidate>> allGroups = ItemList.fromList(new ArrayList<ItemList<com.aspose.barcode.internal.imagevariants.CodeCandidate>>(groups.values()));
            for (int i = 0; i < allGroups.size(); i++) {
                ItemList<com.aspose.barcode.internal.imagevariants.CodeCandidate> allGroup = allGroups.get(i);
                ItemList<com.aspose.barcode.internal.imagevariants.CodeCandidate> unique = removeDuplicates(allGroup);
                result.addAll(unique);
            }

            return result;
        }

        /**
         * Returns true as soon as any listed candidate's quad is within distance 0.0 of this one
         * according to PlaneGeometry.quadsWithinDistance. An empty list gives false.
         */
        protected boolean containsSimilar(com.aspose.barcode.internal.imagevariants.CodeCandidate candidate, List<com.aspose.barcode.internal.imagevariants.CodeCandidate> candidates) {
            for (int i = 0; i < candidates.size(); i++) {
                com.aspose.barcode.internal.imagevariants.CodeCandidate other = candidates.get(i);
                Quad otherQuad = other.symbology;
                Quad quad = candidate.symbology;
                if (PlaneGeometry.quadsWithinDistance(otherQuad, quad, 0.0)) {
                    return true;
                }
            }

            return false;
        }

        /**
         * Sorts the group in place by quad area using DoubleUtils.compare and keeps the first
         * candidate in that order. Each later candidate is added only if no kept candidate is
         * similar. The group must not be empty, because get(0) is read unconditionally.
         */
        protected ItemList<com.aspose.barcode.internal.imagevariants.CodeCandidate> removeDuplicates(ItemList<com.aspose.barcode.internal.imagevariants.CodeCandidate> group) {
            ItemList<com.aspose.barcode.internal.imagevariants.CodeCandidate> unique = new ItemList<com.aspose.barcode.internal.imagevariants.CodeCandidate>();
            group.sort(new PositionComparator());
            unique.add(group.get(0));
            for (int i = 1; i < group.size(); i++) {
                com.aspose.barcode.internal.imagevariants.CodeCandidate candidate = group.get(i);
                if (!containsSimilar(candidate, unique)) {
                    unique.add(candidate);
                }
            }

            return unique;
        }

        /**
         * Candidates with found set to false win. If any exist, they are grouped and deduplicated
         * and every found-true candidate is dropped. Only when none exist are the found-true
         * candidates returned as they are. Example: two decoded results and one best-guess result
         * yield the deduplicated two.
         */
        protected List<com.aspose.barcode.internal.imagevariants.CodeCandidate> splitByFlag(List<com.aspose.barcode.internal.imagevariants.CodeCandidate> candidates) {
            List<com.aspose.barcode.internal.imagevariants.CodeCandidate> decoded = new ArrayList<com.aspose.barcode.internal.imagevariants.CodeCandidate>();
            List<com.aspose.barcode.internal.imagevariants.CodeCandidate> foundOnly = new ArrayList<com.aspose.barcode.internal.imagevariants.CodeCandidate>();
            for (int i = 0; i < candidates.size(); i++) {
                if (candidates.get(i).found) {
                    foundOnly.add(candidates.get(i));
                }
                else {
                    decoded.add(candidates.get(i));
                }
            }

            if (decoded.size() <= 0 && foundOnly.size() <= 0) {
                return decoded;
            }

            if (0 < decoded.size()) {
                decoded = groupByValue(decoded);
                return decoded;
            }
            else {
                return foundOnly;
            }
        }

        /**
         * Orders candidates only by the area of their quads. Objects of any other type fail the
         * cast in compare.
         */
        protected static class PositionComparator implements Comparator {
            public int compareByBounds(com.aspose.barcode.internal.imagevariants.CodeCandidate first, com.aspose.barcode.internal.imagevariants.CodeCandidate second) {
                double firstArea = PlaneGeometry.quadArea(first.symbology);
                double secondArea = PlaneGeometry.quadArea(second.symbology);
                int comparison = DoubleUtils.compare(firstArea, secondArea);
                return comparison;
            }

            @Override
            public int compare(Object first, Object second) {
                return this.compareByBounds((com.aspose.barcode.internal.imagevariants.CodeCandidate) first, (com.aspose.barcode.internal.imagevariants.CodeCandidate) second);
            }
        }
    }

    /**
     * Each CandidateSearch subclass only chooses which MatrixDecoder routine turns the matrix into
     * a grid; correction and scoring live in the base class.
     */
    protected static class VerticalSearch extends CandidateSearch {
        @Override
        protected Grid buildCandidates(ScanOptions matrix, com.aspose.barcode.internal.termination.TerminationCheck termination) {
            return MatrixDecoder.decodeShifted(matrix, termination);
        }
    }

    protected static class DiagonalSearch extends CandidateSearch {
        @Override
        protected Grid buildCandidates(ScanOptions matrix, com.aspose.barcode.internal.termination.TerminationCheck termination) {
            return MatrixDecoder.decodeWithHistogram(matrix, termination);
        }
    }

    protected static class HorizontalSearch extends CandidateSearch {
        @Override
        protected Grid buildCandidates(ScanOptions matrix, com.aspose.barcode.internal.termination.TerminationCheck termination) {
            return MatrixDecoder.decodeErode(matrix, termination);
        }
    }

    protected static class RadialSearch extends CandidateSearch {
        @Override
        protected Grid buildCandidates(ScanOptions matrix, com.aspose.barcode.internal.termination.TerminationCheck termination) {
            return MatrixDecoder.decodePlain(matrix, termination);
        }
    }

    /**
     * Each CellSearch subclass only chooses which Pdf417Detector routine builds the grid from the
     * candidate image.
     */
    protected static class CellColumnScanner extends CellSearch {
        @Override
        protected Grid buildFromCell(Candidate candidate, Pdf417Parameters parameters, boolean standard, com.aspose.barcode.internal.termination.TerminationCheck termination) {
            return Pdf417Detector.detectScaled(candidate, parameters, standard, termination);
        }
    }

    protected static class CellRowScanner extends CellSearch {
        @Override
        protected Grid buildFromCell(Candidate candidate, Pdf417Parameters parameters, boolean standard, com.aspose.barcode.internal.termination.TerminationCheck termination) {
            return Pdf417Detector.detectPlain(candidate, parameters, standard, termination);
        }
    }

    /**
     * Calls to refine are meant to be chained. A non-null input passes straight through, so
     * calling several searches in sequence stops decoding at the first success without tests at
     * the call site.
     */
    protected static abstract class CandidateSearch {
        protected abstract Grid buildCandidates(ScanOptions matrix, com.aspose.barcode.internal.termination.TerminationCheck termination);

        /**
         * A null matrix or null parameters give null, and so does a grid from which Grid.valuesOf
         * yields no values. Otherwise the values go to Decoding.correctCodewords with the security
         * level and 2, and a null from that call also means failure to the caller.
         */
        public List<Integer> refine(List<Integer> codewords, ScanOptions matrix, Pdf417Parameters parameters, com.aspose.barcode.internal.termination.TerminationCheck termination) {
            if (null != codewords) {
                return codewords;
            }
            else if (null == matrix || null == parameters) {
                return null;
            }

            termination.checkTerminated(true);
            Grid grid = buildCandidates(matrix, termination);
            ItemList<Integer> values = Grid.valuesOf(grid);
            if (null == values) {
                return null;
            }

            return Decoding.correctCodewords(values, parameters.securityLevel, 2);
        }

        /**
         * Returns null only for a null matrix. A missing grid or missing values give an empty
         * list, and success gives one pair holding the raw, uncorrected values and the grid's
         * total score.
         */
        public List<Pair<List<Integer>, Float>> collectRanked(ScanOptions matrix, com.aspose.barcode.internal.termination.TerminationCheck termination) {
            List<Pair<List<Integer>, Float>> ranked = new ArrayList<Pair<List<Integer>, Float>>();
            if (null == matrix) {
                return null;
            }

            termination.checkTerminated(true);
            Grid grid = buildCandidates(matrix, termination);
            if (null == grid) {
                return ranked;
            }

            ItemList<Integer> values = Grid.valuesOf(grid);
            if (null == values) {
                return ranked;
            }

            ranked.add(new Pair<List<Integer>, Float>(values, grid.totalScore()));
            return ranked;
        }
    }

    /**
     * Follows the same chaining contract as CandidateSearch, but builds the grid straight from the
     * candidate and parameters rather than from an extracted matrix, so it needs no matrix that
     * matches the size rule.
     */
    protected static abstract class CellSearch {
        protected abstract Grid buildFromCell(Candidate candidate, Pdf417Parameters parameters, boolean standard, com.aspose.barcode.internal.termination.TerminationCheck termination);

        public List<Integer> refineCells(List<Integer> codewords, Candidate candidate, Pdf417Parameters parameters, boolean standard, com.aspose.barcode.internal.termination.TerminationCheck termination) {
            if (null != codewords) {
                return codewords;
            }
            else if (null == candidate || null == parameters) {
                return null;
            }

            termination.checkTerminated(true);
            Grid grid = buildFromCell(candidate, parameters, standard, termination);
            ItemList<Integer> values = Grid.valuesOf(grid);
            if (null == values) {
                return null;
            }

            return Decoding.correctCodewords(values, parameters.securityLevel, 2);
        }

        /**
         * Mirrors collectRanked: it returns null when the candidate or parameters are missing, an
         * empty list when there is no grid or no values, and otherwise one pair of raw values with
         * the grid's total score.
         */
        public List<Pair<List<Integer>, Float>> collectRankedCells(Candidate candidate, Pdf417Parameters parameters, boolean standard, com.aspose.barcode.internal.termination.TerminationCheck termination) {
            List<Pair<List<Integer>, Float>> ranked = new ArrayList<Pair<List<Integer>, Float>>();
            if (null == candidate || null == parameters) {
                return null;
            }

            termination.checkTerminated(true);
            Grid grid = buildFromCell(candidate, parameters, standard, termination);
            if (null == grid) {
                return ranked;
            }

            ItemList<Integer> values = Grid.valuesOf(grid);
            if (null == values) {
                return ranked;
            }

            ranked.add(new Pair<List<Integer>, Float>(values, grid.totalScore()));
            return ranked;
        }
    }
}
