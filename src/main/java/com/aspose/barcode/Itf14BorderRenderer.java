package com.aspose.barcode;

import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.drawing.FloatRect;

/**
 * BarcodeImage with draw border method.
 * Used to draw Itf14 barcode with border.
 * Borders defined by {@link ITF14BorderType}.
 *
 */
public class Itf14BorderRenderer extends BarcodeImageBase {

	/**
	 * Thickness of the border in pixels, set on each calculateLayout; zero means no border is
	 * drawn.
	 */
	private int borderThickness;

	/**
	 * Constructs object.
	 * 
	 * @param parent {@link BarCode} instance, which contains settings for
	 *               barcode drawing.
	 * @param implementation Generator of the barcode bars.
	 */
	public Itf14BorderRenderer(BarCode parent, BarcodeGenerator implementation) {
		super(parent, implementation);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.aspose.barcode.BarcodeImageBase#drawBars(com.aspose.barcode.BarCodeGraphics
	 * )
	 */
	@Override
	public void drawBars(BarCodeGraphics g) {
		// The border is painted after the bars, so it covers any bar pixels under it.
		super.drawBars(g);
		drawBarcode(g);
	}

	/**
	 * Draw border for barcode.
	 * 
	 * @param output Implementation for drawing barcode.
	 */
	private void drawBarcode(BarCodeGraphics output) {
		// With no border type or zero thickness, nothing is drawn.
		if (getSettings().getITF14BorderType() == ITF14BorderType.NONE || borderThickness == 0)
			return;
		int top = 0;
		if (getSettings().getCodeLocation() == CodeLocation.ABOVE)
			top += ObjectConverter.toInt(getLayout().getCorner().getHeight(), 13) - getLayout().getMode();

		int y = top;
		// endY is the top of the lower border line, so both lines fall inside the bar height.
		int endY = top + getLayout().getMode() - borderThickness;
		// Borders are filled in the background color.
		SolidBrush brush = output.createBrush(getSettings().getBackColor());
		if (getSettings().getITF14BorderType() == ITF14BorderType.BAR
				|| getSettings().getITF14BorderType() == ITF14BorderType.BAR_OUT) {
			float startX = -getLayout().getSkewY();
			// FloatRect takes a width here, so the span covers both margins plus the layout width.
			float endX = getLayout().getCorner().getWidth() + getLayout().getOffsetX() + getLayout().getSkewY();
			output.fillRect(brush, new FloatRect(startX, y, endX, this.borderThickness));
			output.fillRect(brush, new FloatRect(startX, endY, endX, this.borderThickness));
		} else if (getSettings().getITF14BorderType() == ITF14BorderType.FRAME
				|| getSettings().getITF14BorderType() == ITF14BorderType.FRAME_OUT) {
			// Must match the 10-module widening made in calculateLayout, so that the frame lines
			// up with the added margins.
			int borderOffset = 10 * getLayout().getFlags();
			final float startX = -borderOffset - this.borderThickness;
			final float endX = getLayout().getCorner().getWidth() + borderOffset * 2 + this.borderThickness * 2;
			// The side lines run from the top of the upper line to the top of the lower line.
			final float thickness = endY - y;
			// Draw left border line
			output.fillRect(brush,
					new FloatRect(startX, y, this.borderThickness, thickness));
			// Draw right border line
			output.fillRect(brush,
					new FloatRect(startX + endX - this.borderThickness, y, this.borderThickness, thickness));
			// Draw upper border line
			output.fillRect(brush, new FloatRect(startX, y, endX, this.borderThickness));
			// Draw bottom border line
			output.fillRect(brush, new FloatRect(startX, endY, endX, this.borderThickness));
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.barcode.BarcodeImageBase#calculateLayout()
	 */
	@Override
	protected void calculateLayout() {
		super.calculateLayout();
		// Needs the bar height and module width from super.calculateLayout, so it has to run after
		// it.
		resolveBorderThickness();
		if (getSettings().getITF14BorderType() == ITF14BorderType.BAR_OUT
				|| getSettings().getITF14BorderType() == ITF14BorderType.FRAME_OUT) {
			// The OUT types add room for both lines, so the border does not take height away from
			// the bars.
			float accrescentH = 2 * this.borderThickness;
			getLayout().setMode(getLayout().getMode() + ObjectConverter.toInt(accrescentH, 13));
		}
		if (getSettings().getITF14BorderType() == ITF14BorderType.FRAME
				|| getSettings().getITF14BorderType() == ITF14BorderType.FRAME_OUT) {
			float accrescentX = 10 * getLayout().getFlags();
			// The FRAME types widen both margins by 10 modules plus the line thickness to leave
			// room for the side lines.
			getLayout().setSkewY(getLayout().getSkewY() + (accrescentX + this.borderThickness));
			getLayout().setOffsetX(getLayout().getOffsetX() + (accrescentX + this.borderThickness));
		}
	}

	/**
	 * Calculate thickness of one border line.
	 */
	private void resolveBorderThickness() {
		// A negative setting means the default, twice the narrow bar (the least bearer bar GS1
		// allows); otherwise the value is converted to pixels using the vertical dpi.
		if (getSettings().getITF14BorderThickness() < 0)
			this.borderThickness = 2 * getLayout().getFlags();
		else
			this.borderThickness = ObjectConverter.toInt(
					0.5f
							+ UnitConverter.toPixels(getSettings().getUnit(), getSettings().getResolution().getDpiY(),
									getSettings().getITF14BorderThickness()),
					13);
	}
}
