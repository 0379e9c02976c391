package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.EnumBase;
import com.aspose.barcode.internal.runtime.ObjectConverter;
import com.aspose.barcode.internal.runtime.StringUtil;

import java.util.Iterator;

public class AztecDecoder {
	private int previousGroup;
	private int currentGroup;
	private int latchedShift;
	private int shiftState;
	private static final int punctShiftCode = 0;
	private static final int flgCode = 0;
	private static final int upperShiftCode = 28;
	private static final int mixedShiftCode = 29;
	private static final int digitShiftCode = 30;
	private static final int digitLatchCode = 30;
	private static final int mixedLatchCode = 29;
	private static final int binaryLatchCode = 31;
	private static final int digitUpperLatchCode = 14;
	private static final int digitUpperShiftCode = 15;
	private static final int lowerLatchCode = 28;
	private static final int binaryShiftCode = 31;
	private static final int byteCodeBits = 8;
	private static final int shortCodeBits = 5;
	private static final int longCodeBits = 11;
	private final AztecDecoder.UpperTable upperTable;
	private final AztecDecoder.LowerTable lowerTable;
	private final AztecDecoder.MixedTable mixedTable;
	private final AztecDecoder.PunctTable punctTable;
	private final AztecDecoder.DigitTable digitTable;

	private AztecDecoder() {
		this.previousGroup = 0;
		this.currentGroup = 0;
		this.latchedShift = 1;
		this.shiftState = 1;
		this.upperTable = new AztecDecoder.UpperTable();
		this.lowerTable = new AztecDecoder.LowerTable();
		this.mixedTable = new AztecDecoder.MixedTable();
		this.punctTable = new AztecDecoder.PunctTable();
		this.digitTable = new AztecDecoder.DigitTable();
	}

	private String decodeMessage(String s) {
		if (s != null && s.length() >= 5) {
			DecodedText decodedbit = new DecodedText();

			while(true) {
				int codeLength = getCodeLength(this.currentGroup);
				if (s.length() < codeLength) {
					return decodedbit.toString();
				}

				String[] sRef = new String[]{s};
				String substr = takeLeadingBits(codeLength, sRef);
				s = sRef[0];
				if (isFlgCode(this.currentGroup, substr)) {
					decodedbit.append(decodeFlgSequence(substr));
				} else {
					if (isBinaryLatchCode(this.currentGroup, substr)) {
						sRef = new String[]{s};
						decodedbit.append(decodeBinarySection(sRef));
						s = sRef[0];
					} else {
						int[] previousGroupRef = new int[]{this.previousGroup};
						int[] currentGroupRef = new int[]{this.currentGroup};
						int[] latchedShiftRef = new int[]{this.latchedShift};
						int[] shiftStateRef = new int[]{this.shiftState};
						boolean groupChanged = updateGroupState(previousGroupRef, currentGroupRef, latchedShiftRef, shiftStateRef, substr);
						this.previousGroup = previousGroupRef[0];
						this.currentGroup = currentGroupRef[0];
						this.latchedShift = latchedShiftRef[0];
						this.shiftState = shiftStateRef[0];
						if (groupChanged) {
							continue;
						}

						String lookup = this.lookupChar(this.currentGroup, substr);
						if (lookup != null) {
							decodedbit.append(lookup);
						}

						// after a single shifted character, return to the previous group
						if (this.shiftState == 0) {
							this.currentGroup = this.previousGroup;
							this.shiftState = this.latchedShift;
						}
					}
				}
			}
		} else {
			return null;
		}
	}

	private String lookupChar(int currentGroup, String decodedString) {
		int intVal = ObjectConverter.parseInt32(decodedString, 2);
		switch (currentGroup) {
			case 0:
				return this.upperTable.lookup(intVal);
			case 1:
				return this.lowerTable.lookup(intVal);
			case 2:
				return this.mixedTable.lookup(intVal);
			case 3:
				return this.punctTable.lookup(intVal);
			case 4:
				return this.digitTable.lookup(intVal);
			default:
				throw new BarCodeRecognitionException("Aztec - Unexpected group");
		}
	}

