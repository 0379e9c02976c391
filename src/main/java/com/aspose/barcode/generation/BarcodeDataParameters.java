/*
 * Holds a barcode's content string and a spacing Unit. Changing the content reports "Data" to the
 * one registered listener. Setting the space ignores null, attaches a non-negative range check to
 * the given Unit and sends no notification.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.geometry.NonNegativeCheck;
import com.aspose.barcode.internal.geometry.PropertyListener;
import com.aspose.barcode.internal.runtime.StringUtil;

final class BarcodeDataParameters {
	public BarcodeDataParameters() {

	}

	/**
	 * Barcode content.
	 *
	 * @return content string.
	 */
	public String getData() {
		return data;
	}

	/**
	 * Barcode content.
	 *
	 * @param value content string.
	 */

	public void setData(String value) {
		// Setting the same content again does nothing, so the listener sees only real changes.
		if (!StringUtil.equals(this.data, value)) {
			this.data = value;
			notifyChange("Data");
		}
	}

	private String data;

	public Unit getSpace() {
		return space;
	}

	public void setSpace(Unit value) {
		if (value != null) {
			space = value;
			// The check is attached to the caller's Unit object itself, so that Unit's setters
			// then skip any value the check rejects.
			space.setRangeChecker(new NonNegativeCheck("Space"));
		}
	}

	private Unit space;

	private void notifyChange(String propertyName) {
		if (changeListener != null) {
			changeListener.onPropertyChanged(propertyName);
		}
	}

	private PropertyListener changeListener;

	final void setChangeListener(PropertyListener changeListener) {
		this.changeListener = changeListener;
	}
}
