/*
 * Gathers the annotations on reflected types, methods, constructors, fields, properties and
 * parameters into an array whose element type is the requested annotation class. Each collect
 * method first builds a predicate that compares an annotation's type with that class. No predicate
 * is built when Object is requested, so every annotation is accepted. The annotation arrays are
 * then passed through addAnnotations, which drops duplicates. When inherit is set, type and method
 * lookups also walk the base types recursively and keep only annotations whose annotation type has
 * no disabled ConfigAttribute. Each has method reports whether its matching collect method
 * returned any element.
 */
package com.aspose.barcode.internal.reflect;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.runtime.ConfigAttribute;
import com.aspose.barcode.internal.runtime.NotImplementedException;
import com.aspose.barcode.internal.runtime.TypeInfo;
import com.aspose.barcode.internal.runtime.TypeOperations;
import com.aspose.barcode.internal.collections.ItemList;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Type;

class AnnotationFinder
{
	private AnnotationFinder()
	{
	}

	// obtain annotations

	static Object[] collectAnnotations(final RuntimeTypeInfo runtimeType, final TypeInfo type,
			boolean inherit)
	{
		// The zero-length array only fixes the component type, so toArray later returns an array
		// of the requested annotation class rather than Object[].
		Object[] array = (Object[]) Array.newInstance(type.getRuntimeClass(), 0);
		// When the runtime type reports an element type, the result is that empty typed array, and
		// no annotations are read at all.
		if (runtimeType.getElementType() != null)
			return array;

		final ItemList<Object> list = new ItemList<Object>();
		com.aspose.barcode.internal.runtime.Predicate<Annotation> selector = null;
		// A null selector means no filtering: requesting Object yields every annotation found.
		if (type != null && !type.isSameType(ObjectConverter.getTypeInfo(Object.class)))
		{
			selector = new com.aspose.barcode.internal.runtime.Predicate<Annotation>()
			{
				@Override
				public boolean test(Annotation attr)
				{
					return TypeOperations.areEqual(attr.annotationType(), type.getRuntimeClass());
				}
			};
		}

		// addSuperclassAnnotations starts from runtimeType itself, so its own annotations are read
		// a second time. containsItem drops the repeats, and only base-type annotations are
		// actually added by that walk.
		addAnnotations(runtimeType.getAnnotations(), list, selector);
		if (inherit)
		{
			addSuperclassAnnotations(runtimeType, list, selector);
		}
		return list.toArray(array);
	}

	/**
	 * Ignores both arguments and always returns an empty Object array.
	 */
	static Object[] noAnnotations(MemberBinding readBindings, TypeInfo type)
	{
		return new Object[] { };
	}

	/**
	 * Always throws, so callers routed here get no result.
	 */
	static Object[] unsupportedAnnotations(MemberInfoBase member, TypeInfo type)
	{
		throw new NotImplementedException();
	}

	static Object[] collectParameterAnnotations(final ParameterInfo param,
			final TypeInfo type)
	{
		Object[] array = (Object[]) Array.newInstance(type.getRuntimeClass(), 0);
		final ItemList<Object> list = new ItemList<Object>();

		com.aspose.barcode.internal.runtime.Predicate<Annotation> selector = null;
		if (type != null && !type.isSameType(ObjectConverter.getTypeInfo(Object.class)))
		{
			selector = new com.aspose.barcode.internal.runtime.Predicate<Annotation>()
			{
				@Override
				public boolean test(Annotation attr)
				{
					return TypeOperations.areEqual(attr.annotationType(), type.getRuntimeClass());
				}
			};
		}

		// This value is kept only when the member is neither a MethodMember nor a ConstructorInfo.
		// Otherwise it is replaced by the reflected per-parameter annotations, indexed by
		// getPosition, which must therefore be a valid parameter index.
		Annotation[] pa = param.getParameterAnnotations2();
		if (param.getMember() instanceof MethodMember)
		{
			pa = ((MethodMember) param.getMember()).getMethod().getParameterAnnotations()[param.getPosition()];
		}
		else if (param.getMember() instanceof ConstructorInfo)
		{
			pa = ((ConstructorInfo) param.getMember()).getConstructor().getParameterAnnotations()[param.getPosition()];
		}

		addAnnotations(pa, list, selector);

		return list.toArray(array);
	}

