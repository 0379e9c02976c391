/*
 * Mutable QR encoding settings: ECI encoding, encode mode and type, error level, version, aspect
 * ratio and charset. The defaults are AUTO mode and type, LEVEL_L and AUTO version. Only the
 * aspect ratio is validated. computeHash folds all seven settings into one int, while toString
 * shows five of them.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.QREncodeMode;
import com.aspose.barcode.QREncodeType;
import com.aspose.barcode.QRErrorLevel;
import com.aspose.barcode.QRVersion;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.FloatHelper;
import com.aspose.barcode.internal.runtime.StringUtil;

import java.nio.charset.Charset;

/**
 * Code Text Parameters for QR Barcode.
 */
public class QrParameters {
	private int qrECIEncoding;
	private QREncodeMode qrEncodeMode = QREncodeMode.AUTO;
	 private QREncodeType qrEncodeType = QREncodeType.AUTO;
		private QRErrorLevel qrErrorLevel = QRErrorLevel.LEVEL_L;
		private QRVersion qrVersion = QRVersion.AUTO;
		private float aspectRatio;
		private Charset codeTextEncoding;
		QrParameters() {
		}

		public int getQrECIEncoding() {
			return qrECIEncoding;
		}

		public void setQrECIEncoding(int value) {
			qrECIEncoding = value;
		}

	public QREncodeMode getQrEncodeMode() {
		return qrEncodeMode;
	}

	public void setQrEncodeMode(QREncodeMode value) {
		qrEncodeMode = value;
	}

	public QREncodeType getQrEncodeType() {
		return qrEncodeType;
	}

	public void setQrEncodeType(QREncodeType value) {
		qrEncodeType = value;
	}

		public QRErrorLevel getQrErrorLevel() {
			return qrErrorLevel;
		}

		public void setQrErrorLevel(QRErrorLevel value) {
			qrErrorLevel = value;
		}

		public QRVersion getQrVersion() {
			return qrVersion;
		}

		public void setQrVersion(QRVersion value) {
			qrVersion = value;
		}

		public float getAspectRatio() { 
		return aspectRatio;
		
		}
		
		public void setAspectRatio(float value) { 
			// Zero or negative values throw IllegalArgumentException and leave the stored ratio
			// unchanged.
			if (value<=0)
				throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");
			aspectRatio=value;
		}
		
		public Charset getCodeTextEncoding() {
			return codeTextEncoding;
		}

		public void setCodeTextEncoding(Charset value) {
			codeTextEncoding = value;
		}

		public String toString() {
			// ECI encoding and charset are left out of the text.
			return StringUtil.format("{0}; {1}; {2}; {3}; {4}", ObjectConverter.toText(getQrVersion()),
					ObjectConverter.toText(getQrEncodeType()), ObjectConverter.toText(getQrEncodeMode()),
					ObjectConverter.toText(getQrErrorLevel()), ObjectConverter.toText(Float.valueOf(getAspectRatio())));
		}

		int computeHash() {
			// A multiply-and-add chain with wrapping int arithmetic. A null charset adds 0, but
			// the four enum settings must be non-null, since hashCode is called on them directly.
			// Enum hash codes are identity-based, so the result can differ between JVM runs.
			return ((((((318634489 * -1521134295 + BigIntegerConverter.hashOf(getQrECIEncoding())) * -1521134295
					+ (getQrEncodeMode()).hashCode()) * -1521134295 + (getQrEncodeType()).hashCode())
					* -1521134295 + (getQrErrorLevel()).hashCode()) * -1521134295 + (getQrVersion()).hashCode())
					* -1521134295 + FloatHelper.getHashCode(getAspectRatio())) * -1521134295
					+ (getCodeTextEncoding() == null ? 0 : getCodeTextEncoding().hashCode());
		}
}
