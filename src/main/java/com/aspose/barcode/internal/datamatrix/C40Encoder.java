package com.aspose.barcode.internal.datamatrix;

import com.aspose.barcode.internal.charsets.C40CharSets;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.SystemException;
import com.aspose.barcode.internal.collections.ItemList;

import java.util.Arrays;

/** Base C40 encoder */
public class C40Encoder implements CodewordEncoder {
	/**
	 * Subclasses overwrite these fields to reuse the same packing logic.
	 */
	protected char latch = '\u00e6';
	protected char unlatch = '\u00fe';
	protected byte shift0 = 0x00;
	protected byte shift1 = 0x01;
	protected byte shift2 = 0x02;
	protected byte upperShift = 0x1e;

	private int[] sizes;
	protected String basicSet = C40CharSets.BASIC_SET;
	protected String shift2Set = C40CharSets.SHIFT2_SET;
	protected String shift3Set = C40CharSets.SHIFT3_SET;


	/**
	 * Constructor
	 * @param sizes codeword capacities, checked in turn while encoding
	 */
	public C40Encoder(int[] sizes) {
		// Holds the same reference as the caller's array; sizeIndex walks it upward, so it must be
		// ascending and long enough to cover the data.
		this.sizes = sizes;
	}

	/** Return a byte array representing the encoded C40 value */
	@Override
	public byte[] encode(String codeText) {
		// Holds the C40 data codewords; the latch is prepended only at the end.
		ItemList<Byte> bytes = new ItemList<Byte>();
		// Values read but not yet packed, carried into the next round.
		ItemList<Byte> half = new ItemList<Byte>();
		int sizeIndex = 0;

		// walk through the string
		for (int i = 0; i < codeText.length() || half.size() > 0;) {
			ItemList<Byte> triplets = new ItemList<Byte>();
			triplets.addAll(half);

			// read ahead character(s) until more than one triplet is available
			for (int j = i; j < codeText.length(); j++) {
				triplets.addAll(encodeChar(codeText.charAt(j)));
				if (triplets.size() > 3) {
					break;
				}
			}

			// We've reached the current end of the datamatrix
			if (bytes.size() + 2 + 1 == sizes[sizeIndex]) {
				// and exactly one triplet remains
				if (triplets.size() == 3) {
					bytes.addAll(packTriplet(triplets));
					break;
				} else if (triplets.size() == 2) {
					// A zero value pads two leftover values to a full triplet.
					triplets.add((byte) 0x00);
					bytes.addAll(packTriplet(triplets));
					break;
				} else if (triplets.size() == 1) {
					// binary shift a single character
					bytes.add((byte) unlatch);

					AsciiEncoder asciiEncoder = new AsciiEncoder();
					// If values are carried over, their source char is the one just before i.
					byte[] ascii = asciiEncoder.encode(CharHelper.toString(codeText.charAt(half.size() > 0 ? i - 1 : i)));
					for (int t = 0; t < ascii.length; t++) {
						bytes.add(ascii[t]);
					}
					// No leftovers.
					half.clear();
					i++;
					break;
				}
			}

			// or is only length 1 off from being full...
			if (bytes.size() + 1 + 1 == sizes[sizeIndex] && triplets.size() == 1) {
				// binary shift a single character
				AsciiEncoder asciiEncoder = new AsciiEncoder();

				byte[] ascii = asciiEncoder
						.encode(CharHelper.toString(codeText.charAt(half.size() > 0 ? i - 1 : i)));
				for (int t = 0; t < ascii.length; t++) {
					bytes.add(ascii[t]);
				}
				// No leftovers.
				half.clear();
				i++;
				break;
			}

			// Another triplet does not fit at the current capacity,
			// so move on to the next one
			if (bytes.size() + 2 + 1 > sizes[sizeIndex]) {
				sizeIndex++;
			}

			// read in more characters to complete the triplet
			while (half.size() < 3 && i < codeText.length()) {
				// One char can yield up to four values, so half may hold more than three.
				half.addAll(encodeChar(codeText.charAt(i++)));
			}

			// if we have two values left we'll pad the triplet with 0
			if (half.size() == 2) {
				half.add((byte) 0x00);
			}

			// otherwise, encode a single character
			if (half.size() == 1) {
				// switch back to ascii and encode it
				bytes.add((byte) unlatch);
				AsciiEncoder asciiEncoder = new AsciiEncoder();

				if (half.size() > 0) {
					// Steps back to the char whose single value is left over and encodes it in
					// ASCII instead.
					i--;
				}

				// and encode a character
				byte[] ascii = asciiEncoder.encode(CharHelper.toString(codeText.charAt(i)));

				for (int t = 0; t < ascii.length; t++) {
					bytes.add(ascii[t]);
				}

				// No leftovers.
				half.clear();
				i++;
				break;
			}

			// Encode this set of triplet values into a 2 byte sequence & add to
			// output list
			bytes.addAll(packTriplet(half));

			// Keep the values beyond the first triplet for the next round
			ItemList<Byte> rest = new ItemList<Byte>();
			// Values beyond the packed triplet are kept in order for the next round.
			for (int t = 3; t < half.size(); t++) {
				rest.add(half.get(t));
			}
			half = rest;
		}

		// Prefix all C40 coded values with latch value
		byte[] output = new byte[bytes.size() + 1];
		output[0] = (byte) latch;
		for (int i = 0; i < bytes.size(); i++) {
			output[i + 1] = bytes.get(i);
		}
		return output;
	}

