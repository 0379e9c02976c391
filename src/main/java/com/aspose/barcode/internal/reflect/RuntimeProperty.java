/*
 * Represents a property built from a getter and a setter RuntimeMethod, either of which may be
 * missing. Name, attributes, declaring type and annotations come from the getter when present and
 * otherwise from the setter. Reading invokes the getter with the index arguments. Writing builds a
 * new array of the index arguments followed by the value and invokes the setter, either directly
 * or through a MethodInvoker.
 */
package com.aspose.barcode.internal.reflect;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.runtime.TypeInfo;

import java.lang.annotation.Annotation;

class RuntimeProperty extends PropertyInfo {

    private RuntimeMethod getter;
    private RuntimeMethod setter;
    private String name;
    private final int index;

    public RuntimeProperty(RuntimeMethod getter, RuntimeMethod setter, int index) {
        this.getter = getter;
        this.setter = setter;
        this.index = index;

        // The property name is the accessor name without its four-character prefix.
        if (getter != null) {
            // For example get_Width gives Width; when both accessors exist, the getter's name
            // wins.
            this.name = StringUtil.substringFrom(getter.getMemberName(), 4);
        } else {
            // Reached only without a getter; a null setter here throws NullPointerException, so at
            // least one accessor is required.
            this.name = StringUtil.substringFrom(setter.getMemberName(), 4);
        }
    }

    public int getIndex() {
        return this.index;
    }

    // The index passed by MemberResolver holds the member's binding flags.
    int getBindingFlags() {
        return this.index;
    }

    RuntimeMethod getGetter() {
        return this.getter;
    }

    RuntimeMethod getSetter() {
        return this.setter;
    }

    @Override
    public int getAttributes() {
        // Attributes of the getter, or of the setter when there is no getter.
        return this.getter != null ? this.getter.getAttributes() : this.setter.getAttributes();
    }

    @Override
    public boolean canRead() {
        return this.getter != null;
    }

    @Override
    public boolean canWrite() {
        return this.setter != null;
    }

    @Override
    public TypeInfo getPropertyType() {
        if (this.getter != null) {
            return this.getter.getReturnTypeInfo();
        }

        // Without a getter the type is the setter's last parameter, since the value follows any
        // index arguments: set_Item(int, String) gives String.
        ParameterInfo[] parameters = this.setter.getParameters();
        if (parameters.length > 0){
            return parameters[parameters.length - 1].getParameterType();
        }
        // A parameterless setter falls back to its return type.
        return this.setter.getReturnTypeInfo();
    }

    @Override
    public MethodMember getGetMethod(boolean allowNonPublic) {
        // allowNonPublic is not consulted; the stored accessor is returned whatever its
        // visibility.
        return this.getter;
    }

    @Override
    public ParameterInfo[] getIndexParameters() {
        if (this.getter != null) {
            return this.getter.getParameters();
        }
        return this.setter.getParameters();
    }

    @Override
    public MethodMember getSetMethod(boolean allowNonPublic) {
        return this.setter;
    }

    @Override
    public MemberInfoBase getTypeInfo() {
        return null;
    }

    @Override
    public TypeInfo getDeclaringType() {
        return this.getter != null ? this.getter.getDeclaringType() : this.setter.getDeclaringType();
    }

    @Override
    public String getMemberName() {
        return this.name;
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
        RuntimeTypeInfo annType = ObjectConverter.castTo(attributeType.getType(), RuntimeTypeInfo.class);
        if (annType == null) {
            throw new ArgumentException("Argument must be a Type", "attributeType");
        }
        // Uses AnnotationFinder.hasTypeAnnotations on the property itself; inherit is not passed
        // on.
        return AnnotationFinder.hasTypeAnnotations(this, annType);
    }

    @Override
    public Object[] getCustomAttributes(boolean inherit) {
        return AnnotationFinder.collectTypeAnnotations(this, ObjectConverter.getTypeInfo(Object.class));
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
        return AnnotationFinder.collectTypeAnnotations(this, annType);
    }

    @Override
    public Object getValue(Object obj, Object[] index) {
        // Uses the fixed invokeAttr 60 with no binder or culture.
        return getValue(obj, 60, null, index, null);
    }

    @Override
    public Object getValue(Object obj, int invokeAttr, MemberFactory binder, Object[] index, CultureInfo culture) {
        MethodMember getMethod = getGetMethod(true);
        if (getMethod == null) {
            throw new ArgumentException("Property Get method was not found.");
        }
        // index becomes the getter's whole argument list, so its length must equal the getter's
        // parameter count; null works for a parameterless getter. The culture argument is not
        // forwarded.
        return getMethod.invoke(obj, invokeAttr, binder, index, null);
    }

    @Override
    public void setValue(Object obj, Object value, Object[] index) {
        setValue(obj, value, 60, null, index, null);
    }

    @Override
    public void setValue(Object obj, Object value, int invokeAttr, MemberFactory binder, Object[] index, CultureInfo culture) {
        MethodMember setMethod = getSetMethod(true);
        if (setMethod == null) {
            throw new ArgumentException("Property set method not found.");
        }
        // The value is passed to the setter after the index arguments.
        Object[] parameters = null;
        // A new array is built so the caller's index array is not touched when
        // RuntimeMethod.invoke fills null value-type arguments in place. With index {3} and value
        // x the setter receives {3, x}; with a null index it receives {x}.
        if (index != null) {
            Object[] tmp = new Object[index.length + 1];
            for (int i = 0; i < index.length; i++) {
                tmp[i] = index[i];
            }
            tmp[index.length] = value;
            parameters = tmp;
        } else {
            parameters = new Object[]{value};
        }
        setMethod.invoke(obj, invokeAttr, binder, parameters, culture);
    }

    /**
     * Same argument layout as setValue, but the setter is invoked through the given MethodInvoker.
     */
    public void setValueWithInvoker(ReflectionBridge.MethodInvoker reflectionBridge, Object obj, Object value, int invokeAttr, MemberFactory binder, Object[] index, CultureInfo culture) {
        MethodMember setMethod = getSetMethod(true);
        if (setMethod == null) {
            throw new ArgumentException("Property set method not found.");
        }
        Object[] parameters = null;
        if (index != null) {
            Object[] tmp = new Object[index.length + 1];
            for (int i = 0; i < index.length; i++) {
                tmp[i] = index[i];
            }
            tmp[index.length] = value;
            parameters = tmp;
        } else {
            parameters = new Object[]{value};
        }
        setMethod.invoke(reflectionBridge, obj, invokeAttr, binder, parameters, culture);
    }

    @Override
    public Annotation[] getAnnotations() {
        // Annotations come from one accessor only, the getter when present.
        if (this.getter != null) {
            return this.getter.getAnnotations();
        } else {
            return this.setter.getAnnotations();
        }
    }
}
