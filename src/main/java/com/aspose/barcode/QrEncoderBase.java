/*
 * Renders text as a QR matrix string. The constructor copies symbol options from the BarcodeText,
 * and encode passes them with the text to QrEncodeFacade. Each bitmap cell is then written as '0'
 * or '1', one line per row.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.qrencode.QrEncodeFacade;
import com.aspose.barcode.internal.symbology3.BarcodeText;

public class QrEncoderBase extends BarcodeGenerator {
	/**
	 * The constructor overwrites these defaults, so they only matter before it runs.
	 */
	public QREncodeMode encodeMode = QREncodeMode.AUTO;
	private QRErrorLevel errorLevel = QRErrorLevel.LEVEL_L;
	private QREncodeType encodeType3 = QREncodeType.FORCE_QR;
	private int versionNumber = 26;
	private QRVersion version = QRVersion.AUTO;
	
	public QrEncoderBase(BarcodeText t) {
		super(t);
	
		errorLevel = t.getQrErrorLevel();
		encodeMode = t.getQrEncodeMode();
		encodeType3 = t.getQrEncodeType();
		// The bar width value from the text is passed on as the version number.
		versionNumber = t.getBarWidth();
		version = t.getQrVersion();
	}
	
	@Override
	public String encode(String c) {
		return encodeData(c);
	}

	/** Encodes c into the module rows of the symbol. */
	public String encodeData(String c) {
		setEncodedText(c);
		DecodedText decodedText = new DecodedText();
	
		// The encoded text is recorded before this call, so it is set even if encoding throws.
		ByteBitmap bitmap = QrEncodeFacade.encode(encodeType3, encodeMode, versionNumber, version, errorLevel, getEncoder(), c);
	
		// Each row reads cells 0 to height - 1: a zero cell becomes '0', any other value '1', and
		// every row ends with '\n'.
		for (int y = 0; y < bitmap.height; y++) {
			for (int x = 0; x < bitmap.height; x++) {
				if (0 == bitmap.getValue(x, y)) {
					decodedText.appendChar('0');
				} else {
					decodedText.appendChar('1');
				}
			}
			decodedText.appendChar('\n');
		}
	
		return decodedText.toString();
	}
}