	static Object[] collectDeclaredAnnotations(RuntimeConstructor runtimeConstr, final TypeInfo type)
	{
		Object[] array = (Object[]) Array.newInstance(type.getRuntimeClass(), 0);
		final ItemList<Object> list = new ItemList<Object>();

		com.aspose.barcode.internal.runtime.Predicate<Annotation> selector = null;
		if (type != null && !type.isSameType(ObjectConverter.getTypeInfo(Object.class)))
		{
			selector = new com.aspose.barcode.internal.runtime.Predicate<Annotation>()
			{
				@Override
				public boolean test(Annotation attr)
				{
					return TypeOperations.areEqual(attr.annotationType(), type.getRuntimeClass());
				}
			};
		}

		addAnnotations(runtimeConstr.getAnnotations(), list, selector);

		return list.toArray(array);
	}

	/**
	 * Always empty, which makes hasAnnotationsOf always return false.
	 */
	static Object[] noAnnotationsOf(EventInfo eventInfo, TypeInfo type)
	{
		return new Object[] { };
	}

	static Object[] collectMemberAnnotations(final FieldInfo runtimeField,
			final TypeInfo type)
	{
		Object[] array = (Object[]) Array.newInstance(type.getRuntimeClass(), 0);
		final ItemList<Object> list = new ItemList<Object>();

		com.aspose.barcode.internal.runtime.Predicate<Annotation> selector = null;
		if (type != null && !type.isSameType(ObjectConverter.getTypeInfo(Object.class)))
		{
			selector = new com.aspose.barcode.internal.runtime.Predicate<Annotation>()
			{
				@Override
				public boolean test(Annotation attr)
				{
					return TypeOperations.areEqual(attr.annotationType(), type.getRuntimeClass());
				}
			};
		}

		addAnnotations(runtimeField.getAnnotations(), list, selector);

		return list.toArray(array);
	}

	static Object[] collectTypeAnnotations(final RuntimeProperty member,
			final TypeInfo type)
	{
		Object[] array = (Object[]) Array.newInstance(type.getRuntimeClass(), 0);
		final ItemList<Object> list = new ItemList<Object>();

		com.aspose.barcode.internal.runtime.Predicate<Annotation> selector = null;
		if (type != null && !type.isSameType(ObjectConverter.getTypeInfo(Object.class)))
		{
			selector = new com.aspose.barcode.internal.runtime.Predicate<Annotation>()
			{
				@Override
				public boolean test(Annotation attr)
				{
					return TypeOperations.areEqual(attr.annotationType(), type.getRuntimeClass());
				}
			};
		}

		addAnnotations(member.getAnnotations(), list, selector);

		return list.toArray(array);
	}

	static Object[] collectInheritedAnnotations(RuntimeMethod runtimeMethod, TypeInfo type,
			boolean inherit)
	{
		Object[] array = (Object[]) Array.newInstance(type.getRuntimeClass(), 0);
		// A constructed generic method is replaced by its generic definition, so annotations are
		// read from the declared method.
		if (runtimeMethod.isGenericMethod() && !runtimeMethod.isGenericMethodDefinition())
		{
			runtimeMethod = ObjectConverter.castTo(runtimeMethod.getGenericMethodDefinition(), RuntimeMethod.class);
		}

		final ItemList<Object> list = new ItemList<Object>();
		com.aspose.barcode.internal.runtime.Predicate<Annotation> selector = null;
		if (type != null && !type.isSameType(ObjectConverter.getTypeInfo(Object.class)))
		{
			selector = new com.aspose.barcode.internal.runtime.Predicate<Annotation>()
			{
				@Override
				public boolean test(Annotation attr)
				{
					return TypeOperations.areEqual(attr.annotationType(), type.getRuntimeClass());
				}
			};
		}

		addAnnotations(runtimeMethod.getAnnotations(), list, selector);
		if (inherit)
		{
			Class classType;
			// The parameter types are turned into TypeInfo values so that same-named methods on
			// base types can be matched by signature.
			Type[] parameters = runtimeMethod.getParameterTypes();
			TypeInfo[] types = new TypeInfo[parameters.length];
			for (int i = 0; i < parameters.length; i++)
			{
				// A Class is used as it is. Any other Type contributes the class of its own
				// reflective object.
				classType = parameters[i] instanceof Class ? (Class) parameters[i] : parameters[i].getClass();
				types[i] = ObjectConverter.getTypeInfo(classType);
			}

			// The walk starts with runtimeMethod itself, whose annotations are already in the list
			// and are skipped as duplicates. It then follows matching methods up the base types.
			addOverriddenAnnotations(runtimeMethod, types, list, selector);
		}

		return list.toArray(array);
	}

	// check availability of annotations

	static boolean hasAnnotations(RuntimeTypeInfo runtimeType, TypeInfo type, boolean inherit)
	{
		// Builds the full filtered array only to test whether it is non-empty; the has methods
		// below follow the same pattern.
		return collectAnnotations(runtimeType, type, inherit).length > 0;
	}

