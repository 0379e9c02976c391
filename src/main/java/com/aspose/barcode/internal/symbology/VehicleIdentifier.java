/*
 * Limits the text to the allowed characters and seventeen positions, then turns I, O and Q into
 * zeros. A calculated check character replaces the ninth character. The result is stored as
 * codetext and passed to the parent Code39Encoder with an "I" placed in front.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.encoding.EncodingUtils;
import com.aspose.barcode.internal.settings.LinearOptions;
import com.aspose.barcode.internal.runtime.StringExtensions;

public class VehicleIdentifier extends Code39Encoder
{
		
	public VehicleIdentifier(LinearOptions options)
	{
		super(options);
	}
	
	@Override
	public String encodeText(String codetext)
	{
		String newcode = EncodingUtils.filterChars(codetext, EncodingUtils.VIN_CHARS, 17);		
		
		// I, O and Q are replaced by zero
		newcode = StringExtensions.replace(newcode, "I", "0");
		newcode = StringExtensions.replace(newcode, "O", "0");
		newcode = StringExtensions.replace(newcode, "Q", "0");
		
		// The substitution runs first, so the check is calculated over the text with zeros in
		// place of those letters, including whatever character sits in the ninth place before it
		// is replaced.
		com.aspose.barcode.internal.checksum.Checksum check = new com.aspose.barcode.internal.checksum.ChecksumFactory()
				.createEncoder(getOptions().getEncodeType(), newcode);
		if (check != null)
		{
			String code = check.calculate();
			if (code != null)
			{
				setChecksum(code);
				// the check character takes the place of the ninth character
				newcode = StringExtensions.remove(newcode, 8, 1);
				newcode = StringExtensions.insert(newcode, 8, code);
			}
		}	
		// The stored codetext does not include the leading "I" added for encoding.
		setCodetext(newcode);		
		newcode = super.encodeText(StringExtensions.concat(new String[] { "I", newcode }));
		return newcode;
		
	}	
}
