/*
 * Decodes barcode candidates along straight pixel segments (chords) of a byte bitmap. Public entry
 * points either take ready chords or build them from a rectangle clipped to the bitmap, as rows,
 * columns, diagonals or anti-diagonals, and hand them to one ScanTask subclass. A task estimates a
 * worker count from the total chord length and runs itself through ParallelExecutor. Each worker
 * clamps its chords to the bitmap, samples the pixels along each one and binarizes them in one or
 * more ways, and every Decoder reads the resulting runs. Found points are mapped back to image
 * coordinates, later passes on a chord drop candidates that conflict with earlier ones, and a
 * TerminationCheck is polled between stages and inside workers.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.imaging.BitMatrixUtil;
import com.aspose.barcode.internal.imaging.Chord;
import com.aspose.barcode.internal.imaging.ConvolutionFilters;
import com.aspose.barcode.internal.imaging.RectClipper;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.ImageBinarization;
import com.aspose.barcode.internal.imaging.ImageOps;
import com.aspose.barcode.internal.imaging.BresenhamSampler;
import com.aspose.barcode.internal.imaging.LineSampler;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.WorkAction;
import com.aspose.barcode.internal.parallel.WorkItem;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.runtime.EnumBase;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class ChordScanner {
    /**
     * Runs a ProfileScanTask with the single decoder, reading each chord only from its start
     * (fromStart true, fromEnd false) and not sideways. options.forward turns on run cleaning in
     * the first pass of each chord.
     */
    public static List<Region> scanWithOptions(ByteBitmap bitmap, List<Chord> chords, Decoder decoder, ScanOptions options, TerminationCheck termination) {
        ArrayList results = new ArrayList();
        ArrayList decoders = new ArrayList();
        decoders.add(decoder);
        // Termination is checked before and after the parallel scan, so a cancelled call stops at
        // one of these checks instead of returning partial results.
        termination.checkTerminated(true);
        results.addAll((new ChordScanner.ProfileScanTask(bitmap, chords, decoders, true, false, options.forward, options, false, termination)).scan());
        termination.checkTerminated(true);
        return results;
    }

    /**
     * Same pattern as scanWithOptions, but it uses AngledScanTask, which adds a pass over a line
     * resampled with LineSampler. Here the forward flag enables cleaning in the first pass only.
     */
    public static List<Region> scanWithFlag(ByteBitmap bitmap, List<Chord> chords, Decoder decoder, boolean forward, TerminationCheck termination) {
        ArrayList results = new ArrayList();
        ArrayList decoders = new ArrayList();
        decoders.add(decoder);
        termination.checkTerminated(true);
        results.addAll((new ChordScanner.AngledScanTask(bitmap, chords, decoders, true, false, forward, false, termination)).scan());
        termination.checkTerminated(true);
        return results;
    }

    /**
     * Picks a task from mode, whose values 0 to 9 match the ScanMode constants. Any other value
     * gets the same task as mode 1, a SimpleScanTask with forward set. Every task here reads from
     * the chord start only and not sideways. Modes 1, 6, 7 and 8 and the fallback set forward, and
     * the other modes clear it.
     */
    public static List<Region> scanWithMode(ByteBitmap bitmap, List<Chord> chords, Decoder decoder, int mode, TerminationCheck termination) {
        ArrayList results = new ArrayList();
        ArrayList decoders = new ArrayList();
        decoders.add(decoder);
        termination.checkTerminated(true);
        Object unused = null;
        ChordScanner.ScanTask task;
        switch(mode) {
        case 0:
            task = new ChordScanner.SimpleScanTask(bitmap, chords, decoders, true, false, false, false, termination);
            break;
        case 1:
            task = new ChordScanner.SimpleScanTask(bitmap, chords, decoders, true, false, true, false, termination);
            break;
        case 2:
            task = new ChordScanner.DiagonalScanTask(bitmap, chords, decoders, true, false, false, false, termination);
            break;
        case 3:
            task = new ChordScanner.CrossScanTask(bitmap, chords, decoders, true, false, false, false, termination);
            break;
        case 4:
            task = new ChordScanner.TripleScanTask(bitmap, chords, decoders, true, false, false, false, termination);
            break;
        case 5:
            task = new ChordScanner.PairScanTask(bitmap, chords, decoders, true, false, false, false, termination);
            break;
        case 6:
            task = new ChordScanner.RunScanTask(bitmap, chords, decoders, true, false, true, false, termination);
            break;
        case 7:
            task = new ChordScanner.SplitScanTask(bitmap, chords, decoders, true, false, true, false, termination);
            break;
        case 8:
            task = new ChordScanner.ProjectionScanTask(bitmap, chords, decoders, true, false, true, false, termination);
            break;
        case 9:
            task = new ChordScanner.DirectScanTask(bitmap, chords, decoders, true, false, false, false, termination);
            break;
        default:
            task = new ChordScanner.SimpleScanTask(bitmap, chords, decoders, true, false, true, false, termination);
        }

        // Only one task is built per call, so the decoder list is scanned once with the chosen set
        // of binarizations.
        results.addAll(task.scan());
        termination.checkTerminated(true);
        return results;
    }

    /**
     * Builds one horizontal chord for every options.step-th row of the area clipped to the bitmap.
     * The step must be at least 1 or the loop never advances. Example: a clipped area at (10,20)
     * that is 50 wide and 8 high, with step 3, gives rows 20, 23 and 26, each chord running from x
     * 10 to x 59. The chords are scanned sideways, in whichever directions options.fromStart and
     * options.fromEnd request.
     */
    public static List<Region> scanHorizontal(ByteBitmap bitmap, IntRect area, List<Decoder> decoders, ScanOptions options, TerminationCheck termination) {
        termination.checkTerminated(true);
        ArrayList results = new ArrayList();
        ArrayList chords = new ArrayList();
        // The chord bounds come from the clipped rectangle, so every chord starts inside the
        // bitmap.
        IntRect clipped = ImageOps.clipRectToBitmap(bitmap, area.copy()).copy();

        for(int row = 0; row < clipped.getHeight(); row += options.step) {
            IntPoint start = new IntPoint(clipped.getX(), row + clipped.getY());
            IntPoint end = new IntPoint(clipped.getRight() - 1, row + clipped.getY());
            chords.add(new Chord(start.copy(), end.copy()));
        }

        termination.checkTerminated(true);
        results.addAll((new ChordScanner.ProfileScanTask(bitmap, chords, decoders, options.fromStart, options.fromEnd, options.forward, options, true, termination)).scan());
        termination.checkTerminated(true);
        return results;
    }

    /**
     * Vertical counterpart of scanHorizontal: one chord for every options.step-th column, running
     * from the top of the clipped area to its bottom minus one.
     */
    public static List<Region> scanVertical(ByteBitmap bitmap, IntRect area, List<Decoder> decoders, ScanOptions options, TerminationCheck termination) {
        termination.checkTerminated(true);
        ArrayList results = new ArrayList();
        ArrayList chords = new ArrayList();
        IntRect clipped = ImageOps.clipRectToBitmap(bitmap, area.copy()).copy();

        for(int column = 0; column < clipped.getWidth(); column += options.step) {
            IntPoint start = new IntPoint(clipped.getX() + column, clipped.getY());
            IntPoint end = new IntPoint(clipped.getX() + column, clipped.getBottom() - 1);
            chords.add(new Chord(start, end));
        }

        termination.checkTerminated(true);
        results.addAll((new ChordScanner.ProfileScanTask(bitmap, chords, decoders, options.fromStart, options.fromEnd, options.forward, options, true, termination)).scan());
        return results;
    }

    /**
     * Builds down-right 45-degree chords. The first loop starts one chord at every step-th column
     * of the top edge. The second starts one at every step-th row of the left edge from row 1,
     * because row 0 is already the start of column 0.
     */
    public static List<Region> scanDiagonals(ByteBitmap bitmap, IntRect area, List<Decoder> decoders, ScanOptions options, TerminationCheck termination) {
        termination.checkTerminated(true);
        ArrayList results = new ArrayList();
        ArrayList chords = new ArrayList();
        IntRect clipped = ImageOps.clipRectToBitmap(bitmap, area.copy()).copy();

        int length;
        for(int column = 0; column < clipped.getWidth(); column += options.step) {
            IntPoint start = new IntPoint(clipped.getX() + column, clipped.getY());
            // Length is the distance to the nearer of the right and bottom edges. Example: in a 10
            // by 6 area, column 0 gets min(9, 5) = 5, while column 7 gets min(2, 5) = 2 and is
            // dropped by the check below.
            length = MathUtils.min(clipped.getWidth() - 1 - column, clipped.getHeight() - 1);
            // Chords shorter than 3 pixels carry too few samples to decode and are not added.
            if (3 <= length) {
                IntPoint end = new IntPoint(start.getX() + length, start.getY() + length);
                chords.add(new Chord(start.copy(), end.copy()));
            }
        }

        for(int row = 1; row < clipped.getHeight(); row += options.step) {
            IntPoint start = new IntPoint(clipped.getX(), clipped.getY() + row);
            length = MathUtils.min(clipped.getWidth() - 1, clipped.getHeight() - 1 - row);
            if (3 <= length) {
                IntPoint end = new IntPoint(start.getX() + length, start.getY() + length);
                chords.add(new Chord(start, end));
            }
        }

        termination.checkTerminated(true);
        results.addAll((new ChordScanner.ProfileScanTask(bitmap, chords, decoders, options.fromStart, options.fromEnd, options.forward, options, true, termination)).scan());
        termination.checkTerminated(true);
        return results;
    }

    /**
     * Builds up-right chords. The first loop starts them on the bottom row at every step-th
     * column. The second starts them on the left edge at every step-th row above the bottom one,
     * whose start is already taken by column 0.
     */
    public static List<Region> scanAntiDiagonals(ByteBitmap bitmap, IntRect area, List<Decoder> decoders, ScanOptions options, TerminationCheck termination) {
        termination.checkTerminated(true);
        ArrayList results = new ArrayList();
        ArrayList chords = new ArrayList();
        IntRect clipped = ImageOps.clipRectToBitmap(bitmap, area.copy()).copy();

        int length;
        for(int column = 0; column < clipped.getWidth(); column += options.step) {
            IntPoint start = new IntPoint(clipped.getX() + column, clipped.getBottom() - 1);
            length = MathUtils.min(clipped.getWidth() - 1 - column, clipped.getHeight() - 1);
            if (3 <= length) {
                IntPoint end = new IntPoint(start.getX() + length, start.getY() - length);
                chords.add(new Chord(start, end));
            }
        }

        for(int row = 0; row < clipped.getHeight() - 1; row += options.step) {
            IntPoint start = new IntPoint(clipped.getX(), clipped.getY() + row);
            // In the second loop the chord climbs toward the top edge, so its length is bounded by
            // the row offset. Rows 0 to 2 give lengths below 3 and are skipped.
            length = MathUtils.min(clipped.getWidth() - 1, row);
            if (3 <= length) {
                IntPoint end = new IntPoint(start.getX() + length, start.getY() - length);
                chords.add(new Chord(start.copy(), end.copy()));
            }
        }

        termination.checkTerminated(true);
        results.addAll((new ChordScanner.ProfileScanTask(bitmap, chords, decoders, options.fromStart, options.fromEnd, options.forward, options, true, termination)).scan());
        termination.checkTerminated(true);
        return results;
    }

    /**
     * Samples each chord twice, once with BresenhamSampler and once with LineSampler at 2.0, and
     * decodes in three passes. Its worker estimate doubles the base factor.
     */
    protected static class AngledScanTask extends ChordScanner.ScanTask {
        public AngledScanTask(ByteBitmap bitmap, List<Chord> segments, List<Decoder> decoders, boolean fromStart, boolean fromEnd, boolean forward, boolean sideways, TerminationCheck termination) {
            super(bitmap, segments, decoders, fromStart, fromEnd, forward, sideways, termination);
        }

        /**
         * Uses twice the base scale factor, so the same chords get about twice as many workers as
         * SimpleScanTask.
         */
        @Override
        protected int estimateCount() {
            float length = this.totalLength(this.segments);
            return this.computeCount(length, this.scaleFactor(this.fromStart, this.fromEnd, this.forward) * 2.0F, 2000.0F);
        }

        /**
         * The passes run in order, and each one's output is filtered against what earlier passes
         * on this chord already put into found. First comes global binarization at scale 1,
         * cleaned if forward is set. Next is the LineSampler line at scale 2, and last a sharpened
         * local-mean threshold at scale 1.
         */
        @Override
        protected List<Region> scanChord(List<Decoder> decoders, Chord chord) {
            ByteBitmap sampled = BresenhamSampler.sampleLine(this.bitmap, chord.start.copy(), chord.end.copy(), (byte)-1);
            ByteBitmap resampled = LineSampler.sampleLine(this.bitmap, chord.start.copy(), chord.end.copy(), 2.0, (byte)-1);
            ArrayList found = new ArrayList();
            found.addAll(ChordScanner.ScanTask.scanBinary(chord, binarizeData(sampled), decoders, found, this.forward, this.fromStart, this.fromEnd, this.sideways, 1));
            found.addAll(ChordScanner.ScanTask.scanBinaryScaled(chord, binarizeData(resampled), decoders, found, false, this.fromStart, this.fromEnd, this.sideways, 2));
            found.addAll(ChordScanner.ScanTask.scanBinary(chord, sharpenThreshold(sampled), decoders, found, false, this.fromStart, this.fromEnd, this.sideways, 1));
            return found;
        }
    }

    /**
     * Task used by scanWithOptions and by every rectangle-based entry point. It tries five
     * binarizations of one Bresenham sample per chord.
     */
    protected static class ProfileScanTask extends ChordScanner.ScanTask {
        protected ScanOptions options;

        public ProfileScanTask(ByteBitmap bitmap, List<Chord> segments, List<Decoder> decoders, boolean fromStart, boolean fromEnd, boolean forward, ScanOptions options, boolean sideways, TerminationCheck termination) {
            super(bitmap, segments, decoders, fromStart, fromEnd, forward, sideways, termination);
            this.options = new ScanOptions(options);
        }

        @Override
        protected int estimateCount() {
            float length = this.totalLength(this.segments);
            return this.computeCount(length, this.scaleFactor(this.fromStart, this.fromEnd, this.forward) * 2.0F, 2000.0F);
        }

        /**
         * The first pass is global binarization, cleaned if forward is set. It is followed by a
         * linear 2x upscale, a sharpened local-mean threshold, and two nearest-neighbour 2x
         * upscales thresholded against local means with windows 9 and 15 at ratio 0.95,
         * edge-marked with flag false and then true. The upscaled passes report scale 2 and go
         * through scanBinaryScaled.
         */
        @Override
        protected List<Region> scanChord(List<Decoder> decoders, Chord chord) {
            ByteBitmap sampled = BresenhamSampler.sampleLine(this.bitmap, chord.start.copy(), chord.end.copy(), (byte)-1);
            ArrayList found = new ArrayList();
            found.addAll(ChordScanner.ScanTask.scanBinary(chord, binarizeData(sampled), decoders, found, this.forward, this.fromStart, this.fromEnd, this.sideways, 1));
            found.addAll(ChordScanner.ScanTask.scanBinaryScaled(chord, binarizeScaled(sampled, 2), decoders, found, false, this.fromStart, this.fromEnd, this.sideways, 2));
            found.addAll(ChordScanner.ScanTask.scanBinary(chord, sharpenThreshold(sampled), decoders, found, false, this.fromStart, this.fromEnd, this.sideways, 1));
            found.addAll(ChordScanner.ScanTask.scanBinaryScaled(chord, binarizeLocalMean(sampled, 2, false, 9, 0.95F), decoders, found, false, this.fromStart, this.fromEnd, this.sideways, 2));
            found.addAll(ChordScanner.ScanTask.scanBinaryScaled(chord, binarizeLocalMean(sampled, 2, true, 15, 0.95F), decoders, found, false, this.fromStart, this.fromEnd, this.sideways, 2));
            return found;
        }
    }

    /**
     * Samples with LineSampler at spacing 1.0 and decodes linear upscales by 2 and by 3 and an
     * 11-wide local-mean threshold. Its passes are identical to DiagonalScanTask's.
     */
    protected static class DirectScanTask extends ChordScanner.ScanTask {
        public DirectScanTask(ByteBitmap bitmap, List<Chord> segments, List<Decoder> decoders, boolean fromStart, boolean fromEnd, boolean forward, boolean sideways, TerminationCheck termination) {
            super(bitmap, segments, decoders, fromStart, fromEnd, forward, sideways, termination);
        }

        @Override
        protected int estimateCount() {
            float length = this.totalLength(this.segments);
            return this.computeCount(length, this.scaleFactor(this.fromStart, this.fromEnd, this.forward) * 2.0F, 2000.0F);
        }

        /**
         * The forward flag drives cleaning in all three passes here. The reported scale matches
         * the upscale factor: 2, then 3, then 1 for the unscaled threshold.
         */
        @Override
        protected List<Region> scanChord(List<Decoder> decoders, Chord chord) {
            ByteBitmap sampled = LineSampler.sampleLine(this.bitmap, chord.start.copy(), chord.end.copy(), 1.0, (byte)-1);
            ArrayList found = new ArrayList();
            found.addAll(ChordScanner.ScanTask.scanBinaryScaled(chord, binarizeScaled(sampled, 2), decoders, found, this.forward, this.fromStart, this.fromEnd, this.sideways, 2));
            found.addAll(ChordScanner.ScanTask.scanBinaryScaled(chord, binarizeScaled(sampled, 3), decoders, found, this.forward, this.fromStart, this.fromEnd, this.sideways, 3));
            found.addAll(ChordScanner.ScanTask.scanBinaryScaled(chord, thresholdLocalMean(sampled, 11), decoders, found, this.forward, this.fromStart, this.fromEnd, this.sideways, 1));
            return found;
        }
    }

    /**
     * Decodes one Bresenham sample three ways: global binarization, a local-mean threshold with
     * window 11 and ratio 0.9, and one with window 13 and ratio 1.1.
     */
    protected static class SplitScanTask extends ChordScanner.ScanTask {
        public SplitScanTask(ByteBitmap bitmap, List<Chord> segments, List<Decoder> decoders, boolean fromStart, boolean fromEnd, boolean forward, boolean sideways, TerminationCheck termination) {
            super(bitmap, segments, decoders, fromStart, fromEnd, forward, sideways, termination);
        }

        @Override
        protected int estimateCount() {
            float length = this.totalLength(this.segments);
            return this.computeCount(length, this.scaleFactor(this.fromStart, this.fromEnd, this.forward) * 2.0F, 2000.0F);
        }

        @Override
        protected List<Region> scanChord(List<Decoder> decoders, Chord chord) {
            ByteBitmap sampled = BresenhamSampler.sampleLine(this.bitmap, chord.start.copy(), chord.end.copy(), (byte)-1);
            ArrayList found = new ArrayList();
            found.addAll(ChordScanner.ScanTask.scanBinary(chord, binarizeData(sampled), decoders, found, this.forward, this.fromStart, this.fromEnd, this.sideways, 1));
            found.addAll(ChordScanner.ScanTask.scanBinaryScaled(chord, thresholdLocalMean(sampled, 11), decoders, found, this.forward, this.fromStart, this.fromEnd, this.sideways, 1));
            // A ratio above 1 changes the threshold in the opposite direction from the 0.9 used by
            // thresholdLocalMean, so the two local-mean passes produce different splits of the
            // same samples.
            found.addAll(ChordScanner.ScanTask.scanBinaryScaled(chord, thresholdLocalMeanWith(sampled, 13, 1.1F), decoders, found, this.forward, this.fromStart, this.fromEnd, this.sideways, 1));
            return found;
        }
    }

    /**
     * Instead of trying other thresholds, this task edits the run list of a single global
     * binarization and decodes each edited version.
     */
    protected static class RunScanTask extends ChordScanner.ScanTask {
        public RunScanTask(ByteBitmap bitmap, List<Chord> segments, List<Decoder> decoders, boolean fromStart, boolean fromEnd, boolean forward, boolean sideways, TerminationCheck termination) {
            super(bitmap, segments, decoders, fromStart, fromEnd, forward, sideways, termination);
        }

        /**
         * Uses the base factor without doubling, like SimpleScanTask.
         */
        @Override
        protected int estimateCount() {
            float length = this.totalLength(this.segments);
            return this.computeCount(length, this.scaleFactor(this.fromStart, this.fromEnd, this.forward), 2000.0F);
        }

        @Override
        protected List<Region> scanChord(List<Decoder> decoders, Chord chord) {
            ByteBitmap sampled = BresenhamSampler.sampleLine(this.bitmap, chord.start.copy(), chord.end.copy(), (byte)-1);
            ArrayList found = new ArrayList();
            // The binary line is kept so it can be decoded directly and also converted to runs
            // once for the variants below.
            byte[] binary = binarizeData(sampled);
            found.addAll(ChordScanner.ScanTask.scanBinary(chord, binary, decoders, found, this.forward, this.fromStart, this.fromEnd, this.sideways, 1));
            // Each of the four variants below starts from its own copyRuns of this list. Together
            // they cover the byte values -1 and 0 with limits 1 and 2 in mergeShortRuns, and they
            // are decoded through collectRuns without cleaning. binary.length is passed so
            // mirrored runs span the whole line.
            List runs = BitMatrixUtil.toRuns(binary);
            found.addAll(ChordScanner.ScanTask.collectRuns(chord, BitMatrixUtil.mergeShortRuns(BitMatrixUtil.copyRuns(runs), (byte)-1, 1), binary.length, decoders, found, this.fromStart, this.fromEnd, this.sideways));
            found.addAll(ChordScanner.ScanTask.collectRuns(chord, BitMatrixUtil.mergeShortRuns(BitMatrixUtil.copyRuns(runs), (byte)-1, 2), binary.length, decoders, found, this.fromStart, this.fromEnd, this.sideways));
            found.addAll(ChordScanner.ScanTask.collectRuns(chord, BitMatrixUtil.mergeShortRuns(BitMatrixUtil.copyRuns(runs), (byte)0, 1), binary.length, decoders, found, this.fromStart, this.fromEnd, this.sideways));
            found.addAll(ChordScanner.ScanTask.collectRuns(chord, BitMatrixUtil.mergeShortRuns(BitMatrixUtil.copyRuns(runs), (byte)0, 2), binary.length, decoders, found, this.fromStart, this.fromEnd, this.sideways));
            return found;
        }
    }

    /**
     * Decodes a global binarization, then binarizeEdged at a 2x upscale with markFlag false.
     */
    protected static class PairScanTask extends ChordScanner.ScanTask {
        public PairScanTask(ByteBitmap bitmap, List<Chord> segments, List<Decoder> decoders, boolean fromStart, boolean fromEnd, boolean forward, boolean sideways, TerminationCheck termination) {
            super(bitmap, segments, decoders, fromStart, fromEnd, forward, sideways, termination);
        }

        @Override
        protected int estimateCount() {
            float length = this.totalLength(this.segments);
            return this.computeCount(length, this.scaleFactor(this.fromStart, this.fromEnd, this.forward), 2000.0F);
        }

        @Override
        protected List<Region> scanChord(List<Decoder> decoders, Chord chord) {
            ByteBitmap sampled = BresenhamSampler.sampleLine(this.bitmap, chord.start.copy(), chord.end.copy(), (byte)-1);
            ArrayList found = new ArrayList();
            found.addAll(ChordScanner.ScanTask.scanBinary(chord, binarizeData(sampled), decoders, found, this.forward, this.fromStart, this.fromEnd, this.sideways, 1));
            // Cleaning is off from this second pass on, whatever forward is.
            found.addAll(ChordScanner.ScanTask.scanBinaryScaled(chord, binarizeEdged(sampled, 2, false), decoders, found, false, this.fromStart, this.fromEnd, this.sideways, 2));
            return found;
        }
    }

    /**
     * Like PairScanTask but with markFlag true, plus a third pass of one binarizeMarked
     * edge-marking pass at factor 1. That third pass is still reported with scale 2.
     */
    protected static class TripleScanTask extends ChordScanner.ScanTask {
        public TripleScanTask(ByteBitmap bitmap, List<Chord> segments, List<Decoder> decoders, boolean fromStart, boolean fromEnd, boolean forward, boolean sideways, TerminationCheck termination) {
            super(bitmap, segments, decoders, fromStart, fromEnd, forward, sideways, termination);
        }

        @Override
        protected int estimateCount() {
            float length = this.totalLength(this.segments);
            return this.computeCount(length, this.scaleFactor(this.fromStart, this.fromEnd, this.forward), 2000.0F);
        }

        @Override
        protected List<Region> scanChord(List<Decoder> decoders, Chord chord) {
            ByteBitmap sampled = BresenhamSampler.sampleLine(this.bitmap, chord.start.copy(), chord.end.copy(), (byte)-1);
            ArrayList found = new ArrayList();
            found.addAll(ChordScanner.ScanTask.scanBinary(chord, binarizeData(sampled), decoders, found, this.forward, this.fromStart, this.fromEnd, this.sideways, 1));
            found.addAll(ChordScanner.ScanTask.scanBinaryScaled(chord, binarizeEdged(sampled, 2, true), decoders, found, false, this.fromStart, this.fromEnd, this.sideways, 2));
            found.addAll(ChordScanner.ScanTask.scanBinaryScaled(chord, binarizeMarked(sampled, 1, true, 1), decoders, found, false, this.fromStart, this.fromEnd, this.sideways, 2));
            return found;
        }
    }

    /**
     * Decodes a 4x linear upscale twice: once globally binarized, once after a 5-tap Laplacian
     * filter. Both passes report scale 2.
     */
    protected static class ProjectionScanTask extends ChordScanner.ScanTask {
        public ProjectionScanTask(ByteBitmap bitmap, List<Chord> segments, List<Decoder> decoders, boolean fromStart, boolean fromEnd, boolean forward, boolean sideways, TerminationCheck termination) {
            super(bitmap, segments, decoders, fromStart, fromEnd, forward, sideways, termination);
        }

        @Override
        protected int estimateCount() {
            float length = this.totalLength(this.segments);
            return this.computeCount(length, this.scaleFactor(this.fromStart, this.fromEnd, this.forward) * 2.0F, 2000.0F);
        }

        @Override
        protected List<Region> scanChord(List<Decoder> decoders, Chord chord) {
            ByteBitmap sampled = BresenhamSampler.sampleLine(this.bitmap, chord.start.copy(), chord.end.copy(), (byte)-1);
            ArrayList found = new ArrayList();
            // Both passes give null instead of found as the existing list, and forward drives
            // cleaning in each.
            found.addAll(ChordScanner.ScanTask.scanBinaryScaled(chord, binarizeResampled(sampled, 4), decoders, (List)null, this.forward, this.fromStart, this.fromEnd, this.sideways, 2));
            found.addAll(ChordScanner.ScanTask.scanBinaryScaled(chord, laplacianThreshold(sampled, 4), decoders, (List)null, this.forward, this.fromStart, this.fromEnd, this.sideways, 2));
            return found;
        }
    }

    /**
     * Decodes a sharpened local-mean threshold at scale 1, then a Laplacian threshold of a 2x
     * upscale. The second pass goes through scanBinaryScaled but reports scale 1, and forward
     * drives cleaning in both passes.
     */
    protected static class CrossScanTask extends ChordScanner.ScanTask {
        public CrossScanTask(ByteBitmap bitmap, List<Chord> segments, List<Decoder> decoders, boolean fromStart, boolean fromEnd, boolean forward, boolean sideways, TerminationCheck termination) {
            super(bitmap, segments, decoders, fromStart, fromEnd, forward, sideways, termination);
        }

        @Override
        protected int estimateCount() {
            float length = this.totalLength(this.segments);
            return this.computeCount(length, this.scaleFactor(this.fromStart, this.fromEnd, this.forward) * 2.0F, 2000.0F);
        }

        @Override
        protected List<Region> scanChord(List<Decoder> decoders, Chord chord) {
            ByteBitmap sampled = BresenhamSampler.sampleLine(this.bitmap, chord.start.copy(), chord.end.copy(), (byte)-1);
            ArrayList found = new ArrayList();
            found.addAll(ChordScanner.ScanTask.scanBinary(chord, sharpenThreshold(sampled), decoders, found, this.forward, this.fromStart, this.fromEnd, this.sideways, 1));
            found.addAll(ChordScanner.ScanTask.scanBinaryScaled(chord, laplacianThreshold(sampled, 2), decoders, found, this.forward, this.fromStart, this.fromEnd, this.sideways, 1));
            return found;
        }
    }

    /**
     * Same three LineSampler passes as DirectScanTask: linear upscales by 2 and 3, then an 11-wide
     * local-mean threshold.
     */
    protected static class DiagonalScanTask extends ChordScanner.ScanTask {
        public DiagonalScanTask(ByteBitmap bitmap, List<Chord> segments, List<Decoder> decoders, boolean fromStart, boolean fromEnd, boolean forward, boolean sideways, TerminationCheck termination) {
            super(bitmap, segments, decoders, fromStart, fromEnd, forward, sideways, termination);
        }

        @Override
        protected int estimateCount() {
            float length = this.totalLength(this.segments);
            return this.computeCount(length, this.scaleFactor(this.fromStart, this.fromEnd, this.forward) * 2.0F, 2000.0F);
        }

        @Override
        protected List<Region> scanChord(List<Decoder> decoders, Chord chord) {
            ByteBitmap sampled = LineSampler.sampleLine(this.bitmap, chord.start.copy(), chord.end.copy(), 1.0, (byte)-1);
            ArrayList found = new ArrayList();
            found.addAll(ChordScanner.ScanTask.scanBinaryScaled(chord, binarizeScaled(sampled, 2), decoders, found, this.forward, this.fromStart, this.fromEnd, this.sideways, 2));
            found.addAll(ChordScanner.ScanTask.scanBinaryScaled(chord, binarizeScaled(sampled, 3), decoders, found, this.forward, this.fromStart, this.fromEnd, this.sideways, 3));
            found.addAll(ChordScanner.ScanTask.scanBinaryScaled(chord, thresholdLocalMean(sampled, 11), decoders, found, this.forward, this.fromStart, this.fromEnd, this.sideways, 1));
            return found;
        }
    }

    /**
     * Single pass: a global binarization of the Bresenham sample is returned directly. found is
     * still empty at that point, so nothing gets filtered out.
     */
    protected static class SimpleScanTask extends ChordScanner.ScanTask {
        public SimpleScanTask(ByteBitmap bitmap, List<Chord> segments, List<Decoder> decoders, boolean fromStart, boolean fromEnd, boolean forward, boolean sideways, TerminationCheck termination) {
            super(bitmap, segments, decoders, fromStart, fromEnd, forward, sideways, termination);
        }

        @Override
        protected int estimateCount() {
            float length = this.totalLength(this.segments);
            return this.computeCount(length, this.scaleFactor(this.fromStart, this.fromEnd, this.forward), 2000.0F);
        }

        @Override
        protected List<Region> scanChord(List<Decoder> decoders, Chord chord) {
            ByteBitmap sampled = BresenhamSampler.sampleLine(this.bitmap, chord.start.copy(), chord.end.copy(), (byte)-1);
            ArrayList found = new ArrayList();
            return ChordScanner.ScanTask.scanBinary(chord, binarizeData(sampled), decoders, found, this.forward, this.fromStart, this.fromEnd, this.sideways, 1);
        }
    }

    /**
     * weight serves both as the LineSampler spacing argument and as a multiplier on the count
     * factor. For example, weight 2.0 doubles the worker estimate. The line is globally binarized
     * and reported at scale 2.
     */
    protected static class WeightedScanTask extends ChordScanner.ScanTask {
        protected double weight;

        public WeightedScanTask(ByteBitmap bitmap, List<Chord> segments, List<Decoder> decoders, boolean fromStart, boolean fromEnd, boolean forward, boolean sideways, TerminationCheck termination, double weight) {
            super(bitmap, segments, decoders, fromStart, fromEnd, forward, sideways, termination);
            this.weight = weight;
        }

        @Override
        protected int estimateCount() {
            float length = this.totalLength(this.segments);
            return this.computeCount(length, this.scaleFactor(this.fromStart, this.fromEnd, this.forward) * (float)this.weight, 2000.0F);
        }

        @Override
        protected List<Region> scanChord(List<Decoder> decoders, Chord chord) {
            ByteBitmap sampled = LineSampler.sampleLine(this.bitmap, chord.start.copy(), chord.end.copy(), this.weight, (byte)-1);
            ArrayList found = new ArrayList();
            return ChordScanner.ScanTask.scanBinaryScaled(chord, binarizeData(sampled), decoders, found, this.forward, this.fromStart, this.fromEnd, this.sideways, 2);
        }
    }

    /**
     * Base task. It holds the chords, decoders and direction flags, and is its own WorkAction:
     * scan() fans execute out over workers, which merge their candidates into results.
     */
    protected abstract static class ScanTask implements WorkAction {
        protected ByteBitmap bitmap;
        /**
         * Chords in image coordinates. Workers clamp each one to the bitmap when they read it.
         */
        protected List<Chord> segments;
        protected List<Decoder> decoders;
        /**
         * fromStart decodes the line from chord start to end, and fromEnd decodes the mirrored
         * line, mapped from end to start. If neither is set, nothing is decoded.
         */
        protected boolean fromStart;
        protected boolean fromEnd;
        /**
         * Passed by subclasses as the clean argument in their first passes, and it also raises the
         * worker estimate in scaleFactor.
         */
        protected boolean forward;
        /**
         * Selects scanColumns over scanRows in scanRuns, and height factors over width factors in
         * decoderScale.
         */
        protected boolean sideways;
        protected TerminationCheck termination;
        /**
         * Replaced by each scan() call and filled by workers under the item.state lock. The order
         * follows worker completion, not chord order.
         */
        public List<Region> results = new ArrayList();

        public ScanTask(ByteBitmap bitmap, List<Chord> segments, List<Decoder> decoders, boolean fromStart, boolean fromEnd, boolean forward, boolean sideways, TerminationCheck termination) {
            this.bitmap = bitmap;
            this.segments = segments;
            this.decoders = decoders;
            this.fromStart = fromStart;
            this.fromEnd = fromEnd;
            this.forward = forward;
            this.sideways = sideways;
            this.termination = termination;
        }

        // Optionally decodes a cleaned copy of the runs too and keeps the non-conflicting extra candidates.
        protected static List<Region> scanRuns(List<BitMatrixUtil.Run> runs, List<Decoder> decoders, boolean clean, boolean sideways, int scale) {
            // The cleaned list is kept only when cleanRuns changed the run count. An equal count
            // is treated as no change, which skips the second decode of each decoder. scale is
            // used only for cleanRuns.
            ArrayList found = new ArrayList();
            List cleanedRuns = null;
            if (clean) {
                cleanedRuns = BitMatrixUtil.cleanRuns(runs, scale, true);
                if (cleanedRuns.size() == runs.size()) {
                    cleanedRuns = null;
                }
            }

            // Every decoder is tried, and the plain results of all decoders are always kept and
            // concatenated.
            for(int index = 0; index < decoders.size(); ++index) {
                Decoder decoder = decoders.get(index);
                List decoded;
                if (sideways) {
                    decoded = decoder.scanColumns(runs);
                } else {
                    decoded = decoder.scanRows(runs);
                }

                if (0 < decoded.size()) {
                    found.addAll(decoded);
                }

                if (null != cleanedRuns) {
                    List decodedCleaned;
                    if (sideways) {
                        decodedCleaned = decoder.scanColumns(cleanedRuns);
                    } else {
                        decodedCleaned = decoder.scanRows(cleanedRuns);
                    }

                    found.addAll(CandidateFilter.removeConflicts(decoded, decodedCleaned, 3.1F));
                }
            }

            return found;
        }

        /**
         * Sums the Euclidean length of every chord. For example, 30 chords of 100 pixels each give
         * 3000.
         */
        protected float totalLength(List<Chord> chords) {
            float total = 0.0F;

            for(int index = 0; index < chords.size(); ++index) {
                total += (float)PlaneGeometry.distance(chords.get(index).start.copy(), chords.get(index).end.copy());
            }

            return total;
        }

        /**
         * Starts at 1 and multiplies by 4/3 when both the fromStart and fromEnd fields are set,
         * then again when the forward field is set. With all three set it is about 1.78.
         */
        protected float scaleFactor(boolean fromStartFlag, boolean fromEndFlag, boolean forwardFlag) {
            float factor = 1.0F;
            if (this.fromStart && this.fromEnd) {
                factor *= 1.3333334F;
            }

            if (this.forward) {
                factor *= 1.3333334F;
            }

            return factor;
        }

        /**
         * Sums the decoders' height factors when sideways, otherwise their width factors. A null
         * or empty list, or a sum below 1, yields 1. For example, factors 0.4 and 0.3 give 1,
         * while 1.5 and 1.0 give 2.5.
         */
        protected double decoderScale() {
            if (null == this.decoders) {
                return (double)1.0F;
            } else if (this.decoders.size() <= 0) {
                return (double)1.0F;
            } else {
                double total = (double)0.0F;

                for(int index = 0; index < this.decoders.size(); ++index) {
                    if (this.sideways) {
                        total += this.decoders.get(index).getHeightFactor();
                    } else {
                        total += this.decoders.get(index).getWidthFactor();
                    }
                }

                if (total < (double)1.0F) {
                    total = (double)1.0F;
                }

                return total;
            }
        }

        /**
         * Rounds length times factor divided by divisor times decoderScale to the nearest int,
         * with a minimum of one worker. Example: 3000 pixels, a factor of about 2.667 and divisor
         * 2000 give about 4.0, plus 0.5, truncated to 4. A 100-pixel total gives 0.55, which
         * truncates to 0 and is raised to 1.
         */
        protected int computeCount(float length, float factor, float divisor) {
            int count = (int)(length * factor / divisor * this.decoderScale() + (double)0.5F);
            if (count < 1) {
                count = 1;
            }

            return count;
        }

        /**
         * Default estimate with the base factor. Subclasses override it to double the factor or,
         * in WeightedScanTask, to scale it.
         */
        protected int estimateCount() {
            float length = this.totalLength(this.segments);
            return this.computeCount(length, this.scaleFactor(this.fromStart, this.fromEnd, this.forward), 2000.0F);
        }

        /**
         * With no chords this returns the fresh empty list without polling termination or starting
         * workers.
         */
        public List<Region> scan() {
            this.results = new ArrayList();
            if (this.segments.size() <= 0) {
                return this.results;
            } else {
                this.termination.checkTerminated(true);
                int count = this.estimateCount();
                // Each worker gets its own item.index and the shared item.count, which execute
                // uses to split the chords between workers.
                ParallelExecutor.defaultInstance.runParallel(count, this);
                this.termination.checkTerminated(true);
                return this.results;
            }
        }

        /**
         * Called with a chord already clamped to the bitmap and with worker-private decoder
         * copies. It must return candidates in image coordinates.
         */
        protected abstract List<Region> scanChord(List<Decoder> decoders, Chord chord);

        // Each worker takes every count-th chord starting at its index and decodes with its own decoder copies.
        @Override
        public void execute(WorkItem item) {
            List workerDecoders;
            // Decoder copies are made under the shared lock, so no two workers decode with the
            // same Decoder instance.
            synchronized(item.state) {
                workerDecoders = Decoder.copyAll(this.decoders);
            }

            ArrayList found = new ArrayList();

            // Strided split: with 4 workers and 10 chords, worker 1 handles chords 1, 5 and 9.
            for(int index = item.index; index < this.segments.size(); index += item.count) {
                // A terminated run makes the worker leave at once without adding anything it has
                // found so far.
                if (this.termination.checkTerminated(false)) {
                    return;
                }

                // Clamps the chord to the rectangle from (0,0) to the bitmap's width and height. A
                // null result means nothing remains inside, and the chord is skipped.
                Chord clipped = RectClipper.clampChord(this.segments.get(index), 0, 0, this.bitmap.width, this.bitmap.height);
                if (null != clipped) {
                    found.addAll(this.scanChord(workerDecoders, clipped));
                }
            }

            // Results are merged only if termination has not been signalled, and under the same
            // lock used for copying decoders.
            if (!this.termination.checkTerminated(false)) {
                synchronized(item.state) {
                    this.results.addAll(found);
                }
            }

        }

        /**
         * Like scanBinary but takes ready runs plus the line length needed for mirroring. It
         * decodes at scale 1 without cleaning and drops candidates within 2.1 of existing ones.
         */
        protected static List<Region> collectRuns(Chord chord, List<BitMatrixUtil.Run> runs, int length, List<Decoder> decoders, List<Region> existing, boolean fromStart, boolean fromEnd, boolean sideways) {
            ArrayList found = new ArrayList();
            List decoded;
            if (fromStart) {
                decoded = scanRuns(runs, decoders, false, sideways, 1);
                PointUtil.transformPoints(decoded, chord.start, chord.end);
                found.addAll(decoded);
            }

            if (fromEnd) {
                decoded = scanRuns(BitMatrixUtil.mirrorRuns(runs, length), decoders, false, sideways, 1);
                PointUtil.transformPoints(decoded, chord.end, chord.start);
                found.addAll(decoded);
            }

            return CandidateFilter.removeConflicts(existing, found, 2.1F);
        }

        /**
         * Runs of the binary line are decoded forward and mapped from chord start to end. If
         * fromEnd is set, they are also mirrored across binary.length and mapped from end to
         * start, so the same line is read backwards. New candidates conflicting with existing ones
         * at tolerance 2.1 are dropped.
         */
        protected static List<Region> scanBinary(Chord chord, byte[] binary, List<Decoder> decoders, List<Region> existing, boolean clean, boolean fromStart, boolean fromEnd, boolean sideways, int scale) {
            ArrayList found = new ArrayList();
            List runs = BitMatrixUtil.toRuns(binary);
            List decoded;
            if (fromStart) {
                decoded = scanRuns(runs, decoders, clean, sideways, scale);
                PointUtil.transformPoints(decoded, chord.start, chord.end);
                found.addAll(decoded);
            }

            if (fromEnd) {
                decoded = scanRuns(BitMatrixUtil.mirrorRuns(runs, binary.length), decoders, clean, sideways, scale);
                PointUtil.transformPoints(decoded, chord.end, chord.start);
                found.addAll(decoded);
            }

            return CandidateFilter.removeConflicts(existing, found, 2.1F);
        }

        /**
         * Differs from scanBinary only in mapping points with transformPointsByAngle, which also
         * receives binary.length, and in the wider 4.1 conflict tolerance. Passes over upscaled
         * lines use this variant.
         */
        protected static List<Region> scanBinaryScaled(Chord chord, byte[] binary, List<Decoder> decoders, List<Region> existing, boolean clean, boolean fromStart, boolean fromEnd, boolean sideways, int scale) {
            ArrayList found = new ArrayList();
            List runs = BitMatrixUtil.toRuns(binary);
            List decoded;
            if (fromStart) {
                decoded = scanRuns(runs, decoders, clean, sideways, scale);
                PointUtil.transformPointsByAngle(decoded, chord.start, chord.end, binary.length);
                found.addAll(decoded);
            }

            if (fromEnd) {
                decoded = scanRuns(BitMatrixUtil.mirrorRuns(runs, binary.length), decoders, clean, sideways, scale);
                PointUtil.transformPointsByAngle(decoded, chord.end, chord.start, binary.length);
                found.addAll(decoded);
            }

            return CandidateFilter.removeConflicts(existing, found, 4.1F);
        }

        protected static byte[] binarizeData(ByteBitmap line) {
            return ImageBinarization.binarize(line.data);
        }

        /**
         * Linear resize to width times factor before global binarization. For example, a
         * 120-sample line with factor 2 becomes 240 values.
         */
        protected static byte[] binarizeScaled(ByteBitmap line, int factor) {
            return ImageBinarization.binarize(ImageBinarization.resizeLinear(line.data, line.width * factor));
        }

        /**
         * binarizeLocalMean with a fixed window of 15 and ratio 0.9.
         */
        protected static byte[] binarizeEdged(ByteBitmap line, int factor, boolean markFlag) {
            return binarizeLocalMean(line, factor, markFlag, 15, 0.9F);
        }

        /**
         * The steps run in this order: nearest-neighbour resize, local-mean threshold, then
         * markEdges with markFlag.
         */
        protected static byte[] binarizeLocalMean(ByteBitmap line, int factor, boolean markFlag, int window, float ratio) {
            return ImageBinarization.markEdges(ImageBinarization.localMeanThreshold(ImageBinarization.resizeNearest(line.data, line.width * factor), window, ratio), markFlag);
        }

        /**
         * Applies the 3-tap sharpen filter to the raw samples, then a local-mean threshold with
         * window 15 and ratio 0.9.
         */
        protected static byte[] sharpenThreshold(ByteBitmap line) {
            return ImageBinarization.localMeanThreshold(ConvolutionFilters.applyFilter3(line.data, ConvolutionFilters.sharpen3), 15, 0.9F);
        }

        protected static byte[] thresholdLocalMean(ByteBitmap line, int window) {
            return ImageBinarization.localMeanThreshold(line.data, window, 0.9F);
        }

        protected static byte[] thresholdLocalMeanWith(ByteBitmap line, int window, float ratio) {
            return ImageBinarization.localMeanThreshold(line.data, window, ratio);
        }

        /**
         * Resizes only when factor exceeds 1, otherwise it works on a copy of the line data. After
         * binarizing it applies markEdges once per pass, so 0 passes leave a plain binarization.
         */
        protected static byte[] binarizeMarked(ByteBitmap line, int factor, boolean markFlag, int passes) {
            byte[] pixels;
            if (1 < factor) {
                pixels = ImageBinarization.resizeNearest(line.data, line.width * factor);
            } else {
                pixels = Arrays.copyOf(line.data, line.data.length);
            }

            pixels = ImageBinarization.binarize(pixels);

            for(int pass = 0; pass < passes; ++pass) {
                pixels = ImageBinarization.markEdges(pixels, markFlag);
            }

            return pixels;
        }

        /**
         * Linear resize by factor, a 5-tap Laplacian filter, then global binarization of the
         * filtered values.
         */
        protected static byte[] laplacianThreshold(ByteBitmap line, int factor) {
            byte[] resized = ImageBinarization.resizeLinear(line.data, line.width * factor);
            return ImageBinarization.binarize(ConvolutionFilters.applyFilter5(resized, ConvolutionFilters.laplacian5));
        }

        /**
         * Performs the same steps as binarizeScaled.
         */
        protected static byte[] binarizeResampled(ByteBitmap line, int factor) {
            return ImageBinarization.binarize(ImageBinarization.resizeLinear(line.data, line.width * factor));
        }
    }

    /**
     * Integer constants whose values match the cases of scanWithMode. The static block registers
     * each name with EnumBase under the same value, so the names, the values and the switch must
     * be kept in step. The private constructor means no instances are made.
     */
    public static final class ScanMode extends EnumBase {
        public static final int BRESENHAM_OTSA_NFSP = 0;
        public static final int BRESENHAM_OTSA = 1;
        public static final int MULTI_DDA_OTSA = 2;
        public static final int SHARP_WINDOW = 3;
        public static final int BLACK_EROSION = 4;
        public static final int WHITE_EROSION = 5;
        public static final int SALT_AND_PAPER_SPLIT = 6;
        public static final int OTSA_FADED = 7;
        public static final int WIDE_SHARP = 8;
        public static final int EXPERIMENTAL_1 = 9;

        private ScanMode() {
        }

        static {
            EnumBase.register(new EnumBase.SimpleInfo(ChordScanner.ScanMode.class, Integer.class) {
                {
                    this.addValue("BRESENHAM_OTSA_NFSP", 0L);
                    this.addValue("BRESENHAM_OTSA", 1L);
                    this.addValue("MULTI_DDA_OTSA", 2L);
                    this.addValue("SHARP_WINDOW", 3L);
                    this.addValue("BLACK_EROSION", 4L);
                    this.addValue("WHITE_EROSION", 5L);
                    this.addValue("SALT_AND_PAPER_SPLIT", 6L);
                    this.addValue("OTSA_FADED", 7L);
                    this.addValue("WIDE_SHARP", 8L);
                    this.addValue("EXPERIMENTAL_1", 9L);
                }
            });
        }
    }
}
