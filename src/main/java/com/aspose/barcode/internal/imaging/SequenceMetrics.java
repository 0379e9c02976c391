package com.aspose.barcode.internal.imaging;

import java.util.List;

/**
 * Compares a re-encoded bit sequence (one bit per byte) with the one received.
 */
public final class SequenceMetrics {
    private SequenceMetrics() {
    }

    /**
     * Path metric for sequential decoding over the common prefix: each matching bit adds 1 and
     * each wrong bit takes groupSize + 1, so a single error outweighs a whole correct group of
     * groupSize bits. A correct path grows steadily; a wrong one soon falls below the threshold.
     */
    public static int metric(List<Byte> encoded, List<Byte> received, int groupSize) {
        // Only the common prefix counts, so extra bits in either list are ignored and an empty
        // list scores 0.
        int n = Math.min(encoded.size(), received.size());
        int score = 0;
        for (int i = 0; i < n; i++) {
            if (encoded.get(i).byteValue() == received.get(i).byteValue()) {
                score++;
            } else {
                // With groupSize 2, six matches and one error score 6 - 3 = 3.
                score -= groupSize + 1;
            }
        }
        return score;
    }

    /**
     * Number of differing positions among the first count, or as many as both lists hold.
     */
    public static int distance(List<Byte> received, List<Byte> coded, int count) {
        // A count of 0 or less gives 0.
        int n = Math.min(count, Math.min(received.size(), coded.size()));
        int errors = 0;
        for (int i = 0; i < n; i++) {
            if (received.get(i).byteValue() != coded.get(i).byteValue()) {
                errors++;
            }
        }
        return errors;
    }
}
