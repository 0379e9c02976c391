/*
 * Turns GS1 element syntax into extended codetext for the QR encoder. Parsed elements are joined
 * after a literal "<FNC1>" marker and encoded by the base class, and the raw input is kept as the
 * codetext.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.QREncodeMode;
import com.aspose.barcode.internal.gs1.Gs1Element;
import com.aspose.barcode.internal.gs1.Gs1Parser;
import com.aspose.barcode.internal.settings.QrOptions;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.runtime.StringUtil;

public class Gs1QrEncoder extends QrMatrixEncoder
{
	public Gs1QrEncoder(QrOptions options)
	{
		super(options);
		this.encodeMode = QREncodeMode.EXTENDED_CODETEXT;
	}

	@Override
	public String encodeText(String input)
	{
		ItemList<Gs1Element> mask = Gs1Parser.parseElements(input, "Wrong format of GS1 QR input string");

		DecodedText sb = new DecodedText();
		sb.append("<FNC1>");
		for (int i = 0; i < mask.size(); i++)
		{
			Gs1Element gs1 = mask.get(i);
			sb.append(StringUtil.concat(new String[] { gs1.getIdentifier(), gs1.getData() }));
			// group separator after variable-length elements, except the last one
			if ((gs1.getSpec().separatorRequired || !gs1.getSpec().isFixedLength()) && i != mask.size() - 1)
			{
				// Char 29 is the ASCII group separator; it is also written after a fixed-length
				// element whose spec requires a separator.
				sb.append((char) 29);
			}
		}

		String result = super.encodeText(sb.toString());
		// Runs after the base call, so the raw GS1 input stays stored rather than the assembled
		// string.
		this.setCodetext(input);
		return result;
	}
}
