/*
 * Samples the pixels along a line segment of a byte bitmap and turns them into alternating run
 * lengths for a given threshold, with an Otsu threshold computed from the same samples. The
 * samples, the last run list and the Otsu threshold are computed lazily and kept in fields, and
 * the runs cache is keyed only by the last threshold used. Vertical and horizontal segments sample
 * a whole bitmap column or row and then restrict the runs to the segment, while other segments
 * collect each point from a line iterator.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.runtime.MathUtils;

class RegionBitmap implements PixelSource {
    protected ByteBitmap bitmap;
    protected int startX;
    protected int startY;
    protected int endX;
    protected int endY;
    /**
     * Threshold that produced cachedRuns; setLastThreshold also changes which threshold getRuns
     * treats as cached.
     */
    private int lastThreshold = Integer.MIN_VALUE;
    /**
     * Cached Otsu threshold; MIN_VALUE marks that it has not been computed yet.
     */
    protected int threshold = Integer.MIN_VALUE;
    protected IntList cachedRuns;
    protected ByteSequence samples;
    protected BitmapPointIterator iterator;

    public RegionBitmap(IntPoint start, IntPoint end, ByteBitmap bitmap) {
        this(start.getX(), start.getY(), end.getX(), end.getY(), bitmap);
    }

    /**
     * Initializes a new instance of the {@link RegionBitmap} class.
     *
     * @param startX The start coordinate X.
     * @param startY The start coordinate Y.
     * @param endX   The end coordinate X.
     * @param endY   The end coordinate Y.
     * @param bitmap The bitmap.
     */
    public RegionBitmap(int startX, int startY, int endX, int endY, ByteBitmap bitmap) {
        this.bitmap = bitmap;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        // getSamples uses this iterator only when the segment is neither vertical nor horizontal.
        this.iterator = new BitmapPointIterator(new LinePointIterator(startX, startY, endX, endY), this.bitmap);
    }


    public ByteSequence getSamples() {
        if (samples != null) {
            return samples;
        }
        // Optimized for vertical line
        if (startX == endX) {
            // A vertical segment samples the whole column at startX, from row 0 to the bitmap
            // height, so sample indexes equal y coordinates.
            samples = new RowBitSource(bitmap, startX, bitmap.height);
        }
        // Optimized for horizontal line
        else if (startY == endY) {
            samples = new ColumnBitSource(bitmap, startY, bitmap.width);
        } else {
            ItemList values = new ItemList();
            iterator.reset();
            while (iterator.hasNext()) {
                IntPoint p = iterator.getPoint().copy();
                values.add(bitmap.getSafe(p.getX(), p.getY()));
            }
            // For a diagonal segment, each point from the iterator becomes one sample, in
            // iteration order.
            samples = new ByteArraySource((Byte[]) values.toArray(new Byte[0]));
        }
        return samples;
    }

    public final int getLastThreshold() {
        return lastThreshold;
    }

    public final void setLastThreshold(int lastThreshold) {
        this.lastThreshold = lastThreshold;
    }

    @Override
    public IntList getRuns(int threshold) {
        // Runs are rebuilt whenever the threshold differs from the one used last, so alternating
        // between two thresholds recomputes them each time.
        if (this.cachedRuns != null && this.lastThreshold == threshold) {
            return this.cachedRuns;
        }
        this.lastThreshold = threshold;

        IntList runs = new IntList();
        // The first run has the colour of the first sample (PatternScanner relies on this)
        runs.add(0);
        int runsCount = 0;
        // 1 - sample at or above the threshold, 0 - below it
        int expectedValue = 1;
        ByteSequence seq = getSamples();
        int startIndex = 0;
        int endIndex = seq.getLength();
        int length = endIndex;
        // Optimized for vertical line
        if (startX == endX) {
            // Sample indexes are y coordinates here, so only rows from startY to endY count, and
            // the loop visits length + 1 positions with both ends included; for example, startY 5
            // and endY 2 visits 5, 4, 3, 2.
            startIndex = startY;
            endIndex = endY;
            length = MathUtils.abs(startY - endY);
        }
        // Optimized for horizontal line
        else if (startY == endY) {
            startIndex = startX;
            endIndex = endX;
            length = MathUtils.abs(startX - endX);
        }
        if (seq.getLength() > startIndex) {
            expectedValue = (seq.getSample(startIndex) & 0xFF) >= threshold ? 1 : 0;
        }
        int position = startIndex;
        // Example on a diagonal with samples 10, 200, 210, 30 and threshold 128: the first sample
        // is below the threshold, so colour starts at 0 and the runs become 1, 2, 1. Position 4
        // lies one past the end, because index reaches length, and is skipped without counting.
        for (int index = 0; position < seq.getLength() && index <= length; index++) {
            position = startIndex < endIndex ? startIndex + index : startIndex - index;
            if (position >= 0 && position < seq.getLength()) {
                int value = (seq.getSample(position) & 0xFF) >= threshold ? 1 : 0;
                if (value != expectedValue) {
                    expectedValue = expectedValue == 0 ? 1 : 0;
                    runs.add(0);
                    runsCount++;
                }

                int sum = runs.get(runsCount);
                runs.set(runsCount, sum + 1);
            }
        }
        this.cachedRuns = runs;
        return this.cachedRuns;
    }

    protected final int computeThreshold() {
        if (threshold == Integer.MIN_VALUE) {
            threshold = computeOtsuThreshold(getSamples());
        }
        return threshold;
    }

    /**
     * Computes the Otsu threshold.
     *
     * @return The threshold.
     */
    public int computeOtsuThreshold(ByteSequence src) {
        int index = 0;
        int length = src.getLength();
        int histogramSize = 256;
        int[] histogram = new int[histogramSize];
        for (index = 0; index < length; index++) {
            histogram[src.getSample(index) & 0xFF]++;
        }

        double mu = 0;
        double mu0 = 0;
        double mut = 0;
        int n = 0;
        int n0 = 0;

        for (int i = 0; i < histogramSize; i++) {
            mut += (double) i * histogram[i];
            n += histogram[i];
        }

        // The between-class value is never negative, so starting at -1 guarantees the first valid
        // split is taken.
        double sigmaB = -1;
        int otsu = 1;

        // Each i splits the samples into values up to i and values above it. The split with the
        // largest n0 * n1 * (mean0 - mean1)^2 wins, and on a tie the lowest i is kept. The scan
        // stops once no samples remain above i.
        for (int i = 0; i < histogramSize - 1; i++) {
            n0 += histogram[i];
            if (n0 == 0) {
                continue;
            }

            int n1 = n - n0;

            if (n1 == 0) {
                break;
            }

            mu0 += (double) i * histogram[i];
            mu = mu0 / n0;

            double sigmaBetween = mu - ((mut - mu0) / n1);
            sigmaBetween = (double) n0 * n1 * (sigmaBetween * sigmaBetween);
            if (!(sigmaBetween <= sigmaB)) {
                sigmaB = sigmaBetween;
                otsu = i;
            }
        }
        // Adding 1 puts the split value below the threshold in getRuns. For example, with samples
        // of only 10 and 200, every split from 10 to 199 ties, so i stays 10 and 11 is returned;
        // 10 then reads as 0 and 200 as 1. With a single distinct value or no samples, the result
        // is 2.
        return otsu + 1;
    }

    @Override
    public int getThreshold() {
        return computeThreshold();
    }

    @Override
    public IntPoint getStart() {
        return new IntPoint(startX, startY);
    }

    @Override
    public IntPoint getEnd() {
        return new IntPoint(endX, endY);
    }
}