	private static boolean updateGroupState(int[] previousGroupRef, int[] currentGroupRef, int[] latchedShiftRef, int[] shiftStateRef, String decodedString) {
		int intVal = ObjectConverter.parseInt32(decodedString, 2);
		switch (currentGroupRef[0]) {
			case 0:
				switch (intVal) {
					case 0:
						previousGroupRef[0] = currentGroupRef[0];
						currentGroupRef[0] = 3;
						latchedShiftRef[0] = shiftStateRef[0];
						shiftStateRef[0] = 0;
						return true;
					default:
						return false;
					case 28:
						previousGroupRef[0] = currentGroupRef[0];
						currentGroupRef[0] = 1;
						latchedShiftRef[0] = shiftStateRef[0];
						shiftStateRef[0] = 1;
						return true;
					case 29:
						previousGroupRef[0] = currentGroupRef[0];
						currentGroupRef[0] = 2;
						latchedShiftRef[0] = shiftStateRef[0];
						shiftStateRef[0] = 1;
						return true;
					case 30:
						previousGroupRef[0] = currentGroupRef[0];
						currentGroupRef[0] = 4;
						latchedShiftRef[0] = shiftStateRef[0];
						shiftStateRef[0] = 1;
						return true;
				}
			case 1:
				switch (intVal) {
					case 0:
						previousGroupRef[0] = currentGroupRef[0];
						currentGroupRef[0] = 3;
						latchedShiftRef[0] = shiftStateRef[0];
						shiftStateRef[0] = 0;
						return true;
					default:
						return false;
					case 28:
						previousGroupRef[0] = currentGroupRef[0];
						currentGroupRef[0] = 0;
						latchedShiftRef[0] = shiftStateRef[0];
						shiftStateRef[0] = 0;
						return true;
					case 29:
						previousGroupRef[0] = currentGroupRef[0];
						currentGroupRef[0] = 2;
						latchedShiftRef[0] = shiftStateRef[0];
						shiftStateRef[0] = 1;
						return true;
					case 30:
						previousGroupRef[0] = currentGroupRef[0];
						currentGroupRef[0] = 4;
						latchedShiftRef[0] = shiftStateRef[0];
						shiftStateRef[0] = 1;
						return true;
				}
			case 2:
				switch (intVal) {
					case 0:
						previousGroupRef[0] = currentGroupRef[0];
						currentGroupRef[0] = 3;
						latchedShiftRef[0] = shiftStateRef[0];
						shiftStateRef[0] = 0;
						return true;
					default:
						return false;
					case 28:
						previousGroupRef[0] = currentGroupRef[0];
						currentGroupRef[0] = 1;
						latchedShiftRef[0] = shiftStateRef[0];
						shiftStateRef[0] = 1;
						return true;
					case 29:
						previousGroupRef[0] = currentGroupRef[0];
						currentGroupRef[0] = 0;
						latchedShiftRef[0] = shiftStateRef[0];
						shiftStateRef[0] = 1;
						return true;
					case 30:
						previousGroupRef[0] = currentGroupRef[0];
						currentGroupRef[0] = 3;
						latchedShiftRef[0] = shiftStateRef[0];
						shiftStateRef[0] = 1;
						return true;
				}
			case 3:
				switch (intVal) {
					default:
						return false;
					case 31:
						previousGroupRef[0] = currentGroupRef[0];
						currentGroupRef[0] = 0;
						latchedShiftRef[0] = shiftStateRef[0];
						shiftStateRef[0] = 1;
						return true;
				}
			case 4:
				switch (intVal) {
					case 0:
						previousGroupRef[0] = currentGroupRef[0];
						currentGroupRef[0] = 3;
						latchedShiftRef[0] = shiftStateRef[0];
						shiftStateRef[0] = 0;
						return true;
					default:
						return false;
					case 14:
						previousGroupRef[0] = currentGroupRef[0];
						currentGroupRef[0] = 0;
						latchedShiftRef[0] = shiftStateRef[0];
						shiftStateRef[0] = 1;
						return true;
					case 15:
						previousGroupRef[0] = currentGroupRef[0];
						currentGroupRef[0] = 0;
						latchedShiftRef[0] = shiftStateRef[0];
						shiftStateRef[0] = 0;
						return true;
				}
			default:
				throw new BarCodeRecognitionException("Unexpected Group value");
		}
	}

