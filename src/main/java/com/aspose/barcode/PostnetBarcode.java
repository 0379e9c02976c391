/*
 * Sizes bars in pixels for the encoder's output. calculateModuleWidth sets the layout flags from
 * the X dimension. calculateModuleHeight sets the layout mode from the bar height and the layout
 * index from moduleScale, raising each to a minimum when too small. A subclass using the protected
 * constructor must assign moduleScale and fixedWidth itself, as PlanetBarcode does.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.symbology3.BarcodeText;

public class PostnetBarcode extends BarcodeImageBase {
	/**
	 * Bar height used for the layout index. Each height calculation replaces it with a third of
	 * the bar height unless fixedWidth is set.
	 */
	protected float moduleScale;
	protected boolean fixedWidth;
	
	public PostnetBarcode(BarCode barcode, BarcodeText text) {
		super(barcode, new PostnetEncoder(text));
		this.moduleScale = getSettings().getPostnetShortBarHeight();
		this.fixedWidth = getSettings().isPostnetBarSet();
	}
	
	/**
	 * Leaves moduleScale at 0 and fixedWidth false until the subclass assigns them.
	 */
	protected PostnetBarcode(BarCode barcode, BarcodeGenerator encoder) {
		super(barcode, encoder);
		
	}
	
	@Override
	protected void calculateModuleWidth() {
		float width = UnitConverter.toInches(getSettings().getUnit(), getSettings().getResolution().getDpiX(), getSettings().getXDimension());
		GraphicsUnit g =GraphicsUnit.INCH;
		// An X dimension under 0.015 inch is replaced by 0.02 inch. Either width is converted to
		// pixels at the horizontal resolution, with 0.5 added before the int conversion.
		if (width < 0.015F) {
			getLayout().setFlags(ObjectConverter.toInt(Double.valueOf(UnitConverter.toPixels(g, getSettings().getResolution().getDpiX(), 0.019999999552965164) + 0.5), 14));
		} else {
			getLayout().setFlags(ObjectConverter.toInt(Double.valueOf(UnitConverter.toPixels(g, getSettings().getResolution().getDpiX(), width) + 0.5), 14));
		}
	}
	
	@Override
	protected void calculateModuleHeight() {
		float shortBarHeightRatio = 0.21428572F;
		// Scales the bar height in inches by 0.21428572 for the mode. A 1 inch bar gives about
		// 0.214 inch and is used as is. A 0.5 inch bar gives about 0.107 inch, below 0.115, so
		// 0.125 inch is used instead.
		float moduleHeightInInches = UnitConverter.toInches(getSettings().getUnit(), getSettings().getResolution().getDpiY(), getSettings().getBarHeight()) * shortBarHeightRatio;
		GraphicsUnit g = GraphicsUnit.INCH;
		if (moduleHeightInInches < 0.115F) {
			getLayout().setMode(ObjectConverter.toInt(Float.valueOf(UnitConverter.toPixels(g, getSettings().getResolution().getDpiY(), 0.125)), 13));
		} else {
			getLayout().setMode(ObjectConverter.toInt(Float.valueOf(UnitConverter.toPixels(g, getSettings().getResolution().getDpiY(), moduleHeightInInches)), 13));
		}
	
		if (!fixedWidth) {
			// Runs before the index is computed, so the index uses this third of the bar height.
			this.moduleScale = getSettings().getBarHeight() / 3.0F;
		}
	
		// The short bar height (Index, read by the '.' bars) under 0.04 in is raised to 0.05 in.
		float spacingInInches = UnitConverter.toInches(getSettings().getUnit(), getSettings().getResolution().getDpiY(), moduleScale) * shortBarHeightRatio;
		if (spacingInInches < 0.04F) {
			getLayout().setIndex(ObjectConverter.toInt(Float.valueOf(UnitConverter.toPixels(g, getSettings().getResolution().getDpiY(), 0.05000000074505806)), 13));
		} else {
			getLayout().setIndex(ObjectConverter.toInt(Float.valueOf(UnitConverter.toPixels(g, getSettings().getResolution().getDpiY(), spacingInInches)), 13));
		}
	}
}
