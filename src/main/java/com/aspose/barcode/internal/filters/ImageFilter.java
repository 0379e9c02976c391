package com.aspose.barcode.internal.filters;

/**
 Filter holding an ARGB bitmap.
 */
public class ImageFilter extends Filter {
	/**
	 Filtered bitmap.
	 */
	public com.aspose.barcode.internal.bitmap.ArgbBitmap bitmap;

	/**
	 Creates new filter for the given bitmap.
	 */
	public ImageFilter(com.aspose.barcode.internal.bitmap.ArgbBitmap bitmap) {
		this.bitmap = bitmap;
	}
	/**
	 * Copy constructor; the copy gets its own ArgbBitmap built from the source bitmap, so copy()
	 * returns a filter that does not share the bitmap field with this one.
	 */
	public ImageFilter(ImageFilter filter)
	{
		this.bitmap = new com.aspose.barcode.internal.bitmap.ArgbBitmap(filter.bitmap);
	}

	@Override
	public Filter copy()
	{
		return new ImageFilter(this);
	}
}
