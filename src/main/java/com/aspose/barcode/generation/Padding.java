package com.aspose.barcode.generation;

import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Represents Padding properties of barcode
 *
 */
public class Padding {
	/**
	 * Sides start null; the state hash, setAllSides and toString need them set first.
	 */
	private Unit top;

	/**
	 * Returns top Padding of barcode object
	 * @return the top padding
	 */
	public Unit getTop() {
		return top;
	}

	/**
	 * Sets top Padding of barcode object
	 * @param value
	 */
	public void setTop(Unit value) {
		top = value;
	}

	private Unit bottom;

	/**
	 * Returns bottom Padding of barcode object
	 * @return the bottom padding
	 */
	public Unit getBottom() {
		return bottom;
	}

	/**
	 * Sets bottom Padding of barcode object
	 * @param value
	 */
	public void setBottom(Unit value) {
		bottom = value;
	}

	private Unit right;

	/**
	 * Returns right Padding of barcode object
	 * @return the right padding
	 */
	public Unit getRight() {
		return right;
	}

	/**
	 * Sets right Padding of barcode object
	 * @param value
	 */
	public void setRight(Unit value) {
		right = value;
	}

	private Unit left;

	/**
	 * Returns left Padding of barcode object
	 * @return the left padding
	 */
	public Unit getLeft() {
		return left;
	}

	/**
	 * Sets left Padding of barcode object
	 * @param value
	 */
	public void setLeft(Unit value) {
		left = value;
	}

	@Deprecated
	public int getStateHash() {
		final int prime = -1521134295;
		int hashCode = 1251186371;
		hashCode = (hashCode * prime)
				+ (this.getTop().hashCode());
		hashCode = (hashCode * prime)
				+ (this.getBottom().hashCode());
		hashCode = (hashCode * prime)
				+ (this.getRight().hashCode());
		hashCode = (hashCode * prime)
				+ (this.getLeft().hashCode());
		return hashCode;
	}

	/**
	 * Gives each existing side the resolution (dpi) its length converts at; throws while any
	 * side is null.
	 */
	void setAllSides(float value) {
		this.getTop().assignDpi(value);
		this.getBottom().assignDpi(value);
		this.getRight().assignDpi(value);
		this.getLeft().assignDpi(value);
	}

	/**
	 * Returns the {@code String} representation of barcode image Padding.
	 * 
	 * @return the {@code String} representation of barcode image Padding.
	 */
	public String toString() {
		return (StringUtil.format("{0}; {1}; {2}; {3};", new Object[] { getTop(), getRight(),
				getBottom(), getLeft() }));
	}

}
