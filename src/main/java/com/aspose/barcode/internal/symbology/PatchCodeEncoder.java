package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Writes one of six fixed seven-element patterns of widths, alternating bars and spaces.
 */
public class PatchCodeEncoder  extends SymbologyBase
{
    public PatchCodeEncoder(com.aspose.barcode.internal.settings.LinearOptions options)
    {
        super(options);
    }
    @Override
    public String encodeText(String codetext)
    {
        int[] patchPattern = getPatchPattern(codetext);
        String binaryCodetext = "";

        // Even positions are bars and odd positions are spaces; a width of 2 gives the narrow
        // symbol and a width of 5 the wide symbol.
        for (int index = 0; index < patchPattern.length; index++)
        {
            if ((index % 2) == 0)
            {
                if (patchPattern[index] == 2)
                {
                    binaryCodetext = StringUtil.concat(binaryCodetext, ObjectConverter.cloneIfCloneable('1'));
                }

                else
                {
                    binaryCodetext = StringUtil.concat(binaryCodetext, ObjectConverter.cloneIfCloneable('2'));
                }
            }
            else if (patchPattern[index] == 2)
            {
                binaryCodetext = StringUtil.concat(binaryCodetext, ObjectConverter.cloneIfCloneable('0'));
            }
            else
            {
                binaryCodetext = StringUtil.concat(binaryCodetext, ObjectConverter.cloneIfCloneable('*'));
            }
        }

        return binaryCodetext;
    }

    /// <summary>
    /// Maps the specified codetext to it's representative Patch Code pattern.
    /// </summary>
    /// <param name="codetext">The text to encode in the Patch Code pattern.</param>
    /// <exception cref="BarCodeException"><paramref name="codetext"/> is empty or not a valid 
    /// Patch Code format.</exception>
    /// <returns>Returns an array representation of the Patch Code bar pattern,
    /// formatted such that array values map to 2 or 5 character values within
    /// the barcode.</returns>
    protected int[] getPatchPattern(String codetext)
    {
        // Only the exact texts below are accepted; a null, empty or unmatched text throws.
        if (!StringUtil.isNullOrEmpty(codetext))
        {
            if (StringUtil.equalsText(codetext, "Patch I"))
            {
                return new int[] { 5, 2, 5, 2, 2, 2, 2 };
            }

            if (StringUtil.equalsText(codetext, "Patch II"))
            {
                return new int[] { 5, 2, 2, 2, 2, 2, 5 };
            }

            if (StringUtil.equalsText(codetext, "Patch III"))
            {
                return new int[] { 5, 2, 2, 2, 5, 2, 2 };
            }

            if (StringUtil.equalsText(codetext, "Patch IV"))
            {
                return new int[] { 2, 2, 5, 2, 5, 2, 2 };
            }

            if (StringUtil.equalsText(codetext, "Patch T"))
            {
                return new int[] { 2, 2, 5, 2, 2, 2, 5 };
            }

            if (StringUtil.equalsText(codetext, "Patch VI"))
            {
                return new int[] { 2, 2, 2, 2, 5, 2, 5 };
            }
        }

        throw new BarCodeException("Patch code format exception.\nTry use Patch I, II, II, III, IV, T, VI in the inputed code text.");
    }
}
