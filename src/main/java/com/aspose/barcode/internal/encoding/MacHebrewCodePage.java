/*
 * Translates between single bytes and UTF-16 chars for code page 10005 with two static maps that
 * the class initializer builds once. The byte-to-char rows are written first. The char-to-byte map
 * is then built by reversing them, with one row left out so that a char shared by two bytes always
 * encodes the same way. decodeByte masks the byte and reads decodeTable, and encodeChar reads
 * encodeTable and falls back to '?'. Instances carry no state, so every instance shares the same
 * two tables.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * A single-byte code page whose table maps all 256 byte values to a char.
 */
public class MacHebrewCodePage extends CodePageBase {
    /**
     * The key is a byte value from 0 to 255, and the value is a UTF-16 char code. Both maps are
     * filled once in the static initializer and never changed after it.
     */
    static HashMap<Integer, Integer> decodeTable = new HashMap<Integer, Integer>();
    /**
     * This is the reverse of decodeTable, from char code to byte value. Chars with no entry encode
     * as '?'.
     */
    static HashMap<Integer, Integer> encodeTable = new HashMap<Integer, Integer>();

    static {
        // Bytes 0x00 to 0x7F map to the same code, so ASCII passes through unchanged in both
        // directions.
        decodeTable.put(0x0, 0);
        decodeTable.put(0x1, 1);
        decodeTable.put(0x2, 2);
        decodeTable.put(0x3, 3);
        decodeTable.put(0x4, 4);
        decodeTable.put(0x5, 5);
        decodeTable.put(0x6, 6);
        decodeTable.put(0x7, 7);
        decodeTable.put(0x8, 8);
        decodeTable.put(0x9, 9);
        decodeTable.put(0xa, 10);
        decodeTable.put(0xb, 11);
        decodeTable.put(0xc, 12);
        decodeTable.put(0xd, 13);
        decodeTable.put(0xe, 14);
        decodeTable.put(0xf, 15);
        decodeTable.put(0x10, 16);
        decodeTable.put(0x11, 17);
        decodeTable.put(0x12, 18);
        decodeTable.put(0x13, 19);
        decodeTable.put(0x14, 20);
        decodeTable.put(0x15, 21);
        decodeTable.put(0x16, 22);
        decodeTable.put(0x17, 23);
        decodeTable.put(0x18, 24);
        decodeTable.put(0x19, 25);
        decodeTable.put(0x1a, 26);
        decodeTable.put(0x1b, 27);
        decodeTable.put(0x1c, 28);
        decodeTable.put(0x1d, 29);
        decodeTable.put(0x1e, 30);
        decodeTable.put(0x1f, 31);
        decodeTable.put(0x20, 32);
        decodeTable.put(0x21, 33);
        decodeTable.put(0x22, 34);
        decodeTable.put(0x23, 35);
        decodeTable.put(0x24, 36);
        decodeTable.put(0x25, 37);
        decodeTable.put(0x26, 38);
        decodeTable.put(0x27, 39);
        decodeTable.put(0x28, 40);
        decodeTable.put(0x29, 41);
        decodeTable.put(0x2a, 42);
        decodeTable.put(0x2b, 43);
        decodeTable.put(0x2c, 44);
        decodeTable.put(0x2d, 45);
        decodeTable.put(0x2e, 46);
        decodeTable.put(0x2f, 47);
        decodeTable.put(0x30, 48);
        decodeTable.put(0x31, 49);
        decodeTable.put(0x32, 50);
        decodeTable.put(0x33, 51);
        decodeTable.put(0x34, 52);
        decodeTable.put(0x35, 53);
        decodeTable.put(0x36, 54);
        decodeTable.put(0x37, 55);
        decodeTable.put(0x38, 56);
        decodeTable.put(0x39, 57);
        decodeTable.put(0x3a, 58);
        decodeTable.put(0x3b, 59);
        decodeTable.put(0x3c, 60);
        decodeTable.put(0x3d, 61);
        decodeTable.put(0x3e, 62);
        decodeTable.put(0x3f, 63);
        decodeTable.put(0x40, 64);
        decodeTable.put(0x41, 65);
        decodeTable.put(0x42, 66);
        decodeTable.put(0x43, 67);
        decodeTable.put(0x44, 68);
        decodeTable.put(0x45, 69);
        decodeTable.put(0x46, 70);
        decodeTable.put(0x47, 71);
        decodeTable.put(0x48, 72);
        decodeTable.put(0x49, 73);
        decodeTable.put(0x4a, 74);
        decodeTable.put(0x4b, 75);
        decodeTable.put(0x4c, 76);
        decodeTable.put(0x4d, 77);
        decodeTable.put(0x4e, 78);
        decodeTable.put(0x4f, 79);
        decodeTable.put(0x50, 80);
        decodeTable.put(0x51, 81);
        decodeTable.put(0x52, 82);
        decodeTable.put(0x53, 83);
        decodeTable.put(0x54, 84);
        decodeTable.put(0x55, 85);
        decodeTable.put(0x56, 86);
        decodeTable.put(0x57, 87);
        decodeTable.put(0x58, 88);
        decodeTable.put(0x59, 89);
        decodeTable.put(0x5a, 90);
        decodeTable.put(0x5b, 91);
        decodeTable.put(0x5c, 92);
        decodeTable.put(0x5d, 93);
        decodeTable.put(0x5e, 94);
        decodeTable.put(0x5f, 95);
        decodeTable.put(0x60, 96);
        decodeTable.put(0x61, 97);
        decodeTable.put(0x62, 98);
        decodeTable.put(0x63, 99);
        decodeTable.put(0x64, 100);
        decodeTable.put(0x65, 101);
        decodeTable.put(0x66, 102);
        decodeTable.put(0x67, 103);
        decodeTable.put(0x68, 104);
        decodeTable.put(0x69, 105);
        decodeTable.put(0x6a, 106);
        decodeTable.put(0x6b, 107);
        decodeTable.put(0x6c, 108);
        decodeTable.put(0x6d, 109);
        decodeTable.put(0x6e, 110);
        decodeTable.put(0x6f, 111);
        decodeTable.put(0x70, 112);
        decodeTable.put(0x71, 113);
        decodeTable.put(0x72, 114);
        decodeTable.put(0x73, 115);
        decodeTable.put(0x74, 116);
        decodeTable.put(0x75, 117);
        decodeTable.put(0x76, 118);
        decodeTable.put(0x77, 119);
        decodeTable.put(0x78, 120);
        decodeTable.put(0x79, 121);
        decodeTable.put(0x7a, 122);
        decodeTable.put(0x7b, 123);
        decodeTable.put(0x7c, 124);
        decodeTable.put(0x7d, 125);
        decodeTable.put(0x7e, 126);
        decodeTable.put(0x7f, 127);
        // From 0x80 to 0x9f the rows decode to codes from 196 to 252, all below 256 but not in
        // byte order. 0x87 gives 225 while 0x88 gives 224, so neighbouring bytes can swap.
        decodeTable.put(0x80, 196);
        decodeTable.put(0x81, 197);
        decodeTable.put(0x82, 199);
        decodeTable.put(0x83, 201);
        decodeTable.put(0x84, 209);
        decodeTable.put(0x85, 214);
        decodeTable.put(0x86, 220);
        decodeTable.put(0x87, 225);
        decodeTable.put(0x88, 224);
        decodeTable.put(0x89, 226);
        decodeTable.put(0x8a, 228);
        decodeTable.put(0x8b, 227);
        decodeTable.put(0x8c, 229);
        decodeTable.put(0x8d, 231);
        decodeTable.put(0x8e, 233);
        decodeTable.put(0x8f, 232);
        decodeTable.put(0x90, 234);
        decodeTable.put(0x91, 235);
        decodeTable.put(0x92, 237);
        decodeTable.put(0x93, 236);
        decodeTable.put(0x94, 238);
        decodeTable.put(0x95, 239);
        decodeTable.put(0x96, 241);
        decodeTable.put(0x97, 243);
        decodeTable.put(0x98, 242);
        decodeTable.put(0x99, 244);
        decodeTable.put(0x9a, 246);
        decodeTable.put(0x9b, 245);
        decodeTable.put(0x9c, 250);
        decodeTable.put(0x9d, 249);
        decodeTable.put(0x9e, 251);
        decodeTable.put(0x9f, 252);
        // From 0xa0 the codes jump to 63484 and rise by one on each row that has no code of its
        // own. For example, 0xa5 takes 63488, one past the 63487 of 0xa3, because 0xa4 decodes to
        // 164 instead.
        decodeTable.put(0xa0, 63484);
        decodeTable.put(0xa1, 63485);
        decodeTable.put(0xa2, 63486);
        decodeTable.put(0xa3, 63487);
        decodeTable.put(0xa4, 164);
        decodeTable.put(0xa5, 63488);
        // 0xa6 decodes to 8362, a single row inside the 63484 run that the run steps over: 0xa5
        // holds 63488 and 0xa7 holds 63489.
        decodeTable.put(0xa6, 8362);
        decodeTable.put(0xa7, 63489);
        decodeTable.put(0xa8, 63490);
        decodeTable.put(0xa9, 63491);
        decodeTable.put(0xaa, 63492);
        decodeTable.put(0xab, 63493);
        decodeTable.put(0xac, 63494);
        decodeTable.put(0xad, 63495);
        decodeTable.put(0xae, 63496);
        decodeTable.put(0xaf, 63497);
        decodeTable.put(0xb0, 63498);
        decodeTable.put(0xb1, 63499);
        decodeTable.put(0xb2, 63500);
        decodeTable.put(0xb3, 63501);
        decodeTable.put(0xb4, 63502);
        decodeTable.put(0xb5, 63503);
        decodeTable.put(0xb6, 63504);
        decodeTable.put(0xb7, 63505);
        decodeTable.put(0xb8, 63506);
        decodeTable.put(0xb9, 63507);
        decodeTable.put(0xba, 63508);
        decodeTable.put(0xbb, 63509);
        decodeTable.put(0xbc, 63510);
        decodeTable.put(0xbd, 63511);
        decodeTable.put(0xbe, 63512);
        decodeTable.put(0xbf, 63513);
        decodeTable.put(0xc0, 63514);
        decodeTable.put(0xc1, 8222);
        decodeTable.put(0xc2, 63515);
        decodeTable.put(0xc3, 63516);
        decodeTable.put(0xc4, 63517);
        // 0xc5 and 0xc6 decode to 1469 and 1468, in falling order, so codes in this part of the
        // table cannot be derived from the byte by a fixed offset.
        decodeTable.put(0xc5, 1469);
        decodeTable.put(0xc6, 1468);
        decodeTable.put(0xc7, 63518);
        decodeTable.put(0xc8, 63519);
        decodeTable.put(0xc9, 8230);
        decodeTable.put(0xca, 160);
        // 0xcb decodes to 1464, the same code that 0xde gives further down. Because the reversing
        // loop leaves 0xcb out, decoding 0xcb and then encoding the result gives 0xde, so this
        // byte does not round-trip.
        decodeTable.put(0xcb, 1464);
        decodeTable.put(0xcc, 1463);
        decodeTable.put(0xcd, 1461);
        decodeTable.put(0xce, 1462);
        decodeTable.put(0xcf, 1460);
        decodeTable.put(0xd0, 8211);
        // 0xd0 to 0xd5 decode to codes from 8211 to 8221. encodeTable maps those large keys back
        // down to bytes 0xd0 to 0xd5, so narrowing happens only on the byte side.
        decodeTable.put(0xd1, 8212);
        decodeTable.put(0xd2, 8220);
        decodeTable.put(0xd3, 8221);
        decodeTable.put(0xd4, 8216);
        decodeTable.put(0xd5, 8217);
        decodeTable.put(0xd6, 63520);
        decodeTable.put(0xd7, 63521);
        decodeTable.put(0xd8, 1470);
        // 0xd8 to 0xdf decode to codes between 1456 and 1470, out of order. For example, 0xd9
        // gives 1456 and 0xda gives 1458, while 0xdb gives 1457.
        decodeTable.put(0xd9, 1456);
        decodeTable.put(0xda, 1458);
        decodeTable.put(0xdb, 1457);
        decodeTable.put(0xdc, 1467);
        decodeTable.put(0xdd, 1465);
        // This is the row the encoder keeps for 1464. encodeChar((char)1464) looks up 1464 and
        // returns 0xde, which the byte cast stores as -34.
        decodeTable.put(0xde, 1464);
        decodeTable.put(0xdf, 1459);
        // From 0xe0 to 0xfa each code is the byte plus 1264, so 0xe0 (224) gives 1488 and 0xfa
        // (250) gives 1514. Each of these 27 codes encodes back to its own byte.
        decodeTable.put(0xe0, 1488);
        decodeTable.put(0xe1, 1489);
        decodeTable.put(0xe2, 1490);
        decodeTable.put(0xe3, 1491);
        decodeTable.put(0xe4, 1492);
        decodeTable.put(0xe5, 1493);
        decodeTable.put(0xe6, 1494);
        decodeTable.put(0xe7, 1495);
        decodeTable.put(0xe8, 1496);
        decodeTable.put(0xe9, 1497);
        decodeTable.put(0xea, 1498);
        decodeTable.put(0xeb, 1499);
        decodeTable.put(0xec, 1500);
        decodeTable.put(0xed, 1501);
        decodeTable.put(0xee, 1502);
        decodeTable.put(0xef, 1503);
        decodeTable.put(0xf0, 1504);
        decodeTable.put(0xf1, 1505);
        decodeTable.put(0xf2, 1506);
        decodeTable.put(0xf3, 1507);
        decodeTable.put(0xf4, 1508);
        decodeTable.put(0xf5, 1509);
        decodeTable.put(0xf6, 1510);
        decodeTable.put(0xf7, 1511);
        decodeTable.put(0xf8, 1512);
        decodeTable.put(0xf9, 1513);
        decodeTable.put(0xfa, 1514);
        decodeTable.put(0xfb, 63522);
        decodeTable.put(0xfc, 63523);
        decodeTable.put(0xfd, 63524);
        decodeTable.put(0xfe, 63525);
        // 0xfb to 0xff decode to 63522 through 63526, continuing the run of codes that began at
        // 0xa0 with 63484.
        decodeTable.put(0xff, 63526);


        // 0xcb and 0xde decode to the same char; encoding uses 0xde
        for (Map.Entry<Integer, Integer> entry : decodeTable.entrySet()) {
            // Skipping 0xcb makes the result independent of HashMap iteration order. Without the
            // skip, whichever of 0xcb or 0xde came last would win the shared char.
            if (entry.getKey() != 0xcb)
                encodeTable.put(entry.getValue(), entry.getKey());
        }
    }

