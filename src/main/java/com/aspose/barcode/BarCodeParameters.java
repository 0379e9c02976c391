package com.aspose.barcode;

import android.graphics.Bitmap;
import android.text.TextPaint;

import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.generation.CodeLocation;

import java.io.IOException;
import java.io.OutputStream;

/**
 * This interface defines the properties which can be used to generate a barcode.
 */
public interface BarCodeParameters {

    /**
     * Gets the type of the barcode.
     *
     * @return A barcode type.
     */
    BaseEncodeType getEncodeType();

    /**
     * Sets the type of the barcode.
     *
     * @param value A barcode type.
     */
    void setEncodeType(BaseEncodeType value);

    /**
     * Gets the width of the image.
     *
     * @return Number of pixels or Graphic unit.
     */
    float getImageWidth();

    /**
     * Sets the width of the image.
     *
     * @param width Image width in Pixels or Graphic unit.
     */
    void setImageWidth(float width);

    /**
     * Gets the height of the image.
     *
     * @return Image height in Pixels or Graphic unit.
     */
    float getImageHeight();

    /**
     * Sets the height of the image.
     *
     * @param height Image height in Pixels or Graphic unit.
     */
    void setImageHeight(float height);

    /**
     * Gets the barcode image.
     *
     * @return the image.
     */
    Bitmap getImage();

    /**
     * Gets the width of the smallest bar/space in the barcode.
     * The measurement unit is specified by {@link #getUnit()}.
     *
     * @return float value.
     */
    float getXDimension();

    /**
     * Sets the width of the smallest bar/space in the barcode.
     * The measurement unit is specified by {@link #getUnit()}.
     *
     * @param xDimension the width.
     */
    void setXDimension(float xDimension);

    /**
     * Gets the height of the barcode modules.
     * The measurement unit is specified by the
     * property {@link #getUnit()}.
     *
     * @return Returns float.
     */
    float getYDimension();

    /**
     * Sets the height of the barcode modules.
     * The measurement unit is specified by the
     * property {@link #getUnit()}.
     *
     * @param v the height.
     */
    void setYDimension(float v);

    /**
     * Gets the background color for the gaps and spaces within the barcode.
     *
     *@return Returns int.
     */
    int getGapColor();

    /**
     * Sets the background color for the gaps and spaces within the barcode.
     *
     * @param v the color.
     */
    void setGapColor(int v);

    /**
     * Gets the background color of the image.
     *
     * @return int.
     */
    int getBackColor();

    /**
     * Sets the background color of the image.
     *
     * @param v the bg color
     */
    void setBackColor(int v);

    /**
     * Indicates whether the dimension of the barcode image should be calculated automatically.
     *
     * @return True if the dimension is calculated automatically.
     */
    boolean isAutoSize();

    /**
     * Sets whether the dimension of the barcode image should be calculated automatically.
     *
     * @param v True if the dimension should be calculated automatically.
     */
    void setAutoSize(boolean v);

    /**
     * Gets the angle on which the barcode image should be rotated.
     *
     * @return Rotation angle.
     */
    float getRotationAngle();

    /**
     * Sets the angle on which the barcode image should be rotated.
     *
     * @param angle Rotation angle.
     */
    void setRotationAngle(float angle);

    /**
     * Gets the unit of measure for this image.
     *
     * @return Returns values from the {@link com.aspose.barcode.GraphicsUnit} enumeration.
     */
    GraphicsUnit getUnit();

    /**
     * Sets the unit of measure for this image.
     *
     * @param unit A {@link com.aspose.barcode.GraphicsUnit} enumeration.
     */
    void setUnit(GraphicsUnit unit);

    /**
     * Sets the measurement unit value but as an integer instead of the {@link GraphicsUnit} type.
     *
     * @param units The measurement unit value from the {@link GraphicsUnit} set.
     */
    @Deprecated
    void setUnitIndex(int units);

    /**
     * Indicates whether the barcode image has been rendered.
     *
     * @return True if the image has been rendered; False otherwise.
     */
    boolean isRendered();

    /**
     * Sets whether the barcode image has been rendered.
     *
     * @param v pass true if the image has been rendered; otherwise, false.
     */
    void setRendered(boolean v);

    /**
     * Gets the dash style for any border rendered around the barcode symbol.
     *
     * @return a {@link BorderDashStyle} value.
     * @see #setBorderDashStyle(BorderDashStyle)
     * @see #setBorderWidth(float)
     */
    BorderDashStyle getBorderDashStyle();

