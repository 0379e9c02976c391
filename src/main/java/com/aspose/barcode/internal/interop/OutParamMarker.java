/*
 * Marker for method parameters, kept at runtime so reflection can detect it on a parameter.
 */
package com.aspose.barcode.internal.interop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = {ElementType.PARAMETER})
public @interface OutParamMarker {
}
