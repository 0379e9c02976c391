/*
 * Creates objects by looking up a constructor through TypeInfo and invoking it. The constructor is
 * either the parameterless one or one matched to the runtime types of the given arguments.
 */
package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.conversion.TypeHelper;
import com.aspose.barcode.internal.reflect.BoolArray;
import com.aspose.barcode.internal.reflect.ConstructorInfo;

public class ReflectionHelper
{
    public static Object newInstance(TypeInfo type, boolean nonPublic)
    {
        // The binding-flag mask differs only by nonPublic. Without a matching parameterless
        // constructor, ConstructorAccessException is thrown instead of invoking through null.
        ConstructorInfo constructor = type.getConstructorByFlags(4 | (nonPublic ? 48 : 16), null, TypeInfo.emptyTypes, new BoolArray[0]);
        if(constructor == null)
            throw new com.aspose.barcode.internal.runtime.ConstructorAccessException( "Cannot access to constructor or parameterless constructor missing\n");
        return constructor.invoke(new Object[0]);
    }
    public static Object newInstance(TypeInfo type, Object... values)
    {
        TypeInfo[] types = new TypeInfo[values.length];
        for(int i=0;i< types.length;i++)
        {
            // Every argument must be non-null, since its runtime class decides which constructor
            // is chosen.
            types[i] = TypeHelper.getTypeInfo(values[i].getClass());
        }
        Object result = type.getConstructorByTypes(types).invoke(values);
        return result;
    }
    public static Object newInstance(TypeInfo type)
    {
        ConstructorInfo constructor =  type.getConstructorByTypes(new TypeInfo[0]);
        // setAccessible lets a non-public constructor be called.
        constructor.getConstructor().setAccessible(true);
        return constructor.invoke(new Object[0]);
    }
    public static Object invoke(TypeInfo type, Object... values)
    {
        TypeInfo[] types = new TypeInfo[values.length];
        for(int i=0;i< types.length;i++)
            types[i] = TypeOperations.getType(values[i]);
        ConstructorInfo constructor = type.getConstructorByTypes(types);
        constructor.getConstructor().setAccessible(true);
        Object result = constructor.invoke(values);
        return result;
    }
}
