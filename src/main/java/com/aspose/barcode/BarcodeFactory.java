/*
 * Turns a BarCode settings object and an encode type into a concrete BarcodeImageBase.
 * createBarcode first copies the options into one BarcodeText through buildEncodingSettings. It
 * then walks an if-else chain over the EncodeTypes constants. Most linear and shipping types wrap
 * a type-specific encoder in GenericBarcode, and matrix types wrap one in MatrixBarcode. The
 * remaining types get a dedicated image class that takes the BarcodeText directly, while ISBN,
 * ISSN and ISMN reuse Ean13TextRenderer with their own encoder and DUTCH_KIX shares Rm4SccBarcode
 * with RM_4_SCC; a type not in the chain raises BarCodeException.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.symbology3.Code32Encoder;
import com.aspose.barcode.internal.symbology3.Gs1CodablockFEncoder;
import com.aspose.barcode.internal.symbology3.PatternEncoder;

/**
 * Factory which creates correct barcode object.
 */
public class BarcodeFactory {

    /**
     * Creates a barcode by type and settings.
     *
     * @param type     Barcode type.
     * @param settings Barcode general settings.
     * @return Barcode object.
     */
    public static BarcodeImageBase createBarcode(BaseEncodeType type, final BarCode settings) {
        // Every branch below either assigns this once or throws, so Java's definite-assignment
        // rule accepts the final return without an initial value; a new branch that forgets to
        // assign will not compile.
        BarcodeImageBase result;
        // Built once, before the type is examined, and the same BarcodeText instance goes to
        // whichever encoder or image class is chosen; a null settings argument therefore fails
        // here with a NullPointerException even for an unsupported type, because
        // buildEncodingSettings calls methods on it at once.
        BarcodeText encodingSettings = buildEncodingSettings(settings);

        // Types are compared with equals in the order written and the first match wins; a null
        // type throws NullPointerException on this first call. A new symbology needs its own
        // else-if before the final else, otherwise it falls through to the BarCodeException.
        if (type.equals(EncodeTypes.CODABAR))
            result = new GenericBarcode(settings, new CodabarEncoder(encodingSettings));
        else if (type.equals(EncodeTypes.CODE_128))
            result = new GenericBarcode(settings, new ChecksumResult(encodingSettings));
        else if (type.equals(EncodeTypes.GS_1_CODE_128))
            result = new GenericBarcode(settings, new Gs1Code128Encoder(encodingSettings));
        else if (type.equals(EncodeTypes.CODE_11))
            result = new GenericBarcode(settings, new Code11Barcode(encodingSettings));
        else if (type.equals(EncodeTypes.CODE_39_EXTENDED))
            result = new GenericBarcode(settings, new Code39ExtendedEncoder(encodingSettings));
        else if (type.equals(EncodeTypes.CODE_39_STANDARD))
            result = new GenericBarcode(settings, new AlnumEncoder(encodingSettings));
        else if (type.equals(EncodeTypes.CODE_93_STANDARD))
            result = new GenericBarcode(settings, new Code93Writer(encodingSettings));
        else if (type.equals(EncodeTypes.CODE_93_EXTENDED))
            result = new GenericBarcode(settings, new Code93ExtendedWriter(encodingSettings));
        else if (type.equals(EncodeTypes.INTERLEAVED_2_OF_5))
            result = new GenericBarcode(settings, new PatternBarcode(encodingSettings));
        else if (type.equals(EncodeTypes.MSI))
            result = new GenericBarcode(settings, new FixedWidthBarcode(encodingSettings));
        else if (type.equals(EncodeTypes.STANDARD_2_OF_5))
            result = new GenericBarcode(settings, new Standard2of5Encoder(encodingSettings));
        else if (type.equals(EncodeTypes.MATRIX_2_OF_5))
            result = new GenericBarcode(settings, new TwoOfFiveBarcode(encodingSettings));
        else if (type.equals(EncodeTypes.DATA_LOGIC_2_OF_5))
            result = new GenericBarcode(settings, new PatternEncoder(encodingSettings));
        else if (type.equals(EncodeTypes.DEUTSCHE_POST_IDENTCODE))
            result = new GenericBarcode(settings, new Interleaved2of5Base(encodingSettings));
        else if (type.equals(EncodeTypes.PZN))
            result = new GenericBarcode(settings, new Code39Encoder(encodingSettings));
        else if (type.equals(EncodeTypes.ITALIAN_POST_25))
            result = new GenericBarcode(settings, new DashedBarcode(encodingSettings));
        else if (type.equals(EncodeTypes.IATA_2_OF_5))
            result = new GenericBarcode(settings, new GuardPatternEncoder(encodingSettings));
        else if (type.equals(EncodeTypes.VIN))
            result = new GenericBarcode(settings, new VinEncoder(encodingSettings));
        else if (type.equals(EncodeTypes.DEUTSCHE_POST_LEITCODE))
            result = new GenericBarcode(settings, new Interleaved2of5Extended(encodingSettings));
        else if (type.equals(EncodeTypes.OPC))
            result = new GenericBarcode(settings, new LuhnBarcode(encodingSettings));

            //eanupc barcodes
        else if (type.equals(EncodeTypes.EAN_13))
            result = new Ean13TextRenderer(settings, encodingSettings);
        else if (type.equals(EncodeTypes.EAN_8))
            result = new Ean8TextRenderer(settings, encodingSettings);
        else if (type.equals(EncodeTypes.UPCA))
            result = new UpcaTextRenderer(settings, encodingSettings);
        else if (type.equals(EncodeTypes.UPCE))
            result = new UpceTextRenderer(settings, encodingSettings);

            //shipping barcodes
        else if (type.equals(EncodeTypes.EAN_14))
            result = new GenericBarcode(settings, new Ean14Encoder(encodingSettings));
        else if (type.equals(EncodeTypes.SSCC_18))
            result = new GenericBarcode(settings, new Sscc18Barcode(encodingSettings));
        else if (type.equals(EncodeTypes.SCC_14))
            result = new GenericBarcode(settings, new Scc14Barcode(encodingSettings));
        else if (type.equals(EncodeTypes.ISBN))
            result = new Ean13TextRenderer(settings, new BooklandEncoder(encodingSettings));
        else if (type.equals(EncodeTypes.ISSN))
            result = new Ean13TextRenderer(settings, new IssnEncoder(encodingSettings));
        else if (type.equals(EncodeTypes.ISMN))
            result = new Ean13TextRenderer(settings, new IsmnEncoder(encodingSettings));
        else if (type.equals(EncodeTypes.AUSTRALIA_POST))
            result = new TextDimensionLayout(settings, encodingSettings);
        else if (type.equals(EncodeTypes.AUSTRALIAN_POSTE_PARCEL))
            result = new GenericBarcode(settings, new AustraliaPostEParcel(encodingSettings));
        else if (type.equals(EncodeTypes.PHARMACODE))
            result = new PharmacodeBarcode(settings, encodingSettings);
        else if (type.equals(EncodeTypes.SINGAPORE_POST))
            result = new SingaporePostLayout(settings, encodingSettings);
        else if (type.equals(EncodeTypes.POSTNET))
            result = new PostnetBarcode(settings, encodingSettings);
        else if (type.equals(EncodeTypes.PLANET))
            result = new PlanetBarcode(settings, encodingSettings);
        else if (type.equals(EncodeTypes.ONE_CODE))
            result = new RssExpandedBarcode(settings, encodingSettings);
        else if (type.equals(EncodeTypes.RM_4_SCC))
            result = new Rm4SccBarcode(settings, encodingSettings);
        else if (type.equals(EncodeTypes.DATABAR_OMNI_DIRECTIONAL))
            result = new GenericBarcode(settings, new DataBarOmniDirectionalEncoder(encodingSettings));
        else if (type.equals(EncodeTypes.DATABAR_TRUNCATED))
            result = new DataBarOmniDirectionalLimited(settings, encodingSettings);
        else if (type.equals(EncodeTypes.DATABAR_LIMITED))
            result = new GenericBarcode(settings, new DataBarLimited(encodingSettings));
        else if (type.equals(EncodeTypes.DATABAR_EXPANDED))
            result = new GenericBarcode(settings, new DataBarExpandedEncoder(encodingSettings));
        else if (type.equals(EncodeTypes.DATABAR_STACKED))
            result = new DataBarStackedBase(settings, encodingSettings);
        else if (type.equals(EncodeTypes.DATABAR_EXPANDED_STACKED))
            result = new DataBarExpandedStackedBarcode(settings, encodingSettings);
        else if (type.equals(EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL))
            result = new DataBarStacked(settings, encodingSettings);
        else if (type.equals(EncodeTypes.SWISS_POST_PARCEL))
            result = new GenericBarcode(settings, new SwissPostParcelEncoder(encodingSettings));
        else if (type.equals(EncodeTypes.PATCH_CODE))
            result = new PatchCodeBarcode(settings, encodingSettings);
        else if (type.equals(EncodeTypes.CODE_32))
            result = new GenericBarcode(settings, new Code32Encoder(encodingSettings));
        else if (type.equals(EncodeTypes.DUTCH_KIX))
            result = new Rm4SccBarcode(settings, encodingSettings);
        else if (type.equals(EncodeTypes.CODE_16_K))
            result = new TextLineLayout(settings, encodingSettings);
        else if (type.equals(EncodeTypes.ITF_14))
            result = new Itf14BorderRenderer(settings, new TwoPartEncoder(encodingSettings));

        //FinderPatternCoding2D encoders
        else if (type.equals(EncodeTypes.QR))
            result = new MatrixBarcode(settings, new QrEncoderBase(encodingSettings));
        else if (type.equals(EncodeTypes.AZTEC))
            result = new MatrixBarcode(settings, new AztecWriter(encodingSettings));
        else if (type.equals(EncodeTypes.DATA_MATRIX))
            result = new MatrixBarcode(settings, new DataMatrixEncoderBase(encodingSettings));
        else if (type.equals(EncodeTypes.GS_1_DATA_MATRIX))
            result = new MatrixBarcode(settings, new Gs1DataMatrixEncoder(encodingSettings));

        //StackedCoding2D encoders
        else if (type.equals(EncodeTypes.MACRO_PDF_417))
            result = new GenericBarcode(settings, new Pdf417Encoder(encodingSettings));
        else if (type.equals(EncodeTypes.PDF_417))
            result = new PlainPdf417Barcode(settings, encodingSettings);
        else if (type.equals(EncodeTypes.ITF_6))
            result = new Itf14BorderRenderer(settings, new ExtendedTwoPartEncoder(encodingSettings));
        else if (type.equals(EncodeTypes.MICRO_PDF_417))
            result = new Pdf417Barcode(settings, encodingSettings);
        else if (type.equals(EncodeTypes.GS_1_QR))
            result = new MatrixBarcode(settings, new Gs1QrEncoder(encodingSettings));
        else if (type.equals(EncodeTypes.MAXI_CODE))
            result = new ScaledRenderer(settings, encodingSettings);
        else if (type.equals(EncodeTypes.DOT_CODE))
            result = new DefaultLayoutBarcode(settings, encodingSettings);
        else if (type.equals(EncodeTypes.UPCA_GS_1_CODE_128_COUPON))
            result = new com.aspose.barcode.internal.coupon.UpcaGs128Coupon(settings, encodingSettings);
        else if (type.equals(EncodeTypes.UPCA_GS_1_DATABAR_COUPON))
            result = new com.aspose.barcode.internal.coupon.UpcaStackedDatabarCoupon(settings, encodingSettings);
        else if (type.equals(EncodeTypes.CODABLOCK_F))
            result = new CodablockFBarcode(settings, new CodablockFEncoder(encodingSettings));
        else if (type.equals(EncodeTypes.GS_1_CODABLOCK_F))
            result = new CodablockFBarcode(settings, new Gs1CodablockFEncoder(encodingSettings));
        else
            throw new BarCodeException("EncodeType is not supported");

        // Reached only after some branch has assigned result; an unsupported type leaves through
        // the exception instead.
        return result;
    }

