/*
 * Chooses the cell size, usable bar height and caption font for a barcode. autoSize dispatches on
 * the auto-size mode: NEAREST fits a whole-pixel cell into the calculated barcode width,
 * INTERPOLATION does the same and then stores the ratio of target width to fitted width as line
 * spacing, and any other mode takes the cell and bar height straight from the parameters. All
 * paths measure the pattern with BarcodeRenderer.measureBarcodeText and scale an automatic font by
 * comparing wrapped and unwrapped text heights.
 */
package com.aspose.barcode.internal.codetext;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.generation.FontMode;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.layout.BarcodeMetrics;
import com.aspose.barcode.internal.render.TextMeasurer;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.StringUtil;

public class BarcodeSizer {
	private static BarcodeMetrics sizeNearest(
			BarcodeParameters barcodeParameters,
			TextMeasurer measurer,
			CodetextParameters codetextParameters,
			String codetext,
			String displayedCodetext,
			String filledData,
			int fontScale,
			boolean hasRightSymbol,
			boolean hasLeftSymbol,
			float fontHeightScale,
			int additionalModules)
	{
		// A trial cell of 3 pixels; widths measured with it are later divided by 3 to count
		// modules.
		int sw = 3;
		// check barcode width in XDimensions
		int wtoAdd = 0;
		int wfreeze = 0;
		// Two-dimensional types count as filled even when filled bars are off, so no outline pixel
		// is added for them.
		boolean enabled = barcodeParameters.getFilledBars() || EncodeTypes.is2D(barcodeParameters.getBarcodeType());
		if (codetextParameters.getLocation() != CodeLocation.NONE) {
			FontUnit font = codetextParameters.getFont();
			if (codetextParameters.getFontMode() == FontMode.AUTO) {
				int fontSize = sw * fontScale;
				if (fontSize <= 8) {
					fontSize = 8;
				}
				// font size is given in pixels at the barcode resolution
				FontUnit fu = new FontUnit(font.getFamilyName(), fontSize, GraphicsUnit.PIXEL, barcodeParameters.getResolution(), font.getStyle());
				font = new FontUnit(fu.getFamilyName(), fontSize, GraphicsUnit.PIXEL, barcodeParameters.getResolution(), fu.getStyle());
			}
			// With a caption, room is reserved for the first character on the left and the whole
			// displayed text on the right when those symbols are present.
			wtoAdd = hasLeftSymbol ? ObjectConverter.toInt(Double.valueOf(MathUtils.ceiling(measurer.measureText(StringUtil.substring(codetext, 0, 1), 2.1474836E09F, font.getFont()).getWidth())), 14) : 0;
			wfreeze = hasRightSymbol ? ObjectConverter.toInt(Double.valueOf(MathUtils.ceiling(measurer.measureText(displayedCodetext, 2.1474836E09F, font.getFont()).getWidth())), 14) : 0;
		}
		// Total width in trial pixels: the side text, the pattern measured with the trial cell and
		// a wide cell of round-half-even(3 × ratio), and the extra modules at 3 pixels each.
		wtoAdd = wtoAdd + wfreeze + BarcodeRenderer.measureBarcodeText(filledData, sw, ObjectConverter.toInt(Double.valueOf(MathUtils.roundHalfEven(sw * barcodeParameters.getWideNarrowRatio())), 14), new int[0], enabled).getWidth() + additionalModules * sw;
		int maxW = barcodeParameters.getCalculatedBarCodeWidth();
		int maxH = barcodeParameters.getCalculatedBarCodeHeight();
		// The module count is the total width divided by 3 and rounded up, and integer division of
		// the target width by it gives the cell. Example: 300 trial pixels make 100 modules, so a
		// width of 250 gives cell 2, and any width under 100 gives 0 and the exception below.
		int mw = maxW / ObjectConverter.toInt(MathUtils.ceiling(wtoAdd / (float) sw), 14);
		if (mw == 0)
		{
			throw new BarCodeException("Required size is not allowed. Barcode can not be so small.");
		}
		FontUnit crfont = codetextParameters.getFont();
		FontUnit fu = crfont;

		int th = 0;

		if (codetextParameters.getLocation() != CodeLocation.NONE)
		{
			if (codetextParameters.getFontMode() == FontMode.AUTO)
			{
				// The automatic font starts at the cell times fontScale and never goes below 8.
				int font_size = mw * fontScale;
				if (font_size <= 8)
				{
					font_size = 8;
				}

				// font size is given in pixels at the barcode resolution
				fu = new FontUnit(crfont.getFamilyName(), font_size, GraphicsUnit.PIXEL, barcodeParameters.getResolution(), crfont.getStyle());

				// scale the font so that the text fits the barcode width on one line
				double height = MathUtils.ceiling(measurer.measureText(codetext, wtoAdd / sw * mw, fu.getFont()).getHeight());
				// The wrap width is the module count times the chosen cell. The size is scaled by
				// unwrapped over wrapped height. Example: size 12 with unwrapped height 15 and
				// wrapped height 30 becomes 6, which the floor then raises to 8.
				font_size = ObjectConverter.toInt(MathUtils.roundHalfEven(font_size * MathUtils.ceiling(measurer.measureText(codetext, 2.1474836E09F, fu.getFont()).getHeight()) / (float) height), 14);
				if (font_size <= 8)
				{
					font_size = 8;
				}

				fu = new FontUnit(fu.getFamilyName(), font_size, GraphicsUnit.PIXEL, barcodeParameters.getResolution(), fu.getStyle());
			}

			// Caption height is the spacing plus the text height wrapped at the target width,
			// scaled by fontHeightScale and rounded up; it is taken from the target height to
			// leave the bar height.
			th = codetextParameters.getSpace().getPx() + ObjectConverter.toInt(MathUtils.ceiling(fontHeightScale * ObjectConverter.toInt(Double.valueOf(MathUtils.ceiling(measurer.measureText(codetext, maxW, fu.getFont()).getHeight())), 14)), 14);
		}

		maxH -= th;
		// Short bars keep their proportion to the configured bar height. Example: short bar 5, bar
		// height 40 and remaining height 80 give 10. Integer division truncates, and a zero bar
		// height throws ArithmeticException.
		int shortWidth = barcodeParameters.getPostalShortBarHeight() * maxH / barcodeParameters.getBarHeight().getPx();

		// BarcodeRenderer reads height as the narrow cell width, offsetX as the bar colour and
		// width as the short-bar height; offsetY receives the background colour.
		BarcodeMetrics metrics = new BarcodeMetrics();
		metrics.setHeight(mw);
		metrics.setOffsetY(barcodeParameters.getBackColor());
		metrics.setBaseSize(maxH);
		metrics.setOffsetX(barcodeParameters.getForeColor());
		metrics.setWidth(shortWidth);
		metrics.setScale(barcodeParameters.getWideNarrowRatio());
		metrics.setEnabled(enabled);
		metrics.setFont(fu);
		metrics.setLineSpacing(1.0f);

		return metrics;
	}

