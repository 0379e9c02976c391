/*
 * Turns barcode parameters into a layout element ready for rendering, in two steps that must run
 * in order. First, a text encoder is chosen for the symbology by its type, and it is given one
 * options object built from the parameters. A second encoder is chosen for the supplement: GS1
 * Code 128 or DataBar Expanded Stacked for the two coupon types, and a plain linear encoder for
 * all other types. The five-argument overload then encodes the main text and the supplement text,
 * works out the display text and checksum, and picks a layout class by the same type. An
 * unsupported type raises BarCodeException, as does a coupon code text without '('.
 */
package com.aspose.barcode.internal.codetext;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.barlayout.AlternateGuardBarLayout;
import com.aspose.barcode.internal.barlayout.BarcodeTextLayout;
import com.aspose.barcode.internal.barlayout.BasicLayout;
import com.aspose.barcode.internal.barlayout.CodablockLayout;
import com.aspose.barcode.internal.barlayout.Code16KLayout;
import com.aspose.barcode.internal.barlayout.CompactGuardLayout;
import com.aspose.barcode.internal.barlayout.CompositeBarcodeLayout;
import com.aspose.barcode.internal.barlayout.CompositeSegmentLayout;
import com.aspose.barcode.internal.barlayout.DataBarOmniLayout;
import com.aspose.barcode.internal.barlayout.DataBarStandardLayout;
import com.aspose.barcode.internal.barlayout.FullGuardLayout;
import com.aspose.barcode.internal.barlayout.GuardBarLayout;
import com.aspose.barcode.internal.barlayout.IsbnLayout;
import com.aspose.barcode.internal.barlayout.IsmnLayout;
import com.aspose.barcode.internal.barlayout.IssnLayout;
import com.aspose.barcode.internal.barlayout.GuardedSupplementLayout;
import com.aspose.barcode.internal.barlayout.Itf14Layout;
import com.aspose.barcode.internal.barlayout.RatioBarLayout;
import com.aspose.barcode.internal.barlayout.SegmentedLayout;
import com.aspose.barcode.internal.barlayout.SimpleLayout;
import com.aspose.barcode.internal.symbology.AztecEncoder;
import com.aspose.barcode.internal.symbology.BarcodeTextProvider;
import com.aspose.barcode.internal.symbology.Codabar;
import com.aspose.barcode.internal.symbology.CodablockF;
import com.aspose.barcode.internal.symbology.Code11;
import com.aspose.barcode.internal.symbology.Code16KEncoder;
import com.aspose.barcode.internal.symbology.Code32;
import com.aspose.barcode.internal.symbology.Code39Encoder;
import com.aspose.barcode.internal.symbology.Code93BaseEncoder;
import com.aspose.barcode.internal.symbology.Code93Encoder;
import com.aspose.barcode.internal.symbology.Code93ExtendedEncoder;
import com.aspose.barcode.internal.symbology.DataBarExpandedStackedEncoder;
import com.aspose.barcode.internal.symbology.DatabarExpandedEncoder;
import com.aspose.barcode.internal.symbology.DatabarLimitedEncoder;
import com.aspose.barcode.internal.symbology.DataBarOmniDirectionalEncoder;
import com.aspose.barcode.internal.symbology.DataMatrixEncoder;
import com.aspose.barcode.internal.symbology.ExtendedGuardEncoder;
import com.aspose.barcode.internal.symbology.ExtendedTwoRowEncoder;
import com.aspose.barcode.internal.symbology.TwoRowEncoder;
import com.aspose.barcode.internal.symbology.PlainEncoder;
import com.aspose.barcode.internal.symbology.DigitPatternEncoder;
import com.aspose.barcode.internal.symbology.DigitPatternExtEncoder;
import com.aspose.barcode.internal.symbology.MatrixCodeEncoder;
import com.aspose.barcode.internal.symbology.UpcAEncoder;
import com.aspose.barcode.internal.symbology.Ean14Encoder;
import com.aspose.barcode.internal.symbology.Ean8Encoder;
import com.aspose.barcode.internal.symbology.Gs1CodablockFEncoder;
import com.aspose.barcode.internal.symbology.Gs1Code128Encoder;
import com.aspose.barcode.internal.symbology.Gs1DataMatrixEncoder;
import com.aspose.barcode.internal.symbology.Gs1QrEncoder;
import com.aspose.barcode.internal.symbology.Bookland978Encoder;
import com.aspose.barcode.internal.symbology.Bookland979Encoder;
import com.aspose.barcode.internal.symbology.Issn977Encoder;
import com.aspose.barcode.internal.symbology.ConcatJoinEncoder;
import com.aspose.barcode.internal.symbology.ShortConcatEncoder;
import com.aspose.barcode.internal.symbology.WidePatternEncoder;
import com.aspose.barcode.internal.symbology.DashJoinEncoder;
import com.aspose.barcode.internal.symbology.MsiEncoder;
import com.aspose.barcode.internal.symbology.Pdf417MacroEncoder;
import com.aspose.barcode.internal.symbology.DataLogic2of5Encoder;
import com.aspose.barcode.internal.symbology.MaxiCodeEncoder;
import com.aspose.barcode.internal.symbology.Pdf417Encoder;
import com.aspose.barcode.internal.symbology.Mod10CheckDigitEncoder;
import com.aspose.barcode.internal.symbology.AustraliaPostEncoder;
import com.aspose.barcode.internal.symbology.AustralianPostEncoder;
import com.aspose.barcode.internal.symbology.AustralianPostEParcel;
import com.aspose.barcode.internal.symbology.PatternEncoder;
import com.aspose.barcode.internal.symbology.PznEncoder;
import com.aspose.barcode.internal.symbology.PatchCodeEncoder;
import com.aspose.barcode.internal.symbology.Pdf417StandardEncoder;
import com.aspose.barcode.internal.symbology.PharmacodeEncoder;
import com.aspose.barcode.internal.symbology.PlanetEncoder;
import com.aspose.barcode.internal.symbology.PostnetEncoder;
import com.aspose.barcode.internal.symbology.QrMatrixEncoder;
import com.aspose.barcode.internal.symbology.DutchKixEncoder;
import com.aspose.barcode.internal.symbology.Scc14Encoder;
import com.aspose.barcode.internal.symbology.Sscc18Encoder;
import com.aspose.barcode.internal.symbology.SingaporePostEncoder;
import com.aspose.barcode.internal.symbology.StackedSymbologyBase;
import com.aspose.barcode.internal.symbology.SymbologyBase;
import com.aspose.barcode.internal.symbology.Iata2Of5;
import com.aspose.barcode.internal.symbology.LinearEncoder;
import com.aspose.barcode.internal.symbology.MailEncoder;
import com.aspose.barcode.internal.symbology.UpcA;
import com.aspose.barcode.internal.symbology.UpcE;
import com.aspose.barcode.internal.symbology.VehicleIdentifier;
import com.aspose.barcode.internal.settings.AustralianPostOptions;
import com.aspose.barcode.internal.settings.AztecOptions;
import com.aspose.barcode.internal.settings.CodabarOptions;
import com.aspose.barcode.internal.settings.Code128Options;
import com.aspose.barcode.internal.settings.DataBarOptions;
import com.aspose.barcode.internal.settings.DataMatrixOptions;
import com.aspose.barcode.internal.settings.DotCodeOptions;
import com.aspose.barcode.internal.settings.LinearOptions;
import com.aspose.barcode.internal.settings.MacroPdf417Options;
import com.aspose.barcode.internal.settings.MaxiCodeOptions;
import com.aspose.barcode.internal.settings.Pdf417Options;
import com.aspose.barcode.internal.settings.QrOptions;
import com.aspose.barcode.internal.encoding.CodePageEncoding;
import com.aspose.barcode.internal.render.TextMeasurer;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Creates the code text encoder and the layout element for the symbology set in the barcode parameters.
 */
