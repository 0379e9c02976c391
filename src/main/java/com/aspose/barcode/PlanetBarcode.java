/*
 * Reuses PostnetBarcode's bar sizing with PlanetEncoder, taking the short bar height and bar set
 * flag from the planet settings instead.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.symbology3.BarcodeText;

public class PlanetBarcode extends PostnetBarcode {
	public PlanetBarcode(BarCode barcode, BarcodeText text) {
		super(barcode, new PlanetEncoder(text));
		this.moduleScale = getSettings().getPlanetShortBarHeight();
		this.fixedWidth = getSettings().isPlanetBarSet();
	}
}
