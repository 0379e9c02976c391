package com.aspose.barcode.internal.symbology;

/**
 * Turns a codetext into the symbol pattern of one symbology and reports the text to display.
 */
public interface BarcodeTextProvider
{
	/** Encodes the codetext into the pattern the layouts draw. */
	String encodeText(String codetext);

	/** The codetext as stored by the last encodeText call. */
	String getText();

	/** The check characters added by the last encodeText call, or "". */
	String getChecksum();

	/** The text to display under the symbol; the stored text unless a provider reports its own. */
	default String getSymbols()
	{
		// Providers that don't override this show the codetext exactly as stored by encodeText.
		return getText();
	}
}
