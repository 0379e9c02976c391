package com.aspose.barcode.internal.locator;

import com.aspose.barcode.internal.detection.DetectorContext;
import com.aspose.barcode.internal.rules.Context;
import com.aspose.barcode.internal.rules.Rule;

/**
 * Limit steps in grid detection
 */
public class StepLimiter implements Rule {

    /**
     * The maximum allowed steps.
     */
    private int limit;

    /**
     * Initializes a new instance of the {@link StepLimiter} class.
     * @param limit the maximum allowed steps.
     */
    public StepLimiter(int limit) {
        this.limit = limit;
    }

    /**
     * Checks that the specified context matches a step limiter.
     *
     * @param context the context to check
     * @return true if the context matches, false otherwise
     */
    @Override
    public final boolean matches(Context context) {
        // Resets the context and needs a DetectorContext to be present; otherwise the rule fails.
        context.reset(this);

        DetectorContext detectorContext = (DetectorContext) context.findInstance(DetectorContext.class);
        if (!context.isDone()) {
            return false;
        }
        // Each passing call consumes one step, so with limit n the rule passes n times per
        // context.
        if (detectorContext.step < limit) {
            detectorContext.step++;
            return true;
        }
        return false;
    }
}