	private static boolean isFlgCode(int currentGroup, String decodedString) {
		int intVal = ObjectConverter.parseInt32(decodedString, 2);
		return currentGroup == 3 && intVal == 0;
	}

	private static String decodeFlgSequence(String decodedString) {
		int intVal = ObjectConverter.parseInt32(decodedString, 2);
		if (intVal > 6) {
			throw new BarCodeRecognitionException("Unexpected FLG value");
		} else if (intVal == 0) {
			return CharHelper.toString('\u001d');
		} else {
			String res = "";

			for (int index = 1; index <= intVal; ++index) {
				res = res + BigIntegerConverter.toString(index);
			}
			return StringUtil.pad(res, 6, '0');
		}
	}

	private static boolean isBinaryLatchCode(int currentGroup, String decodedString) {
		if (currentGroup != 0 && currentGroup != 1 && currentGroup != 2) {
			return false;
		} else {
			int intVal = ObjectConverter.parseInt32(decodedString, 2);
			return intVal == 31;
		}
	}

	private static String decodeBinarySection(String[] sRef) {
		String result = "";
		if (sRef[0].length() < 5) {
			return "";
		} else {
			int intVal = ObjectConverter.parseInt32(takeLeadingBits(5, sRef), 2);
			int wordCount;
			if (intVal > 0) {
				wordCount = intVal;
			} else {
				if (sRef[0].length() < 11) {
					return "";
				}

				intVal = ObjectConverter.parseInt32(takeLeadingBits(11, sRef), 2);
				wordCount = intVal + 31;
			}

			if (sRef[0].length() < wordCount * 8) {
				return "";
			} else {
				for (int index = 0; index < wordCount; ++index) {
					intVal = ObjectConverter.parseInt32(takeLeadingBits(8, sRef), 2);
					result = result + CharHelper.toString((char) intVal);
				}
				return result;
			}
		}
	}

	private static String takeLeadingBits(int bitCount, String[] sRef) {
		String substr = StringUtil.substring(sRef[0], 0, bitCount);
		sRef[0] = StringUtil.remove(sRef[0], 0, bitCount);
		return substr;
	}

	private static int getCodeLength(int currentGroup) {
		switch (currentGroup) {
			case 0:
			case 1:
			case 2:
			case 3:
				return 5;
			case 4:
				return 4;
			default:
				throw new BarCodeRecognitionException("Unexpected CurrentGroup");
		}
	}

	public static String decode(String binary) {
		return binary == null ? null : (new AztecDecoder()).decodeMessage(binary);
	}

	private static class MixedTable {
		private final ItemList<AztecDecoder.Entry> entries;

