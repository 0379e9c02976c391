/*
 * Wraps a java.lang.reflect.Field as a FieldInfo: it reads and writes the field's value through
 * reflection, maps the Java modifiers to an attribute bit mask once at construction, and answers
 * attribute queries through AnnotationFinder. Reflection exceptions are translated into the
 * runtime's own ArgumentException and RuntimeFault types. Typed attribute queries reject a null or
 * non-runtime type before delegating.
 */
package com.aspose.barcode.internal.reflect;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.RuntimeFault;
import com.aspose.barcode.internal.runtime.TypeInfo;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class RuntimeField extends FieldInfo {

    private final Field field;
    private final int index;
    /**
     * Computed once in the constructor from the field's modifiers, which do not change afterwards.
     */
    private int flags;

    public RuntimeField(Field field, int index) {
        this.field = field;
        this.index = index;
        this.flags = readFlags();
    }

    public int getIndex() {
        return this.index;
    }

    // The index passed by MemberResolver holds the member's binding flags.
    int getBindingFlags() {
        return this.index;
    }

    @Override
    public Field getField() {
        return this.field;
    }

    @Override
    public int getFlags() {
        return this.flags;
    }

    // Translates the Java modifiers of the field into attribute flags.
    private int readFlags() {
        // Each modifier ORs in its bit on its own: a public static field gives 0x06 | 0x10 = 0x16,
        // a private field 0x01, and a package-private instance field 0.
        int modifiers = this.field.getModifiers();
        int resultFlags = 0;

        if (Modifier.isPublic(modifiers)) {
            resultFlags |= 0x06;
        }
        if (Modifier.isPrivate(modifiers)) {
            resultFlags |= 0x01;
        }
        if (Modifier.isProtected(modifiers)) {
            resultFlags |= 0x04;
        }
        if (Modifier.isStatic(modifiers)) {
            resultFlags |= 0x10;
        }

        return resultFlags;
    }

    @Override
    public TypeInfo getFieldType() {
        return ObjectConverter.getTypeInfo(this.field.getType());
    }

    @Override
    public Object getValue(Object obj) {
        // An instance field with no target is rejected here, before Field.get would throw
        // NullPointerException; for a static field obj is not consulted.
        if (!isStatic() && obj == null) {
            throw new InvalidTargetException("The field is non-static and obj is null");
        }

        // Field.get throws IllegalArgumentException when obj is not an instance of the declaring
        // class, and IllegalAccessException when access checks fail, for example on a private
        // field not made accessible.
        try {
            return this.field.get(obj);
        } catch (IllegalArgumentException e) {
            throw new ArgumentException("The method is neither declared nor inherited by the class of obj");
        } catch (IllegalAccessException e) {
            throw new RuntimeFault();
        }
    }

    /**
     * invokeAttr, binder and culture are not consulted; the value goes straight to Field.set,
     * whose type-mismatch and access failures map to the same exception types as in getValue.
     */
    @Override
    public void setValue(Object obj, Object value, int invokeAttr, MemberFactory binder, CultureInfo culture) {
        try {
            this.field.set(obj, value);
        } catch (IllegalArgumentException e) {
            throw new ArgumentException("");
        } catch (IllegalAccessException e) {
            throw new RuntimeFault();
        }
    }

    @Override
    public MemberInfoBase getTypeInfo() {
        return null;
    }

    @Override
    public TypeInfo getDeclaringType() {
        return ObjectConverter.getTypeInfo(this.field.getDeclaringClass());
    }

    @Override
    public String getMemberName() {
        return this.field.getName();
    }

    @Override
    public TypeInfo getReflectedType() {
        return null;
    }

    @Override
    public boolean isDefined(TypeInfo attributeType, boolean inherit) {
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }
        // Same argument checks as getCustomAttributes, after which
        // AnnotationFinder.hasMemberAnnotations answers; the inherit flag is not passed on.
        RuntimeTypeInfo annType = ObjectConverter.castTo(attributeType.getType(), RuntimeTypeInfo.class);
        if (annType == null) {
            throw new ArgumentException("Argument must be a Type", "attributeType");
        }
        return AnnotationFinder.hasMemberAnnotations(this, annType);
    }

    @Override
    public Object[] getCustomAttributes(boolean inherit) {
        return AnnotationFinder.collectMemberAnnotations(this, ObjectConverter.getTypeInfo(Object.class));
    }

    @Override
    public Object[] getCustomAttributes(TypeInfo attributeType, boolean inherit) {
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }
        RuntimeTypeInfo annType = ObjectConverter.castTo(attributeType.getType(), RuntimeTypeInfo.class);
        if (annType == null) {
            throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");
        }
        return AnnotationFinder.collectMemberAnnotations(this, annType);
    }

    @Override
    public Annotation[] getAnnotations() {
        return this.field.getAnnotations();
    }
}