	/** Pack three values into two bytes for C40 coding */
	private ItemList<Byte> packTriplet(ItemList<Byte> triplet) {
		// Short input yields no bytes rather than a partial pair.
		if (triplet.size() < 3) {
			return new ItemList<Byte>();
		}
		// Base-40 packing plus one, e.g. (1,2,3) gives 1600+80+3+1 = 1684, which is 6 and 148.
		int value = (triplet.get(0) & 255) * 1600 + (triplet.get(1) & 255) * 40 + (triplet.get(2) & 255) + 1;
		int hb = value / 256;
		int lb = value % 256;
		ItemList<Byte> bytes = new ItemList<Byte>();
		bytes.add((byte) hb);
		bytes.add((byte) lb);
		return bytes;
	}

	/** Return a List of byte values encoding the provided character */
	private ItemList<Byte> encodeChar(int chr) {
		ItemList<Byte> result = new ItemList<Byte>();

		// FNC1 (232, as the ASCII encoder takes it) is value 27 of the shift1 set.
		if (chr == 232) {
			result.add(shift1);
			result.add((byte) 27);
			return result;
		}
		// Chars above 127 are preceded by the shift1 and upperShift values, then coded as chr-128.
		if (chr > 127) {
			result.add(shift1);
			result.add(upperShift);
			chr -= 128;
		}
		int C40Set = selectSet(chr);
		switch (C40Set) {
		case 1:
			result.add(shift0);
			break;
		case 2:
			result.add(shift1);
			break;
		case 3:
			result.add(shift2);
			break;
		default:
			break;
		}
		int idx = indexInSet(chr, C40Set);
		if (idx >= 0) {
			result.add((byte) idx);
		} else {
			// Chars found in no set cannot be coded in C40 and abort the encoding.
			throw new SystemException(String.format("Incorrect value %d for C40 Shift %d set.", chr, C40Set));
		}
		return result;
	}

	private int indexInSet(int ch, int set) {
		switch (set) {
		case 0:
			// The search starts at 3, so the first three entries of the basic set never match.
			for (int i = 3; i < basicSet.length(); ++i) {
				if (ch == basicSet.charAt(i)) {
					return (byte) i & 255;
				}
			}
			break;
		case 1:
			if (ch >= 0 && ch <= 31) {
				return (byte) ch & 255;
			}
			break;
		case 2:
			for (int i = 0; i < shift2Set.length(); ++i) {
				if (ch == shift2Set.charAt(i)) {
					return (byte) i & 255;
				}
			}
			break;
		case 3:
			for (int i = 0; i < shift3Set.length(); ++i) {
				if (ch == shift3Set.charAt(i)) {
					return (byte) i & 255;
				}
			}
			break;
		default:
			break;
		}

		return -1;
	}

	/** Return the number of the set that holds the provided value */
	private int selectSet(int value) {
		// Control codes 0 to 31 are set 1 and map to their own value.
		if (value <= 31) {
			return 1;
		}
		for (int i = 0; i < shift2Set.length(); ++i) {
			if (value == shift2Set.charAt(i)) {
				return 2;
			}
		}
		for (int i = 0; i < shift3Set.length(); ++i) {
			if (value == shift3Set.charAt(i)) {
				return 3;
			}
		}
		return 0;
	}

	public byte[] ensureUnlatch(byte[] value) {
		// Checks the second-to-last byte, so an unlatch followed by one byte counts as present.
		if (value.length > 2 && value[value.length - 2] == (byte) unlatch) {
			return value;
		} else {
			// Otherwise returns a new array one longer with an unlatch added at the end.
			byte[] tmp = Arrays.copyOf(value, value.length + 1);
			tmp[tmp.length - 1] = (byte) unlatch;
			return tmp;
		}
	}
}
