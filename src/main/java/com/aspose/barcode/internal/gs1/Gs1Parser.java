package com.aspose.barcode.internal.gs1;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.text.StringHelper;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.collections.ItemList;

import java.util.Iterator;

/** 
 <summary>
 the class for parsing GS1 format string data
 </summary>
*/
public class Gs1Parser
{
	/**
	 * Parses bracketed GS1 text into elements and throws BarCodeException when the input is
	 * invalid.
	 */
	public static ItemList<Gs1Element> parseElements(String toParse, String errorMessage)
	{
		// Start marker
		final char marker = '\u00FF'; //number 255

		ItemList<Gs1Element> [] outElements = new ItemList[] { null };
		String [] result = new String[] { null };
		String [] outErrorMessage = new String[] { errorMessage };

		boolean isTryBuild = tryBuild(toParse, marker, result, outElements, outErrorMessage);
		String outText = result[0];
		ItemList<Gs1Element> elements = outElements[0];
		errorMessage = outErrorMessage[0];
		if (!isTryBuild)
		{
			throw new BarCodeException(errorMessage);
		}

		return elements;
	}

	/** 
	 Build data for GS1 encoding from string.
	 
	 @param input Input data.
	 @param separator Separator(can be omitted).
	 @param errorMessage Error message if exception occurred.
	*/
	public static String buildString(String input, char separator, String errorMessage)
	{
		ItemList<Gs1Element> outElements = null;

		return buildString(input, separator, new ItemList[] { outElements }, errorMessage);
	}

	/**
	 * The elements built are returned through outElements[0]; the error message goes only into the
	 * thrown exception.
	 */
	public static String buildString(String input, char separator, ItemList<Gs1Element> [] outElements, String errorMessage)
	{
		String [] result = new String[] { null };
		String [] outErrorMessage = new String[] { errorMessage };

		boolean isTryBuild = tryBuild(input, separator, result, outElements, outErrorMessage);
		String outText = result[0];
		errorMessage = outErrorMessage[0];
		if (!isTryBuild)
		{
			throw new BarCodeException(errorMessage);
		}

		return outText;
	}

	/** 
	 Parse GS1 data.
	 
	 @param toParse Input data.
	 @param separator Separator.
	 @param errorMessage Error message if exception occurred.
	 @return ElementPair with the built string and the last element.
	*/
	public static ElementPair parseToPairs(String toParse, char separator, String errorMessage)
	{
		ElementPair pair = new ElementPair();

		ItemList<Gs1Element>[] elements = new ItemList[] { null };

		final String buildString = buildString(toParse, separator, elements, errorMessage);
		pair.setKey(buildString);

		ItemList<Gs1Element> items = elements[0];

		// The value is the whole text in brackets, each element with its check digit applied.
		pair.setValue("");
		for (int i = 0; i < items.size(); i++)
		{
			pair.setValue(pair.getValue() + "(" + items.getItem(i).getIdentifier() + ")" + items.getItem(i).getData());
		}

		return pair;
	}

	/** 
	 Try parse data.
	 
	 @param input Input data.
	 @param separator Separator.
	 @param result Output string in a correct notation.
	 @param outElements Output elements object in a correct notation with inner parameters.
	 @param errorMessage Error message if exception occurred.
	 @return <c>true</c> if the input is valid and parsed; otherwise, <c>false</c>.
	*/
	public static boolean tryBuild(String input, char separator, String [] result, ItemList<Gs1Element> [] outElements, String [] errorMessage)
	{
		// Outputs are reset first, so on failure the caller sees a partial element list.
		outElements[0] = new ItemList<Gs1Element>();
		result[0] = StringUtil.EMPTY;

		try
		{
			int toCount = 0;
			int fromCount = 0;
			final char[] chars = StringUtil.toCharArray(input);
			for (int i = 0; i < input.length(); i++)
			{
				if (chars[i] == '(')
				{
					toCount++;
				}

				if (chars[i] == ')')
				{
					fromCount++;
				}
			}

			// Only the counts of "(" and ")" must match; their order and nesting are not checked.
			if (fromCount != toCount)
				return false;

			Iterator iterator = StringHelper.split(input, '(').iterator();
			while (iterator.hasNext())
			{
				ItemList parts = StringHelper.split((String) iterator.next(), ')');
				// Input not starting with "(" gives a first part with no ")" and fails here
				// through the catch.
				outElements[0].addItem(new Gs1Element((String) parts.getItem(0), (String) parts.getItem(1)));
			}

		}
		catch (RuntimeException exc)
		{
			// parse error
			return false;
		}

		int number = 0;
		for (Gs1Element element : outElements[0])
		{
			ApplicationIdentifier matchingIdent = null;

			// The first table entry that matches wins, so table order decides between overlapping
			// entries.
			for (Iterator i = Gs1Table.specs.itemIterator(); i.hasNext();)
			{
				ApplicationIdentifier spec = (ApplicationIdentifier)i.next();
				if (spec.matches(element.getIdentifier()))
				{
					matchingIdent = spec;
					break;
				}
			}

			// An unknown identifier fails without setting an error message.
			if (matchingIdent == null)
			{
				return false;
			}

			element.setSpec(matchingIdent);

			if (!matchingIdent.validateLength(element, errorMessage))
				return false;

			matchingIdent.applyCheckDigit(element);

			// The separator is always written once at the start as a leading marker.
			if (number == 0)
			{
				result[0] += CharHelper.toString(separator);
			}

			result[0] += StringUtil.concat(new String[] { element.getIdentifierCode(), element.getDataValue() });

			// No separator is added after the last element.
			if (number < outElements[0].size() - 1)
			{
				// add a separator after variable length elements and where one is required
				if (matchingIdent.separatorRequired || !matchingIdent.isFixedLength())
				{
					result[0] += CharHelper.toString(separator);
				}
			}

			number++;
		}

		return true;
	}
}
