/*
 * Integer constants for the two licence states, registered with EnumBase under display names so
 * values and names can be mapped; the private constructor stops instantiation.
 */
package com.aspose.barcode.internal.licensing;

import com.aspose.barcode.internal.runtime.EnumBase;

/**
 * License status values.
 */
public class LicenseStatus extends EnumBase
{
	/** Evaluation mode. */
	public static final int EVALUATION = 0;
	/** License loaded successfully. */
	public static final int LICENSED = 1;

	static
    {
		register(new EnumBase.SimpleInfo(LicenseStatus.class, Integer.class)
        {
            {
				addValue("Evaluation", EVALUATION);
				addValue("Licensed", LICENSED);
			}
		});
	}

	private LicenseStatus()
    {
	}
}
