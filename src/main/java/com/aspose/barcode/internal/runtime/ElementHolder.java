/*
 * Holds one MemberBinding reference given at construction, stored as passed with no null check.
 */
package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.reflect.MemberBinding;

public class ElementHolder {
    private MemberBinding source;

    public ElementHolder(MemberBinding source) {
        this.source = source;
    }
}