		public MixedTable() {
			this.entries = new ItemList();
			this.entries.add(new AztecDecoder.Entry(1, " "));
			this.entries.add(new AztecDecoder.Entry(2, CharHelper.toString('\u0001')));
			this.entries.add(new AztecDecoder.Entry(3, CharHelper.toString('\u0002')));
			this.entries.add(new AztecDecoder.Entry(4, CharHelper.toString('\u0003')));
			this.entries.add(new AztecDecoder.Entry(5, CharHelper.toString('\u0004')));
			this.entries.add(new AztecDecoder.Entry(6, CharHelper.toString('\u0005')));
			this.entries.add(new AztecDecoder.Entry(7, CharHelper.toString('\u0006')));
			this.entries.add(new AztecDecoder.Entry(8, CharHelper.toString('\u0007')));
			this.entries.add(new AztecDecoder.Entry(9, CharHelper.toString('\b')));
			this.entries.add(new AztecDecoder.Entry(10, CharHelper.toString('\t')));
			this.entries.add(new AztecDecoder.Entry(11, CharHelper.toString('\n')));
			this.entries.add(new AztecDecoder.Entry(12, CharHelper.toString('\u000b')));
			this.entries.add(new AztecDecoder.Entry(13, CharHelper.toString('\f')));
			this.entries.add(new AztecDecoder.Entry(14, CharHelper.toString('\r')));
			this.entries.add(new AztecDecoder.Entry(15, CharHelper.toString('\u001b')));
			this.entries.add(new AztecDecoder.Entry(16, CharHelper.toString('\u001c')));
			this.entries.add(new AztecDecoder.Entry(17, CharHelper.toString('\u001d')));
			this.entries.add(new AztecDecoder.Entry(18, CharHelper.toString('\u001e')));
			this.entries.add(new AztecDecoder.Entry(19, CharHelper.toString('\u001f')));
			this.entries.add(new AztecDecoder.Entry(20, "@"));
			this.entries.add(new AztecDecoder.Entry(21, "\\"));
			this.entries.add(new AztecDecoder.Entry(22, "^"));
			this.entries.add(new AztecDecoder.Entry(23, "_"));
			this.entries.add(new AztecDecoder.Entry(24, "`"));
			this.entries.add(new AztecDecoder.Entry(25, "|"));
			this.entries.add(new AztecDecoder.Entry(26, "~"));
			this.entries.add(new AztecDecoder.Entry(27, CharHelper.toString('\u007f')));
		}

		public String lookup(int value) {

			Iterator iterator = this.entries.iterator();

			AztecDecoder.Entry entry;
			do {
				if (!iterator.hasNext()) {
					return null;
				}

				entry = (AztecDecoder.Entry)iterator.next();
			} while(entry.value != value);

			return entry.symbol;
		}
	}

	private static class LowerTable {
		private final ItemList<AztecDecoder.Entry> entries;

		public LowerTable() {
			this.entries = new ItemList();
			this.entries.add(new AztecDecoder.Entry(1, " "));
			this.entries.add(new AztecDecoder.Entry(2, "a"));
			this.entries.add(new AztecDecoder.Entry(3, "b"));
			this.entries.add(new AztecDecoder.Entry(4, "c"));
			this.entries.add(new AztecDecoder.Entry(5, "d"));
			this.entries.add(new AztecDecoder.Entry(6, "e"));
			this.entries.add(new AztecDecoder.Entry(7, "f"));
			this.entries.add(new AztecDecoder.Entry(8, "g"));
			this.entries.add(new AztecDecoder.Entry(9, "h"));
			this.entries.add(new AztecDecoder.Entry(10, "i"));
			this.entries.add(new AztecDecoder.Entry(11, "j"));
			this.entries.add(new AztecDecoder.Entry(12, "k"));
			this.entries.add(new AztecDecoder.Entry(13, "l"));
			this.entries.add(new AztecDecoder.Entry(14, "m"));
			this.entries.add(new AztecDecoder.Entry(15, "n"));
			this.entries.add(new AztecDecoder.Entry(16, "o"));
			this.entries.add(new AztecDecoder.Entry(17, "p"));
			this.entries.add(new AztecDecoder.Entry(18, "q"));
			this.entries.add(new AztecDecoder.Entry(19, "r"));
			this.entries.add(new AztecDecoder.Entry(20, "s"));
			this.entries.add(new AztecDecoder.Entry(21, "t"));
			this.entries.add(new AztecDecoder.Entry(22, "u"));
			this.entries.add(new AztecDecoder.Entry(23, "v"));
			this.entries.add(new AztecDecoder.Entry(24, "w"));
			this.entries.add(new AztecDecoder.Entry(25, "x"));
			this.entries.add(new AztecDecoder.Entry(26, "y"));
			this.entries.add(new AztecDecoder.Entry(27, "z"));
		}

