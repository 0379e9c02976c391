package com.aspose.barcode.internal.text;

/**
 * Turns a symbology's type name into the name of its constant: words and digit runs are split
 * by '_' and upper-cased, so "Code128" gives "CODE_128" and "GS1DataMatrix" "GS_1_DATA_MATRIX".
 */
public final class TypeNameConverter
{
	private TypeNameConverter()
	{
	}

	public static String convert(String typeName)
	{
		if (typeName == null)
			return null;
		StringBuilder result = new StringBuilder(typeName.length() + 8);
		for (int i = 0; i < typeName.length(); i++)
		{
			char c = typeName.charAt(i);
			if (i > 0)
			{
				char previous = typeName.charAt(i - 1);
				// Only a capital after a lower-case letter starts a word, so a capital run such as
				// "GS" stays one word.
				boolean wordStart = Character.isUpperCase(c) && Character.isLowerCase(previous);
				// Both characters must be letters or digits, so "A-1" gets no '_'.
				boolean digitBoundary = Character.isDigit(c) != Character.isDigit(previous)
						&& Character.isLetterOrDigit(c) && Character.isLetterOrDigit(previous);
				if (wordStart || digitBoundary)
					result.append('_');
			}
			result.append(Character.toUpperCase(c));
		}
		return result.toString();
	}
}
