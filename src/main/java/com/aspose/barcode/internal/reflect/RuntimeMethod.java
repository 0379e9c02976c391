/*
 * Wraps a java.lang.reflect.Method as a MethodMember. At construction it derives a display name
 * from the MethodAlias and MethodLabel annotations, classifies the method as a get_, set_, add_ or
 * remove_ accessor from that name, and folds the result with the Java modifiers into a bit mask.
 * Parameter and return descriptors are built lazily on first use and cached. Both invoke overloads
 * check the argument count, fill null value-type arguments with defaults in the caller's array,
 * and call either Method.invoke directly or a supplied MethodInvoker, wrapping any exception in
 * TargetInvocationException.
 */
package com.aspose.barcode.internal.reflect;

import com.aspose.barcode.internal.conversion.MethodAlias;
import com.aspose.barcode.internal.conversion.MethodLabel;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.NetArray;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.runtime.TypeInfo;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

final class RuntimeMethod extends MethodMember {

    final Method method;
    private String resolvedName;
    final int index;
    final int flags;
    ParameterInfo[] parameters;
    ParameterInfo returnType;
    MethodMember declaringAccessor = null;
    /**
     * Set by classifyAccessor during construction and left false for names shorter than five
     * characters; the explicit false on isRemover is applied before the constructor body runs, so
     * it does not undo that.
     */
    boolean isGetter;
    boolean isSetter;
    boolean isAdder;
    boolean isRemover = false;

    RuntimeMethod(Method method, int index) {
        this.method = method;
        // Must run before computeFlags, because classifyAccessor reads the resolved name through
        // getMemberName.
        this.resolvedName = resolveName();
        this.index = index;
        this.flags = computeFlags();
    }

    private String resolveName() {
        String name = this.method.getName();
        // The alias is applied first: the alias text is replaced by itself with a leading
        // underscore, so getValue with alias Value becomes get_Value.
        MethodAlias methodAlias = this.method.getAnnotation(MethodAlias.class);
        if (methodAlias != null) {
            String alias = methodAlias.value();
            name = StringUtil.replace(name, alias, "_" + alias);
        }
        MethodLabel methodLabel = this.method.getAnnotation(MethodLabel.class);
        if (methodLabel != null) {
            // Keeps the four-character accessor prefix and appends the label.
            String description = methodLabel.description();
            // Applied after the alias, so get_Value labelled Width becomes get_Width.
            name = StringUtil.substring(name, 0, 4) + description;
        }
        return name;
    }

    public int getIndex() {
        return this.index;
    }

    // The index passed by MemberResolver holds the member's binding flags.
    int getBindingFlags() {
        return this.index;
    }

    @Override
    public Method getMethod() {
        return this.method;
    }

    @Override
    Type[] getParameterTypes() {
        return this.method.getGenericParameterTypes();
    }

    @Override
    Type getReturnType() {
        return this.method.getGenericReturnType();
    }

    /**
     * Returns the cached array itself, unlike getParameters, so changes made to it show up in
     * later calls.
     */
    @Override
    ParameterInfo[] getParametersInternal() {
        loadParameters();
        return this.parameters;
    }

    @Override
    public ParameterInfo[] getParameters() {
        loadParameters();
        // An empty array has no elements to protect and is returned as is; otherwise a copy keeps
        // callers from changing the cached descriptors.
        if (this.parameters.length == 0) {
            return this.parameters;
        }
        ParameterInfo[] clone = new ParameterInfo[this.parameters.length];
        NetArray.copyRange(NetArray.wrap((Object) this.parameters), 0, NetArray.wrap((Object) clone), 0, this.parameters.length);
        return clone;
    }

    ParameterInfo[] loadParameters() {
        // Built once on first request and then shared by getParameters and getParametersInternal.
        if (this.parameters == null) {
            this.parameters = ParameterInfo.buildParameters(this, this);
        }
        return this.parameters;
    }

    @Override
    public Object invoke(Object obj, int invokeAttr, MemberFactory binder, Object[] parameters, CultureInfo culture) {
        // A null parameters array counts as zero arguments, and any count mismatch fails before
        // invoking: a two-parameter method called with one argument throws ReflectionException.
        int definedParamLength = this.method.getParameterTypes().length;
        int passedParamLength = parameters != null ? parameters.length : 0;

        if (definedParamLength != passedParamLength) {
            throw new ReflectionException("parameters do not match signature");
        }

        // With no arguments, null is passed to Method.invoke, which accepts it for a parameterless
        // method.
        if (passedParamLength <= 0) {
            return invokeMethod(obj, null);
        }
        // prepareArguments writes defaults into the caller's own array and returns it, so after
        // the call the caller sees null value-type arguments replaced.
        Object[] arguments = prepareArguments(parameters, binder, invokeAttr, culture, this.method);

        Object result = invokeMethod(obj, arguments);
        System.arraycopy(arguments, 0, parameters, 0, passedParamLength);
        return result;
    }

