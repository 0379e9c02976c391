/*
 * Adds the Clock time elapsed since construction, divided by 1024*1024, to the Statistics
 * singleton; the fields are static, so each new timer resets the shared start.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.numerics.Statistics;
import com.aspose.barcode.internal.runtime.Clock;

class PerformanceTimer
{
    private static Clock clock;
    private static long startTime;

    public PerformanceTimer(Clock clock)
    {
        startTime = clock.now();
        this.clock = clock;
    }

    public void reportElapsed()
    {
        long duration = clock.now() - startTime;

        Statistics.getInstance().add((double)duration / (1024 * 1024));
    }
}
