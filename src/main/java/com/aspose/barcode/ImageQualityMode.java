package com.aspose.barcode;

import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.EnumBase;

/**
 * This is enumeration of image quality modes
 */

public enum ImageQualityMode {

    /**
     * Default
     */
    DEFAULT(0),

    /**
     * Anti alias
     */
    ANTI_ALIAS(1);

    private final int value;

    private ImageQualityMode(int value) {
        this.value = value;
    }

    public int getValue() { return value; }
    
    /**
     * Returns the string representation of ImageQualityMode according to the specified index.
     * @param imageQuality Index of the ImageQualityMode
     * @return The string representation of the ImageQualityMode value.
     */
    public static String getImageQualityModeName(int imageQuality) {
    	return values()[imageQuality].toString();
    }
    
    /**
     * Returns the int primitive type ImageQualityMode which is presented by the supplied name.
     * If such ImageQualityMode value does not exist, IllegalArgumentException is thrown.
     * @param imageQuality Name of ImageQualityMode string representation.
     * @return ImageQualityMode int value according the ImageQualityMode enum.
     */
    public static int getImageQualityModeValue(String imageQuality) {
    	try {
			return (int)EnumBase.getValue(ImageQualityMode.class, imageQuality);
		} catch (ArgumentException e) {
			throw new IllegalArgumentException("Passed incorrect value \"" + imageQuality + "\"");
		} catch (Exception e) {
			throw new IllegalArgumentException(e.getMessage());
		}
    }
}
