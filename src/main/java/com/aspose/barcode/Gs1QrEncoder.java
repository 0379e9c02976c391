/*
 * Rebuilds GS1 input as QR extended code text: a literal <FNC1> marker, then each element's
 * identifier and data, with a 0x1d separator after variable-length elements. The constructor sets
 * extended code text mode.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.gs1.Gs1Element;
import com.aspose.barcode.internal.gs1.Gs1Parser;
import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.encoding.DecodedText;

public class Gs1QrEncoder extends QrEncoderBase {
	public Gs1QrEncoder(BarcodeText barcodeText)  {
		super(barcodeText);
		encodeMode = QREncodeMode.EXTENDED_CODETEXT;
	}

	@Override
	public String encodeData(String data) {
		ItemList elements = Gs1Parser.parseElements(
				data, "Wrong format of GS1 QR input string");
		DecodedText result = new DecodedText();
		// Start with "<FNC1>" as first element.
		result.append("<FNC1>");
		for (int i = 0; i < elements.size(); i++) {
			Gs1Element element = (Gs1Element) elements.get(i);
			// For elements (01) fixed, (10) variable and (21), this yields <FNC1>01…10…, a 0x1d
			// separator, then 21…, and no separator follows the last element.
			result.append(StringUtil.concat(new String[]{element.getIdentifier(),
					element.getData()}));
			// Append group separator after variable-length data except the last
			// one.
			if ((element.getSpec().variableLength || !element.getSpec()
					.isFixedLength())
					&& i != elements.size() - 1)
				result.append((char) (0x1d));
		}

		String sData = super.encodeData(result.toString());
		// This is set after base encoding, so the stored encoded text is the caller's original
		// input rather than the rebuilt string.
		setEncodedText(data);

		return sData;
	}
}