    /**
     * Does no per-instance work. Class initialization runs the static block before this
     * constructor, so both maps are full when it returns.
     */
    public MacHebrewCodePage() {
        // 10005 is passed up to CodePageBase as this page's code page number.
        super(10005);
    }

    /**
     * Maps one char to one byte using only encodeTable, with no switch of extra fallbacks. For
     * char 1514 the lookup returns 250, and byteValue() gives -6. Char 1515 has no entry, so it
     * becomes 0x3F.
     */
    @Override
    protected byte encodeChar(char ch) {
        // A char with no table entry becomes '?' (0x3F), so encoding never fails. byteValue()
        // narrows the 0-255 key, so 0xE0 is stored as -32.
        return encodeTable.containsKey((int)ch) ? encodeTable.get((int)ch).byteValue() : (byte)'?';
    }

    /**
     * Decoding keeps no state between calls, so a byte's char never depends on the bytes next to
     * it. For example, 0xcb always decodes to 1464, even though 1464 encodes as 0xde.
     */
    @Override
    protected char decodeByte(byte b) {
        // The mask turns the signed byte into a table key. For example, (byte)0xE0 is -32, and -32
        // & 0xFF gives 224. All 256 keys are present, so get() never returns null here.
        return (char)decodeTable.get(b & 0xFF).intValue();
    }
}