	static boolean hasParameterAnnotations(ParameterInfo param, TypeInfo type)
	{
		return collectParameterAnnotations(param, type).length > 0;
	}

	static boolean hasDeclaredAnnotations(RuntimeConstructor runtimeConstr, TypeInfo type)
	{
		return collectDeclaredAnnotations(runtimeConstr, type).length > 0;
	}

	static boolean hasAnnotationsOf(EventInfo eventInfo, TypeInfo type)
	{
		return noAnnotationsOf(eventInfo, type).length > 0;
	}

	static boolean hasMemberAnnotations(FieldInfo runtimeField, TypeInfo type)
	{
		return collectMemberAnnotations(runtimeField, type).length > 0;
	}

	static boolean hasInheritedAnnotations(RuntimeMethod runtimeMethod, TypeInfo type,
			boolean inherit)
	{
		return collectInheritedAnnotations(runtimeMethod, type, inherit).length > 0;
	}

	static boolean hasTypeAnnotations(RuntimeProperty member, TypeInfo type)
	{
		return collectTypeAnnotations(member, type).length > 0;
	}

	// for searching annotations

	static void addAnnotations(Annotation[] annotations, final ItemList<Object> list,
			com.aspose.barcode.internal.runtime.Predicate<Annotation> predicate)
	{
		// A null array is treated like an empty one.
		if (annotations == null)
			return;
		for (Annotation attr : annotations)
		{
			// containsItem keeps each annotation instance once, even when it is reached again from
			// several levels.
			if ((predicate == null || predicate.test(attr)) && !list.containsItem(attr))
			{
				list.addItem(attr);
			}
		}
	}

	static void addFilteredAnnotations(Annotation[] annotations,
			final ItemList<Object> list,
			com.aspose.barcode.internal.runtime.Predicate<Annotation> selector, boolean inheritedOnly)
	{
		// Unlike addAnnotations, there is no null check here; both callers test for a non-null,
		// non-empty array before calling.
		for (Annotation attr : annotations)
		{
			if ((selector == null || selector.test(attr)) && !list.containsItem(attr)
			// when only inherited annotations are wanted, skip those whose
			// annotation type carries a disabled @ConfigAttribute
					&& (!inheritedOnly || isInheritedAnnotation(attr)))
			{
				list.addItem(attr);
			}
		}
	}

	private static void addOverriddenAnnotations(MethodMember member, final TypeInfo[] params,
			final ItemList<Object> list, com.aspose.barcode.internal.runtime.Predicate<Annotation> selector)
	{
		Annotation[] annotations = member.getAnnotations();
		if (annotations != null && annotations.length > 0)
		{
			// The true flag limits base-level annotations to those isInheritedAnnotation accepts.
			addFilteredAnnotations(annotations, list, selector, true);
		}
		// The recursion ends at a type without a base type, or where the base type has no method
		// with the same name and parameter types.
		TypeInfo baseType = member.getDeclaringType().getBaseType();
		if (baseType != null)
		{
			// The lookup uses the parameter types of the starting method at every level, so only
			// overrides with an identical signature are followed.
			MethodMember overridden = baseType.getMethodByNameTypes(member.getMemberName(), params);
			if (overridden != null)
				addOverriddenAnnotations(overridden, params, list, selector);
		}
	}

	private static void addSuperclassAnnotations(final TypeInfo typeInfo, final ItemList<Object> list,
				final com.aspose.barcode.internal.runtime.Predicate<Annotation> selector)
    {
        final Annotation[] annotations = typeInfo.getAnnotations();
        if (annotations != null && annotations.length > 0)
            addFilteredAnnotations(annotations, list, selector, true);
        // The recursion climbs one base type per call until getBaseType returns null.
        final TypeInfo baseType = typeInfo.getBaseType();
        if (baseType != null)
            addSuperclassAnnotations(baseType, list, selector);
    }

	/**
	 * Returns true unless the annotation's own type carries a ConfigAttribute with enabled false.
	 * An annotation type without any ConfigAttribute therefore counts as inherited.
	 */
	private static boolean isInheritedAnnotation(Annotation attr)
	{
		// Should we return inherited attribute i.e. attribute with true value inside?
		boolean enabled = true;
		// All meta-annotations are scanned; if more than one ConfigAttribute were present, the
		// last one found would decide.
		for (Annotation annotation : attr.annotationType().getAnnotations())
		{
			if (annotation.annotationType().equals(ConfigAttribute.class))
			{
				// a ConfigAttribute annotation was found on the attr's annotation type
				enabled = ((ConfigAttribute) annotation).enabled();
			}
		}
		return enabled;
	}
}
