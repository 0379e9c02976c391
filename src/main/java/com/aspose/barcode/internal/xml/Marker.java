/*
 * Declares a runtime-retained annotation with no members for methods, fields and parameters; it
 * carries information only by being present.
 */
package com.aspose.barcode.internal.xml;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface Marker {
}
