package com.aspose.barcode.generation;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.geometry.NonNegativeCheck;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.BooleanHelper;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Represents additional barcode generation parameters.
 */
public class CodetextParameters {

	public CodetextParameters() {
	}

	/**
	 * CodeText Parameters.
	 */
	public CodetextParameters(CodeLocation location, TextAlignment alignment, Unit space, int color, FontUnit font) {
		this.location = location;
		this.alignment = alignment;
		// space must be non-null, since the constructor calls setRangeChecker on it. The checker
		// is attached to the caller's instance.
		this.space = space;
		this.space.setRangeChecker(new NonNegativeCheck("Space"));
		this.font = font;
		this.color = color;
	}

	@Deprecated
	public CodetextParameters(int locationIndex, int alignmentIndex, Unit space, int color, FontUnit font) {
		// Indexes map to enum declaration order, so reordering the constants changes their
		// meaning. An out-of-range index throws ArrayIndexOutOfBoundsException.
		this(CodeLocation.values()[locationIndex], TextAlignment.values()[alignmentIndex], space, color, font);
	}

	/**
	 * Gets barcode text, displayed with barcode.
	 * 
	 * @return Barcode image text.
	 */
	public String getTwoDDisplayText() {
		return twoDDisplayText;
	}

	/**
	 * Sets barcode text, displayed with barcode.
	 * 
	 * @param value
	 */
	public void setTwoDDisplayText(String value) {
		twoDDisplayText = value;
	}

	private String twoDDisplayText;

	/**
	 * Indicates the font resize behavior of codetext.
	 */
	private FontMode fontMode = FontMode.AUTO;

	/**
	 * Gets the font resize behavior of text.
	 * 
	 * @return the resize behavior of text.
	 */
	public FontMode getFontMode() {
		return fontMode;
	}

	/**
	 * Sets the font resize behavior of text.
	 * 
	 * @param value
	 */
	public void setFontMode(FontMode value) {
		fontMode = value;
	}

	private FontUnit font;

	/**
	 * Gets font parameters of codetext.
	 * 
	 * @return the font of codetext.
	 */
	public FontUnit getFont() {
		return font;
	}

	/**
	 * Sets font of codetext.
	 * 
	 * @param value
	 */
	public void setFont(FontUnit value) {
		font = value;
	}

	private Unit space;

	/**
	 * Gets Space between text and barcode image bounding rectangle.
	 * 
	 * @return the Space between text and barcode image boundary.
	 */
	public Unit getSpace() {
		return space;
	}

	/**
	 * Sets Space between text and barcode image bounding rectangle.
	 * 
	 * @param value
	 */
	public void setSpace(Unit value) {
		space = value;
	}

	private TextAlignment alignment = TextAlignment.CENTER;

	/**
	 * Gets Alignment of text string in the bounding rectangle.
	 * 
	 * @return the alignment of text string.
	 */
	public TextAlignment getAlignment() {
		return alignment;
	}

	/**
	 * Sets Alignment of text string in the bounding rectangle.
	 * 
	 * @param value
	 */
	public void setAlignment(TextAlignment value) {
		alignment = value;
	}

	@Deprecated
	public final void setAlignmentIndex(int value) {
		this.setAlignment(TextAlignment.values()[value]);
	}

	/**
	 * Colour is a packed int; zero is the default.
	 */
	private int color = 0;

	/**
	 * Gets color of text string.
	 * 
	 * @return the color of text string.
	 */
	public int getColor() {
		return color;
	}

	/**
	 * Sets color of text string.
	 * 
	 * @param value
	 */
	public void setColor(int value) {
		color = value;
	}

	private int backColor = 0;

	/**
	 * Gets background color of text string.
	 * 
	 * @return the BackColor of text string.
	 */
	@Deprecated
	public int getBackColor() {
		return backColor;
	}

	/**
	 * Sets background color of text string.
	 * 
	 * @param value
	 */
	@Deprecated
	public void setBackColor(int value) {
		backColor = value;
	}

	private CodeLocation location = CodeLocation.BELOW;

	/**
	 * Gets location of text string.
	 * 
	 * @return the location of text string.
	 */
	public CodeLocation getLocation() {
		return location;
	}

	/**
	 * Sets location of text string.
	 * 
	 * @param value
	 */
	public void setLocation(CodeLocation value) {
		location = value;
	}

	@Deprecated
	public final void setLocationIndex(int value) {
		// An out-of-range index throws ArrayIndexOutOfBoundsException.
		this.setLocation(CodeLocation.values()[value]);
	}

	private int fontSizeXDimAutoRatio;

	@Deprecated
	public int getFontSizeXDimAutoRatio() {
		return fontSizeXDimAutoRatio;
	}

	/**
	 * Sets the ratio of the code text font size to the XDimension.
	 * 
	 * @param value
	 *            the font size ratio relative to the XDimension
	 */
	@Deprecated
	public void setFontSizeXDimAutoRatio(int value) {
		fontSizeXDimAutoRatio = value;
	}

	private boolean leftDetail;

	/**
	 * Gets codetext added to left side.
	 * 
	 * @return true if code text added to left start side, otherwise false
	 */
	@Deprecated
	public boolean hasLeftDetail() {
		return leftDetail;
	}

	/**
	 * Sets codetext added to left side.
	 * 
	 * @param value
	 */
	@Deprecated
	public void setLeftDetail(boolean value) {
		leftDetail = value;
	}

	private boolean rightDetail;

	/**
	 * Gets codetext added to end side.
	 * 
	 * @return true if code text added to end side, otherwise false
	 */
	@Deprecated
	public boolean hasRightDetail() {
		return rightDetail;
	}

	/**
	 * Sets codetext added to end side.
	 * 
	 * @param value
	 */
	@Deprecated
	public void setRightDetail(boolean value) {
		rightDetail = value;
	}

	/**
	 * Dereferences font mode, font, space, alignment and location without null checks, so this
	 * throws NullPointerException while font or space is still unset or any enum field was set to
	 * null.
	 */
	@Deprecated
	public int getStateHash() {
		final int prime = -1521134295;
		int hashCode = -1431625715;
		hashCode = (hashCode * prime) + (this.getFontMode().hashCode());
		// Uses the font's own state hash rather than its object hash, so two distinct fonts with
		// equal settings contribute the same value.
		hashCode = (hashCode * prime) + (this.getFont().getStateHash());
		hashCode = (hashCode * prime) + (this.getSpace().hashCode());
		hashCode = (hashCode * prime) + (this.getAlignment().hashCode());
		hashCode = (hashCode * prime) + BigIntegerConverter.hashInt(this.getColor());
		hashCode = (hashCode * prime) + BigIntegerConverter.hashInt(this.getBackColor());
		hashCode = (hashCode * prime) + (this.getLocation().hashCode());
		hashCode = (hashCode * prime) + BigIntegerConverter.hashInt(this.getFontSizeXDimAutoRatio());
		hashCode = (hashCode * prime) + BooleanHelper.hashBoolean(this.hasLeftDetail());
		hashCode = (hashCode * prime) + BooleanHelper.hashBoolean(this.hasRightDetail());
		return hashCode;
	}

	/**
	 * Returns string representation of CodeText parameters.
	 * 
	 * @return the string representation of CodeText parameters.
	 */
	public String toString() {
		// Calls toString on the font directly, so this throws while no font has been set.
		return StringUtil.format("{0}; {1}; {2}; {3}", new Object[] { ObjectConverter.cloneIfCloneable(getFontMode()), getFont().toString(), ObjectConverter.cloneIfCloneable(getColor()), ObjectConverter.cloneIfCloneable(getAlignment()) });
	}
}