	private static BarcodeMetrics sizeInterpolated(
			BarcodeParameters barcodeParameters,
			TextMeasurer measurer,
			CodetextParameters codetextParameters,
			String codetext,
			String displayedCodetext,
			String filledData,
			int fontScale,
			boolean hasRightSymbol,
			boolean hasLeftSymbol,
			float fontHeightScale,
			int additionalModules)
	{
		// Starts from the nearest-fit result, then re-measures everything with its cell and font.
		BarcodeMetrics result = sizeNearest(barcodeParameters, measurer, codetextParameters, codetext, displayedCodetext, filledData, fontScale, hasRightSymbol, hasLeftSymbol, fontHeightScale, additionalModules);

		int wtoAdd = 0;
		int wfreeze = 0;
		if (codetextParameters.getLocation() != CodeLocation.NONE)
		{
			wtoAdd = hasLeftSymbol ? ObjectConverter.toInt(Double.valueOf(MathUtils.ceiling(measurer.measureText(StringUtil.substring(codetext, 0, 1), 2.1474836E09F, result.getFont().getFont()).getWidth())), 14) : 0;
			wfreeze = hasRightSymbol ? ObjectConverter.toInt(Double.valueOf(MathUtils.ceiling(measurer.measureText(displayedCodetext, 2.1474836E09F, result.getFont().getFont()).getWidth())), 14) : 0;
		}

		boolean enabled = barcodeParameters.getFilledBars() || EncodeTypes.is2D(barcodeParameters.getBarcodeType());
		// This time the width is in real pixels, using result.getHeight() as the cell.
		wtoAdd = wtoAdd + wfreeze + BarcodeRenderer.measureBarcodeText(filledData, result.getHeight(), ObjectConverter.toInt(Double.valueOf(MathUtils.roundHalfEven(result.getHeight() * barcodeParameters.getWideNarrowRatio())), 14), new int[0], enabled).getWidth() + additionalModules * result.getHeight();
		// Example: a target width of 250 over a fitted width of 200 gives a line spacing of 1.25.
		result.setLineSpacing(barcodeParameters.getCalculatedBarCodeWidth() / (float)wtoAdd);

		return result;
	}

