/*
 * Decodes a PDF417 codeword list into values by a state machine. decode copies the list into an
 * array, and runStateMachine looks up the handler for the current state in ModeTable. Each handler
 * consumes codewords through one-element arrays for position and remaining count, appends to
 * result and returns the next state. Handlers call switchMode to recognise mode codewords and
 * learn the state they select. After each step, macro data held by the MacroFileInfoDecoder and
 * MacroPdf417Decoder handlers is copied into fileIndex, fileName and segmentCount.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.numerics.IntList;

import java.util.List;

public class Pdf417TextDecoder
{
	final private static int BYTE_LATCH = 901;
	final private static int BYTE_LATCH_ALT = 924;
	final private static int BINARY_SHIFT = 913;
	final private static int NUMERIC_LATCH = 902;
	final private static int TEXT_LATCH = 900;
	final private static int MODE_SWITCH_923 = 923;
	final private static int MACRO_PDF417_BEGIN = 928;
	final private static int MODE_SWITCH_922 = 922;
	final private static int ECI_CODE = 921;
	private int fileIndex = -1;
	
	public int getFileIndex() { return fileIndex; }
	
	private int segmentCount = -1;
	
	public int getSegmentCount() { return segmentCount; }
	
	private String fileName = "";
	
	public String getFileName() { return fileName; }
	
	private IntList result;
	private int state;
	private final ModeTable modes;
	
	public Pdf417TextDecoder()
	{
		this.result = new IntList();
		this.state = 0;
		modes = new ModeTable();
	}
	
	static final char ESCAPE_0 = (char) 0xfff0;
	static final char ESCAPE_1 = (char) 0xfff1;
	static final char ESCAPE_2 = (char) 0xfff2;
	static final char ESCAPE_3 = (char) 0xfff3;
	static final char ESCAPE_4 = (char) 0xfff4;
	static final char ESCAPE_5 = (char) 0xfff5;
	/**
	 * Four rows of 30 entries each, indexed by text values 0 to 29: lowercase, digits with
	 * symbols, punctuation, and uppercase, with the ESCAPE constants in the remaining slots.
	 */
	static char[][] CHARACTER_TABLES = new char[][] {new char[]{'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', ' ', ESCAPE_3, ESCAPE_1, ESCAPE_2}, new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '&', 0x0D, 0x09, ',', ':', '#', '-', '.', '$', '/', '+', '%', '*', '=', '^', ESCAPE_5, ' ', ESCAPE_0, ESCAPE_4, ESCAPE_2}, new char[]{';', '<', '>', '@', '[', '\\', ']', '_', '`', '~', '!', 0x0D, 0x09, ',', ':', 0x0A, '-', '.', '$', '/', (char) 0x22, '|', '*', '(', ')', '?', '{', '}', (char) 0x27, ESCAPE_4}, new char[]{'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', ' ', ESCAPE_0, ESCAPE_1, ESCAPE_2}};

	/** 
	 Maps decoder states to their handlers.
	*/
	private static class ModeTable
	{
		/**
		 * Keys are the state numbers switchMode sets, and -1 maps to null. Each handler object is
		 * reused on every visit to its state, so its fields persist.
		 */
		private final Dictionary<Integer, SubModeDecoder> handlers = new Dictionary<Integer, SubModeDecoder>();
		
		public ModeTable()
		{
			handlers.addEntry(-1, null);
			handlers.addEntry(0, new SingleShiftDecoder());
			handlers.addEntry(1, new CodeSetDecoder());
			handlers.addEntry(2, new ByteCompactionDecoder());
			handlers.addEntry(3, new ShiftByteDecoder());
			handlers.addEntry(4, new NumericCompactionDecoder());
			handlers.addEntry(6, new MacroPdf417Decoder());
			handlers.addEntry(5, new MacroFileInfoDecoder());
			handlers.addEntry(7, new PaddingDecoder());
			handlers.addEntry(8, new NoOpDecoder());
		}
		
		public SubModeDecoder getHandler(int modeId)
		{
			if (handlers.hasKey(modeId))
			{
				return handlers.getValue(modeId);
			}

			return null;
		}
	}
	
	public List<Integer> decode(List<Integer> codewords)
	{
		int i = codewords.size();
		int[] data = new int[i];
		for (int j = 0; j < data.length; j++)
		{
			data[j] = codewords.get(j);
		}

		// The first codeword is used as the remaining count, and decoding starts at position 0 in
		// state 0; an empty list fails at data[0]. state and result are not reset, so they carry
		// over to a later call.
		this.runStateMachine(data, 0, data[0]);
		return this.result;
	}
	
	// Each handler returns the next state; -1 ends decoding.
	void runStateMachine(int[] data, int position, int remaining)
	{
		// switchMode drives remaining below zero once the data runs out, which also ends this
		// loop.
		while (remaining >= 0 && this.state != -1)
		{
			SubModeDecoder handler = modes.getHandler(this.state);
			if (handler != null)
			{
				int[] posRef = new int[] {position};
				int[] remainingRef = new int[] {remaining};
				IntList[] resultRef = new IntList[] {this.result};
				this.state = handler.decode(data, posRef, remainingRef, resultRef, this.state);
				position = posRef[0];
				remaining = remainingRef[0];
				this.result = resultRef[0];
				if (ObjectConverter.isInstanceOf(handler, MacroFileInfoDecoder.class))
				{
					MacroFileInfoDecoder mfih = (MacroFileInfoDecoder) handler;
					this.fileIndex = mfih.fileIndex;
					this.fileName = mfih.fileName;
				}
				if (ObjectConverter.isInstanceOf(handler, MacroPdf417Decoder.class))
				{
					MacroPdf417Decoder macro = (MacroPdf417Decoder) handler;
					if (macro.controlIndex > -1)
					{
						this.segmentCount = macro.controlIndex;
					}
				}
			}
		}
	}
	
	// Consumes a mode codeword at the current position and reports the resulting state;
	// returns false when the codeword is data for the current mode.
	static boolean switchMode(int[] codewords, int[] pos, int[] remaining, int state, int[] returnTo)
	{
		boolean rc = true;
		// At the end of the data the state becomes -1, yet pos and remaining still advance, so a
		// remaining of 0 turns into -1 and every caller's loop stops.
		if (pos[0] >= codewords.length || remaining[0] < 1)
		{
			state = -1;
			returnTo[0] = state;
			pos[0]++;
			remaining[0]--;
			rc = true;
		} 
		else
		{
			switch (codewords[pos[0]])
			{
				/** Latch Text Compaction Mode .
				*/
				case TEXT_LATCH:
					pos[0]++;
					remaining[0]--;
					state = 1;
					break;
				case NUMERIC_LATCH:
					pos[0]++;
					remaining[0]--;
					state = 4;
					break;
				case BINARY_SHIFT:
					pos[0]++;
					remaining[0]--;
					// In state 1 the 913 is consumed but reported as data, leaving the caller in
					// text mode; in any other state it selects state 3 for one shifted byte.
					if (state == 1)
					{
						rc = false;
					}
					else
					{
						state = 3;
					}
					break;
				/** Byte Compaction Mode*/
				case BYTE_LATCH:
				case BYTE_LATCH_ALT:
					pos[0]++;
					remaining[0]--;
					state = 2;
					break;
				case MODE_SWITCH_923:
					pos[0]++;
					remaining[0]--;
					state = 6;
					break;
				case MACRO_PDF417_BEGIN:
					pos[0]++;
					remaining[0]--;
					state = 5;
					break;
				case MODE_SWITCH_922:
					state = 7;
					pos[0]++;
					remaining[0]--;
					break;
				case ECI_CODE:
					pos[0]++;
					remaining[0]--;
					state = 8;
					break;
				default:
					// Any other codeword above 899 is skipped and reported as a change back to the
					// same state, so the handler ends its run and is entered again; a codeword of
					// 899 or below is left unread as data.
					if (codewords[pos[0]] > 899)
					{
						pos[0]++;
						remaining[0]--;
					} 
					else
					{
						rc = false;
					}
					break;
			}
			// Example: 902 with pos 10 and remaining 5 leaves pos 11, remaining 4, returnTo 4, and
			// a result of true.
			returnTo[0] = state;
		}
		return rc;
	}
}
