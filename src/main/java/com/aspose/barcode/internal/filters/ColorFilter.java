package com.aspose.barcode.internal.filters;

/**
 Filter holding a byte bitmap.
 */
public class ColorFilter extends Filter {
    /**
     Filtered bitmap.
     */
    public com.aspose.barcode.internal.bitmap.ByteBitmap colorBitmap;

    /**
     Creates new filter for the given bitmap.
     */
    public ColorFilter(com.aspose.barcode.internal.bitmap.ByteBitmap colorBitmap) {
        this.colorBitmap = colorBitmap;
    }
	/**
	 * Copy constructor; wraps a new ByteBitmap built from the source one, so the copy does not
	 * share the colorBitmap reference.
	 */
	public ColorFilter(ColorFilter filter)
	{
		this.colorBitmap = new com.aspose.barcode.internal.bitmap.ByteBitmap(filter.colorBitmap);
	}

	@Override
	public Filter copy()
	{
		return new ColorFilter(this);
	}
}
