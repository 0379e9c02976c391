/*
 * Triggers decoding for each requested filter type over every index of a BitmapAccessor, in two
 * groups. Duplicates are removed first, then Gray, ARGBImage and ColorQuantization are moved into
 * a first group that is handed to the parallel executor before the remaining types. The shared
 * TerminationCheck is polled before each group and inside every loop, so cancellation stops
 * further passes.
 */
package com.aspose.barcode.internal.imagesource;

import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.decoding.FilterType;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.WorkAction;
import com.aspose.barcode.internal.parallel.WorkItem;

import java.util.ArrayList;
import java.util.List;

public class FormatOrdering {
    public static void runFormatPasses(BitmapAccessor accessor, TerminationCheck terminationCheck, List<FilterType> filterTypes) {
        if (!terminationCheck.checkTerminated(false)) {
            List unique = uniqueFormats(filterTypes);
            ArrayList firstPass = new ArrayList();
            ArrayList secondPass = new ArrayList();
            secondPass.addAll(unique);
            // Gray, ARGB and color-quantized filters are processed before the rest
            moveFormats(secondPass, firstPass, new FilterType[]{FilterType.Gray, FilterType.ARGBImage, FilterType.ColorQuantization});
            if (!terminationCheck.checkTerminated(false)) {
                (new FormatPassTask(accessor, terminationCheck, firstPass)).runPasses();
                if (!terminationCheck.checkTerminated(false)) {
                    (new FormatPassTask(accessor, terminationCheck, secondPass)).runPasses();
                }
            }
        }
    }

    protected static void moveFormats(List<FilterType> from, List<FilterType> to, FilterType[] formats) {
        for(int index = 0; index < formats.length; ++index) {
            moveFormat(from, to, formats[index]);
        }

    }

    protected static void moveFormat(List<FilterType> from, List<FilterType> to, FilterType format) {
        // Moving is skipped when the type is absent, and the target list never gains a duplicate.
        if (0 <= from.indexOf(format)) {
            from.remove(format);
            if (to.indexOf(format) < 0) {
                to.add(format);
            }
        }

    }

    /**
     * Keeps the first occurrence of each type in its original order; [Gray, X, Gray] becomes
     * [Gray, X].
     */
    protected static List<FilterType> uniqueFormats(List<FilterType> formats) {
        ArrayList unique = new ArrayList();

        for(int index = 0; index < formats.size(); ++index) {
            if (unique.indexOf(formats.get(index)) < 0) {
                unique.add(formats.get(index));
            }
        }

        return unique;
    }

    protected static class FormatPassTask implements WorkAction {
        protected List<FilterType> formats;
        protected BitmapAccessor source;
        /**
         * Shared with the caller and polled before each format and each region.
         */
        protected TerminationCheck cancelToken;

        public FormatPassTask(BitmapAccessor source, TerminationCheck cancelToken, List<FilterType> formats) {
            this.formats = formats;
            this.source = source;
            this.cancelToken = cancelToken;
        }

        /**
         * With no formats the executor is not called at all; otherwise it is asked for as many
         * work items as there are formats.
         */
        public final void runPasses() {
            int count = this.formats.size();
            if (count > 0) {
                ParallelExecutor.defaultInstance.runParallel(count, this);
            }
        }

        @Override
        public void execute(WorkItem item) {
            int regionCount = this.source.getCount();

            // Work items stride through the formats: with five formats and an item count of 2,
            // item 0 takes formats 0, 2 and 4, and item 1 takes formats 1 and 3.
            for(int formatIndex = item.index; formatIndex < this.formats.size() && !this.cancelToken.checkTerminated(false); formatIndex += item.count) {
                FilterType format = this.formats.get(formatIndex);

                for(int regionIndex = 0; regionIndex < regionCount && !this.cancelToken.checkTerminated(false); ++regionIndex) {
                    // The returned Filter is not used here; the call is made once for every index
                    // and format.
                    this.source.getDecodeResult(regionIndex, format, 0, false);
                }
            }

        }
    }
}