		public String lookup(int value) {

			Iterator iterator = this.entries.iterator();

			AztecDecoder.Entry entry;
			do {
				if (!iterator.hasNext()) {
					return null;
				}

				entry = (AztecDecoder.Entry)iterator.next();
			} while(entry.value != value);

			return entry.symbol;
		}
	}

	private static class UpperTable {
		private final ItemList<AztecDecoder.Entry> entries;

		public UpperTable() {
			this.entries = new ItemList();
			this.entries.add(new AztecDecoder.Entry(1, " "));
			this.entries.add(new AztecDecoder.Entry(2, "A"));
			this.entries.add(new AztecDecoder.Entry(3, "B"));
			this.entries.add(new AztecDecoder.Entry(4, "C"));
			this.entries.add(new AztecDecoder.Entry(5, "D"));
			this.entries.add(new AztecDecoder.Entry(6, "E"));
			this.entries.add(new AztecDecoder.Entry(7, "F"));
			this.entries.add(new AztecDecoder.Entry(8, "G"));
			this.entries.add(new AztecDecoder.Entry(9, "H"));
			this.entries.add(new AztecDecoder.Entry(10, "I"));
			this.entries.add(new AztecDecoder.Entry(11, "J"));
			this.entries.add(new AztecDecoder.Entry(12, "K"));
			this.entries.add(new AztecDecoder.Entry(13, "L"));
			this.entries.add(new AztecDecoder.Entry(14, "M"));
			this.entries.add(new AztecDecoder.Entry(15, "N"));
			this.entries.add(new AztecDecoder.Entry(16, "O"));
			this.entries.add(new AztecDecoder.Entry(17, "P"));
			this.entries.add(new AztecDecoder.Entry(18, "Q"));
			this.entries.add(new AztecDecoder.Entry(19, "R"));
			this.entries.add(new AztecDecoder.Entry(20, "S"));
			this.entries.add(new AztecDecoder.Entry(21, "T"));
			this.entries.add(new AztecDecoder.Entry(22, "U"));
			this.entries.add(new AztecDecoder.Entry(23, "V"));
			this.entries.add(new AztecDecoder.Entry(24, "W"));
			this.entries.add(new AztecDecoder.Entry(25, "X"));
			this.entries.add(new AztecDecoder.Entry(26, "Y"));
			this.entries.add(new AztecDecoder.Entry(27, "Z"));
		}

		public String lookup(int value) {

			Iterator iterator = this.entries.iterator();

			AztecDecoder.Entry entry;
			do {
				if (!iterator.hasNext()) {
					return null;
				}

				entry = (AztecDecoder.Entry)iterator.next();
			} while(entry.value != value);

			return entry.symbol;
		}
	}

	private final static class TableMode extends EnumBase {
		public final static int upper = 0;
		public final static int lower = 1;
		public final static int mixed = 2;
		public final static int punct = 3;
		public final static int digit = 4;


		static {
			register(new EnumBase.SimpleInfo(TableMode.class, Integer.class) {
				{
					this.addValue("Upper", 0L);
					this.addValue("Lower", 1L);
					this.addValue("Mixed", 2L);
					this.addValue("Punct", 3L);
					this.addValue("Digit", 4L);
				}
			});
		}

	}

	private final static class LatchType extends EnumBase {
		public final static int shift = 0;
		public final static int latch = 1;


		static {
			register(new EnumBase.SimpleInfo(LatchType.class, Integer.class) {
				{
					this.addValue("Shift", 0L);
					this.addValue("Latch", 1L);
				}
			});
		}

	}

	private static class Entry {
		public final int value;
		public final String symbol;

		public Entry(int val, String sym) {
			this.value = val;
			this.symbol = sym;
		}
	}

