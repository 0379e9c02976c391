package com.aspose.barcode.internal.reflect;

import com.aspose.barcode.internal.globalization.CultureData;
import com.aspose.barcode.internal.globalization.CultureInfo;

/**
 * A reflected field whose attribute bits come from getFlags, in the FieldAttributes layout.
 */
public abstract class FieldInfo extends FieldAccessor {

    protected FieldInfo() {
    }

    public abstract int getFlags();

    @Override
    public int getAttributes() {
        // The attributes are exactly getFlags, so subclasses change them only through getFlags.
        return getFlags();
    }

    public abstract void setValue(Object obj, Object value, int invokeAttr, MemberFactory binder, CultureInfo culture);

    /**
     * Field writes do not depend on a culture, so none is passed on.
     */
    @Override
    public void setValueWithBinder(Object obj, Object value, int invokeAttr, MemberFactory binder, CultureData culture) {
        // The cast fixes which setValue overload the null argument binds to.
        setValue(obj, value, invokeAttr, binder, (CultureInfo) null);
    }
}
