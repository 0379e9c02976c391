/*
 * Holds the static table of known GS1 Application Identifiers and turns raw data, where values are
 * delimited by special separator characters, into bracketed "(AI)value" text. parse strips leading
 * separators, finds each identifier with the prefix lookup in findSpec, and then takes either a
 * fixed number of characters or everything up to the next separator. Both lists are filled once in
 * static initializers when the class loads, so parse and findSpec never see a partly built table.
 * The same specs list is also searched in order by Gs1Parser.tryBuild and by
 * Gs1Element.normalizeData.
 */
package com.aspose.barcode.internal.gs1;

import com.aspose.barcode.internal.tuple.Pair;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.encoding.DecodedText;

import java.util.Iterator;

public class Gs1Table
{
	/**
	 * Characters that split variable-length values in parse and are ignored at the start of its
	 * input.
	 */
	private final static ItemList<Character> separators;
	static
	{
		// isSeparator accepts only these two characters, and the variable-length branch of parse
		// searches for them in this same list order.
		separators = new ItemList<>();
		separators.addItem('è'); // char 232
		separators.addItem('Ï'); // char 207
	}

	/*
		The Application Identifiers known to the parser.
	 */
	public final static ItemList<ApplicationIdentifier> specs;
	/**
	 * The lookup is by prefix in insertion order, so a shorter identifier listed earlier wins over
	 * a longer one with the same start.
	 */
	static
	{
		// Both findSpec and Gs1Parser.tryBuild stop at the first hit, so reordering entries can
		// change which spec an identifier resolves to.
		specs = new ItemList<>();

		// In tryBuild, the last of the 18 digits is replaced by the computed check digit, so any
		// digit may be given in that position.
		specs.addItem(new NumericAi("00", 18, false, new CheckDigitCalculator()));
		specs.addItem(new NumericAi("01", 14, false, new CheckDigitCalculator()));
		specs.addItem(new NumericAi("02", 14, false, new CheckDigitCalculator()));
		// Any characters are allowed for 1 to 20; because min differs from max, tryBuild writes a
		// separator after this value unless it is the last element.
		specs.addItem(new ApplicationIdentifier("10", 1, 20, true));
		// Fixed at six digits with no separator, so normalizeData skips 1 + 2 + 1 + 6 = 10
		// characters past this element.
		specs.addItem(new NumericAi("11", 6, false));
		specs.addItem(new NumericAi("12", 6, false));
		specs.addItem(new NumericAi("13", 6, false));
		specs.addItem(new NumericAi("15", 6, false));
		specs.addItem(new NumericAi("16", 6, false));
		specs.addItem(new NumericAi("17", 6, false));
		specs.addItem(new NumericAi("20", 2, false));
		specs.addItem(new ApplicationIdentifier("21", 1, 20, true));
		specs.addItem(new ApplicationIdentifier("22", 1, 29, true));
		specs.addItem(new ApplicationIdentifier("23", 1, 19, true));
		specs.addItem(new ApplicationIdentifier("240", 1, 30, true));
		specs.addItem(new ApplicationIdentifier("241", 1, 30, true));
		specs.addItem(new NumericAi("242", 6, true));
		specs.addItem(new ApplicationIdentifier("243", 1, 20, true));
		specs.addItem(new ApplicationIdentifier("250", 1, 30, true));
		specs.addItem(new ApplicationIdentifier("251", 1, 30, true));
		// The first 13 characters must be digits and the 13th is replaced by the check digit; up
		// to 17 further characters of any kind follow unchanged.
		specs.addItem(new PrefixAi("253", 13, 30, true, 13, new CheckDigitCalculator()));
		specs.addItem(new ApplicationIdentifier("254", 20, true));
		// Same prefix handling as "253", but all 13 to 25 characters must be digits.
		specs.addItem(new NumericPrefixAi("255", 13, 25, true, 13, new CheckDigitCalculator()));
		specs.addItem(new NumericAi("30", 1, 8, true));
		// matches accepts only "3100" to "3109"; parse takes all four digits as the identifier and
		// then exactly six data digits.
		specs.addItem(new NumericAi("310", true, 6, false));
		specs.addItem(new NumericAi("311", true, 6, false));
		specs.addItem(new NumericAi("312", true, 6, false));
		specs.addItem(new NumericAi("313", true, 6, false));
		specs.addItem(new NumericAi("314", true, 6, false));
		specs.addItem(new NumericAi("315", true, 6, false));
		specs.addItem(new NumericAi("316", true, 6, false));
		specs.addItem(new NumericAi("32", true, 6, false));
		specs.addItem(new NumericAi("330", true, 6, false));
		specs.addItem(new NumericAi("331", true, 6, false));
		specs.addItem(new NumericAi("332", true, 6, false));
		specs.addItem(new NumericAi("333", true, 6, false));
		specs.addItem(new NumericAi("334", true, 6, false));
		specs.addItem(new NumericAi("335", true, 6, false));
		specs.addItem(new NumericAi("336", true, 6, false));
		specs.addItem(new NumericAi("337", true, 6, false));
		specs.addItem(new NumericAi("34", true, 6, false));
		specs.addItem(new NumericAi("350", true, 6, false));
		specs.addItem(new NumericAi("351", true, 6, false));
		specs.addItem(new NumericAi("352", true, 6, false));
		specs.addItem(new NumericAi("353", true, 6, false));
		specs.addItem(new NumericAi("354", true, 6, false));
		specs.addItem(new NumericAi("355", true, 6, false));
		specs.addItem(new NumericAi("356", true, 6, false));
		specs.addItem(new NumericAi("357", true, 6, false));
		specs.addItem(new NumericAi("36", true, 6, false));
		specs.addItem(new NumericAi("37", 1, 8, true));
		// Although it is a four-digit variable identifier like "310", min 1 and max 15 differ, so
		// parse reads the value up to a separator instead of a fixed count.
		specs.addItem(new NumericAi("390", true, 1, 15, true));
		specs.addItem(new NumericAi("391", true, 3, 18, true));
		specs.addItem(new NumericAi("392", true, 1, 15, true));
		specs.addItem(new NumericAi("393", true, 3, 18, true));
		specs.addItem(new ApplicationIdentifier("400", 1, 30, true));
		specs.addItem(new ApplicationIdentifier("401", 1, 30, true));
		// appendCheckDigit drops the 17th digit and pads the remaining 16 with one zero to 17
		// before computing.
		specs.addItem(new NumericAi("402", 17, true, new CheckDigitCalculator()));
		specs.addItem(new ApplicationIdentifier("403", 1, 30, true));
		specs.addItem(new NumericAi("410", 13, false, new CheckDigitCalculator()));
		specs.addItem(new NumericAi("411", 13, false, new CheckDigitCalculator()));
		specs.addItem(new NumericAi("412", 13, false, new CheckDigitCalculator()));
		specs.addItem(new NumericAi("413", 13, false, new CheckDigitCalculator()));
		specs.addItem(new NumericAi("414", 13, false, new CheckDigitCalculator()));
		specs.addItem(new NumericAi("415", 13, false, new CheckDigitCalculator()));
		specs.addItem(new NumericAi("416", 13, false, new CheckDigitCalculator()));
		specs.addItem(new ApplicationIdentifier("420", 1, 20, true));
		// No check digit here; only the first three data characters must be digits.
		specs.addItem(new PrefixAi("421", 3, 12, true, 3));
		specs.addItem(new NumericAi("422", 3, true));
		specs.addItem(new NumericAi("423", 3, 15, true));
		specs.addItem(new NumericAi("424", 3, true));
		specs.addItem(new NumericAi("425", 3, true));
		specs.addItem(new NumericAi("426", 3, true));
		specs.addItem(new ApplicationIdentifier("427", 1, 3, true));
		// Four-digit codes starting with 7 cannot be taken by an earlier entry, because no
		// identifier listed before them is a prefix of "700x".
		specs.addItem(new NumericAi("7001", 13, true));
		specs.addItem(new ApplicationIdentifier("7002", 1, 30, true));
		specs.addItem(new NumericAi("7003", 10, true));
		specs.addItem(new NumericAi("7004", 1, 4, true));
		specs.addItem(new ApplicationIdentifier("7005", 1, 12, true));
		// With a four-character identifier the variable flag changes nothing: matches accepts only
		// "7006" itself, and getIdentifierLength gives 4.
		specs.addItem(new NumericAi("7006", true, 6, false));
		specs.addItem(new NumericAi("7007", 6, 12, true));
		specs.addItem(new ApplicationIdentifier("7008", 1, 3, true));
		specs.addItem(new ApplicationIdentifier("7009", 1, 10, true));
		specs.addItem(new ApplicationIdentifier("7010", 1, 2, true));
		// Matches "7030" to "7039"; the four-digit code is read in full, and then 3 to 30 data
		// characters follow.
		specs.addItem(new PrefixAi("703", true, 3, 30, true, 3));
		specs.addItem(new ApplicationIdentifier("710", 1, 20, true));
		specs.addItem(new ApplicationIdentifier("711", 1, 20, true));
		specs.addItem(new ApplicationIdentifier("712", 1, 20, true));
		specs.addItem(new ApplicationIdentifier("713", 1, 20, true));
		// A fixed 14-digit value, but separatorRequired still makes tryBuild write a separator
		// after it unless it is last.
		specs.addItem(new NumericAi("8001", 14, true));
		specs.addItem(new ApplicationIdentifier("8002", 1, 20, true));
		// The check digit replaces the 14th character; appendCheckDigit pads the first 13 digits
		// with four zeros to 17.
		specs.addItem(new PrefixAi("8003", 14, 30, true, 14, new CheckDigitCalculator()));
		specs.addItem(new ApplicationIdentifier("8004", 1, 30, true));
		specs.addItem(new NumericAi("8005", 6, true));
		specs.addItem(new NumericAi("8006", 18, true));
		specs.addItem(new ApplicationIdentifier("8007", 1, 30, true));
		specs.addItem(new NumericAi("8008", 8, 12, true));
		specs.addItem(new ApplicationIdentifier("8010", 1, 30, true));
		specs.addItem(new NumericAi("8011", 1, 12, true));
		specs.addItem(new ApplicationIdentifier("8012", 1, 20, true));
		specs.addItem(new NumericAi("8017", 18, true, new CheckDigitCalculator()));
		specs.addItem(new NumericAi("8018", 18, true, new CheckDigitCalculator()));
		specs.addItem(new NumericAi("8019", 1, 10, true));
		specs.addItem(new ApplicationIdentifier("8020", 1, 25, true));
		// A fixed six characters with no digit check, since this is the base class.
		specs.addItem(new ApplicationIdentifier("8100", 6, true));
		specs.addItem(new ApplicationIdentifier("8101", 10, true));
		specs.addItem(new ApplicationIdentifier("8102", 2, true));
		specs.addItem(new ApplicationIdentifier("8110", 1, 70, true));
		specs.addItem(new NumericAi("8111", 1, 4, true));
		specs.addItem(new ApplicationIdentifier("8112", 1, 70, true));
		specs.addItem(new ApplicationIdentifier("8200", 1, 70, true));

		// These come last, so any input starting with "9" and a second digit that reaches findSpec
		// resolves to one of these entries.
		specs.addItem(new ApplicationIdentifier("90", 1, 30, true));
		specs.addItem(new ApplicationIdentifier("91", 1, 30, true));
		specs.addItem(new ApplicationIdentifier("92", 1, 30, true));
		specs.addItem(new ApplicationIdentifier("93", 1, 30, true));
		specs.addItem(new ApplicationIdentifier("94", 1, 30, true));
		specs.addItem(new ApplicationIdentifier("95", 1, 30, true));
		specs.addItem(new ApplicationIdentifier("96", 1, 30, true));
		specs.addItem(new ApplicationIdentifier("97", 1, 30, true));
		specs.addItem(new ApplicationIdentifier("98", 1, 30, true));
		specs.addItem(new ApplicationIdentifier("99", 1, 30, true));
	}

