/*
 * Holds supplement text and a supplement spacing Unit. The space setter ignores null and attaches
 * a non-negative check to the given Unit.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.geometry.NonNegativeCheck;
import com.aspose.barcode.internal.runtime.StringUtil;

public class SupplementParameters {
	
	
	public String getSupplementData() {
		return supplementData;
	}
	
	public void setSupplementData(String value) {
		supplementData = value;
		
	}
	
	public Unit getSupplementSpace() {
		return supplementSpace;
	}
	
	public void setSupplementSpace(Unit value) {
		if (value != null) {
            this.supplementSpace = value;
            this.supplementSpace.setRangeChecker(new NonNegativeCheck("SupplementSpace"));
        }
		
	}
	
	SupplementParameters() {

    }
	
	public String toString() {
        return StringUtil.format("\"{0}\"; {1}", getSupplementData(), getSupplementSpace());
    }
	
	int computeHash() {
        // Null and empty data both add 0, but supplementSpace must be set first, as its hashCode
        // is called directly.
        return (-830831890 * -1521134295 + (StringUtil.isNullOrEmpty(getSupplementData()) ? 0 : getSupplementData().hashCode())) * -1521134295 + (getSupplementSpace()).hashCode();
    }
	

	private String supplementData;
	private Unit supplementSpace;
	
}
