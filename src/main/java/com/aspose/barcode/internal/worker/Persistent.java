/*
 * Runtime-retained annotation for methods, types and constructors with one boolean, enabled, which
 * defaults to false.
 */
package com.aspose.barcode.internal.worker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.TYPE, ElementType.CONSTRUCTOR })
public @interface Persistent
{
	boolean enabled() default false;
}