	/**
	 * Turns raw data that starts with a separator into bracketed notation; the flag is true only
	 * when all of it was parsed.
	 */
	public static Pair<String, Boolean> parse(String toParse)
	{
		try
		{
			// A failure anywhere below returns toParse itself, not current or the partial result.
			String current = toParse;
			// Input that is null, empty or has no leading separator is returned unchanged with
			// false.
			if (current == null || current.length() == 0 || !isSeparator(current.charAt(0)))
			{
				return new Pair<String, Boolean>(current, false);
			}

			DecodedText result = new DecodedText();

			while (current.length() > 0)
			{
				// Separators
				if (isSeparator(current.charAt(0)))
				{
					// Removes one character per pass, so a run of consecutive separators is
					// skipped one at a time.
					current = new StringBuilder(current).delete(0, 1).toString();
					continue;
				}

				// For example, remaining text "17250101..." resolves to the "17" entry.
				ApplicationIdentifier spec = findSpec(current);
				if (spec == null)
				{
					// Just add all characters and return
					return new Pair<String, Boolean>(result.append(current).toString(), false);
				}

				// ┌────────────┬─────────────┐
				// │ Identifier │ Value       │
				// └────────────┴─────────────┘
				final String identifier = StringUtil.format("({0})", new Object[] { current.substring(0, spec.getIdentifierLength()) });
				// Uses getIdentifierLength so variable identifiers take their full four-digit
				// code, e.g. "3103" rather than "310".
				current = new StringBuilder(current).delete(0, spec.getIdentifierLength()).toString();
				result.append(identifier);

				// Fixed vs variable length
				if (spec.isFixedLength())
				{
					// Short data is taken as is instead of failing, so a truncated fixed value
					// still parses.
					int toTake = MathUtils.min(current.length(), spec.minLength);

					String value = current.substring(0, toTake);
					current = new StringBuilder(current).delete(0, value.length()).toString();

					result.append(value);
				}
				else
				{

					int position = -1;
					// Uses the first separator type found anywhere in the rest, checked in list
					// order, not the nearest separator.
					for (int i = 0; i < separators.size(); i++)
					{
						// The cast unboxes the Character so that the char overload of indexOf is
						// called.
						position = current.indexOf((char) separators.getItem(i), 0);
						if (position >= 0)
							break;
					}

					if (position == -1)
					{
						// A variable value with no separator after it runs to the end of the
						// input.
						return new Pair<String, Boolean>(result.append(current).toString(), true);
					}
					else
					{
						// The separator stays in current; the separator branch removes it on the
						// next pass.
						String value = current.substring(0, position);
						current = new StringBuilder(current).delete(0, value.length()).toString();
						result.append(value);
					}
				}
			}

			// Reached when the input ends right after a fixed value or a separator.
			return new Pair<String, Boolean>(result.toString(), true);
		}
		catch (RuntimeException ex)
		{
			// Thrown when the remaining text is "310" alone: findSpec matches the "310" entry, but
			// substring(0, 4) runs past the end.
			return new Pair<String, Boolean>(toParse, false);
		}
	}

	/**
	 * Returns the first table entry whose identifier is a prefix of value, or null.
	 */
	public static ApplicationIdentifier findSpec(String value)
	{
		// value must not be null; an empty value returns null because no entry's identifier is
		// empty.
		for (Iterator iterator = specs.itemIterator(); iterator.hasNext();)
		{
			ApplicationIdentifier spec = (ApplicationIdentifier)iterator.next();
			// A variable entry matches on its short prefix alone, so "310" returns the "310" spec
			// even without the fourth digit.
			if (value.startsWith(spec.identifier))
			{
				return spec;
			}
		}

		return null;
	}

	private static boolean isSeparator(char c)
	{
		for (Iterator iterator = separators.itemIterator(); iterator.hasNext();)
		{
			if ((char) (Character) iterator.next() == c)
            {
                return true;
            }
		}
		return false;
	}
}