    /**
     * Sets the dash style of the border around the barcode symbol.
     *
     * @param value BorderDashStyle value.
     * @see #setBorderWidth(float)
     */
    void setBorderDashStyle(BorderDashStyle value);

    /**
     * Sets the dash style of the border around the barcode symbol by its index.
     *
     * @param index Border value from {@link BorderDashStyle} enumeration.
     * @see #setBorderWidth(float)
     */
    @Deprecated
    void setBorderDashStyleIndex(int index);

    /**
     * Gets the width of the border.
     *
     * @return Border width in points or pixels.
     */
    float getBorderWidth();

    /**
     * Sets the width of the border.
     *
     * @param v border width to set
     */
    void setBorderWidth(float v);

    /**
     * Gets the bar color of the barcode image.
     *
     * @return int.
     */
    int getBarColor();

    /**
     * Sets the bar color of the barcode image.
     *
     * @param v the color
     */
    void setBarColor(int v);

    /**
     * Gets the top caption for the barcode image.
     *
     * @return top caption
     */
    Caption getTopCaption();

    /**
     * Sets the top caption for the barcode image.
     *
     * @param v the caption
     */
    void setTopCaption(Caption v);

    /**
     * Gets the bottom caption for the barcode image.
     *
     * @return bottom caption
     */
    Caption getBottomCaption();

    /**
     * Sets the bottom caption for the barcode image.
     *
     * @param v the caption
     */
    void setBottomCaption(Caption v);

    /**
     * Gets the margins within the barcode image.
     *
     * @return some margins
     */
    MarginsF getMargins();

    /**
     * Gets the resolution for the barcode image.
     *
     * @return resolution
     */
    Resolution getResolution();

    /**
     * Sets the resolution for the barcode image.
     *
     * @param resolution Resolution.
     */
    void setResolution(Resolution resolution);

    /**
     * Gets the value to encode.
     *
     * @return The value to encode .
     */
    String getCodeText();

    /**
     * Sets the encodable value.
     *
     * @param value Value to encode.
     */
    void setCodeText(String value);

    /**
     * Gets the sample text.
     *
     * @return The sample text.
     */
    String getSampleText();

    /**
     * Specifies the text that is displayed in the barcode image, rather than the text generated by the barcode generator.
     *
     * @param value The sample text.
     */
    void setSampleText(String value);

    /**
     * Determines whether the caption of the barcode image is displayed.
     *
     * @return True if the caption is visible; False otherwise.
     */
    boolean isCaptionVisible();

    /**
     * Determines whether the caption of the barcode image should be displayed.
     *
     * @param v True if the caption is visible; False otherwise.
     */
    void setCaptionVisible(boolean v);

    /**
     * Gets the error correction level of the PDF417 symbol.
     *
     * @return A {@link com.aspose.barcode.Pdf417ErrorLevel} value.
     */
    Pdf417ErrorLevel getPdf417ErrorLevel();

    /**
     * Sets the error correction level of a PDF417 barcode.
     *
     * @param v A {@link com.aspose.barcode.Pdf417ErrorLevel} object.
     */
    void setPdf417ErrorLevel(Pdf417ErrorLevel v);

    /**
     * Sets the error correction level indirectly, by specifying a constant's index instead
     * of a constant's value.
     *
     * @param value Number representing the ordinal position of the constant value in the
     *              {@link com.aspose.barcode.Pdf417ErrorLevel} enumeration.
     */
    @Deprecated
    void setPdf417ErrorLevelIndex(int value);

    /**
     * Gets the {@link com.aspose.barcode.Pdf417CompactionMode} constant that specifies the data
     * compaction mode used for the PDF417 or MicroPDF417 barcodes.
     *
     * @return {@link com.aspose.barcode.Pdf417CompactionMode} constant value.
     */
    Pdf417CompactionMode getPdf417CompactionMode();

    /**
     * Sets the compaction mode indirectly, by specifying a constant's index instead
     * of a constant's value.
     *
     * @param value Number representing the ordinal position of the constant value in the
     *              {@link com.aspose.barcode.Pdf417CompactionMode} enumeration.
     */
    @Deprecated
    void setPdf417CompactionModeIndex(int value);

    /**
     * Sets the enumeration value that specifies the data compaction mode for the
     * PDF417 or MicroPDF417 barcode
     *
     * @param value A {@link com.aspose.barcode.Pdf417CompactionMode} constant.
     */
    void setPdf417CompactionMode(Pdf417CompactionMode value);

