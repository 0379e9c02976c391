/*
 * Holds recognition threading options: whether to use all cores, a core count and a cap on
 * additional threads, each with a plain getter and setter.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.runtime.EnvironmentUtils;

public class ProcessorSettings {
    /**
     * Defaults scale with the machine. With 8 processors the core count becomes 8 and the
     * additional-thread cap becomes 32.
     */
    public ProcessorSettings(boolean useAllCores)
    {
        setUseAllCores(useAllCores);
        setUseOnlyThisCoresCount(EnvironmentUtils.processorCount());
        setMaxAdditionalAllowedThreads(EnvironmentUtils.processorCount() * 4);
    }

    private boolean useAllCores;

    public boolean getUseAllCores()
    {
        return useAllCores;
    }

    public void setUseAllCores(boolean value)
    {
        useAllCores = value;
    }

    private int useOnlyThisCoresCount;

    public int getUseOnlyThisCoresCount()
    {
        return useOnlyThisCoresCount;
    }
    public void setUseOnlyThisCoresCount(int value)
    {
        useOnlyThisCoresCount = value;
    }

    private int maxAdditionalAllowedThreads;

    public int getMaxAdditionalAllowedThreads()
    {
        return maxAdditionalAllowedThreads;
    }
    public void setMaxAdditionalAllowedThreads(int value)
    {
        maxAdditionalAllowedThreads = value;
    }
}
