package com.aspose.barcode;

import android.graphics.Paint;

import com.aspose.barcode.internal.drawing.DashStyle;

/**
 * Allow creation of a pen with parameters.
 */
public class StrokeStyle implements StrokePen {

	/**
	 * One Paint per pen, set to STROKE style, and shared with every caller of getPaint.
	 */
	private final Paint paint;
	private DashStyle dashStyle;

	public StrokeStyle(int color, float strokeWidth) {
		this.paint = new Paint();
		this.paint.setColor(color);
		this.paint.setStrokeWidth(strokeWidth);
		this.paint.setStyle(Paint.Style.STROKE);
	}

	@Override
	public void dispose() {
	}

	/**
	 * @return Color of pen
	 */
	@Override
	public int getColor() {
		return paint.getColor();
	}

	/**
	 * @return Line width of pen
	 */
	@Override
	public float getStrokeWidth() {
		return paint.getStrokeWidth();
	}

	/**
	 * @return Dash style of pen
	 */
	@Override
	public DashStyle getDashStyle() {
		return this.dashStyle;
	}

	/**
	 * Dash style of pen
	 * @param dS DashStyle dS
	 */
	@Override
	public void setDashStyle(DashStyle dS) {
		this.dashStyle = dS;
		// A null style draws solid lines.
		applyDashEffect(this.paint, this.dashStyle);
	}

	/**
	 * @return Paint used for stroking
	 */
	public Paint getPaint() {
		return paint;
	}

	/**
	 * Applies the path effect that matches the dash style to the paint.
	 * @param paint Paint to update
	 * @param dashStyle Dash style of pen
	 */
	private void applyDashEffect(Paint paint, DashStyle dashStyle) {
		// Any style not listed, or null, leaves the paint without a path effect, so lines are solid.
		paint.setPathEffect(null);
		if (dashStyle == null) {
			return;
		}
		switch (dashStyle) {
			case DASH:
				paint.setPathEffect(DashEffects.dash);
				break;
			case DOT:
				paint.setPathEffect(DashEffects.dot);
				break;
			case DASH_DOT:
				paint.setPathEffect(DashEffects.dashDot);
				break;
			case DASH_DOT_DOT:
				paint.setPathEffect(DashEffects.dashDotDot);
				break;
		}
	}
}
