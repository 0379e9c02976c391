package com.aspose.barcode.internal.gs1;

import com.aspose.barcode.internal.text.StringHelper;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.ValueParser;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.collections.ByteCollection;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.globalization.Culture;

/**
 * One parsed GS1 element: the identifier code, its data and the matching table entry.
 */
public class Gs1Element
{
			private String identifier;
	/** 
	 Code of identifier.
	*/
	public final String getIdentifier()
	{
		return identifier;
	}
	public final void setIdentifier(String value)
	{
		identifier = value;
	}
			private String data;
	/** 
	 Data.
	*/
	public final String getData()
	{
		return data;
	}
	public final void setData(String value)
	{
		data = value;
	}
			private ApplicationIdentifier spec;
	/** 
	 Application identifier object.
	*/
	public final ApplicationIdentifier getSpec()
	{
		return spec;
	}
	public final void setSpec(ApplicationIdentifier value)
	{
		spec = value;
	}
	/** 
	 Initialize the class.
	 
	 @param identifier Code of identifier.
	 @param data Data.
	*/
	public Gs1Element(String identifier, String data)
	{
		setIdentifier(identifier);
		setData(data);
	}

	/** 
	 Get code of identifier.
	*/
	public String getIdentifierCode()
	{
		return getIdentifier();
	}

	/** 
	 Gets data.
	*/
	public String getDataValue()
	{
		return getData();
	}

	/**
	 * Returns the first element whose identifier equals the given one, or null if none matches.
	 */
	public static Gs1Element findByIdentifier(ByteCollection<Gs1Element> elements, String identifier)
	{
		for (Gs1Element element : elements) 
		{
			if (StringUtil.isEqual(element.getIdentifier(), identifier))
            {
                return element;
            }
		}

		return null;
	}

	/**
	 * Concatenates identifier and data for each element with no brackets or separators.
	 */
	public static String join(ItemList<Gs1Element> elements)
	{
		String result = "";
		for (Gs1Element element : elements)
        {
            result += StringUtil.concat(new String[] { element.getIdentifier(), element.getData() });
        }

		return result;
	}

	/** 
	 Normalize.
	 
	 @param data Data to normalize.
	 @return Normalized data.
	*/
	public static String normalizeData(String data)
	{
		String[] lines = StringUtil.split(data, '\n');

		String result = "";
		for (int i = 0; i < lines.length; i++)
        {
			if (lines[i].length() != 0)
            {
                String temp = lines[i];
                int position = 0;
                // A line starting with "(01)" already has that element bracketed: 4 characters
                // plus 14 digits, so scanning starts at 18.
                if (StringUtil.startsWith(temp, "(01)"))
                {
                    position = 18;
                }

                while (position + 2 < temp.length())
                {
                    char[] chars = StringUtil.toCharArray(temp);
                    if (chars.length <= position + 1)
                    {
                        continue;
                    }

                    String prefix = StringUtil.EMPTY;
                    // Takes up to four characters as the lookup key, never including the line's
                    // last character.
                    for (int j = position; j < MathUtils.min(position + 4, chars.length - 1); j++)
                    {
                        prefix = StringUtil.concat(prefix, StringUtil.fromChars(new char[] { chars[j] }));
                    }

                    ApplicationIdentifier spec = null;

                    if (Gs1Table.findSpec(prefix) != null)
                    {
                        spec = Gs1Table.findSpec(prefix);
                    }

                    if (spec == null)
                    {
                        // not found
                        temp = lines[i];
                        break;
                    }

                    if (!"".equals(spec.identifier))
                    {
                        int firstLiter = spec.identifier.length();
                        // These table identifiers are shorter than the code actually written, so
                        // extra characters are included inside the brackets, e.g. "310" plus one
                        // digit gives "3103".
                        if ("393".equals(spec.identifier) || "392".equals(spec.identifier) || "310".equals(spec.identifier))
                        {
                            firstLiter += 1;
                        }
                        if ("32".equals(spec.identifier))
                        {
                            firstLiter += 2;
                        }

                        // Length of the identifier to put in brackets
                        int b = MathUtils.min(firstLiter, chars.length);

                        temp = StringUtil.insertAt(temp, position, "(");
                        temp = StringUtil.insertAt(temp, position + 1 + b, ")");

                        int c = spec.minLength;
                        if (!spec.isFixedLength())
                        {
                            c = spec.maxLength;
                        }

                        // Skips the two brackets, the identifier and the longest possible data,
                        // e.g. for "11" it moves 1 + 2 + 1 + 6 = 10 characters.
                        position += 1 + b + 1 + c;
                    }
                }
                result = StringUtil.concat(result, temp);
            }
        }

		return result;
	}

	/** 
	 Determines whether the identifier is within the specified range.
	 
	 @param min Min value
	 @param max Max value
	 @return <c>true</c> if the identifier is within the range; otherwise, <c>false</c>.
	*/
	public boolean isIdentifierInRange(int min, int max)
	{
		return StringHelper.isIntInRange(getIdentifier(), min, max);
	}

	/** 
	 Determines whether the data is within the specified range.
	 
	 @param min Min value
	 @param max Max value
	 @return <c>true</c> if the data is within the range; otherwise, <c>false</c>.
	*/
	public boolean isDataInRange(int min, int max)
	{
		return StringHelper.isIntInRange(getData(), min, max);
	}

	/** 
	 Determines whether the element has valid data in the specified format.
	 
	 @param format The format.
	 @return <c>true</c> if the element has valid format; otherwise, <c>false</c>.
	*/
	public boolean isDataValid(String format)
	{
		// Any runtime exception thrown by the parser counts as invalid data.
		try
		{
			ValueParser.parse(getData(), format, Culture.getInvariant());
			return true;
		}
		catch (RuntimeException exe)
		{
			return false;
		}
	}

	/** 
	 Check data on numeric.
	 
	 @return result true - numeric otherwise alphabets
	*/
	public boolean isDataNumeric()
	{
		// True for empty data; a character passes only if Character.isDigit accepts it.
		for (int i = 0; i < getData().length(); i++)
        {
            if (!Character.isDigit(getData().charAt(i)))
            {
                return false;
            }
        }

		return true;
	}

	// The names the BarCode class's DataBar Expanded encoder uses for the checks above.

	public boolean isAiInRange(int min, int max)
	{
		return isIdentifierInRange(min, max);
	}

	public boolean isValueInRange(int min, int max)
	{
		return isDataInRange(min, max);
	}

	public boolean isDate(String format)
	{
		return isDataValid(format);
	}

	public boolean hasValidValue()
	{
		return isDataNumeric();
	}
}
