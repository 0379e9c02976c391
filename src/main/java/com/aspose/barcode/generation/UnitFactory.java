/*
 * Builds a Unit from a size and a GraphicsUnit.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.GraphicsUnit;

public class UnitFactory {
    public static Unit create(float size, GraphicsUnit unit) {
        return new Unit(size, unit);
    }
}
