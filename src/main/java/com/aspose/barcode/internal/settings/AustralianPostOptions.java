/*
 * Adds one setting to the linear options: how customer information is interpreted. It starts as
 * null, and the setter stores any value, null included.
 */
package com.aspose.barcode.internal.settings;

import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;

public class AustralianPostOptions extends LinearOptions
{
    private CustomerInformationInterpretingType interpretingType;

    public CustomerInformationInterpretingType getInterpretingType()
    {
        return interpretingType;
    }

    public void setInterpretingType(CustomerInformationInterpretingType value)
    {
        interpretingType = value;
    }

}
