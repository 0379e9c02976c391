/*
 * Runtime-retained annotation for methods, types and constructors holding one Class value, which
 * defaults to Object.class.
 */
package com.aspose.barcode.internal.worker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE, ElementType.CONSTRUCTOR })
public @interface TypeMapping
{
	Class type() default Object.class;
}
