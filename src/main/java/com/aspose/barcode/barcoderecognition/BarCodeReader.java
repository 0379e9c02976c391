/*
 * Wraps a BarCodeRecognizer behind a public reader API. The constructors and setBarCodeImage
 * overloads load a bitmap from a Bitmap, a file path or a stream into the recognizer, and
 * setBarCodeReadType chooses which types it looks for. Each call to read advances the recognizer,
 * after which the getters report that result's text, bytes, region, type and other values. Apart
 * from the file name and the static processor settings, every property is stored in and read from
 * the recognizer, so dispose, which drops the recognizer, leaves most of the API without a backing
 * object.
 */
package com.aspose.barcode.barcoderecognition;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.aspose.barcode.internal.decoding.BarCodeRecognizer;
import com.aspose.barcode.internal.imaging.BitmapCopier;
import com.aspose.barcode.internal.memory.MemoryTracker;
import com.aspose.barcode.internal.fileio.FileOps;
import com.aspose.barcode.internal.fileio.FileInfo;
import com.aspose.barcode.internal.fileio.PixelBufferHandle;
import com.aspose.barcode.internal.encoding.CodePageEncoding;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ResourceHandle;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.worker.Persistent;

import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Class BarcodeReader represents core class of library Aspose.Barcode. It is used to read data from the specified barcode.
 */
@Persistent(enabled = true)
public class BarCodeReader {
    private String fileName;
    /**
     * Single static instance shared across all BarCodeReader objects; getProcessorSettings returns
     * this same object, so a change made through it is seen by every caller.
     */
    private static final ProcessorSettings processorSettings = new ProcessorSettings(true);

    /**
     * This initializer's recognizer is replaced by every constructor, directly or through
     * this(...), and the field is set to null by dispose.
     */
    private BarCodeRecognizer _readerImplementation = new BarCodeRecognizer();

    boolean isLicensed() {
        return _readerImplementation.getProgressListener().isLicensed();
    }

