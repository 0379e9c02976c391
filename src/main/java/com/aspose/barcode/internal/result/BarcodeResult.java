/*
 * Holds one decoded barcode: its symbology type, text, quad bounds, rotation, inversion flag,
 * quality and integer values. It implements Segment by exposing bounds as its region, which lets
 * the clustering code in ResultFilter work on results. Subclasses add fields and override copy, so
 * copying keeps the runtime type.
 */
package com.aspose.barcode.internal.result;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.imaging.Segment;

public class BarcodeResult implements Segment
{
    public SingleDecodeType type;
    public String text;

    public Quad bounds;
    public double rotationAngle;

    public boolean isInverted;
    /**
     * MultiScanDecoder uses quality as a weight on the area score, raising values below 0.5 to
     * 0.5.
     */
    public float quality;

    public Integer[] values;

    /**
     * Every reference field starts non-null: type NONE, empty text, a new Quad and an empty values
     * array.
     */
    public BarcodeResult()
    {
        this.type = DecodeType.NONE;
        this.text = "";

        this.bounds = new Quad();
        this.rotationAngle = 0.0;
        this.isInverted = false;

        this.quality = 0;

        this.values = new Integer[0];
    }

    public BarcodeResult(SingleDecodeType type, String text)
    {
        this();
        this.type = type;
        this.text = text;
    }

    /**
     * bounds goes through the Quad copy constructor and values into a fresh array of the same
     * length, so replacing a slot in the copy's array leaves the original array unchanged.
     */
    public BarcodeResult(BarcodeResult other)
    {
        this.type = other.type;
        this.text = other.text;

        this.bounds = new Quad(other.bounds);
        this.rotationAngle = other.rotationAngle;
        this.isInverted = other.isInverted;

        this.quality = other.quality;

        this.values = new Integer[other.values.length];

        for (int i = 0; i < this.values.length; i += 1)
        {
            this.values[i] = (other.values[i]);
        }
    }

    public BarcodeResult copy()
    {
        return new BarcodeResult(this);
    }

    @Override
    public Quad getRegion()
    {
        // Returns the bounds object itself, so changes made through the region are changes to this
        // result.
        return this.bounds;
    }
}