	private static class DigitTable {
		private final ItemList<AztecDecoder.Entry> entries;

		public DigitTable() {
			this.entries = new ItemList();
			this.entries.add(new AztecDecoder.Entry(1, " "));
			this.entries.add(new AztecDecoder.Entry(2, "0"));
			this.entries.add(new AztecDecoder.Entry(3, "1"));
			this.entries.add(new AztecDecoder.Entry(4, "2"));
			this.entries.add(new AztecDecoder.Entry(5, "3"));
			this.entries.add(new AztecDecoder.Entry(6, "4"));
			this.entries.add(new AztecDecoder.Entry(7, "5"));
			this.entries.add(new AztecDecoder.Entry(8, "6"));
			this.entries.add(new AztecDecoder.Entry(9, "7"));
			this.entries.add(new AztecDecoder.Entry(10, "8"));
			this.entries.add(new AztecDecoder.Entry(11, "9"));
			this.entries.add(new AztecDecoder.Entry(12, ","));
			this.entries.add(new AztecDecoder.Entry(13, "."));
		}

		public String lookup(int value) {

			Iterator iterator = this.entries.iterator();

			AztecDecoder.Entry entry;
			do {
				if (!iterator.hasNext()) {
					return null;
				}

				entry = (AztecDecoder.Entry)iterator.next();
			} while(entry.value != value);

			return entry.symbol;
		}
	}

	private static class PunctTable {
		private final ItemList<AztecDecoder.Entry> entries;

		public PunctTable() {
			this.entries = new ItemList();
			this.entries.add(new AztecDecoder.Entry(1, "\r"));
			this.entries.add(new AztecDecoder.Entry(2, "\r\n"));
			this.entries.add(new AztecDecoder.Entry(3, ". "));
			this.entries.add(new AztecDecoder.Entry(4, ", "));
			this.entries.add(new AztecDecoder.Entry(5, ": "));
			this.entries.add(new AztecDecoder.Entry(6, "!"));
			this.entries.add(new AztecDecoder.Entry(7, "\""));
			this.entries.add(new AztecDecoder.Entry(8, "#"));
			this.entries.add(new AztecDecoder.Entry(9, "$"));
			this.entries.add(new AztecDecoder.Entry(10, "%"));
			this.entries.add(new AztecDecoder.Entry(11, "&"));
			this.entries.add(new AztecDecoder.Entry(12, "'"));
			this.entries.add(new AztecDecoder.Entry(13, "("));
			this.entries.add(new AztecDecoder.Entry(14, ")"));
			this.entries.add(new AztecDecoder.Entry(15, "*"));
			this.entries.add(new AztecDecoder.Entry(16, "+"));
			this.entries.add(new AztecDecoder.Entry(17, ","));
			this.entries.add(new AztecDecoder.Entry(18, "-"));
			this.entries.add(new AztecDecoder.Entry(19, "."));
			this.entries.add(new AztecDecoder.Entry(20, "/"));
			this.entries.add(new AztecDecoder.Entry(21, ":"));
			this.entries.add(new AztecDecoder.Entry(22, ";"));
			this.entries.add(new AztecDecoder.Entry(23, "<"));
			this.entries.add(new AztecDecoder.Entry(24, "="));
			this.entries.add(new AztecDecoder.Entry(25, ">"));
			this.entries.add(new AztecDecoder.Entry(26, "?"));
			this.entries.add(new AztecDecoder.Entry(27, "["));
			this.entries.add(new AztecDecoder.Entry(28, "]"));
			this.entries.add(new AztecDecoder.Entry(29, "{"));
			this.entries.add(new AztecDecoder.Entry(30, "}"));
		}

		public String lookup(int value) {

			Iterator iterator = this.entries.iterator();

			AztecDecoder.Entry entry;
			do {
				if (!iterator.hasNext()) {
					return null;
				}

				entry = (AztecDecoder.Entry)iterator.next();
			} while(entry.value != value);

			return entry.symbol;
		}
	}
}
