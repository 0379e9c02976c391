package com.aspose.barcode;

/**
 * Brush source which always returns the same value
 */
public class FixedValueSource implements SolidBrush
{
	private int value;

	public FixedValueSource(int value)
	{
		this.value = value;
	}

	@Override
	public int getValue()
	{
		return value;
	}

	/**
	 * Nothing to reset, because the value never changes.
	 */
	@Override
	public void dispose()
	{
	}
}