public class BarcodeGeneratorFactory
{

	/**
	 * Entry point from parameters alone. It builds the main text provider with createEncoder, then
	 * a supplement encoder whose kind depends only on whether the type is one of the two coupons,
	 * and passes both to the five-argument overload. createEncoder runs first, so an unsupported
	 * type throws before any supplement options are built. The supplement encoder is created for
	 * every type, even one that takes no supplement; for those types it is later given the null
	 * that getSupplementText returns.
	 */
	public static BarLayoutElement createBarcode(BarcodeParameters parameters, TextMeasurer textMeasurer)
	{
		// Passed on unchanged. The layouts that take a supplement receive it twice, once for the
		// main text and once for the supplement text.
		CodetextParameters codeTextParameters = parameters.getCodeTextParameters();

		// Declared as SymbologyBase but passed on as the supplement BarcodeTextProvider. This
		// compiles only because SymbologyBase is a BarcodeTextProvider. Each branch below assigns
		// it, so it is never null at the call.
		SymbologyBase encoder = null;
		final BarcodeTextProvider textProvider = createEncoder(parameters);
		// the encoder used here produces the supplement part of the barcode
		if (parameters.getBarcodeType().equals(EncodeTypes.UPCA_GS_1_DATABAR_COUPON))
		{
			// The DataBar coupon supplement takes its column and row counts from
			// parameters.getDataBar(). createEncoder instead uses the top-level
			// getColumns()/getRows() for DATABAR_EXPANDED_STACKED, so changing one source does not
			// affect the other. The argument order here is type, always-show flag, throw flag,
			// checksum-enabled flag, columns, rows, escape flag.
			DataBarOptions dataBarOptions = new DataBarOptions(
				parameters.getBarcodeType(), 
				parameters.getChecksumAlwaysShow(), 
				parameters.getThrowExceptionWhenCodeTextIncorrect(), 
				parameters.isChecksumEnabled(), 
				parameters.getDataBar().getColumns(), 
				parameters.getDataBar().getRows(), 
				parameters.getEnableEscape()
			);
			encoder = new DataBarExpandedStackedEncoder(dataBarOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.UPCA_GS_1_CODE_128_COUPON))
		{
			// Supplement encoder for the Code 128 coupon. These options come from a constructor
			// rather than setters, but they carry the same four common flags plus the escape
			// setting that createEncoder copies into its own Code 128 options.
			Code128Options code128Options = new Code128Options(
				parameters.getBarcodeType(), 
				parameters.getChecksumAlwaysShow(), 
				parameters.getThrowExceptionWhenCodeTextIncorrect(), 
				parameters.isChecksumEnabled(), 
				parameters.getEnableEscape()
			);
			encoder = new Gs1Code128Encoder(code128Options);
		}
		else
		{
			// Fallback supplement encoder for every non-coupon type. Only the types listed in
			// getSupplementText ever give it a non-null text, e.g. EAN_13 with supplement data
			// "12". For all other types its output is computed, but no layout branch passes it on.
			LinearOptions linearOptions = new LinearOptions(
				parameters.getBarcodeType(), 
				parameters.getChecksumAlwaysShow(), 
				parameters.getThrowExceptionWhenCodeTextIncorrect(), 
				parameters.isChecksumEnabled()
			);
			encoder = new LinearEncoder(linearOptions);
		}
		// Hands over the type-specific main provider and the supplement encoder. The five-argument
		// overload reads the type, code text and supplement data from parameters again by itself.
		return createBarcode(parameters, codeTextParameters, textProvider, encoder, textMeasurer);
	}

