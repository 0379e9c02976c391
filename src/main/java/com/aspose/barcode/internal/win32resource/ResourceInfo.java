package com.aspose.barcode.internal.win32resource;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Applied to a package to name the culture of its neutral resources.
 */

@Target( { ElementType.PACKAGE } )
@Retention(RetentionPolicy.RUNTIME)
public @interface ResourceInfo {
    // ResourceManager builds the neutral culture from this value, treating it as a culture name.
    String baseName();

    int location();
}
