/*
 * Low-level helpers for the GS1 encoder: packBits turns a list of single bits into bytes, and
 * computeCrc16 derives a 16-bit CRC over a byte array.
 */
package com.aspose.barcode.internal.gs1;

import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.conversion.ObjectConverter;

import java.util.Iterator;

public class BitUtil
{
	public static ItemList<Byte> packBits(ItemList<Byte> inputBits)
	{
		ItemList<Byte> result = new ItemList<Byte>();

		final int WORD_LENGTH = 8;
		int count = 0;
		short curr = 0;
		for (Iterator iterator = inputBits.itemIterator(); iterator.hasNext(); )
		{
			byte inputBit = (byte) (Byte)iterator.next();
			// Bits fill each byte from the most significant end: position 0 adds 128 and position
			// 7 adds 1, so bits 1,0,1,1,0,0,0,0 give 176. Any value other than 1 counts as zero.
			if (inputBit == 1)
			{

				if (count == (WORD_LENGTH - 1))
				{
					curr += 1;
				}

				if (count == (WORD_LENGTH - 2))
				{
					curr += 2;
				}

				if (count == (WORD_LENGTH - 3))
				{
					curr += 4;
				}

				if (count == (WORD_LENGTH - 4))
				{
					curr += 8;
				}

				if (count == (WORD_LENGTH - 5))
				{
					curr += 16;
				}

				if (count == (WORD_LENGTH - 6))
				{
					curr += 32;
				}

				if (count == (WORD_LENGTH - 7))
				{
					curr += 64;
				}

				if (count == 0)
				{
					curr += 128;
				}
			}

			count++;

			if (count == WORD_LENGTH)
			{
				result.add((byte) curr);

				curr = 0;
				count = 0;
			}
		}

		// A trailing group of 1 to 7 leftover bits is emitted as a final, zero-padded byte.
		if (count > 0 && (count < WORD_LENGTH))
		{
			result.addItem((byte) curr);
		}

		return result;
	}

	public static int computeCrc16(Byte[] sender, int length)
	{
		// CRC-16 polynomial
		final int poly = 0x1021;
		int crc = 0;
		int index = 0;

		// Each of the first length bytes of sender is processed once, starting from crc 0; sender
		// must hold at least length entries.
		for (int i = 0; ObjectConverter.toIntMasked(i, 8) < length; i++)
		{
			int data = ObjectConverter.toIntMasked(0xFF & ObjectConverter.toInt(ObjectConverter.toIntMasked(sender[ObjectConverter.toInt(index, 8)], 6), 8), 9);

			int value = ObjectConverter.toIntMasked(crc, 8) >> 8 ^ ObjectConverter.toInt(data, 8);
			value = ObjectConverter.toIntMasked(value, 9);
			value = ObjectConverter.toIntMasked(value, 8) << 8;
			value = ObjectConverter.toIntMasked(value, 9);

			// Eight shift steps per byte: when bit 0x8000 is set, the shifted value is XORed with
			// the polynomial 0x1021; otherwise it is only shifted.
			for (int j = 0; ObjectConverter.toIntMasked(j, 8) < 8; j++)
			{
				if ((ObjectConverter.toInt(value, 8) & 0x8000) != 0)
				{
					value = ObjectConverter.toIntMasked(value, 8) << 1 ^ ObjectConverter.toInt(poly, 8);
					value = ObjectConverter.toIntMasked(value, 9);
				}
				else
				{
					value = ObjectConverter.toIntMasked(value, 8) << 1;
					value = ObjectConverter.toIntMasked(value, 9);
				}
			}

			// The byte's result is XORed into the running CRC shifted left by 8 before the next
			// byte is read.
			crc = ObjectConverter.toIntMasked(ObjectConverter.toIntMasked(crc, 8) << 8 ^ ObjectConverter.toInt(value, 8), 9);
			index++;
		}

		return crc;
	}
}