    /**
     * Gets the padding around the barcode.
     *
     * @return barcode padding
     */
    float getPadding();

    /**
     * Sets the padding around the barcode.
     *
     * @param v barcode padding
     */
    void setPadding(float v);

    /**
     * Gets the spacing value.
     *
     * @return int.
     */
    int getSpacing();

    /**
     * Sets the spacing value.
     *
     * @param v the spacing
     */
    void setSpacing(int v);

    /**
     * Determines whether the text of the barcode image should be displayed.
     *
     * @return True if the text is shown; False otherwise.
     */
    boolean isTextVisible();

    /**
     * Determines whether the text of the barcode image should be displayed.
     *
     * @param v Pass true if the text is shown; False otherwise.
     */
    void setTextVisible(boolean v);

    /**
     * Gets the Checksum validation type for barcodes which support a check code
     *
     * @return Value from the {@link com.aspose.barcode.EnableChecksum} enumeration.
     */
    EnableChecksum getEnableChecksum();

    /**
     * Sets the Checksum validation type by specifying its numeric index value instead of the value.
     *
     * @param index Number representing the ordinal position of the EnableChecksum in the {@link EnableChecksum} enumeration.
     */
    @Deprecated
    void setEnableChecksumIndex(int index);

    /**
     * Sets the Checksum validation type for barcodes which support a check code
     *
     * @param enableChecksum Value from the {@link com.aspose.barcode.EnableChecksum} enumeration.
     */
    void setEnableChecksum(EnableChecksum enableChecksum);

    /**
     * Gets the customer information interpreting type, i.e. what extra information should be encoded in the
     * barcode.
     *
     * @return Extended information type.
     */
    CustomerInformationInterpretingType getCustomerInformationType();

    /**
     * Sets the extended information type indirectly, by specifying a constant's index instead
     * of a constant's value.
     *
     * @param value Number representing the ordinal position of the constant value in the
     *              {@link com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType} enumeration.
     */
    @Deprecated
    void setCustomerInformationTypeIndex(int value);

    /**
     * Sets the customer information interpreting type, i.e. what extra information should be encoded in the
     * barcode.
     *
     * @param value Extended information type.
     */
    void setCustomerInformationType(CustomerInformationInterpretingType value);

    /**
     * Gets the height of the barcode bars.
     * The measurement unit is specified by the {@link #getUnit()} property.
     *
     * @return float.
     */
    float getBarHeight();

    /**
     * Sets the height of the barcode bars.
     * The measurement unit is specified by the {@link #getUnit()} property.
     *
     * @param val New height.
     */
    void setBarHeight(float val);

    /**
     * Gets the ratio between wide and narrow bars.
     *
     * @return float.
     */
    float getWideNarrowRatio();

    /**
     * Sets the ratio between wide and narrow bars.
     *
     * @param value Wide/Narrow Ratio.
     */
    void setWideNarrowRatio(float value);

    /**
     * Gets the color which is used to draw bars.
     *
     * @return int.
     */
    int getForeColor();

    /**
     * Gets the position of the barcode text.
     *
     * @return {@link com.aspose.barcode.generation.CodeLocation} enumeration value.
     */
    CodeLocation getCodeLocation();

    /**
     * Sets the position of the barcode text in the image.
     *
     * @param codeLocation A {@link com.aspose.barcode.generation.CodeLocation} enumeration.
     */
    void setCodeLocation(CodeLocation codeLocation);

    /**
     * Gets the alignment of the barcode text within its container.
     *
     * @return String alignment.
     */
    StringAlignment getAlignment();

    /**
     * Sets the alignment of the text by the index of a {@link com.aspose.barcode.StringAlignment} value.
     *
     * @param value StringAlignment index.
     */
    @Deprecated
    void setAlignmentIndex(int value);

    /**
     * Sets the alignment of the text within the image sector.
     *
     * @param value StringAlignment.
     */
    void setAlignment(StringAlignment value);

    /**
     * Gets the distance between the barcode image and the barcode text.
     *
     * @return the codeTextSpace.
     */
    float getCodeTextSpace();

    /**
     * Sets the distance between the barcode image and the barcode text.
     *
     * @param value Code text space.
     */
    void setCodeTextSpace(float value);

    /**
     * Gets the <b>Start</b> character(s) of Codabar symbology.
     *
     * @return value.
     */
    short getCodabarStart();

