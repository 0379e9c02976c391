/*
 * Scanner for the interleaved 2 of 5 family. It takes its patterns from Interleaved2Of5Patterns
 * and, for each requested type, builds a decoder that interprets the decoded pair values. supports
 * accepts a request that contains any of the seven handled types, and copy clones through the copy
 * constructor.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;

import java.util.ArrayList;
import java.util.List;

class Interleaved2Of5Scanner extends MsiScanDecoder
{

	public Interleaved2Of5Scanner(DecodeOptions options,
			ScanOptions scanOptions)
	{
		super(options, scanOptions);
	}

	public Interleaved2Of5Scanner(Interleaved2Of5Scanner src)
	{
		super(src);
	}

	@Override
	protected DecoderSettings getConfig()
	{
		return Interleaved2Of5Patterns.INSTANCE;
	}

	@Override
	protected List<SymbolDecoder> createDecoders(BaseDecodeType options)
	{
		List<SymbolDecoder> decoders = new ArrayList<SymbolDecoder>();
		// Added unconditionally, so the list always starts with a plain interleaved decoder, even
		// when only a derived type such as ITF-14 was requested.
		decoders.add(new Interleaved2Of5Decoder());
		// Italian Post 25 is added only when it is requested without plain interleaved 2 of 5.
		if (options.containsAny(DecodeType.ITALIAN_POST_25)
				&& !options.containsAny(DecodeType.INTERLEAVED_2_OF_5))
			decoders.add(new ItalianPost25Decoder());
		if (options.containsAny(DecodeType.ITF_6))
			decoders.add(new Itf6Reader());
		if (options.containsAny(DecodeType.ITF_14))
			decoders.add(new Itf14Reader());
		if (options.containsAny(DecodeType.OPC))
			decoders.add(new OpcDecoder());
		if (options.containsAny(DecodeType.DEUTSCHE_POST_IDENTCODE))
			decoders.add(new DeutschePostIdentcodeProcessor());
		if (options.containsAny(DecodeType.DEUTSCHE_POST_LEITCODE))
			decoders.add(new DeutschePostLeitcodeProcessor());
		return decoders;
	}

	@Override
	public boolean supports(BaseDecodeType options)
	{
		return options.containsAny(DecodeType.INTERLEAVED_2_OF_5,
				DecodeType.ITALIAN_POST_25, DecodeType.ITF_6, DecodeType.ITF_14,
				DecodeType.OPC, DecodeType.DEUTSCHE_POST_IDENTCODE,
				DecodeType.DEUTSCHE_POST_LEITCODE);
	}

	@Override
	public Decoder copy()
	{
		return new Interleaved2Of5Scanner(this);
	}
}
