/*
 * Holds int flag constants; LOW_NIBBLE_MASK keeps the lowest four bits of a value.
 */
package com.aspose.barcode;

public class StyleFlags {
	public static final int NONE = 0;
	/**
	 * Applied to the combined constants, it yields each value from 1 to 15 exactly once. For
	 * example, 0x21005 gives 5 and 0x200F gives 15, while the single-bit constants from 0x10000 up
	 * give 0.
	 */
	public static final int LOW_NIBBLE_MASK = 15;
	public static final int FLAG_0x10000 = 0x10000;
	public static final int FLAG_0x20000 = 0x20000;
	public static final int FLAG_0x21005 = 0x21005;
	public static final int FLAG_0x21006 = 0x21006;
	public static final int FLAG_0x21808 = 0x21808;
	public static final int FLAG_0x22009 = 0x22009;
	public static final int FLAG_0x30101 = 0x30101;
	public static final int FLAG_0x30402 = 0x30402;
	public static final int FLAG_0x30803 = 0x30803;
	public static final int FLAG_0x40000 = 0x40000;
	public static final int FLAG_0x61007 = 0x61007;
	public static final int FLAG_0x80000 = 0x80000;
	public static final int FLAG_0xE200B = 0xE200B;
	public static final int FLAG_0x100000 = 0x100000;
	public static final int FLAG_0x101004 = 0x101004;
	public static final int FLAG_0x10300C = 0x10300C;
	public static final int FLAG_0x1C400E = 0x1C400E;
	public static final int FLAG_0x200000 = 0x200000;
	public static final int FLAG_0x26200A = 0x26200A;
	public static final int FLAG_0x34400D = 0x34400D;
	public static final int FLAG_0x200F = 0x200F;
}
