/*
 * Decodes a scan through the inherited decodeWithChecksum and accepts the result only when its
 * text fits a fixed 29-character parcel layout. decode builds the result object and fills in the
 * checksum, checksum level and text from the checksum decode. It then runs isValidPostParcel,
 * which slices the text into eleven fixed-width fields. Each field is tested with a literal
 * comparison, the digit-only test hasValidChars, or the digit-or-uppercase test isNumericOrUpper.
 * A failure at either stage yields null instead of a result.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.StringUtil;

class AustralianPostParcelReader extends Code128Decoder {
	@Override
	public SymbolDecoder copy() {
		// Returns a fresh instance; the class declares no fields, so there is nothing to carry
		// over.
		return new AustralianPostParcelReader();
	}

	@Override
	public SymbolDecoder.DecodeResult decode(Integer[] scanSegments, BaseDecodeType recognitionSession,
			DecodeOptions fallbackSegment) {
		SymbolDecoder.DecodeResult _data = new SymbolDecoder.DecodeResult(DecodeType.AUSTRALIAN_POSTE_PARCEL,
				scanSegments);

		// A null from the checksum decode means the segments did not decode, and the attempt ends
		// before any layout validation.
		SymbolDecoder.ChecksumResult _result = decodeWithChecksum(scanSegments, fallbackSegment);
		if (null == _result)
			return null;
		_data.checksum = _result.checksum;
		_data.checksumLevel = _result.checksumLevel;
		_data.text = _result.text;

		// The result object is already filled, but it is dropped when the decoded text does not
		// match the parcel layout.
		if (!isValidPostParcel(_result.text))
			return null;

		return _data;
	}

	/**
	 * Determines whether the recognition result contains a valid Post Parcel
	 * code sub-type value
	 */
	protected boolean isValidPostParcel(String value) {
		// The eleven field widths 3+3+2+3+7+2+2+1+1+1+4 add up to 29, so passing this check keeps
		// every substring below in range and at full width.
		if (value.length() != 29)
			return false;

		String _part1 = StringUtil.substring(value, 0, 3);
		String _part2 = StringUtil.substring(value, 3, 3);
		String _part3 = StringUtil.substring(value, 6, 2);
		String _part4 = StringUtil.substring(value, 8, 3);
		String _part5 = StringUtil.substring(value, 11, 7);
		String _part6 = StringUtil.substring(value, 18, 2);
		String _part7 = StringUtil.substring(value, 20, 2);
		String _part8 = StringUtil.substring(value, 22, 1);
		String _part9 = StringUtil.substring(value, 23, 1);
		String _part10 = StringUtil.substring(value, 24, 1);
		String _part11 = StringUtil.substring(value, 25, 4);

		// Accepted layout by offset: 0-2 must be the literal 997, 3-7 digits, 8-10 digits or A-Z,
		// 11-23 digits, 24 the literal 0, and 25-28 digits.
		if (!"997".equals(_part1))
			return false;

		if (!hasValidChars(_part2) || _part2.length() != 3)
			return false;

		if (!hasValidChars(_part3) || _part3.length() != 2)
			return false;

		if (!isNumericOrUpper(_part4) || _part4.length() != 3)
			return false;

		if (!hasValidChars(_part5) || _part5.length() != 7)
			return false;

		if (!hasValidChars(_part6) || _part6.length() != 2)
			return false;

		if (!hasValidChars(_part7) || _part7.length() != 2)
			return false;

		if (!hasValidChars(_part8) || _part8.length() != 1)
			return false;

		if (!hasValidChars(_part9) || _part9.length() != 1)
			return false;

		if (!"0".equals(_part10))
			return false;

		if (!hasValidChars(_part11) || _part11.length() != 4)
			return false;

		// all required checks passed the barcode is valid
		return true;
	}

	/**
	 * Accepts a string only if every char is a decimal digit by CharHelper's test; an empty string
	 * passes, so callers pair it with a length check.
	 */
	protected boolean hasValidChars(String value) {
		char[] _chars = StringUtil.toCharArray(value);

		// loop through and check every character against the character class test
		for (char _char : _chars) {
			if (!CharHelper.isDecimalDigitNumber(_char)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Tests plain ASCII ranges, so lowercase letters and non-ASCII digits fail; an empty string
	 * passes.
	 */
	protected boolean isNumericOrUpper(String value) {
		char[] _chars = StringUtil.toCharArray(value);

		int _num;

		// loop through and check to make sure that all of the digits are upper case
		// letters or numbers.
		for (char _char : _chars) {
			_num = (int) _char; // digit char to int
			boolean _isNum = (_num >= '0' && _num <= '9');
			boolean _isUpper = (_num >= 'A' && _num <= 'Z');

			if (!(_isNum || _isUpper)) {
				return false;
			}
		}

		return true;
	}

}