	public static BarcodeMetrics autoSize(
			BarcodeParameters barcodeParameters,
			TextMeasurer measurer,
			CodetextParameters codetextParameters,
			String codetext,
			String filledData,
			String displayedCodetext,
			boolean hasRightSymbol,
			boolean hasLeftSymbol,
			float fontHeightScale,
			int fontScale,
			int additionalModules)
	{

		// NEAREST and INTERPOLATION size to the calculated width and height; every other mode
		// falls through to fixed sizing from the X dimension.
		if (barcodeParameters.getAutoSizeMode() == AutoSizeMode.NEAREST)
		{
			return sizeNearest(barcodeParameters, measurer, codetextParameters, codetext, displayedCodetext, filledData, fontScale, hasRightSymbol, hasLeftSymbol, fontHeightScale, additionalModules);
		}
		else if (barcodeParameters.getAutoSizeMode() == AutoSizeMode.INTERPOLATION)
		{
			return sizeInterpolated(barcodeParameters, measurer, codetextParameters, codetext, displayedCodetext, filledData, fontScale, hasRightSymbol, hasLeftSymbol, fontHeightScale, additionalModules);
		}

		boolean enabled = barcodeParameters.getFilledBars() || EncodeTypes.is2D(barcodeParameters.getBarcodeType());
		FontUnit crfont = codetextParameters.getFont();
		FontUnit fu = crfont;

		if (codetextParameters.getFontMode() == FontMode.AUTO && codetextParameters.getLocation() != CodeLocation.NONE)
		{
			// The starting size here has no lower bound of 8; only the scaled size below gets one.
			int font_size = barcodeParameters.getXDimension().getPx() * fontScale;

			fu = new FontUnit(crfont.getFamilyName(), font_size, GraphicsUnit.PIXEL, barcodeParameters.getResolution(), crfont.getStyle());

			// scale the font so that the text fits the barcode width on one line
			double height = MathUtils.ceiling(measurer.measureText(codetext, BarcodeRenderer.measureBarcodeText(filledData, barcodeParameters.getXDimension().getPx(), ObjectConverter.toInt(Double.valueOf(MathUtils.roundHalfEven(barcodeParameters.getXDimension().getPx() * barcodeParameters.getWideNarrowRatio())), 14), new int[0], enabled).getWidth(), fu.getFont()).getHeight());

			// The wrap width used above is the pattern measured with the X dimension as cell,
			// without side text or extra modules; the size is then scaled by unwrapped over
			// wrapped height.
			font_size = ObjectConverter.toInt(MathUtils.roundHalfEven(font_size * MathUtils.ceiling(measurer.measureText(codetext, 2.1474836E09F, fu.getFont()).getHeight()) / (float) height), 14);
			if (font_size <= 8)
			{
				font_size = 8;
			}

			fu = new FontUnit(fu.getFamilyName(), font_size, GraphicsUnit.PIXEL, barcodeParameters.getResolution(), fu.getStyle());
		}

		BarcodeMetrics metrics = new BarcodeMetrics();
		metrics.setHeight(barcodeParameters.getXDimension().getPx());
		metrics.setOffsetY(barcodeParameters.getBackColor());
		metrics.setBaseSize(barcodeParameters.getBarHeight().getPx());
		metrics.setOffsetX(barcodeParameters.getForeColor());
		// The short-bar height is passed unscaled, unlike in sizeNearest, which scales it to the
		// remaining height.
		metrics.setWidth(barcodeParameters.getPostalShortBarHeight());
		metrics.setScale(barcodeParameters.getWideNarrowRatio());
		metrics.setEnabled(enabled);
		metrics.setFont(fu);
		metrics.setLineSpacing(1.0f);

		return metrics;
	}
}
