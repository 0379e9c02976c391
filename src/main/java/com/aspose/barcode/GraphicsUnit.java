package com.aspose.barcode;

import com.aspose.barcode.internal.runtime.EnumBase;
import com.aspose.barcode.internal.conversion.ObjectConverter;

/**
 * <p>This class defines the Units of measurement used in the library.</p>
 */
public enum GraphicsUnit {

    /**
     * Specifies the world coordinate system unit as the unit of measure.
     */
    WORLD(0),

    /**
     * Specifies the unit of measure of the display device.
     */
    DISPLAY(1),

    /**
     * Specifies a device pixel as the unit of measure.
     */
    PIXEL(2),

    /**
     * Specifies a printer's point as the unit of measure.
     */
    POINT(3),

    /**
     * Specifies the inch as the unit of measure.
     */
    INCH(4),

    /**
     * Specifies the document unit as the unit of measure.
     */
    DOCUMENT(5),

    /**
     * Specifies the millimeter as the unit of measure.
     */
    MILLIMETER(6);

    private final int value;

    private GraphicsUnit(int value) {
        this.value = value;
    }

    public int getValue() { return value; }
    
    /**
     * Returns the string representation of GraphicsUnit according to the specified unit.
     * If such GraphicsUnit value does not exist, IllegalArgumentException is thrown.
     * @param graphicsUnit Value of the unit of measurement according the GraphicsUnit enum.
     * @return The string representation of the GraphicsUnit value.
     */
    @Deprecated
    public static String getGraphicsUnitName(int graphicsUnit) {
    	if(EnumBase.isDefined(ObjectConverter.toTypeInfo(GraphicsUnit.class), graphicsUnit)) {
			return EnumBase.getName(GraphicsUnit.class, graphicsUnit);
		} else {
			throw new IllegalArgumentException("Passed incorrect value \"" + graphicsUnit + "\"");
		}
    }
}
