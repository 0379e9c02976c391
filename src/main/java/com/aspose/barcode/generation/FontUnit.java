package com.aspose.barcode.generation;

import android.graphics.Typeface;
import android.text.TextPaint;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.internal.geometry.PositiveCheck;
import com.aspose.barcode.internal.render.FontHelper;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;

/**
 * Represents the font of barcode text.
 */
public final class FontUnit {

	private Typeface familyName;

	/**
	 * Gets the font family name, used for representation of barcode text.
	 * 
	 * @return the family name.
	 */
	public Typeface getFamilyName() {
		return familyName;
	}

	/**
	 * Sets the font family name, used for representation of barcode text.
	 * 
	 * @param value
	 *            the font family.
	 */
	public void setFamilyName(Typeface value) {
		familyName = value;
	}

	private int style = Typeface.NORMAL;

	/**
	 * Gets the font style, used for representation of barcode text.
	 * 
	 * @return the style.
	 */
	public int getStyle() {
		return style;
	}

	/**
	 * Sets the font style, used for representation of barcode text.
	 * 
	 * @param value
	 *            the font style.
	 */
	public void setStyle(int value) {
		style = value;
	}

	/**
	 * Final: the size Unit is created once in the constructor and can't be replaced, only changed
	 * through its own setters.
	 */
	private final Unit size;

	/**
	 * Gets the font size.
	 * 
	 * @return the size of font.
	 */
	public Unit getSize() {
		return size;
	}

	/**
	 * Gets the font.
	 * 
	 * @return the font.
	 */
	public TextPaint getFont() {
		// Builds a new paint on each call from the current family, size and style.
		return FontHelper.createPaint(familyName, size, style);
	}

	/**
	 * Initializes a new instance of the FontUnit class.
	 */
	public FontUnit(Typeface familyName, float size, GraphicsUnit sizeUnit,
			float dpi) {
		this.familyName = familyName;
		this.size = new Unit(size, sizeUnit, dpi);
		// Every later change to the size must stay positive, or the validator rejects it.
		this.size.setRangeChecker(new PositiveCheck("Size"));
	}

	/**
	 * Initializes a new instance of the FontUnit class.
	 */
	public FontUnit(Typeface familyName, float size, GraphicsUnit sizeUnit,
			float dpi, int style) {
		this(familyName, size, sizeUnit, dpi);
		// Style is applied after delegation, so it overrides the NORMAL default.
		this.style = style;
	}

	@Deprecated
	public int getStateHash() {
		final int prime = -1521134295;
		int result = -1194517061;
		// Throws NullPointerException if the typeface is null, which the constructors and setter
		// accept.
		result = (result * prime)
				+ (familyName.hashCode());
		result = (result * prime)
				+ (size.hashCode());
		result = (result * prime)
				+ BigIntegerConverter.hashInt(style);
		return result;
	}
}
