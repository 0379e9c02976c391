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
		// Each pattern line is one module high, so the bars keep their widths of 2 and 5 modules.
		getLayout().setMode(getLayout().getFlags());
	}
	
	@Override
	public String processText(String codeText) {
		codeText = getTextProvider().encode(codeText);
		// The bar length (the bar height setting) over the module size, truncated to int, becomes
		// the repeat count for every line of the encoded text.
		int module = ObjectConverter.toInt(UnitConverter.toPixels(getSettings().getUnit(), getSettings().getResolution().getDpiY(), getSettings().getBarHeight()) / getLayout().getMode(), 13);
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
