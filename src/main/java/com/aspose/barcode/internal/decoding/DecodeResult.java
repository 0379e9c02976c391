package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BarCodeRegion;
import com.aspose.barcode.barcoderecognition.BarCodeRegionCreator;
import com.aspose.barcode.barcoderecognition.Code128DataPortion;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.conversion.TypeChecker;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.result.BarcodeResult;
import com.aspose.barcode.internal.result.Code128BarcodeResult;
import com.aspose.barcode.internal.result.ExtendedBarcodeResult;
import com.aspose.barcode.internal.result.IndexedBarcodeResult;
import com.aspose.barcode.internal.result.PositionedBarcodeResult;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Holder for the result of the recognition process.
 */
class DecodeResult {
	/** Decode type of the barcode. */
	private SingleDecodeType decodeType = DecodeType.NONE;

	/** Region of the barcode. */
	private BarCodeRegion region = null;

	/** The barcode recognition confidence. */
	private float confidence = 0.0f;

	/** The recognition rotationAngle. */
	private float rotationAngle = 0.0f;

	/** Raw bytes contained in the barcode. */
	private byte[] rawBytes = null;

	/** Text contained in the barcode. */
	private String text = StringUtil.EMPTY;

	/** Array of codewords. */
	private Integer[] codewords = null;

	/** Array of code 128 data portions. */
	private Code128DataPortion[] dataPortions = null;

	/** The position of the barcode within the group. */
	public int position = -1;

	/** The label of the barcode. */
	public String label = StringUtil.EMPTY;

	/** The group of the barcode. */
	public int group = -1;

	/** The text description of the barcode. */
	public String description = StringUtil.EMPTY;

	/** Start index of the barcode result. */
	public int startIndex = -1;

	/** End index of the barcode result. */
	public int endIndex = -1;

	/** The group index of the barcode result. */
	public int groupIndex = -1;

	/** Whether the barcode is inverted. */
	public boolean isInverted = false;

	/**
	 * Instances are created through the factory method only.
	 */
	private DecodeResult() {
	}

	/**
	 * Gets decoded barcode type.
	 */
	public final SingleDecodeType getDecodeType() {
		return this.decodeType;
	}

	/**
	 * Gets decoded barcode region.
	 */
	public final BarCodeRegion getRegion() {
		return this.region;
	}

	/**
	 * Gets decoded text.
	 */
	public final String getText() {
		return this.text;
	}

	/**
	 * Gets recognition rotationAngle.
	 */
	public final float getRotationAngle() {
		return this.rotationAngle;
	}

	/**
	 * Gets the barcode recognition confidence.
	 */
	public final float getConfidence() {
		return this.confidence;
	}

	/**
	 * Returns raw bytes, built from the codewords or else from the text when not yet set.
	 */
	public final byte[] getRawBytes() {
		// The cached array is reused only when it is non-empty, so an empty array is rebuilt on
		// every call.
		if(!isEmpty(this.rawBytes)) {
			return this.rawBytes;
		}
		// Codewords take precedence over the text, and the result is cached in rawBytes for later
		// calls.
		if(!isEmpty(this.codewords)) {
			this.rawBytes = new byte[this.codewords.length];
			for(int i = 0; i < this.rawBytes.length; i++) {
				// The narrowing cast keeps only the low 8 bits of each codeword, so 300 becomes 44
				// and 200 becomes -56.
				this.rawBytes[i] = (byte) this.codewords[i].intValue();
			}
		} else {
			this.rawBytes = new byte[this.text.length()];
			for(int i = 0; i < this.rawBytes.length; i++) {
				// Each char is cut to its low 8 bits, so a character above 255, such as 321,
				// becomes 65.
				this.rawBytes[i] = (byte) this.text.charAt(i);
			}
		}

		return this.rawBytes;
	}

	public final Code128DataPortion[] getDataPortions() {
		return this.dataPortions;
	}

	/**
	 * Null and zero-length arrays are both treated as empty.
	 */
	protected final boolean isEmpty(Integer[] values) {
		if(null == values) {
			return true;
		}

		if(values.length <= 0) {
			return true;
		}

		return false;
	}

	protected final boolean isEmpty(byte[] rawBytes) {
		if(null == rawBytes) {
			return true;
		}

		if(rawBytes.length <= 0) {
			return true;
		}

		return false;
	}

	public static DecodeResult create(BarcodeResult barcodeResult) {
		DecodeResult decodeResult = new DecodeResult();
		decodeResult.decodeType = barcodeResult.type;
		// The four corners are passed around the outline (top left, top right, bottom right,
		// bottom left), and the region relies on that order. Quad holds them in that order as
		// topLeft, topRight, bottomLeft, bottomRight.
		decodeResult.region = BarCodeRegionCreator.create(new IntPoint[]{
				barcodeResult.bounds.topLeft,
				barcodeResult.bounds.topRight,
				barcodeResult.bounds.bottomLeft,
				barcodeResult.bounds.bottomRight
		});
		decodeResult.text = barcodeResult.text;
		decodeResult.rotationAngle = (float) barcodeResult.rotationAngle;
		decodeResult.codewords = barcodeResult.values;
		decodeResult.isInverted = barcodeResult.isInverted;
		decodeResult.confidence = barcodeResult.quality;
		// These subtype checks are independent, so a result matching several types gets every
		// matching group of fields. Fields of a type that does not match keep their defaults, -1
		// or the empty string.
		if(TypeChecker.isInstanceOf(barcodeResult, ExtendedBarcodeResult.class)) {
			decodeResult.description = ((ExtendedBarcodeResult) barcodeResult).description;
		}

		if(TypeChecker.isInstanceOf(barcodeResult, Code128BarcodeResult.class)) {
			Code128BarcodeResult code128Result = (Code128BarcodeResult) barcodeResult;
			// The portions are copied into a new array, so later changes to the source list do not
			// reach this result.
			decodeResult.dataPortions = code128Result.portions.toArray(new Code128DataPortion[0]);
		}

		if(TypeChecker.isInstanceOf(barcodeResult, PositionedBarcodeResult.class)) {
			decodeResult.startIndex = ((PositionedBarcodeResult) barcodeResult).startIndex;
			decodeResult.endIndex = ((PositionedBarcodeResult) barcodeResult).endIndex;
			decodeResult.groupIndex = ((PositionedBarcodeResult) barcodeResult).groupIndex;
		}

		if(TypeChecker.isInstanceOf(barcodeResult, IndexedBarcodeResult.class)) {
			decodeResult.label = ((IndexedBarcodeResult) barcodeResult).label;
			decodeResult.position = ((IndexedBarcodeResult) barcodeResult).position;
			decodeResult.group = ((IndexedBarcodeResult) barcodeResult).group;
		}

		return decodeResult;
	}
}
