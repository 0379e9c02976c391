package com.aspose.barcode.internal.parallel;

import com.aspose.barcode.barcoderecognition.BarCodeReader;
import com.aspose.barcode.barcoderecognition.ProcessorSettings;
import com.aspose.barcode.internal.runtime.EnvironmentUtils;
import com.aspose.barcode.internal.runtime.MathUtils;

/**
 * Thread limits read from the reader's global processor settings each time they are asked for, so
 * settings changes take effect on the next run.
 */
class ProcessorThreadLimits implements ThreadLimits
    {
        /**
         * A reference to the barcode reader's
         *  {@link ProcessorSettings}.
         */
        protected ProcessorSettings settings;
        public ProcessorThreadLimits(ProcessorSettings settings)
        {
            this.settings = settings;
        }

        /**
         * Get the number of processor cores to use in a reading operation.
         *
         * @return The number of cores, at least one.
         */
        @Override
        public int getThreadCount()
        {
            int processorCount = 1;
            // The static reader settings are consulted rather than the stored field, so the
            // constructor argument does not affect the result.
            if (BarCodeReader.getProcessorSettings().getUseAllCores())
                processorCount = EnvironmentUtils.processorCount();
            else
                processorCount = BarCodeReader.getProcessorSettings().getUseOnlyThisCoresCount();
            // Clamped to at least one, so a configured count of zero or a negative value still
            // yields one thread.
            return MathUtils.max(processorCount, 1);
        }

        /**
         * Get the maximUm number of additional threads that are allowed in a reading operation
         *  .
         *
         * @return The maximUm number of allowed additional threads.
         */
        @Override
        public int getMaxAdditionalThreads()
        {
            // Negative settings clamp to zero, which makes reserveThreads grant no extra threads
            // at all.
            return MathUtils.max(BarCodeReader.getProcessorSettings().getMaxAdditionalAllowedThreads(), 0);
        }
    }