    /**
     * Copies the encoder options from the BarCode into a fresh BarcodeText, one getter feeding one
     * setter, and returns it; each call yields a new object, so state is shared only when a caller
     * passes the same instance around, as createBarcode does. Some values change name on the way:
     * getQRSize feeds setBarWidth, getCodabarStart and getCodabarStop feed setMinValue and
     * setMaxValue, getAztecSymbolMode feeds setSymbolMode, and getRows and getColumns feed
     * setRowCount and setColumnCount.
     */
    public static BarcodeText buildEncodingSettings(final BarCode options) {
        BarcodeText settings = new BarcodeText();
        settings.setMatrixRatio(options.getMatrixRatio());
        settings.setSymbolMode(options.getAztecSymbolMode());
        settings.setAutoFit(options.isAutoFit());
        settings.setChecksum(options.getEnableChecksum());
        settings.setEncodeType(options.getEncodeType());
        // The content to encode is taken from getEncodingHolder and stored with setData; the
        // surrounding lines copy layout and symbology options.
        settings.setData(options.getEncodingHolder());
        settings.setCustomerInformationType(options.getCustomerInformationType());
        settings.setShowText(options.isTextVisible());
        settings.setSpacing(options.getSpacing());
        settings.setMinorSpacing(options.getMinorSpacing());
        // PDF417 compaction mode, error level, macro index, rows, columns and the compact flag are
        // copied together; since every type shares this one builder, these values are set even
        // when the chosen type is not a PDF417 variant.
        settings.setCompactionMode(options.getPdf417CompactionMode());
        settings.setCaptionVisible(options.isCaptionVisible());
        settings.setErrorLevel(options.getPdf417ErrorLevel());
        settings.setMacroIndex(options.getMacroIndex());
        settings.setRowCount(options.getRows());
        settings.setColumnCount(options.getColumns());
        settings.setCompact(options.isUseCompact());
        // The QR error level, encode mode, encode type and version keep QR-specific setter names,
        // while the QR size goes to setBarWidth below.
        settings.setQrErrorLevel(options.getQRErrorLevel());
        settings.setQrEncodeMode(options.getQREncodeMode());
        settings.setQrEncodeType(options.getQREncodeType());
        settings.setQrVersion(options.getQRVersion());
        settings.setBarWidth(options.getQRSize());
        settings.setCorrection(options.getCorrection());
        settings.setAztecLayerCount(options.getAztecLayerCount());
        // Codabar start and stop values land in the generic min and max properties, next to the
        // Codabar checksum mode.
        settings.setMinValue(options.getCodabarStart());
        settings.setMaxValue(options.getCodabarStop());
        settings.setCodabarChecksumMode(options.getCodabarChecksumMode());
        settings.setEccType(options.getDataMatrixEccType());
        settings.setEncodeMode(options.getDataMatrixEncodeMode());
        // Returned without any check on the copied values, so out-of-range options reach the
        // consuming encoder unchanged.
        return settings;
    }
}
