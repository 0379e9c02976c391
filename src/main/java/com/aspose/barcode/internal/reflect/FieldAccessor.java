/*
 * Abstract reflection view of one field. Subclasses supply the value access, the attribute bit
 * set, the field type and the underlying java Field. This base class derives the access level and
 * the kind checks from those attribute bits. setValue forwards to setValueWithBinder with zero
 * invoke flags, the default binder from TypeInfo and no culture. The access checks mask out the
 * low three bits and compare for equality, so exactly one access level matches. isLiteral and
 * isStatic each test a single flag bit.
 */
package com.aspose.barcode.internal.reflect;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.globalization.CultureData;
import com.aspose.barcode.internal.runtime.MarshalAsAttribute;
import com.aspose.barcode.internal.runtime.TypeInfo;

import java.lang.reflect.Field;

public abstract class FieldAccessor extends MemberInfo {
    protected FieldAccessor() {
    }
    public abstract Object getValue(Object instance);
    public void setValue(Object instance, Object value) {
        setValueWithBinder(instance, value, 0, TypeInfo.getDefaultBinder(), null);
    }
    public abstract void setValueWithBinder(Object obj, Object value, int invokeAttr, MemberFactory binder,
                                        CultureData culture);
    public abstract int getAttributes();
    public abstract TypeInfo getFieldType();
    public abstract Field getField();

    // Member kind code of a field
    @Override
    public int getModifiers() {
        return 4;
    }
    public boolean isLiteral() {
        return (getAttributes() & FieldAttributes.Literal) != 0;
    }
    public boolean isStatic() {
        return (getAttributes() & FieldAttributes.Static) != 0;
    }
    public boolean isPublic() {
        // Masking keeps only the access level, so other flags don't interfere: attributes 0x0016
        // (Public plus Static) & 0x0007 gives 0x0006, which equals Public, so this returns true.
        return (getAttributes() & FieldAttributes.FieldAccessMask) == FieldAttributes.Public;
    }
    public boolean isPrivate() {
        return (getAttributes() & FieldAttributes.FieldAccessMask) == FieldAttributes.Private;
    }
    public boolean isFamily() {
        return (getAttributes() & FieldAttributes.FieldAccessMask) == FieldAttributes.Family;
    }
    public boolean isAssembly() {
        return (getAttributes() & FieldAttributes.FieldAccessMask) == FieldAttributes.Assembly;
    }
    public boolean hasMarshalAttribute() {
        TypeInfo attributeType = ObjectConverter.getTypeInfo(MarshalAsAttribute.class);
        return getCustomAttributes(attributeType, false).length != 0;
    }
}
