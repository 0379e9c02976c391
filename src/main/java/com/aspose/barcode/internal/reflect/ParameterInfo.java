/*
 * Describes one parameter or the return value of a reflected constructor or method, with all
 * fields final after construction. buildParameters and buildReturnParameter read the data from the
 * source member's Java executable. The attribute queries hand the stored annotations to
 * AnnotationFinder once the requested type passes the runtime-type check.
 */
package com.aspose.barcode.internal.reflect;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.TypeInfo;

import java.lang.annotation.Annotation;
import java.lang.reflect.Executable;
import java.lang.reflect.Method;

/**
 * One parameter of a reflected constructor or method, or the return value of a method (position
 * -1).
 */
public class ParameterInfo implements CustomAttributeProvider {

    /**
     * The member reported as owner; buildParameters lets it differ from the member whose Java
     * executable supplies the data.
     */
    private final MemberInfo member;
    private final TypeInfo parameterType;
    private final String name;
    /**
     * Zero-based index in the Java parameter list, or -1 for a return value.
     */
    private final int position;
    private final Annotation[] annotations;

    ParameterInfo(MemberInfo member, TypeInfo parameterType, String name, int position, Annotation[] annotations) {
        this.member = member;
        this.parameterType = parameterType;
        this.name = name;
        this.position = position;
        this.annotations = annotations;
    }

    /**
     * Builds the parameters of source's Java constructor or method; each reports member as its
     * owner.
     */
    static ParameterInfo[] buildParameters(MethodBase member, MethodBase source) {
        // Any source that is not a MethodMember is cast to ConstructorInfo, so another MethodBase
        // subclass throws ClassCastException.
        Executable executable = source instanceof MethodMember ? ((MethodMember) source).getMethod()
                : ((ConstructorInfo) source).getConstructor();
        Class<?>[] types = executable.getParameterTypes();
        // Java reports names such as arg0 unless the class was compiled with parameter names kept.
        java.lang.reflect.Parameter[] declared = executable.getParameters();
        Annotation[][] annotations = executable.getParameterAnnotations();
        ParameterInfo[] result = new ParameterInfo[types.length];
        for (int i = 0; i < types.length; i++) {
            // Inner-class constructors may report fewer annotation rows than parameters.
            Annotation[] own = i < annotations.length ? annotations[i] : new Annotation[0];
            result[i] = new ParameterInfo(member, ObjectConverter.getTypeInfo(types[i]), declared[i].getName(), i, own);
        }
        return result;
    }

    /**
     * The return value of source's Java method; a void method gives the void type.
     */
    static ParameterInfo buildReturnParameter(MethodMember member, MethodMember source) {
        Method method = source.getMethod();
        // The return value has no name and position -1; its annotations are the type-use
        // annotations on the return type, not the method's declaration annotations.
        return new ParameterInfo(member, ObjectConverter.getTypeInfo(method.getReturnType()), null, -1,
                method.getAnnotatedReturnType().getAnnotations());
    }

    public MemberInfo getMember() {
        return member;
    }

    public TypeInfo getParameterType() {
        return parameterType;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Java has no optional parameters.
     */
    public boolean isOptional() {
        return false;
    }

    Annotation[] getParameterAnnotations2() {
        return annotations;
    }

    @Override
    public Object[] getCustomAttributes(boolean inherit) {
        // The inherit flag is ignored here and in the other queries; Object's type info is passed
        // as the filter.
        return AnnotationFinder.collectParameterAnnotations(this, ObjectConverter.getTypeInfo(Object.class));
    }

    @Override
    public Object[] getCustomAttributes(TypeInfo attributeType, boolean inherit) {
        return AnnotationFinder.collectParameterAnnotations(this, runtimeType(attributeType));
    }

    @Override
    public boolean isDefined(TypeInfo attributeType, boolean inherit) {
        return AnnotationFinder.hasParameterAnnotations(this, runtimeType(attributeType));
    }

    /**
     * Null throws ArgumentNullException, and a type whose getType() does not cast to
     * RuntimeTypeInfo throws ArgumentException, so only runtime types reach AnnotationFinder.
     */
    private static RuntimeTypeInfo runtimeType(TypeInfo attributeType) {
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }
        RuntimeTypeInfo annType = ObjectConverter.castTo(attributeType.getType(), RuntimeTypeInfo.class);
        if (annType == null) {
            throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");
        }
        return annType;
    }
}
