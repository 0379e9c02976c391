package com.aspose.barcode.internal.worker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.TYPE, ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER, ElementType.CONSTRUCTOR })
@Retention(RetentionPolicy.RUNTIME)
public @interface Tagged 
{
	/** The enabled. */
	boolean enabled() default false;
	
	/** The priority. */
	byte priority() default 0;
	
	/** The separator. */
	char separator() default 0;
	
	/** The weight. */
	double weight() default 0;
	
	/** The order. */
	short order() default 0;
	
	/** The count. */
	int count() default 0;
	
	/** The timeout. */
	long timeout() default 0;
	
	/** The ratio. */
	float ratio() default 0;
	
	/** The label. */
	String label() default "";
	
	/** The type. */
	Class type() default Object.class;
}
