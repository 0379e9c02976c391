package com.aspose.barcode.internal.worker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Represents customizable enabling of code type.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.TYPE, ElementType.CONSTRUCTOR })
public @interface Flag
{
	/**
	 * Gets flag of tagged type.
	 *
	 * @return Boolean flag of tagged type.
	 */
	boolean enabled() default false;
}
