/*
 * Measures and draws a caption string inside its padding. measure returns the wrapped text size
 * plus padding for a given width, or zero when the caption is hidden or empty. draw measures again
 * against the bounds it is given, places the text by its alignment, centres it vertically and
 * fills it in the text colour, so it does not depend on an earlier measure call.
 */
package com.aspose.barcode.internal.codetext;

import android.text.TextPaint;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.SolidBrush;
import com.aspose.barcode.generation.CaptionParameters;
import com.aspose.barcode.generation.TextAlignment;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.drawing.FloatRect;
import com.aspose.barcode.internal.drawing.FloatSize;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.render.GraphicsContext;
import com.aspose.barcode.internal.render.TextMeasurer;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.StringUtil;

public class CaptionRenderer implements CodetextRenderer {
	private final TextMeasurer measurer;
	private final CaptionParameters captionParameters;

	private IntSize textBounds = new IntSize();

	public CaptionRenderer(TextMeasurer measurer, CaptionParameters captionParameters) {
		this.measurer = measurer;
		this.captionParameters = captionParameters;
	}

	@Override
	public IntSize measure(int width) {
		// Reset first so that a hidden caption leaves zero bounds from any earlier call.
		textBounds = new IntSize(0, 0);

		if (!captionParameters.getVisible() || StringUtil.isNullOrEmpty(captionParameters.getText())) {
			return new IntSize(0, 0);
		}

		// The text wraps at the width left after the left and right padding.
		IntSize textSize = measureText(captionParameters.getText(),
				width - captionParameters.getPadding().getLeft().getPx() - captionParameters.getPadding().getRight().getPx(),
				captionParameters.getFont().getFont());

		textBounds = new IntSize(
				textSize.getWidth() + captionParameters.getPadding().getLeft().getPx() + captionParameters.getPadding().getRight().getPx(),
				textSize.getHeight() + captionParameters.getPadding().getTop().getPx() + captionParameters.getPadding().getBottom().getPx());

		return textBounds;
	}

	@Override
	public void draw(GraphicsContext graphics, IntRect bounds) {
		if (!captionParameters.getVisible() || StringUtil.isNullOrEmpty(captionParameters.getText())) {
			return;
		}

		SolidBrush textBrush = graphics.createColor(captionParameters.getTextColor());
		try {
			graphics.drawTextInRect(captionParameters.getText(), captionParameters.getFont().getFont(),
					textBrush, FloatRect.fromIntRect(layoutText(bounds)));
		} finally {
			if (textBrush != null) {
				textBrush.dispose();
			}
		}
	}

	/**
	 * Both dimensions are rounded up to whole pixels, so fractional measurements are not cut down.
	 */
	private IntSize measureText(String text, float width, TextPaint font) {
		FloatSize size = measurer.measureText(text, width, font);
		return new IntSize(
				ObjectConverter.toInt(Double.valueOf(MathUtils.ceiling(size.getWidth())), 14),
				ObjectConverter.toInt(Double.valueOf(MathUtils.ceiling(size.getHeight())), 14));
	}

	private IntRect layoutText(IntRect bounds) {
		IntSize textSize = measureText(captionParameters.getText(),
				bounds.getWidth() - captionParameters.getPadding().getLeft().getPx() - captionParameters.getPadding().getRight().getPx(),
				captionParameters.getFont().getFont());

		// Throws rather than overflowing when the wrapped text plus top and bottom padding is
		// taller than the bounds.
		if (textSize.getHeight() + captionParameters.getPadding().getTop().getPx() + captionParameters.getPadding().getBottom().getPx() > bounds.getHeight()) {
			throw new BarCodeException(StringUtil.format("Can't render caption '{0}': not enough space", new Object[]{captionParameters.getText()}));
		}

		int x;
		int y;

		int left = bounds.getLeft();
		int top = bounds.getTop();

		// Centre places the text midway in the space between the paddings. Example: left 0, width
		// 200, text 80 and padding 10 on each side give x = 10 + 100/2 = 60; right alignment would
		// give 200 − 80 − 10 = 110.
		if (captionParameters.getAlignment() == TextAlignment.CENTER) {
			x = left + captionParameters.getPadding().getLeft().getPx() +
					(bounds.getWidth() - textSize.getWidth() - captionParameters.getPadding().getRight().getPx() - captionParameters.getPadding().getLeft().getPx()) / 2;
		} else if (captionParameters.getAlignment() == TextAlignment.LEFT) {
			x = left + captionParameters.getPadding().getLeft().getPx();
		} else {
			// Any alignment other than centre and left is placed against the right padding.
			x = left + bounds.getWidth() - textSize.getWidth() - captionParameters.getPadding().getRight().getPx();
		}

		// The vertical position is always centred between the top and bottom padding, whatever the
		// alignment.
		y = top + captionParameters.getPadding().getTop().getPx() +
				(bounds.getHeight() - textSize.getHeight() - captionParameters.getPadding().getBottom().getPx() - captionParameters.getPadding().getTop().getPx()) / 2;

		return new IntRect(x, y, textSize.getWidth(), textSize.getHeight());
	}
}
