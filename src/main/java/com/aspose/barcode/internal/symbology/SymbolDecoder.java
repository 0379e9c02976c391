package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.runtime.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Partial symbol decoder. E.g. symbol decoder for 1D Barcodes
 */
// base classes for decoders
abstract class SymbolDecoder {
	/**
	 * Makes a copy of symbol decoders and returns a list.
	 * 
	 * @param decoders
	 *            The source list.
	 * @return The copied list.
	 */
	public static List<SymbolDecoder> copyList(List<SymbolDecoder> decoders) {
		// Each element is copied through copy(), and list order is kept.
		List<SymbolDecoder> result = new ArrayList<SymbolDecoder>();
		for (int i = 0; i < decoders.size(); i++) {
			result.add(decoders.get(i).copy());
		}
		return result;
	}

	static class DecodeResult {
		public Integer[] symbols = null;
		public SingleDecodeType type = DecodeType.NONE;
		public String text = "";
		public String checksum = "";
		/** Checksum level: 3 once the checksum was verified and removed from the text. */
		public int checksumLevel = 1;
		/** Number of decoded symbols; a reverse or edge pass sets 1 or less to 0 to mark a trial decoding. */
		public int count = 0;
		public float meanScore = 0.0f;
		public float combinedScore = 0.0f;
		public int scanMode = 0;
		public float averageQuality = 0.0f;
		public float minQuality = 0.0f;

		public DecodeResult(SingleDecodeType type) {
			this.type = type;
		}

		public DecodeResult(SingleDecodeType type, Integer[] symbols) {
			this.type = type;
			this.symbols = symbols;
			this.count = symbols == null ? 0 : symbols.length;
		}

		public DecodeResult() {
		}
	}

	/**
	 * Implementations are expected to return a DecodeResult whose fields default to type NONE,
	 * empty data and checkSize 1.
	 */
	public abstract DecodeResult decode(Integer[] digits, BaseDecodeType destinationType, DecodeOptions options);

	/**
	 * The default accepts any sequence.
	 */
	public boolean isValidSequence(int[] symbols) {
		return true;
	}

	public abstract SymbolDecoder copy();

	/**
	 * Validates the checksums in the barcode.
	 * 
	 * @param data
	 *            The source data.
	 * @param decodeType
	 *            Decode type.
	 * @param check
	 *            The number check digits.
	 * @return The ChecksumResult struct.
	 */
	protected ChecksumResult validateChecksum(String data, SingleDecodeType decodeType, int check) {
		ChecksumResult result = new ChecksumResult();
		// The last check characters are the expected check data and the rest is payload. For
		// example, "123456" with check 1 gives "6" and "12345".
		String checkData = StringUtil.substring(data, data.length() - check, check);
		String finalCheckData = null;
		String processed = StringUtil.substring(data, 0, data.length() - check);
		Checksum checksum = new ChecksumFactory().createDecoder(decodeType, processed);
		// Returns null if no checksum exists for the type, if calculate gives null, or if the
		// values differ. checksumLevel is left at 0.
		if (checksum != null) {
			String resultData = checksum.calculate();
			if (resultData != null) {
				finalCheckData = resultData;
			}
		}
		if ((finalCheckData != null) && StringUtil.areEqual(finalCheckData, checkData)) {
			result.checksum = finalCheckData;
			result.text = processed;

			return result;
		}
		return null;
	}

	/**
	 * The result of the checksum validation.
	 */
	protected static class ChecksumResult {
		/**
		 * Encoded data.
		 */
		public String text = "";
		/**
		 * Checksum digits.
		 */
		public String checksum = "";
		/**
		 * Check digits length; 3 once the checksum was verified and removed.
		 */
		public int checksumLevel = 0;
	}
}
