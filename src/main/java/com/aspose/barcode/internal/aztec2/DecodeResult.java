/*
 * Mutable holder for one decoded symbol: its type, text, corner quad, rotation angle and quality.
 * VariantDecoder.ConvertResults copies these fields into SimpleBarcodeResult objects.
 */
package com.aspose.barcode.internal.aztec2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.imaging.Quad;

public class DecodeResult
{
    public SingleDecodeType type;
    public String text;
    public Quad resultPoints;
    public double rotationAngle;
    public float quality;

    public DecodeResult()
    {
        // Empty result: type NONE, empty text, zero angle and quality.
        this.type = DecodeType.NONE;
        this.text = "";
        this.resultPoints = new Quad();
        this.rotationAngle = 0.0;
        this.quality = 0;
    }

    /**
     * rotationAngle and quality are left at their Java defaults of 0.
     */
    public DecodeResult(SingleDecodeType _type, String _text)
    {
        this.type = _type;
        this.text = _text;
        this.resultPoints = new Quad();
    }

    public DecodeResult(DecodeResult other)
    {
        this.type = other.type;
        this.text = other.text;
        // Builds a new Quad from the source's quad rather than assigning the same reference.
        this.resultPoints = new Quad(other.resultPoints);
        this.rotationAngle = other.rotationAngle;
        this.quality = other.quality;
    }

}
