/*
 * Supplies the digit patterns and digit limit that the inherited POSTNET encoding reads through
 * getPatterns and getMaxDigits; frame bars and the mod-10 check digit come from PostnetEncoder.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings.LinearOptions;

/**
 * PLANET: POSTNET with full and half bars exchanged, up to 13 digits.
 */
public class PlanetEncoder extends PostnetEncoder
{
	/**
	 * Indexed by digit value, check digit included; each entry has three full bars and two half
	 * bars.
	 */
	private static final String[] PATTERNS = new String[] {
		".0.0101010", "101010.0.0", "1010.010.0", "1010.0.010", "10.01010.0", "10.010.010", "10.0.01010", ".0101010.0", ".01010.010", ".010.01010" };

	public PlanetEncoder(LinearOptions options)
	{
		super(options);
	}

	@Override
	protected String[] getPatterns()
	{
		return PATTERNS;
	}

	@Override
	protected int getMaxDigits()
	{
		// normalizeCodetext cuts longer digit strings to 13 before the check digit is added.
		return 13;
	}
}
