/*
 * Declares the member queries a type answers: single lookups by name and binding flags, lookups
 * that also match a signature through a binder, type list and modifiers, listings of all members
 * of a kind by flags, and a dynamic call of a member by name with arguments, culture and named
 * parameters.
 */
package com.aspose.barcode.internal.reflect;

import com.aspose.barcode.internal.globalization.Culture;
import com.aspose.barcode.internal.runtime.TypeInfo;

/**
 * Member lookups by name and binding flags, as a type answers them.
 */
public interface MemberLookup {

    MethodMember getMethod(String name, int flags);

    MethodMember findMethod(String name, int flags, MemberFactory binder, TypeInfo[] types, BoolArray[] modifiers);

    MethodMember[] getMethods(int flags);

    FieldInfo getField(String name, int flags);

    FieldInfo[] getFields(int flags);

    PropertyInfo getProperty(String name, int flags);

    PropertyInfo findProperty(String name, int flags, MemberFactory binder, TypeInfo returnType, TypeInfo[] types, BoolArray[] modifiers);

    PropertyInfo[] getProperties(int flags);

    MemberInfo[] findMembers(String name, int flags);

    MemberInfo[] getMembers(int flags);

    Object invokeMember(String name, int invokeAttr, MemberFactory binder, Object target, Object[] args, BoolArray[] modifiers, Culture culture, String[] namedParameters);
}
