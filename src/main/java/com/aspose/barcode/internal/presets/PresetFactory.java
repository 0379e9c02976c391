/*
 * Maps a symbology to the preset object that fills BarcodeParameters with its sample settings.
 * presetFor compares the given type with each EncodeTypes constant in turn using equals. It
 * returns a new preset from the first branch that matches, so callers get their own instance on
 * every call. Several types share one preset class. A type with no branch ends in a
 * BarCodeException that names it. The caller then calls apply on a parameters object with the
 * result.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * @internal
 */
public class PresetFactory
{
    /**
     * A null typeInfo fails with a NullPointerException at the first equals call, before any
     * branch is tried. This method only picks and constructs the preset; applying it is left to
     * the caller.
     */
    public static SampleConfigurator presetFor(BaseEncodeType typeInfo)
    {
        // Plain Australia Post gets the shared postal preset directly. Planet, Postnet, RM4SCC and
        // Singapore Post below use subclasses of it that add their own size.
        if (typeInfo.equals(EncodeTypes.AUSTRALIA_POST))
            return new PostalSample();

        if (typeInfo.equals(EncodeTypes.CODE_39_STANDARD))
            return new WideFrameAltLayout();

        if (typeInfo.equals(EncodeTypes.CODE_39_EXTENDED))
            return new WideFrameLayout();

        if (typeInfo.equals(EncodeTypes.CODE_93_STANDARD))
            return new MediumFrameAltLayout();

        if (typeInfo.equals(EncodeTypes.CODE_93_EXTENDED))
            return new MediumFrameLayout();

        if (typeInfo.equals(EncodeTypes.CODABAR))
            return new CodabarPreset();

        if (typeInfo.equals(EncodeTypes.CODE_11))
            return new ShortFrameLayout();

        if (typeInfo.equals(EncodeTypes.CODE_128))
            return new MonospaceTextLayout();

        if (typeInfo.equals(EncodeTypes.GS_1_CODE_128))
            return new Gs1ExpandedSample();

        if (typeInfo.equals(EncodeTypes.EAN_13))
            return new Ean13Sample();

        if (typeInfo.equals(EncodeTypes.EAN_8))
            return new Ean8Sample();

        // Interleaved 2 of 5 and Italian Post 25 share one preset class, so changing it alters
        // both samples.
        if (typeInfo.equals(EncodeTypes.INTERLEAVED_2_OF_5)
            || typeInfo.equals(EncodeTypes.ITALIAN_POST_25))
        {
            return new CodeSample();
        }

        if (typeInfo.equals(EncodeTypes.ISBN))
            return new Isbn13Sample();

        if (typeInfo.equals(EncodeTypes.ISMN))
            return new Ismn13Sample();

        if (typeInfo.equals(EncodeTypes.ISSN))
            return new IssnSample();

        if (typeInfo.equals(EncodeTypes.ITF_14))
            return new ItfSample();

        if (typeInfo.equals(EncodeTypes.ITF_6))
            return new ItfShortSample();

        // PDF417 and Macro PDF417 share Pdf417Preset and its aspect ratio of 3, whereas Micro
        // PDF417 gets a different class below.
        if (typeInfo.equals(EncodeTypes.PDF_417)
            || typeInfo.equals(EncodeTypes.MACRO_PDF_417))
        {
            return new Pdf417Preset();
        }

        if (typeInfo.equals(EncodeTypes.MICRO_PDF_417))
            return new Pdf417Sample();

        if (typeInfo.equals(EncodeTypes.MATRIX_2_OF_5))
            return new CodeWideSample();

        if (typeInfo.equals(EncodeTypes.DATA_LOGIC_2_OF_5))
            return new CompactFrameLayout();

        if (typeInfo.equals(EncodeTypes.MSI))
            return new CodeSmallSample();

        if (typeInfo.equals(EncodeTypes.ONE_CODE))
            return new PostalLongSample();

        if (typeInfo.equals(EncodeTypes.OPC))
            return new UpcSample();

        if (typeInfo.equals(EncodeTypes.PHARMACODE))
            return new PharmacodePreset();

        // Planet and Postnet share PlanetPreset, so both get the same 226 by 45 pixel area.
        if (typeInfo.equals(EncodeTypes.PLANET)
            || typeInfo.equals(EncodeTypes.POSTNET)
        )
        {
            return new PlanetPreset();
        }

        if (typeInfo.equals(EncodeTypes.DUTCH_KIX))
            return new PostalSampleWide();

        if (typeInfo.equals(EncodeTypes.AUSTRALIAN_POSTE_PARCEL))
            return new AustralianPostParcelPreset();

        if (typeInfo.equals(EncodeTypes.PZN))
            return new PznPreset();

        if (typeInfo.equals(EncodeTypes.RM_4_SCC))
            return new Rm4SccPreset();

        // SCC-14 maps to a subclass of the SSCC-18 preset, so edits to Sscc18Preset also change
        // the SCC-14 sample.
        if (typeInfo.equals(EncodeTypes.SCC_14))
            return new Scc14Preset();

        if (typeInfo.equals(EncodeTypes.SSCC_18))
            return new Sscc18Preset();

        if (typeInfo.equals(EncodeTypes.STANDARD_2_OF_5))
            return new Standard2Of5Preset();

        if (typeInfo.equals(EncodeTypes.SWISS_POST_PARCEL))
            return new SwissPostParcelPreset();

        // The UPC-A and UPC-E presets both build on Ean13Sample, which EAN-13 also uses directly
        // above.
        if (typeInfo.equals(EncodeTypes.UPCA))
            return new UpcAPreset();

        if (typeInfo.equals(EncodeTypes.UPCE))
            return new UpcEPreset();

        if (typeInfo.equals(EncodeTypes.SINGAPORE_POST))
            return new SingaporePostPreset();

        if (typeInfo.equals(EncodeTypes.DEUTSCHE_POST_IDENTCODE))
            return new Upc11Layout();

        if (typeInfo.equals(EncodeTypes.DEUTSCHE_POST_LEITCODE))
            return new Ean13Layout();

        if (typeInfo.equals(EncodeTypes.IATA_2_OF_5))
            return new WideSample();

        if (typeInfo.equals(EncodeTypes.VIN))
            return new VinPreset();

        if (typeInfo.equals(EncodeTypes.EAN_14))
            return new Gs1128Sample();

        if (typeInfo.equals(EncodeTypes.PATCH_CODE))
            return new PatchCodePreset();

        if (typeInfo.equals(EncodeTypes.DATABAR_OMNI_DIRECTIONAL))
            return new MidFrameLayout();

        if (typeInfo.equals(EncodeTypes.DATABAR_TRUNCATED))
            return new MidFrameAltLayout();

        if (typeInfo.equals(EncodeTypes.DATABAR_LIMITED))
            return new CompactTextLayout();

        if (typeInfo.equals(EncodeTypes.DATABAR_EXPANDED))
            return new Gs1WideLayout();

        if (typeInfo.equals(EncodeTypes.DATABAR_STACKED))
            return new ShortTallLayout();

        if (typeInfo.equals(EncodeTypes.DATABAR_EXPANDED_STACKED))
            return new DataBarStackedLayout();

        if (typeInfo.equals(EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL))
            return new DataBarTallLayout();

        // Aztec and QR use presets based on MatrixPresetBase, which sets every aspect-ratio group
        // to 1 before they add their own size.
        if (typeInfo.equals(EncodeTypes.AZTEC))
            return new AztecPreset();

        if (typeInfo.equals(EncodeTypes.DATA_MATRIX))
            return new SmallSquareLayout();

        if (typeInfo.equals(EncodeTypes.QR))
            return new QrPreset();

        // GS1 QR and GS1 DataMatrix both resolve here to one shared preset class.
        if (typeInfo.equals(EncodeTypes.GS_1_QR)
            || typeInfo.equals(EncodeTypes.GS_1_DATA_MATRIX))
        {
            return new Gs1MediumSample();
        }

        if (typeInfo.equals(EncodeTypes.GS_1_QR)
            || typeInfo.equals(EncodeTypes.GS_1_DATA_MATRIX))
        {
            return new Gs1SmallSample();
        }

        if (typeInfo.equals(EncodeTypes.CODE_32))
            return new Ean8Layout();

        if (typeInfo.equals(EncodeTypes.CODE_16_K))
            return new Code16KLayout();

        if (typeInfo.equals(EncodeTypes.CODABLOCK_F))
            return new CodablockFPreset();

        if (typeInfo.equals(EncodeTypes.GS_1_CODABLOCK_F))
            return new Gs1DataBarSample();

        if (typeInfo.equals(EncodeTypes.DOT_CODE))
            return new LargeMonospaceLayout();

        if (typeInfo.equals(EncodeTypes.MAXI_CODE))
            return new MaxiCodeSample();

        // The two coupon types form a chain: the DataBar coupon preset runs the Code 128 coupon
        // preset, which runs UpcAPreset, so a change higher up reaches both.
        if (typeInfo.equals(EncodeTypes.UPCA_GS_1_CODE_128_COUPON))
            return new UpcaGs1Code128CouponPreset();

        if (typeInfo.equals(EncodeTypes.UPCA_GS_1_DATABAR_COUPON))
            return new UpcaGs1DataBarCouponPreset();

        // Reached only when no branch matched; the message puts the type's name into the {0}
        // placeholder.
        throw new BarCodeException(StringUtil.format("Symbology {0} is not supported", new Object[]{typeInfo.getTypeName()}));
    }
}
