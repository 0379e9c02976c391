package com.aspose.barcode.generation;

import com.aspose.barcode.DefaultSettings;
import com.aspose.barcode.internal.geometry.ArgumentChecks;
import com.aspose.barcode.internal.geometry.NonNegativeCheck;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Represents the margins of a barcode.
 */
public final class Margins {

	private Unit left;

	/**
	 * Gets the left margin.
	 * 
	 * @return the Offset value.
	 */
	public Unit getLeft() {
		return left;
	}

	private Unit right;

	/**
	 * Gets the right margin.
	 * 
	 * @return the Offset value.
	 */
	public Unit getRight() {
		return right;
	}

	private Unit top;

	/**
	 * Gets the top margin.
	 * 
	 * @return the Offset value.
	 */
	public Unit getTop() {
		return top;
	}

	private Unit bottom;

	/**
	 * Gets the bottom margin.
	 * 
	 * @return the Offset value.
	 */
	public Unit getBottom() {
		return bottom;
	}

	/**
	 * Initializes a new instance of the {@link Margins} class.
	 */
	Margins() {
		// Package default: four separate zero-valued Units in the default image unit, so sides
		// never share one object.
		this(new Unit(0, DefaultSettings.DEFAULT_IMAGE_UNIT), new Unit(0,
				DefaultSettings.DEFAULT_IMAGE_UNIT), new Unit(0,
				DefaultSettings.DEFAULT_IMAGE_UNIT), new Unit(0,
				DefaultSettings.DEFAULT_IMAGE_UNIT));
	}

	/**
	 * Initializes a new instance of the {@link Margins} class.
	 * 
	 * @param left
	 *            the left margin
	 * @param right
	 *            the right margin
	 * @param top
	 *            the top margin
	 * @param bottom
	 *            the bottom margin
	 */
	public Margins(Unit left, Unit right, Unit top, Unit bottom) {
		// Each side must be non-null; initSides dereferences them when adding validators.
		initSides(left, right, top, bottom);
	}

	/**
	 * Initializes margin sides.
	 * 
	 * @param left
	 *            The left margin.
	 * @param right
	 *            The right margin.
	 * @param top
	 *            The top margin.
	 * @param bottom
	 *            The bottom margin.
	 */
	private void initSides(Unit left, Unit right, Unit top, Unit bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;

		// Validators are added to the caller's Unit objects, so a Unit passed here can no longer
		// be set negative anywhere it is shared.
		this.left.setRangeChecker(new NonNegativeCheck("Left"));
		this.top.setRangeChecker(new NonNegativeCheck("Top"));
		this.right.setRangeChecker(new NonNegativeCheck("Right"));
		this.bottom.setRangeChecker(new NonNegativeCheck("Bottom"));

	}

	/**
	 * Returns string representation of the current margins.
	 * 
	 * @return the {@code String} representation of the current margins.
	 */
	public String toString() {
		return StringUtil.concat(
				new String[] { "[Left=", this.getLeft().toString(),
						" Right=", this.getRight().toString(), " Top=",
						this.getTop().toString(), " Bottom=",
						this.getBottom().toString(), "]" });
	}

	/**
	 * These checks return true or throw; they never return false.
	 */
	private boolean checkBottom(float bottom) {
		ArgumentChecks.checkNotNegative(bottom, "Bottom");
		return true;
	}

	private boolean checkLeft(float left) {
		ArgumentChecks.checkNotNegative(left, "Left");
		return true;
	}

	private boolean checkRight(float right) {
		ArgumentChecks.checkNotNegative(right, "Right");
		return true;
	}

	private boolean checkTop(float top) {
		ArgumentChecks.checkNotNegative(top, "Top");
		return true;
	}

}
