package com.aspose.barcode;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.text.StringHelper;

public class PatchCodeBarcode extends BarcodeImageBase {
	public PatchCodeBarcode(BarCode barcode, BarcodeText text) {
		super(barcode, new com.aspose.barcode.internal.symbology3.PatchCodeEncoder(text));
	}
	
	@Override
	protected void calculateModuleHeight() {
		// Keeps the layout's current module height instead of the base computation.
		getLayout().setModuleHeight(getLayout().getModuleHeight());
	}
	
	@Override
	public String processText(String codeText) {
		codeText = getTextProvider().encode(codeText);
		// The width-to-height ratio, truncated to int, becomes the repeat count for every line of
		// the encoded text.
		int module = ObjectConverter.toInt(getLayout().calculateModuleWidth() / getLayout().getModuleHeight(), 13);
		String strModule;
		String[] strTextArray = StringUtil.splitLines(codeText);
		String strTmp = "";
		int textLength = strTextArray.length;
		int i = 0;
	
		for (; i < textLength; i++) {
			strModule = StringHelper.repeat(strTextArray[i], module);
			// A one-element array stands in as an out parameter for appendLines.
			String[] pstrTmp = new String[]{strTmp};
			StringHelper.appendLines(pstrTmp, strModule, 1);
			strTmp = pstrTmp[0];
		}
	
		return strTmp;
	}
}
