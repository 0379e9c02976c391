/*
 * Runtime-retained annotation for methods, types and constructors that carries a name and two
 * Class values. When omitted, these default to an empty string and Object.class.
 */
package com.aspose.barcode.internal.worker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE, ElementType.CONSTRUCTOR })
public @interface Alias 
{
	String name() default "";
	
	Class target() default Object.class;
	
	Class source() default Object.class;
}