    /**
     * Sets the <b>Start</b> character(s) of Codabar symbology.
     *
     * @param value Value to set.
     */
    void setCodabarStart(short value);

    /**
     * Gets the <b>Stop</b> character(s) of Codabar symbology.
     *
     * @return value.
     */
    short getCodabarStop();

    /**
     * Sets the <b>Stop</b> character(s) of Codabar symbology.
     *
     * @param value Value to set.
     */
    void setCodabarStop(short value);

    /**
     * Gets the font which will be used to draw the barcode text caption.
     *
     * @return a {@link TextPaint} object.
     */
    TextPaint getTextPaint();

    /**
     * Sets the font which will be used to draw the barcode text caption.
     *
     * @param value Font
     */
    void setTextPaint(TextPaint value);

    /**
     * Gets the supplement text.
     *
     * @return string text
     */
    String getSupplementText();

    /**
     * Sets the supplement text.
     *
     * @param v text
     */
    void setSupplementText(String v);

    /**
     * Gets space between the barcode and the supplement barcode.
     *
     * @return value.
     */
    float getSupplementSpace();

    /**
     * Sets space between the barcode and the supplement barcode.
     *
     * @param value Value to set.
     */
    void setSupplementSpace(float value);

    /**
     * Gets the ImageQuality value for rendering a image.
     *
     * @return a {@link ImageQualityMode} value.
     */
    ImageQualityMode getImageQuality();

    /**
     * Sets the ImageQuality indirectly, by specifying a constant's index instead
     * of a constant's value.
     *
     * @param value Number representing the ordinal position of the constant value in the
     *              {@link ImageQualityMode} enumeration.
     */
    @Deprecated
    void setImageQualityIndex(int value);

    /**
     * Sets the ImageQuality for rendering a image.
     *
     * @param value A {@link ImageQualityMode} value.
     */
    void setImageQuality(ImageQualityMode value);

    /**
     * Gets the short bar height for POSTNET code.
     *
     * @return Short bar height.
     */
    float getPostnetShortBarHeight();

    /**
     * Sets the short bar height for POSTNET code.
     *
     * @param v Value to set.
     */
    void setPostnetShortBarHeight(float v);

    /**
     * Gets the short bar height for PLANET code.
     *
     * @return float PlanetShortBarHeight
     */
    float getPlanetShortBarHeight();

    /**
     * Sets the short bar height for PLANET code.
     *
     * @param v float
     */
    void setPlanetShortBarHeight(float v);

    /**
     * Rotates the barcode image by 90 degree.
     */
    void rotateBy90();

    /**
     * Rotates the barcode image by specified angle value.
     *
     * @param angle Angle to rotate the barcode image.
     */
    void rotate(float angle);

    /**
     * Rotates the barcode image by specified angle value and direction.
     *
     * @param rotationDirection The direction of rotation.
     * @param angle             Angle to rotate the barcode image.
     */
    void rotate(RotationDirection rotationDirection, float angle);

    /**
     * Rotates the barcode image, specifying the direction by its index in the enumeration
     * instead of the value itself.
     *
     * @param index The ordinal of the value within the enumeration to use.
     * @param angle Angle to rotate the barcode image.
     */
    @Deprecated
    void rotateByIndex(int index, float angle);

    /**
     * Saves the BarCode image in the specified path.
     *
     * @param filename The file name.
     * @throws java.io.IOException if fs is unavailable
     */
    void saveFile(String filename) throws IOException;

    /**
     * Saves the BarCode image to a stream with a specified format.
     *
     * @param stream A stream where the barcode image saved.
     * @param format The image format.
     */
    void writeToStream(OutputStream stream, Bitmap.CompressFormat format) throws IOException;

    /**
     * Saves the BarCode image in the specified path and with a specified format.
     *
     * @param filename The file name.
     * @param format   The image format.
     * @throws java.io.IOException if fs is unavailable
     */
    void saveToPath(String filename, Bitmap.CompressFormat format) throws IOException;

    /**
     * Saves the BarCode image to a stream with a specified format.
     *
     * @param stream A stream where the barcode image saved.
     * @param format The image format.
     */
    void writeToStream(OutputStream stream, BarCodeImageFormat format) throws IOException;

    /**
     * Saves the BarCode image in the specified path and with a specified format.
     *
     * @param filename The file name.
     * @param format   The image format.
     */
    void saveToPath(String filename, BarCodeImageFormat format) throws IOException;
}
