package com.aspose.barcode.internal.geometry;

import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Argument checks that throw on a bad value and otherwise do nothing.
 */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    public static void checkNotNegative(float value, String name) {
        // NaN fails the comparison, so it is accepted.
        if (value < 0) {
            throw new ArgumentException(StringUtil.format("{0} cannot be negative.", name));
        }
    }

    /**
     * Checks that index and count select a range inside bytes.
     */
    public static void checkRange(byte[] bytes, int index, int count) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        if (index < 0) {
            throw new ArgumentOutOfRangeException("index");
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count");
        }
        // Written as length minus index so that index + count cannot overflow; index equal to
        // length with count 0 passes.
        if (bytes.length - index < count) {
            throw new ArgumentOutOfRangeException("bytes");
        }
    }
}