	/**
	 * Encodes the main text and the supplement text with the two given providers, then builds the
	 * layout chosen by parameters.getBarcodeType(). The providers are not checked against the
	 * type, so a direct caller must pass ones that match it; the two-argument overload does this
	 * through createEncoder. Every layout gets the same parameters, codeTextParameters and
	 * textMeasurer. The layouts differ only in which of text, displayText, checksum and the
	 * supplement values they receive.
	 */
	public static BarLayoutElement createBarcode(
		BarcodeParameters parameters, 
		CodetextParameters codeTextParameters, 
		BarcodeTextProvider textProvider, 
		BarcodeTextProvider supplementProvider, 
		TextMeasurer textMeasurer)
	{
		// Starts from the full code text. Only the coupon step below shortens it, and only
		// mainText. Symbols, the supplement and the fallback display text still read the untrimmed
		// parameters.getCodeText().
		String mainText = parameters.getCodeText();
		// A coupon's UPC-A part is the code text before its first '('; the GS1 part after it is
		// the supplement (getSupplementText), so a strict UPC-A check must not see it.
		if ((parameters.getBarcodeType().equals(EncodeTypes.UPCA_GS_1_CODE_128_COUPON) || parameters.getBarcodeType().equals(EncodeTypes.UPCA_GS_1_DATABAR_COUPON))
				&& StringUtil.indexOf(mainText, '(') > 0)
		{
			// Example: the code text "12345(8110)99" has '(' at index 5, so mainText becomes
			// "12345". When '(' is at index 0, the test above fails and mainText stays the whole
			// string.
			mainText = StringUtil.substring(mainText, 0, StringUtil.indexOf(mainText, '('));
		}
		// The provider's symbols and checksum getters take no argument and are read only after
		// this call, so they can only report on text already given to the provider. Keep
		// encodeText first if this block is reordered.
		String text = textProvider.encodeText(mainText);
		// The human-readable symbols are what the provider reports. When it reports null or empty,
		// the raw, untrimmed code text is used instead, which for a coupon still includes the part
		// from '('.
		String symbols = !StringUtil.isNullOrEmpty(textProvider.getSymbols()) 
							 ? textProvider.getSymbols() 
							 : parameters.getCodeText();
		// Only the FullGuardLayout, CompactGuardLayout and GuardedSupplementLayout branches below
		// pass this value on; every other branch leaves it unused.
		String checksum = textProvider.getChecksum();
		// A non-empty 2D display text replaces symbols only when EncodeTypes.is2D accepts the
		// type. For any other type, or when that setting is null or empty, the layout shows
		// symbols. Example: a TwoDDisplayText of "Box 7" set on a type that is2D rejects has no
		// effect.
		String displayText = EncodeTypes.is2D(parameters.getBarcodeType())
		        && !StringUtil.isNullOrEmpty(parameters.getCodeTextParameters().getTwoDDisplayText())
		        ? parameters.getCodeTextParameters().getTwoDDisplayText()
				: symbols;
		// Both arguments come straight from parameters, so for coupons the supplement is cut from
		// the untrimmed code text. The result is null for types without supplement support and for
		// supplement data shorter than 2 characters. A coupon code text without '(' throws here,
		// before any layout is built.
		String supplementData = getSupplementText(parameters.getBarcodeType(), parameters.getCodeText(), parameters.getSupplement().getSupplementData());
		// Runs even when supplementData is null, so the supplement provider must accept null input
		// for every type that reaches this line.
		String supplementText = supplementProvider.encodeText(supplementData);
		// Defaults to the raw supplement data. It is replaced below only by a non-empty symbols
		// value from the supplement provider, which is read after that provider's encodeText call,
		// just as for the main provider.
		String supplementSymbols = supplementData;
		if (!StringUtil.isNullOrEmpty(supplementProvider.getSymbols()))
		{
			supplementSymbols = supplementProvider.getSymbols();
		}
		
		// Set by exactly one branch of the chain below. The final else throws, so this method
		// never returns null.
		BarLayoutElement barcode = null;
		// The chain tests the type with equals, one case at a time. A type added here must also be
		// added to createEncoder, or the two-argument overload throws before it ever reaches this
		// point.
		if (parameters.getBarcodeType().equals(EncodeTypes.CODABAR))
		{
			// Plain text layout: it receives only the encoded text and the display text, with no
			// checksum or supplement values. Most linear and postal types below use this same
			// form.
			barcode = new BarcodeTextLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.CODE_128))
		{
			barcode = new BarcodeTextLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.GS_1_CODE_128))
		{
			barcode = new BarcodeTextLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.CODE_11))
		{
			barcode = new BarcodeTextLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.CODE_39_EXTENDED))
		{
			barcode = new BarcodeTextLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.CODE_39_STANDARD))
		{
			barcode = new BarcodeTextLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.CODE_93_STANDARD))
		{
			barcode = new BarcodeTextLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.CODE_93_EXTENDED))
		{
			barcode = new BarcodeTextLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.INTERLEAVED_2_OF_5))
		{
			// Interleaved 2 of 5 chooses its layout on supplementData. Supplement data of 0 or 1
			// characters becomes null in getSupplementText, so it gives the plain layout.
			if (StringUtil.isNullOrEmpty(supplementData))
			{
				barcode = new BarcodeTextLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
			}
			else
			{
				// codeTextParameters is passed twice, as the main and the supplement text
				// settings, so both parts are drawn with one set of text settings.
				barcode = new CompositeBarcodeLayout(
				    parameters,
				    text,
				    displayText,
				    codeTextParameters,
				    supplementText,
					supplementSymbols,
				    codeTextParameters,
					textMeasurer);
			}
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.MSI))
		{
			barcode = new BarcodeTextLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.STANDARD_2_OF_5))
		{
			// Same choice as Interleaved 2 of 5: no usable supplement gives the plain layout, and
			// otherwise the composite layout with shared text settings is used.
			if (StringUtil.isNullOrEmpty(supplementData))
			{
				barcode = new BarcodeTextLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
			}
			else
			{
				barcode = new CompositeBarcodeLayout(
				    parameters, 
				    text, 
				    displayText, 
				    codeTextParameters, 
				    supplementText, 
					supplementSymbols,
				    codeTextParameters, 
					textMeasurer);
			}
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.MATRIX_2_OF_5))
		{
			barcode = new BarcodeTextLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.DATA_LOGIC_2_OF_5))
		{
			barcode = new BarcodeTextLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.PZN))
		{
			barcode = new BarcodeTextLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.ITALIAN_POST_25))
		{
			barcode = new BarcodeTextLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.IATA_2_OF_5))
		{
			barcode = new BarcodeTextLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.VIN))
		{
			barcode = new BarcodeTextLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.DEUTSCHE_POST_IDENTCODE))
		{
			barcode = new BarcodeTextLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.DEUTSCHE_POST_LEITCODE))
		{
			barcode = new BarcodeTextLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.OPC))
		{
			barcode = new BarcodeTextLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.EAN_13))
		{
			// The guarded layouts take the same eight arguments in both cases. Without a
			// supplement they get two empty strings and a null settings object in place of
			// supplementText, supplementSymbols and codeTextParameters, so the supplement
			// encoder's output is dropped.
			if (StringUtil.isNullOrEmpty(supplementData))
			{
				barcode = new GuardBarLayout(
				    parameters,
				    text,
				    displayText,
				    codeTextParameters,
				    "",
					"",
				    null,	
					textMeasurer);
			}
			else
			{
				barcode = new GuardBarLayout(
				    parameters,
				    text,
				    displayText,
				    codeTextParameters,
				    supplementText,
					supplementSymbols,
				    codeTextParameters, 
					textMeasurer);
			}
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.EAN_8))
		{
			// EAN-8 follows the EAN-13 pattern, using AlternateGuardBarLayout; like EAN-13, it is
			// not given the checksum.
			if (StringUtil.isNullOrEmpty(supplementData))
			{
				barcode = new AlternateGuardBarLayout(
				    parameters,
				    text,
				    displayText,
				    codeTextParameters,
				    "",
					"",
				    null,
					textMeasurer);
			}
			else
			{
				barcode = new AlternateGuardBarLayout(
				    parameters,
				    text,
				    displayText,
				    codeTextParameters,
				    supplementText,
					supplementSymbols,
				    codeTextParameters, 
					textMeasurer);
			}
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.UPCA))
		{
			// UPC-A also passes the main provider's checksum to FullGuardLayout, a value the EAN
			// layouts above do not receive.
			if (StringUtil.isNullOrEmpty(supplementData))
			{
				barcode = new FullGuardLayout(
				    parameters,
				    text,
				    displayText,
				    checksum, 
				    codeTextParameters,
				    "",
					"",
				    null,
					textMeasurer);
			}
			else
			{
				barcode = new FullGuardLayout(
				    parameters,
				    text,
				    displayText,
				    checksum,
				    codeTextParameters,
				    supplementText,
					supplementSymbols,
				    codeTextParameters, 
					textMeasurer);
			}
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.UPCE))
		{
			// UPC-E mirrors UPC-A, using CompactGuardLayout with the checksum included in both the
			// plain and the supplement form.
			if (StringUtil.isNullOrEmpty(supplementData))
			{
				barcode = new CompactGuardLayout(
				    parameters,
				    text,
				    displayText,
				    checksum,
				    codeTextParameters,
				    "",
					"",
				    null, 
					textMeasurer);
			}
			else
			{
				barcode = new CompactGuardLayout(
				    parameters,
				    text,
				    displayText,
				    checksum,
				    codeTextParameters,
				    supplementText,
					supplementSymbols,
				    codeTextParameters, 
					textMeasurer);
			}
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.EAN_14))
		{
			// EAN-14, SSCC-18 and SCC-14 use the plain layout and take no supplement, although
			// their encoders are built on the Code 128 options.
			barcode = new BarcodeTextLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.SSCC_18))
		{
			barcode = new BarcodeTextLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.SCC_14))
		{
			barcode = new BarcodeTextLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.ISBN))
		{
			// ISBN, ISSN and ISMN each use their own guarded layout. They follow the same
			// empty-or-supplement argument pattern as EAN-13 and receive no checksum.
			if (StringUtil.isNullOrEmpty(supplementData))
			{
				barcode = new IsbnLayout(
				    parameters,
				    text,
				    displayText,
				    codeTextParameters,
				    "",
					"",
				    null,
					textMeasurer);
			}
			else
			{
				barcode = new IsbnLayout(
				    parameters,
				    text,
				    displayText,
				    codeTextParameters,
				    supplementText,
					supplementSymbols,
				    codeTextParameters, 
					textMeasurer);
			}
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.ISSN))
		{
			if (StringUtil.isNullOrEmpty(supplementData))
			{
				barcode = new IssnLayout(
				    parameters,
				    text,
				    displayText,
				    codeTextParameters,
				    "",
					"",
				    null,
					textMeasurer);
			}
			else
			{
				barcode = new IssnLayout(
				    parameters,
				    text,
				    displayText,
				    codeTextParameters,
				    supplementText,
					supplementSymbols,
				    codeTextParameters, 
					textMeasurer);
			}
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.ISMN))
		{
			if (StringUtil.isNullOrEmpty(supplementData))
			{
				barcode = new IsmnLayout(
				    parameters,
				    text,
				    displayText,
				    codeTextParameters,
				    "",
					"",
				    null,
					textMeasurer);
			}
			else
			{
				barcode = new IsmnLayout(
				    parameters,
				    text,
				    displayText,
				    codeTextParameters,
				    supplementText,
					supplementSymbols,
				    codeTextParameters, 
					textMeasurer);
			}
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.AUSTRALIA_POST))
		{
			// The postal types from here to RM_4_SCC all use the plain text layout and never
			// receive supplement values.
			barcode = new BarcodeTextLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.AUSTRALIAN_POSTE_PARCEL))
		{
			barcode = new BarcodeTextLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.ONE_CODE))
		{
			barcode = new BarcodeTextLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.SINGAPORE_POST))
		{
			barcode = new BarcodeTextLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.RM_4_SCC))
		{
			barcode = new BarcodeTextLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.DATABAR_OMNI_DIRECTIONAL))
		{
			barcode = new BarcodeTextLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.DATABAR_TRUNCATED))
		{
			barcode = new BarcodeTextLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.DATABAR_LIMITED))
		{
			// DataBar Limited is the only type given BasicLayout. The other DataBar variants use
			// either BarcodeTextLayout or the stacked layouts that follow.
			barcode = new BasicLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.DATABAR_EXPANDED))
		{
			barcode = new BarcodeTextLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.DATABAR_STACKED))
		{
			// Each stacked DataBar variant gets its own layout class, and none of them takes a
			// supplement or checksum.
			barcode = new RatioBarLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.DATABAR_EXPANDED_STACKED))
		{
			barcode = new DataBarOmniLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL))
		{
			barcode = new DataBarStandardLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.POSTNET))
		{
			barcode = new BarcodeTextLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.PLANET))
		{
			barcode = new BarcodeTextLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.DUTCH_KIX))
		{
			barcode = new BarcodeTextLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.SWISS_POST_PARCEL))
		{
			barcode = new BarcodeTextLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.CODE_32))
		{
			barcode = new BarcodeTextLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.QR))
		{
			// QR, GS1 QR, Aztec, both Data Matrix types, the three PDF417 types and MaxiCode all
			// share SegmentedLayout. For these types, a non-empty 2D display text chosen above
			// replaces symbols whenever is2D accepts the type.
			barcode = new SegmentedLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.GS_1_QR))
		{
			barcode = new SegmentedLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.AZTEC))
		{
			barcode = new SegmentedLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.DATA_MATRIX))
		{
			barcode = new SegmentedLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.GS_1_DATA_MATRIX))
		{
			barcode = new SegmentedLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.PDF_417))
		{
			barcode = new SegmentedLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.MICRO_PDF_417))
		{
			barcode = new SegmentedLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.MACRO_PDF_417))
		{
			barcode = new SegmentedLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.ITF_14))
		{
			// ITF-14 and ITF-6 share Itf14Layout, even though createEncoder gives them different
			// encoders.
			barcode = new Itf14Layout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.ITF_6))
		{
			barcode = new Itf14Layout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.PHARMACODE))
		{
			barcode = new BarcodeTextLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.PATCH_CODE))
		{
			// Patch Code is the only type given SimpleLayout.
			barcode = new SimpleLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.CODE_16_K))
		{
			// Code 16K has its own layout class. Codablock F and its GS1 form share
			// CodablockLayout just below.
			barcode = new Code16KLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.CODABLOCK_F))
		{
			barcode = new CodablockLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.GS_1_CODABLOCK_F))
		{
			barcode = new CodablockLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.DOT_CODE))
		{
			// DotCode is the only type given CompositeSegmentLayout. MaxiCode, next, uses
			// SegmentedLayout like the other matrix types.
			barcode = new CompositeSegmentLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.MAXI_CODE))
		{
			barcode = new SegmentedLayout(parameters, text, displayText, codeTextParameters, textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.UPCA_GS_1_CODE_128_COUPON))
		{
			// The coupon branches always pass the supplement values, because getSupplementText has
			// either returned the part from '(' or thrown. So there is no empty-supplement form
			// here. The Code 128 coupon reuses UPC-A's FullGuardLayout, checksum included.
			barcode = new FullGuardLayout(
			    parameters,
			    text,
			    displayText,
			    checksum,
			    codeTextParameters,
			    supplementText,
				supplementSymbols,
			    codeTextParameters,
				textMeasurer);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.UPCA_GS_1_DATABAR_COUPON))
		{
			// The DataBar coupon gets GuardedSupplementLayout, with the same arguments as the Code
			// 128 coupon.
			barcode = new GuardedSupplementLayout(
			    parameters,
			    text,
			    displayText,
			    checksum,
			    codeTextParameters,
			    supplementText,
				supplementSymbols,
			    codeTextParameters,
				textMeasurer);
		}
		else
		{
			// createEncoder accepts the same set of types as this chain. So through the
			// two-argument overload, an unsupported type has already thrown there with the same
			// message. This line is reached only when the five-argument overload is called
			// directly with such a type.
			throw new BarCodeException(StringUtil.format("Symbology {0} is not supported", new Object[]{parameters.getBarcodeType()}));
		}
		return barcode;
	}

	/**
	 * Returns the supplement part for symbologies that support one: the supplement data cut to 2 or 5
	 * characters, or for coupons the code text from the first '('. Returns null otherwise.
	 */
	private static String getSupplementText(BaseEncodeType type, String codeText, String supplement)
	{
		// The nine types whose layout branches above switch on a supplement. Keep this list and
		// those branches in step, or a supplement will be computed but never drawn, or a layout
		// will never get one.
		if (type.equals(EncodeTypes.INTERLEAVED_2_OF_5) 
			|| type.equals(EncodeTypes.STANDARD_2_OF_5) 
			|| type.equals(EncodeTypes.EAN_13) 
			|| type.equals(EncodeTypes.EAN_8) 
			|| type.equals(EncodeTypes.UPCA) 
			|| type.equals(EncodeTypes.UPCE) 
			|| type.equals(EncodeTypes.ISBN) 
			|| type.equals(EncodeTypes.ISSN) 
			|| type.equals(EncodeTypes.ISMN))
		{
			// Null, empty and one-character data all return null here, so the caller falls back to
			// the no-supplement form of the layout.
			if (StringUtil.isNullOrEmpty(supplement) || supplement.length()<2)
			{
				return null;
			}
			if (supplement.length() == 1)
			{
				supplement = StringUtil.concat(new String[]{supplement, "0"});
			}
			// Lengths 2 to 4 are cut to 2 characters and lengths of 5 or more to 5. For example,
			// "123" gives "12" and "1234567" gives "12345", so the result is never 3 or 4
			// characters long.
			if (supplement.length() < 5 && supplement.length() >= 2)
			{
				supplement = StringUtil.substring(supplement, 0, 2);
			}
			else
			if (supplement.length() >= 5)
			{
				supplement = StringUtil.substring(supplement, 0, 5);
			}
			return supplement;
		}
		// Coupons take their supplement from the code text, not from the supplement argument,
		// which is ignored for them.
		if (type.equals(EncodeTypes.UPCA_GS_1_DATABAR_COUPON) 
			|| type.equals(EncodeTypes.UPCA_GS_1_CODE_128_COUPON))
		{
			int index = StringUtil.indexOf(codeText, '(');
			// The coupon layouts are always built with a supplement, so a code text with no '('
			// fails here rather than returning null.
			if (index == -1)
			{
				throw new BarCodeException("Wrong format of Coupon input string. See symbology description, please.");
			}
			// The result keeps the '(' itself; for example, "12345(8110)99" gives "(8110)99". This
			// matches createBarcode, which cuts the main text just before the same character.
			String supPart = StringUtil.substring(codeText, index, codeText.length() - index);
			return supPart;
		}
		// Every other symbology gets null, and createBarcode still passes that null to the
		// supplement encoder.
		return null;
	}

	/**
	 * Builds one options object per family of symbologies from the parameters, then picks the
	 * encoder by type and gives it the matching object. Every options object is built on each
	 * call, whatever the type. So getQR, getPdf417, getMaxiCode, getDotCode, getDataMatrix,
	 * getAztec, getAustralianPost and getCodabar must all return non-null objects; a null from any
	 * one of them would make every type fail with a NullPointerException.
	 */
	private static BarcodeTextProvider createEncoder(BarcodeParameters parameters)
	{
		SymbologyBase encoder = null;
		// Shared by most linear, postal and DataBar encoders below. The always-show flag goes to
		// setChecksumEnabled, and isChecksumEnabled goes to setChecksumOption. Every options block
		// in this method uses this same mapping, so keep a new block in line with it.
		LinearOptions linearOptions = new LinearOptions();
		linearOptions.setEncodeType(parameters.getBarcodeType());
		linearOptions.setThrowOnInvalidText(parameters.getThrowExceptionWhenCodeTextIncorrect());
		linearOptions.setChecksumEnabled(parameters.getChecksumAlwaysShow());
		linearOptions.setChecksumOption(parameters.isChecksumEnabled());
		
		// Used by both QR and GS1 QR. Version, error level, encode mode, encode type and ECI
		// setting are copied directly from getQR(), and the text charset is converted through
		// toEncoding.
		QrOptions qrOptions = new QrOptions();
		qrOptions.setEncodeType(parameters.getBarcodeType());
		qrOptions.setThrowOnInvalidText(parameters.getThrowExceptionWhenCodeTextIncorrect());
		qrOptions.setChecksumEnabled(parameters.getChecksumAlwaysShow());
		qrOptions.setEncodingData(toEncoding(parameters.getQR().getCodeTextEncoding()));
		qrOptions.setChecksumOption(parameters.isChecksumEnabled());
		qrOptions.setQrEciEncoding(parameters.getQR().getQrECIEncoding());
		qrOptions.setEncodeMode(parameters.getQR().getQrEncodeMode());
		qrOptions.setEncodingType(parameters.getQR().getQrEncodeType());
		qrOptions.setErrorLevel(parameters.getQR().getQrErrorLevel());
		qrOptions.setVersion(parameters.getQR().getQrVersion());
		
		
		// Used by both PDF_417 and MICRO_PDF_417. Both read their text encoding, column and row
		// counts, compaction mode, error level and truncation from getPdf417().
		Pdf417Options pdf417Options = new Pdf417Options();
        pdf417Options.setEncodeType(parameters.getBarcodeType());
        pdf417Options.setThrowOnInvalidText(parameters.getThrowExceptionWhenCodeTextIncorrect());
        pdf417Options.setChecksumEnabled(parameters.getChecksumAlwaysShow());
        pdf417Options.setEncodingData(toEncoding(parameters.getPdf417().getCodeTextEncoding()));
        pdf417Options.setChecksumOption(parameters.isChecksumEnabled());
        pdf417Options.setColumnCount(parameters.getPdf417().getColumns());
        pdf417Options.setRowCount(parameters.getPdf417().getRows());
        pdf417Options.setEnableEscape(parameters.getEnableEscape());
        pdf417Options.setCompactionMode(parameters.getPdf417().getPdf417CompactionMode());
        pdf417Options.setErrorLevel(parameters.getPdf417().getPdf417ErrorLevel());
        pdf417Options.setTruncated(parameters.getPdf417().getPdf417Truncate());
        
        // Besides the common flags, MaxiCode takes only its encode mode from getMaxiCode().
        MaxiCodeOptions maxiCodeOptions = new MaxiCodeOptions();
        maxiCodeOptions.setEncodeType(parameters.getBarcodeType());
        maxiCodeOptions.setThrowOnInvalidText(parameters.getThrowExceptionWhenCodeTextIncorrect());
        maxiCodeOptions.setChecksumEnabled(parameters.getChecksumAlwaysShow());
        maxiCodeOptions.setChecksumOption(parameters.isChecksumEnabled());
        maxiCodeOptions.setEncodeMode(parameters.getMaxiCode().getMaxiCodeEncodeMode());

        // Copies the same PDF417 settings as the block above and adds the macro file ID, segment
        // count and segment ID. The two objects are built separately, so a change to one block
        // must be repeated in the other.
        MacroPdf417Options macroPdf417Options = new MacroPdf417Options();
        macroPdf417Options.setEncodeType(parameters.getBarcodeType());
        macroPdf417Options.setThrowOnInvalidText(parameters.getThrowExceptionWhenCodeTextIncorrect());
        macroPdf417Options.setChecksumEnabled(parameters.getChecksumAlwaysShow());
        macroPdf417Options.setEncodingData(toEncoding(parameters.getPdf417().getCodeTextEncoding()));
        macroPdf417Options.setChecksumOption(parameters.isChecksumEnabled());
        macroPdf417Options.setColumns(parameters.getPdf417().getColumns());
        macroPdf417Options.setRows(parameters.getPdf417().getRows());
        macroPdf417Options.setEnableEscape(parameters.getEnableEscape());
        macroPdf417Options.setCompactionMode(parameters.getPdf417().getPdf417CompactionMode());
        macroPdf417Options.setErrorLevel(parameters.getPdf417().getPdf417ErrorLevel());
        macroPdf417Options.setTruncated(parameters.getPdf417().getPdf417Truncate());
        macroPdf417Options.setMacroFileId(parameters.getPdf417().getPdf417MacroFileID());
        macroPdf417Options.setMacroSegmentsCount(parameters.getPdf417().getPdf417MacroSegmentsCount());
        macroPdf417Options.setMacroSegmentId(parameters.getPdf417().getPdf417MacroSegmentID());

        // Used by Code 128, GS1 Code 128, EAN-14, SSCC-18, SCC-14, AUSTRALIAN_POSTE_PARCEL and
        // SWISS_POST_PARCEL. Its only setting beyond the common flags is the escape flag.
        Code128Options code128Options = new Code128Options();
        code128Options.setEncodeType(parameters.getBarcodeType());
        code128Options.setThrowOnInvalidText(parameters.getThrowExceptionWhenCodeTextIncorrect());
        code128Options.setChecksumEnabled(parameters.getChecksumAlwaysShow());
        code128Options.setChecksumOption(parameters.isChecksumEnabled());
        code128Options.setEnableEscape(parameters.getEnableEscape());

        // Besides the common flags, DotCode takes only the mask from getDotCode().
        DotCodeOptions dotCodeOptions = new DotCodeOptions();
        dotCodeOptions.setEncodeType(parameters.getBarcodeType());
        dotCodeOptions.setThrowOnInvalidText(parameters.getThrowExceptionWhenCodeTextIncorrect());
        dotCodeOptions.setChecksumEnabled(parameters.getChecksumAlwaysShow());
        dotCodeOptions.setChecksumOption(parameters.isChecksumEnabled());
        dotCodeOptions.setDotCodeMask(parameters.getDotCode().getDotCodeMask());

        // Used by both Data Matrix types. Columns and rows come from getDataMatrix(), not from the
        // top-level counts that the DataBar options use.
        DataMatrixOptions dataMatrixOptions = new DataMatrixOptions();
        dataMatrixOptions.setEncodeType(parameters.getBarcodeType());
        dataMatrixOptions.setThrowOnInvalidText(parameters.getThrowExceptionWhenCodeTextIncorrect());
        dataMatrixOptions.setChecksumEnabled(parameters.getChecksumAlwaysShow());
        dataMatrixOptions.setEncodingData(toEncoding(parameters.getDataMatrix().getCodeTextEncoding()));
        dataMatrixOptions.setChecksumOption(parameters.isChecksumEnabled());
        dataMatrixOptions.setColumns(parameters.getDataMatrix().getColumns());
        dataMatrixOptions.setRows(parameters.getDataMatrix().getRows());

        dataMatrixOptions.setEnableEscape(parameters.getEnableEscape());
        dataMatrixOptions.setEncodeMode(parameters.getDataMatrix().getDataMatrixEncodeMode());
        dataMatrixOptions.setEccType(parameters.getDataMatrix().getDataMatrixEcc());

        // Used by DataBar Expanded Stacked and by both Codablock F types. Columns and rows come
        // from the top-level getColumns()/getRows(), not from getDataBar() as in the coupon
        // supplement options.
        DataBarOptions dataBarOptions = new DataBarOptions();
        dataBarOptions.setEncodeType(parameters.getBarcodeType());
        dataBarOptions.setThrowOnInvalidText(parameters.getThrowExceptionWhenCodeTextIncorrect());
        dataBarOptions.setChecksumEnabled(parameters.getChecksumAlwaysShow());
        dataBarOptions.setChecksumOption(parameters.isChecksumEnabled());
        dataBarOptions.setColumns(parameters.getColumns());
        dataBarOptions.setRows(parameters.getRows());
        dataBarOptions.setEnableEscape(parameters.getEnableEscape());

        // Used only by Aztec. The text charset, error level and symbol mode come from getAztec().
        AztecOptions aztecOptions = new AztecOptions();
        aztecOptions.setEncodeType(parameters.getBarcodeType());
        aztecOptions.setThrowOnInvalidText(parameters.getThrowExceptionWhenCodeTextIncorrect());
        aztecOptions.setChecksumEnabled(parameters.getChecksumAlwaysShow());
        aztecOptions.setEncodingData(toEncoding(parameters.getAztec().getCodeTextEncoding()));
        aztecOptions.setChecksumOption(parameters.isChecksumEnabled());
        aztecOptions.setErrorLevel(parameters.getAztec().getAztecErrorLevel());
        aztecOptions.setSymbolMode(parameters.getAztec().getAztecSymbolMode());

        // Used only by AUSTRALIA_POST. The encoding table from getAustralianPost() becomes the
        // interpreting type.
        AustralianPostOptions australianPostOptions = new AustralianPostOptions();
        australianPostOptions.setEncodeType(parameters.getBarcodeType());
        australianPostOptions.setThrowOnInvalidText(parameters.getThrowExceptionWhenCodeTextIncorrect());
        australianPostOptions.setChecksumEnabled(parameters.getChecksumAlwaysShow());
        australianPostOptions.setChecksumOption(parameters.isChecksumEnabled());
        australianPostOptions.setInterpretingType(parameters.getAustralianPost().getAustralianPostEncodingTable());
        
        // Used only by Codabar, which adds a checksum mode and start and stop symbols, all read
        // from getCodabar().
        CodabarOptions codabarOptions = new CodabarOptions();
        codabarOptions.setEncodeType(parameters.getBarcodeType());
        codabarOptions.setThrowOnInvalidText(parameters.getThrowExceptionWhenCodeTextIncorrect());
        codabarOptions.setChecksumEnabled(parameters.getChecksumAlwaysShow());
        codabarOptions.setChecksumOption(parameters.isChecksumEnabled());
        codabarOptions.setChecksumMode(parameters.getCodabar().getCodabarChecksumMode());
        codabarOptions.setStartChar(parameters.getCodabar().getCodabarStartSymbol());
        codabarOptions.setStopChar(parameters.getCodabar().getCodabarStopSymbol());


		// This dispatch mirrors the chain in createBarcode. Each type gets one encoder with one
		// options object, and some encoder classes serve more than one type.
		if (parameters.getBarcodeType().equals(EncodeTypes.CODABAR))
		{
			encoder = new Codabar(codabarOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.CODE_128))
		{
			// Code 128 and GS1 Code 128 share code128Options but get different encoder classes.
			encoder = new StackedSymbologyBase(code128Options);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.GS_1_CODE_128))
		{
			encoder = new Gs1Code128Encoder(code128Options);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.CODE_11))
		{
			encoder = new Code11(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.CODE_39_EXTENDED))
		{
			encoder = new Code93BaseEncoder(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.CODE_39_STANDARD))
		{
			encoder = new Code39Encoder(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.CODE_93_STANDARD))
		{
			encoder = new Code93Encoder(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.CODE_93_EXTENDED))
		{
			encoder = new Code93ExtendedEncoder(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.INTERLEAVED_2_OF_5))
		{
			encoder = new WidePatternEncoder(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.MSI))
		{
			encoder = new MsiEncoder(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.STANDARD_2_OF_5))
		{
			encoder = new Iata2Of5(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.MATRIX_2_OF_5))
		{
			encoder = new DataLogic2of5Encoder(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.PZN))
		{
			encoder = new PznEncoder(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.ITALIAN_POST_25))
		{
			encoder = new DashJoinEncoder(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.IATA_2_OF_5))
		{
			encoder = new ExtendedGuardEncoder(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.VIN))
		{
			encoder = new VehicleIdentifier(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.DEUTSCHE_POST_IDENTCODE))
		{
			encoder = new DigitPatternEncoder(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.DEUTSCHE_POST_LEITCODE))
		{
			encoder = new DigitPatternExtEncoder(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.OPC))
		{
			encoder = new Mod10CheckDigitEncoder(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.EAN_13))
		{
			encoder = new UpcAEncoder(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.EAN_8))
		{
			encoder = new Ean8Encoder(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.UPCA))
		{
			// UPCA and both coupon types below all get UpcA with linearOptions. So a coupon's main
			// part is encoded the same way as a UPC-A code, using the text that createBarcode cut
			// off before '('.
			encoder = new UpcA(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.UPCE))
		{
			encoder = new UpcE(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.EAN_14))
		{
			// EAN-14, SSCC-18 and SCC-14 are built on the Code 128 options, so the escape flag
			// reaches them as well.
			encoder = new Ean14Encoder(code128Options);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.SSCC_18))
		{
			encoder = new Sscc18Encoder(code128Options);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.SCC_14))
		{
			encoder = new Scc14Encoder(code128Options);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.ISBN))
		{
			encoder = new Bookland978Encoder(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.ISSN))
		{
			encoder = new Issn977Encoder(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.ISMN))
		{
			encoder = new Bookland979Encoder(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.AUSTRALIA_POST))
		{
			encoder = new AustralianPostEncoder(australianPostOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.AUSTRALIAN_POSTE_PARCEL))
		{
			// The only postal type here built on the Code 128 options, apart from
			// SWISS_POST_PARCEL further below.
			encoder = new AustralianPostEParcel(code128Options);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.ONE_CODE))
		{
			encoder = new AustraliaPostEncoder(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.SINGAPORE_POST))
		{
			encoder = new SingaporePostEncoder(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.RM_4_SCC))
		{
			// RM_4_SCC and DUTCH_KIX, below, both get DutchKixEncoder with linearOptions. Only the
			// encode type stored in those options tells the two apart.
			encoder = new DutchKixEncoder(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.DATABAR_OMNI_DIRECTIONAL))
		{
			encoder = new DataBarOmniDirectionalEncoder(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.DATABAR_TRUNCATED))
		{
			encoder = new PlainEncoder(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.DATABAR_LIMITED))
		{
			encoder = new DatabarLimitedEncoder(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.DATABAR_EXPANDED))
		{
			encoder = new DatabarExpandedEncoder(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.DATABAR_STACKED))
		{
			encoder = new TwoRowEncoder(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.DATABAR_EXPANDED_STACKED))
		{
			// The only DataBar type here built on dataBarOptions; every other DataBar variant uses
			// linearOptions.
			encoder = new DataBarExpandedStackedEncoder(dataBarOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL))
		{
			encoder = new ExtendedTwoRowEncoder(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.POSTNET))
		{
			encoder = new PostnetEncoder(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.PLANET))
		{
			encoder = new PlanetEncoder(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.DUTCH_KIX))
		{
			encoder = new DutchKixEncoder(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.SWISS_POST_PARCEL))
		{
			encoder = new MailEncoder(code128Options);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.CODE_32))
		{
			encoder = new Code32(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.QR))
		{
			// QR and GS1 QR share one qrOptions object, so the QR settings apply equally to both.
			encoder = new QrMatrixEncoder(qrOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.GS_1_QR))
		{
			encoder = new Gs1QrEncoder(qrOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.AZTEC))
		{
			encoder = new AztecEncoder(aztecOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.DATA_MATRIX))
		{
			encoder = new DataMatrixEncoder(dataMatrixOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.GS_1_DATA_MATRIX))
		{
			encoder = new Gs1DataMatrixEncoder(dataMatrixOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.PDF_417))
		{
			encoder = new Pdf417StandardEncoder(pdf417Options);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.MICRO_PDF_417))
		{
			// MICRO_PDF_417 uses the same pdf417Options as PDF_417, but a different encoder class.
			encoder = new Pdf417Encoder(pdf417Options);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.MACRO_PDF_417))
		{
			encoder = new Pdf417MacroEncoder(macroPdf417Options);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.ITF_14))
		{
			// ITF-14 and ITF-6 get different encoders, although createBarcode gives both of them
			// Itf14Layout.
			encoder = new ConcatJoinEncoder(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.ITF_6))
		{
			encoder = new ShortConcatEncoder(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.PHARMACODE))
		{
			encoder = new PharmacodeEncoder(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.PATCH_CODE))
		{
			encoder = new PatchCodeEncoder(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.CODE_16_K))
		{
			encoder = new Code16KEncoder(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.DATA_LOGIC_2_OF_5))
		{
			encoder = new PatternEncoder(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.CODABLOCK_F))
		{
			// Both Codablock F types are built on dataBarOptions, so the top-level column and row
			// counts reach them as well.
			encoder = new CodablockF(dataBarOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.GS_1_CODABLOCK_F))
		{
			encoder = new Gs1CodablockFEncoder(dataBarOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.DOT_CODE))
		{
			encoder = new MatrixCodeEncoder(dotCodeOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.MAXI_CODE))
		{
			encoder = new MaxiCodeEncoder(maxiCodeOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.UPCA_GS_1_CODE_128_COUPON))
		{
			// The coupon's main part only. Its supplement encoder is created separately in the
			// two-argument createBarcode.
			encoder = new UpcA(linearOptions);
		}
		else
		if (parameters.getBarcodeType().equals(EncodeTypes.UPCA_GS_1_DATABAR_COUPON))
		{
			encoder = new UpcA(linearOptions);
		}
		else
		{
			// The same message as the final else in createBarcode. Through the two-argument
			// overload, this is the throw that is reached.
			throw new BarCodeException(StringUtil.format("Symbology {0} is not supported", new Object[]{parameters.getBarcodeType()}));
		}
		// Returned as a BarcodeTextProvider. The caller uses only its encodeText, getSymbols and
		// getChecksum.
		return encoder;
	}


	/** The encoding of a charset set on the parameters; UTF-8 (the code text default, as BarCode's) when none is set. */
	private static CodePageEncoding toEncoding(java.nio.charset.Charset charset)
	{
		// Charset.name() gives the canonical name, e.g. "UTF-16LE" for StandardCharsets.UTF_16LE,
		// and that string is what forName receives.
		return charset == null ? CodePageEncoding.utf8Instance() : CodePageEncoding.forName(charset.name());
	}
}
