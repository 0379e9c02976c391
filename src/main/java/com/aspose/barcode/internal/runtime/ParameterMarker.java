/*
 * Marker annotation for method parameters; with no retention given, runtime reflection cannot see
 * it.
 */
package com.aspose.barcode.internal.runtime;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
public @interface ParameterMarker {
}