    public static ProcessorSettings getProcessorSettings() {
        return processorSettings;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Get Timeout.
     */
    public int getTimeout() {
        return _readerImplementation.getPageIndex();
    }

    public void setTimeout(int value) {
        _readerImplementation.setPageIndex(value);
    }

    /**
     * @return Provides validation for barcodes checksum when recognizing barcode.
     */
    public ChecksumValidation getChecksumValidation() {
        return _readerImplementation.getChecksumValidation();
    }

    public void setChecksumValidation(ChecksumValidation value) {
        _readerImplementation.setChecksumValidation(value);
    }

    @Deprecated
    public void setChecksumValidation(int value) {
        // Maps the integer to the constant at that ordinal, so 0 selects the first
        // ChecksumValidation value; a negative or too large value throws
        // ArrayIndexOutOfBoundsException.
        setChecksumValidation(ChecksumValidation.values()[value]);
    }

    public boolean getStripFNC() {
        return _readerImplementation.isChecksumOnly();
    }

    public void setStripFNC(boolean value) {
        _readerImplementation.setChecksumOnly(value);

    }

    /**
     * @return Specifies the method of interpreting code's customer information when recognizing barcode.
     */
    public CustomerInformationInterpretingType getCustomerInformationInterpretingType() {
        return _readerImplementation.getCustomerInformationType();
    }

    public void setCustomerInformationInterpretingType(CustomerInformationInterpretingType value) {
        _readerImplementation.setCustomerInformationType(value);
    }

    public void setCustomerInformationInterpretingType(int value) {
        // Same ordinal mapping as the integer checksum setter, with the same exception for an
        // out-of-range value.
        setCustomerInformationInterpretingType(CustomerInformationInterpretingType.values()[value]);
    }

    /**
     * Closes the reader.
     */
	public void close()
	{
		// Only resets the recognizer and keeps the reference, unlike dispose, which sets it to
		// null.
		_readerImplementation.reset();
	}

    public void abort() {
        // Any RuntimeException from closing the scanner is swallowed, so abort never propagates
        // one; the null check covers a reader that was already disposed.
        try {
            if (null != _readerImplementation) {
                _readerImplementation.tryCloseScanner();
            }
        } catch (RuntimeException e) {
            // do nothing
        }
    }

    /**
     * Advances the reader to the next barcode in the image.
     *
     * @return true if there is another barcode present; otherwise, false
     */
	public boolean read()
	{
		// Each call moves the recognizer on to its next result; the per-result getters below read
		// from the recognizer after that move.
		return _readerImplementation.advance();
	}

	/**
     * @return the recognition quality settings
     */
	public final QualitySettings getQualitySettings()
	{
		return _readerImplementation.getQualitySettings();
	}

	public final void setQualitySettings(QualitySettings value) {
        // A null argument is ignored and the current settings stay in place.
        if (null != value) {
            _readerImplementation.setQualitySettings(value);
        }
    }

	/**
     * Gets currently readed string for the barcode as a string
     *
     * @return Returns currently readed string for the barcode as a string.
     */
	public String getCodeText()
	{
		return _readerImplementation.getText();
	}

	String getCodeTextInternal(CodePageEncoding encoding)
	{
		return _readerImplementation.getText(encoding);
	}

	public String getCodeText(Charset encoding)
	{
		// Converts the Java Charset to the library's CodePageEncoding before the recognizer
		// decodes the text.
		return getCodeTextInternal(CodePageEncoding.fromCharset(encoding));
	}

	public String getCodeText(boolean includeCheckSum) {
        String codeText = getCodeText();
        // When requested and the checksum is not null, it is appended directly after the text, so
        // text 123 with checksum 4 gives 1234; a null checksum adds nothing.
        if (includeCheckSum) {
            codeText += (getCheckSum() == null ? "" : getCheckSum());
        }
        return codeText;
    }

    /**
     * @return Returns currently readed check sum for the barcode as a string.
     */
    public String getCheckSum(){
        return _readerImplementation.getRawText();
    }

    /**
     * @return Returns the rotation angle of recognized barcode
     */
    public float getAngle()
    {
        return _readerImplementation.getConfidence();
    }

    public byte[] getCodeBytes() {
        return _readerImplementation.getBytes();
    }

    public String getMacroPdf417FileID()
    {
        return _readerImplementation.getCodeText();
    }
    public int getMacroPdf417SegmentID()
    {
        return _readerImplementation.getLeft();
    }
    public int getMacroPdf417SegmentsCount()
    {
        return _readerImplementation.getTop();
    }
	
	 /**
     * @return the Code128 data portions of the barcode
     */
	 
	 public Code128DataPortion[] getCode128DataPortions()
	 {
	    return _readerImplementation.getDataPortions();
	 }
	 
	 
	 /**
     * Get Structured Append Mode information from barcode image
     */
    public int getQRStructuredAppendModeBarCodesQuantity()
	{
		return _readerImplementation.getWidth();
	}

	public int getQRStructuredAppendModeBarCodeIndex()
	{
		return _readerImplementation.getHeight();
	}

	public int getQRStructuredAppendModeParityData()
	{
		return _readerImplementation.getRotation();
	}

    public boolean getIsDeniable()
    {
        return _readerImplementation.isExtendedChecksum();
    }

    /**
     * Returns barcode rectangle on image page.
     */
    public BarCodeRegion getRegion()
    {
        return _readerImplementation.getRegion();
    }

    /**
     * @return Specifies the type of the barcode
     */
    public SingleDecodeType getCodeType()
    {
       return _readerImplementation.getSingleDecodeType();
    }

    public String getCodeTypeName()
    {
        return _readerImplementation.getSingleDecodeType().getTypeName();
    }

    public float getRecognitionQuality()
    {
        return _readerImplementation.getAngle();
    }

    public boolean getDetectEncoding() {
		return _readerImplementation.isReportQuality();
	}
	public void setDetectEncoding(boolean value) {
        // Builds a new recognizer if dispose has set the field to null, so this setter still works
        // on a disposed reader.
        if(_readerImplementation == null)
        {
            _readerImplementation = new BarCodeRecognizer();
        }
        _readerImplementation.setReportQuality(value);
    }

    public BarCodeReader()
    {
        _readerImplementation = new BarCodeRecognizer();
        // Without an image, the reader starts out looking for all supported types.
        setBarCodeReadType(DecodeType.ALL_SUPPORTED_TYPES);
    }
    public final void setBarCodeImage(Bitmap value, Rect[] areas)
    {
        if(_readerImplementation == null)
        {
            _readerImplementation = new BarCodeRecognizer();
        }
        // The recognizer receives the result of copyBitmap, not the caller's bitmap, and fileName
        // is reset because the image does not come from a file.
        Bitmap bitmap = copyBitmap(value);
        _readerImplementation.setBitmap(bitmap, areas);
        fileName = StringUtil.EMPTY;
    }
    public final void setBarCodeImage(Bitmap value, Rect area)
    {
        if(_readerImplementation == null)
        {
            _readerImplementation = new BarCodeRecognizer();
        }
        Bitmap bitmap = copyBitmap(value);
        _readerImplementation.setBitmap(bitmap, area);
        fileName = StringUtil.EMPTY;
    }

    public final void setBarCodeImage(InputStream stream)
    {
        if (stream == null)
        {
            throw new ArgumentNullException("stream");
        }
        if(_readerImplementation == null)
        {
            _readerImplementation = new BarCodeRecognizer();
        }
        // The stream is read here, and this method does not close it.
        Bitmap bitmap = BitmapFactory.decodeStream(stream);
        _readerImplementation.setBitmap(copyBitmap(bitmap));
        fileName = StringUtil.EMPTY;
    }
    public void setBarCodeImage(Bitmap value)
    {
        if (_readerImplementation == null)
        {
            _readerImplementation = new BarCodeRecognizer();
        }

        // The handle is disposed in the finally block whether or not the pixel copy succeeds.
        ResourceHandle handle = new PixelBufferHandle();
        try {
            Bitmap bitmap = value;
            // The buffer holds rowBytes times height bytes; for example, a 1000 by 1000 ARGB_8888
            // bitmap has 4000 row bytes, giving 4,000,000 bytes, which is tracked as about 3.81.
            ByteBuffer buffer = ByteBuffer.allocate(bitmap.getRowBytes() * bitmap.getHeight());
            bitmap.copyPixelsToBuffer(buffer);
            // report the pixel buffer size in megabytes
            MemoryTracker.getInstance().track(buffer.array().length / 1048576.0);
        } finally {
            if (handle != null) {
                handle.dispose();
            }
        }

        // Unlike the other image overloads, this one passes the caller's bitmap itself rather than
        // copyBitmap's result, and it leaves fileName unchanged.
        _readerImplementation.setBitmap(value);
    }
    public void setBarCodeImage(String filename)
    {
        // A null or empty name, or a path that FileOps does not find, is rejected with
        // IllegalArgumentException before anything is loaded; the File.exists check below repeats
        // the test through java.io.
        if(!StringUtil.isNullOrEmpty(filename) && FileOps.fileExists(filename))
        {
            if (_readerImplementation == null)
            {
                _readerImplementation = new BarCodeRecognizer();
            }

            File file = new File(filename);
            if (file.exists()) {

                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                FileInfo fi = new FileInfo(filename);
                // Tracks the file's length in megabytes rather than the decoded pixel size, so a
                // 2,097,152-byte file counts as 2.0.
                MemoryTracker.getInstance().track(fi.getLength() / 1048576.0);
                _readerImplementation.setBitmap(copyBitmap(bitmap));
                // Only this overload stores a real path; the area and stream overloads reset
                // fileName.
                this.fileName = filename;
            } else {
                throw new IllegalArgumentException("Wrong filename passed.");
            }
        } else {
            throw new IllegalArgumentException("Wrong filename passed.");
        }
    }
    public void setBarCodeReadType(BaseDecodeType value)
    {
        if(_readerImplementation == null)
        {
            _readerImplementation = new BarCodeRecognizer();
        }
        // Builds a new recognizer if the reader was disposed, then hands the single or combined
        // type to it.
        _readerImplementation.setDecodeTypes(value);
    }
    public BarCodeReader(Bitmap image)
    {
        // Null is rejected before a recognizer is built, and the read type is set before the image
        // is loaded.
        if(image == null) throw new ArgumentNullException("image");
        _readerImplementation = new BarCodeRecognizer();
        setBarCodeReadType(DecodeType.ALL_SUPPORTED_TYPES);
        setBarCodeImage(image);
    }

    public BarCodeReader(Bitmap image, BaseDecodeType... decodeTypes)
    {
        // The varargs types are combined into one MultyDecodeType and passed to the single-type
        // constructor; the other varargs constructors do the same.
        this(image, new MultyDecodeType(decodeTypes));
    }

    public BarCodeReader(Bitmap image, BaseDecodeType barCodeReadType)
    {
        if(image == null) throw new ArgumentNullException("image");
        _readerImplementation = new BarCodeRecognizer();
        setBarCodeReadType(barCodeReadType);
        setBarCodeImage(image);
    }

    /**
     * Package-private static helper that the area, stream and file overloads use to give the
     * recognizer a BitmapCopier result.
     */
    static Bitmap copyBitmap(Bitmap originalBitmap) {
        return BitmapCopier.copy(originalBitmap);
    }


    public BarCodeReader(Bitmap image, Rect area, BaseDecodeType... decodeTypes)
    {
        this(image, area, new MultyDecodeType(decodeTypes));
    }

    public BarCodeReader(Bitmap image, Rect[] areas, BaseDecodeType barCodeReadType)
    {
        if (image == null) throw new ArgumentNullException("image");
        _readerImplementation = new BarCodeRecognizer();
        setBarCodeReadType(barCodeReadType);
        setBarCodeImage(image, areas);
    }

    public BarCodeReader(Bitmap image, Rect area, BaseDecodeType barCodeReadType)
    {
        if (image == null) throw new ArgumentNullException("image");
        _readerImplementation = new BarCodeRecognizer();
        setBarCodeReadType(barCodeReadType);
        setBarCodeImage(image, area);
    }

    public BarCodeReader(String filename)
    {
        this(filename, DecodeType.ALL_SUPPORTED_TYPES);
    }

    public BarCodeReader(String filename, BaseDecodeType barCodeReadType)
    {
        // The path is checked here before the recognizer is created, and checked again inside
        // setBarCodeImage(String).
        if(!StringUtil.isNullOrEmpty(filename) && FileOps.fileExists(filename))
        {
            _readerImplementation = new BarCodeRecognizer();
            setBarCodeReadType(barCodeReadType);
            setBarCodeImage(filename);
        }
        else
        {
            throw new IllegalArgumentException("Wrong filename passed.");
        }
    }

    public BarCodeReader(String filename, BaseDecodeType... decodeTypes)
    {
        this(filename, new MultyDecodeType(decodeTypes));
    }

    public BarCodeReader(InputStream stream)
    {
        this(stream, DecodeType.ALL_SUPPORTED_TYPES);
    }

    public BarCodeReader(InputStream stream, BaseDecodeType barCodeReadType)
    {
        if(stream == null) throw new ArgumentNullException("stream");
        _readerImplementation = new BarCodeRecognizer();

        // Here the image is loaded before the decode types are set, the reverse of the order in
        // the Bitmap and file constructors.
        setBarCodeImage(stream);
        setBarCodeReadType(barCodeReadType);
    }

    public BarCodeReader(InputStream stream, BaseDecodeType... decodeTypes)
    {
        this(stream, new MultyDecodeType(decodeTypes));
    }

    public void dispose()
    {
        disposeAllResources();
    }

    private void disposeAllResources()
    {
        if(_readerImplementation != null)
        {
            // Results are cleared before the reference is dropped. After this, read and the
            // getters that use the recognizer without a null check throw NullPointerException,
            // while the setters that check for null build a new one.
            _readerImplementation.clearResults(true);
            _readerImplementation = null;
        }
    }

    public BaseDecodeType getBarCodeDecodeType() {
        return _readerImplementation.getDecodeTypes();
    }
}