    @Override
    public Object invoke(ReflectionBridge.MethodInvoker reflBridge, Object obj, int invokeAttr, MemberFactory binder, Object[] parameters, CultureInfo culture) {
        int definedParamLength = this.method.getParameterTypes().length;
        int passedParamLength = parameters != null ? parameters.length : 0;

        if (definedParamLength != passedParamLength) {
            throw new ReflectionException("parameters do not match signature");
        }

        // Same flow as the other overload, but the call goes through the given MethodInvoker.
        if (passedParamLength <= 0) {
            return invokeWith(reflBridge, obj, null);
        }
        Object[] arguments = prepareArguments(parameters, binder, invokeAttr, culture, this.method);
        Object result = invokeWith(reflBridge, obj, arguments);
        System.arraycopy(arguments, 0, parameters, 0, passedParamLength);
        return result;
    }

    // Replaces null arguments for value-type parameters with their default values.
    private Object[] prepareArguments(Object[] parameters, MemberFactory binder, int invokeAttr, CultureInfo culture, Method method) {
        // Each null argument whose declared type ObjectConverter reports as a value type is
        // replaced in place; binder, invokeAttr and culture are not used. For a method (int,
        // String) called with {null, null}, only index 0 is replaced, with
        // ObjectConverter.defaultValue(int.class).
        for (int i = 0; i < parameters.length; i++) {
            Class<?>[] definedParameters = method.getParameterTypes();
            if (parameters[i] == null && ObjectConverter.getTypeInfo(definedParameters[i]).isValueType()) {
                parameters[i] = ObjectConverter.defaultValue(definedParameters[i]);
            }
        }
        return parameters;
    }

    private Object invokeMethod(Object obj, Object[] args) {
        try {
            // Any Exception from Method.invoke, including IllegalAccessException,
            // IllegalArgumentException and an InvocationTargetException wrapping the method's own
            // exception, becomes a TargetInvocationException with the original as cause; Errors
            // propagate unchanged.
            return this.method.invoke(obj, args);
        } catch (Exception e) {
            throw new TargetInvocationException(e.getMessage(), e);
        }
    }

    private Object invokeWith(ReflectionBridge.MethodInvoker reflectionBridge, Object obj, Object[] args) {
        try {
            return reflectionBridge.invoke(this.method, obj, args);
        } catch (Exception e) {
            throw new TargetInvocationException(e.getMessage(), e);
        }
    }

    @Override
    public int getAttributes() {
        return this.flags;
    }

    // Translates the Java modifiers of the method into attribute flags.
    private int computeFlags() {
        // Example: a public final method named get_Width yields 0x06 | 0x0800 | 0x20 = 0x0826, and
        // a private static one named run yields 0x01 | 0x10 = 0x11.
        int modifiers = this.method.getModifiers();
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
        if (classifyAccessor()) {
            resultFlags |= 0x0800;
        }
        if (Modifier.isFinal(modifiers)) {
            resultFlags |= 0x20;
        }
        if (Modifier.isAbstract(modifiers)) {
            resultFlags |= 0x0400;
        }


        return resultFlags;
    }

    private boolean classifyAccessor() {
        // Uses the resolved name, so the annotation renaming decides accessor status; the length
        // check rejects a bare prefix such as get_, while set_X passes with five characters.
        String name = getMemberName();
        if (name.length() < 5){
            return false;
        }
        isGetter = StringUtil.startsWith(name, "get_");
        isSetter = StringUtil.startsWith(name, "set_");
        isAdder = StringUtil.startsWith(name, "add_");
        isRemover = StringUtil.startsWith(name, "remove_");

        return isGetter || isSetter || isAdder || isRemover;
    }

    @Override
    public MemberInfoBase getTypeInfo() {
        return null;
    }

    @Override
    public TypeInfo getDeclaringType() {
        return ObjectConverter.getTypeInfo(this.method.getDeclaringClass());
    }

    @Override
    public String getMemberName() {
        return this.resolvedName;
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
        // Unlike RuntimeField, the inherit flag is forwarded to AnnotationFinder.
        return AnnotationFinder.hasInheritedAnnotations(this, annType, inherit);
    }

    @Override
    public Object[] getCustomAttributes(boolean inherit) {
        return AnnotationFinder.collectInheritedAnnotations(this, ObjectConverter.getTypeInfo(Object.class), inherit);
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
        return AnnotationFinder.collectInheritedAnnotations(this, annType, inherit);
    }

    @Override
    public TypeInfo getReturnTypeInfo() {
        // Reads the type from the lazily built return parameter.
        return getReturnParameter().getParameterType();
    }

    @Override
    public MethodMember getGenericMethodDefinition() {
        return null;
    }

    @Override
    public boolean isGenericMethodDefinition() {
        return false;
    }

    @Override
    public boolean isGenericMethod() {
        return false;
    }

    @Override
    public boolean containsGenericParameters() {
        return super.containsGenericParameters();
    }

    @Override
    public ParameterInfo getReturnParameter() {
        loadReturnType();
        return this.returnType;
    }

    ParameterInfo loadReturnType() {
        if (this.returnType == null) {
            this.returnType = ParameterInfo.buildReturnParameter(this, this);
        }
        return this.returnType;
    }

    @Override
    public int getCallingConvention() {
        return super.getCallingConvention();
    }

    @Override
    public Annotation[] getAnnotations() {
        return this.method.getAnnotations();
    }
}
