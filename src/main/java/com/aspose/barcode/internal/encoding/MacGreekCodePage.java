/*
 * Translates between single bytes and UTF-16 chars for code page 10006 through two static maps
 * that the class initializer fills before any instance exists. decodeTable is written first, one
 * row per byte, and encodeTable is then built from it by swapping each key and value. decodeByte
 * masks the byte and reads decodeTable. encodeChar tries encodeTable first, then a switch of fixed
 * fallbacks, then '?'. The constructor keeps no state of its own and only passes the code page
 * number up to CodePageBase.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * A single-byte code page whose table maps all 256 byte values to a char. Encoding is the table's
 * reverse, plus a few extra char-to-byte fallbacks.
 */
public class MacGreekCodePage extends CodePageBase {
    /**
     * The key is a byte value from 0 to 255, and the value is a UTF-16 char code. Both maps are
     * filled once in the static initializer.
     */
    static HashMap<Integer, Integer> decodeTable = new HashMap<Integer, Integer>();
    /**
     * encodeTable maps a UTF-16 char code to a byte value from 0 to 255, the reverse of
     * decodeTable, and only the loop at the end of the static block fills it. Every instance
     * shares both maps, and no shown code writes to them after class initialization, so any later
     * read sees a fixed table.
     */
    static HashMap<Integer, Integer> encodeTable = new HashMap<Integer, Integer>();

    static {
        // Bytes 0x00 to 0x7F map to the same code, so ASCII round-trips unchanged.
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
        // From 0x80 on, the rows leave the identity mapping, and some codes are above 255, such as
        // 0x93 decoding to 8482, so a char's code alone does not predict its byte.
        decodeTable.put(0x80, 196);
        decodeTable.put(0x81, 185);
        decodeTable.put(0x82, 178);
        decodeTable.put(0x83, 201);
        decodeTable.put(0x84, 179);
        decodeTable.put(0x85, 214);
        decodeTable.put(0x86, 220);
        decodeTable.put(0x87, 901);
        decodeTable.put(0x88, 224);
        decodeTable.put(0x89, 226);
        decodeTable.put(0x8a, 228);
        decodeTable.put(0x8b, 900);
        decodeTable.put(0x8c, 168);
        decodeTable.put(0x8d, 231);
        decodeTable.put(0x8e, 233);
        decodeTable.put(0x8f, 232);
        decodeTable.put(0x90, 234);
        decodeTable.put(0x91, 235);
        decodeTable.put(0x92, 163);
        decodeTable.put(0x93, 8482);
        decodeTable.put(0x94, 238);
        decodeTable.put(0x95, 239);
        decodeTable.put(0x96, 8226);
        decodeTable.put(0x97, 189);
        decodeTable.put(0x98, 8240);
        decodeTable.put(0x99, 244);
        decodeTable.put(0x9a, 246);
        decodeTable.put(0x9b, 166);
        decodeTable.put(0x9c, 173);
        decodeTable.put(0x9d, 249);
        decodeTable.put(0x9e, 251);
        decodeTable.put(0x9f, 252);
        decodeTable.put(0xa0, 8224);
        decodeTable.put(0xa1, 915);
        decodeTable.put(0xa2, 916);
        decodeTable.put(0xa3, 920);
        decodeTable.put(0xa4, 923);
        decodeTable.put(0xa5, 926);
        decodeTable.put(0xa6, 928);
        decodeTable.put(0xa7, 223);
        decodeTable.put(0xa8, 174);
        decodeTable.put(0xa9, 169);
        decodeTable.put(0xaa, 931);
        decodeTable.put(0xab, 938);
        decodeTable.put(0xac, 167);
        decodeTable.put(0xad, 8800);
        decodeTable.put(0xae, 176);
        decodeTable.put(0xaf, 903);
        decodeTable.put(0xb0, 913);
        decodeTable.put(0xb1, 177);
        decodeTable.put(0xb2, 8804);
        decodeTable.put(0xb3, 8805);
        decodeTable.put(0xb4, 165);
        decodeTable.put(0xb5, 914);
        decodeTable.put(0xb6, 917);
        decodeTable.put(0xb7, 918);
        decodeTable.put(0xb8, 919);
        decodeTable.put(0xb9, 921);
        decodeTable.put(0xba, 922);
        decodeTable.put(0xbb, 924);
        decodeTable.put(0xbc, 934);
        decodeTable.put(0xbd, 939);
        decodeTable.put(0xbe, 936);
        decodeTable.put(0xbf, 937);
        decodeTable.put(0xc0, 940);
        decodeTable.put(0xc1, 925);
        decodeTable.put(0xc2, 172);
        decodeTable.put(0xc3, 927);
        decodeTable.put(0xc4, 929);
        decodeTable.put(0xc5, 8776);
        decodeTable.put(0xc6, 932);
        decodeTable.put(0xc7, 171);
        decodeTable.put(0xc8, 187);
        decodeTable.put(0xc9, 8230);
        // 0xca decodes to 160, a code below 256, so this page does not keep that char at its
        // Latin-1 position. Char 160 encodes back as 0xca, and byte 0xa0 decodes to 8224 instead.
        decodeTable.put(0xca, 160);
        decodeTable.put(0xcb, 933);
        decodeTable.put(0xcc, 935);
        decodeTable.put(0xcd, 902);
        decodeTable.put(0xce, 904);
        decodeTable.put(0xcf, 339);
        decodeTable.put(0xd0, 8211);
        decodeTable.put(0xd1, 8213);
        decodeTable.put(0xd2, 8220);
        decodeTable.put(0xd3, 8221);
        decodeTable.put(0xd4, 8216);
        decodeTable.put(0xd5, 8217);
        decodeTable.put(0xd6, 247);
        decodeTable.put(0xd7, 905);
        decodeTable.put(0xd8, 906);
        decodeTable.put(0xd9, 908);
        decodeTable.put(0xda, 910);
        decodeTable.put(0xdb, 941);
        decodeTable.put(0xdc, 942);
        decodeTable.put(0xdd, 943);
        decodeTable.put(0xde, 972);
        decodeTable.put(0xdf, 911);
        decodeTable.put(0xe0, 973);
        decodeTable.put(0xe1, 945);
        // From here the rows are not in code order. 0xe1 decodes to 945 and 0xe2 to 946, but 0xe3
        // jumps to 968, so a change must edit one row in place rather than shift a run.
        decodeTable.put(0xe2, 946);
        decodeTable.put(0xe3, 968);
        decodeTable.put(0xe4, 948);
        decodeTable.put(0xe5, 949);
        decodeTable.put(0xe6, 966);
        decodeTable.put(0xe7, 947);
        decodeTable.put(0xe8, 951);
        decodeTable.put(0xe9, 953);
        decodeTable.put(0xea, 958);
        decodeTable.put(0xeb, 954);
        decodeTable.put(0xec, 955);
        decodeTable.put(0xed, 956);
        decodeTable.put(0xee, 957);
        decodeTable.put(0xef, 959);
        decodeTable.put(0xf0, 960);
        decodeTable.put(0xf1, 974);
        decodeTable.put(0xf2, 961);
        decodeTable.put(0xf3, 963);
        decodeTable.put(0xf4, 964);
        decodeTable.put(0xf5, 952);
        decodeTable.put(0xf6, 969);
        decodeTable.put(0xf7, 962);
        decodeTable.put(0xf8, 967);
        decodeTable.put(0xf9, 965);
        decodeTable.put(0xfa, 950);
        decodeTable.put(0xfb, 970);
        decodeTable.put(0xfc, 971);
        decodeTable.put(0xfd, 912);
        decodeTable.put(0xfe, 944);
        // The last key, 0xff, decodes to 63648, which is 0xF8A0 in hex. With this row the table
        // holds one entry for each of the 256 byte values.
        decodeTable.put(0xff, 63648);


        // There is no skip here, unlike the Hebrew table. If two bytes ever decoded to the same
        // char, the one iterated last would take the encode slot.
        for (Map.Entry<Integer, Integer> entry : decodeTable.entrySet()) {
            // Each pass stores char code to byte, so the row 0xe1 to 945 gives the entry 945 to
            // 225. Bytes 0x00 to 0x7F land on equal keys, which lets encodeChar pass ASCII
            // through.
            encodeTable.put(entry.getValue(), entry.getKey());
        }
    }

    /**
     * Does no per-instance setup. Class initialization finishes before any constructor runs, so
     * both tables are already full here.
     */
    public MacGreekCodePage() {
        // 10006 is handed to the CodePageBase constructor as this page's number.
        super(10006);
    }

    /**
     * Maps one char to one byte without throwing. For char 945, containsKey(945) is true, get
     * returns 225, and the cast to byte yields -31, the bit pattern of 0xE1.
     */
    @Override
    protected byte encodeChar(char ch) {
        // The table lookup comes first. The switch below is reached only for chars absent from
        // encodeTable.
        if (encodeTable.containsKey((int)ch))
            return (byte)encodeTable.get((int)ch).intValue();

        // Every switch branch assigns res, including default, so it is always set when the method
        // returns.
        byte res;
        // These fixed byte choices apply only when the table holds no entry for the char.
        switch (ch) {
            case (char)0x03A5: // GREEK CAPITAL LETTER UPSILON
                res = (byte)0xCB;
                break;
            case (char)0xF8A0:
                res = (byte)0xFF;
                break;
            default:
                // Any other unmapped char becomes '?' (0x3F), so encoding never throws.
                res = (byte)0x3F;
                break;
        }
        // The byte is signed, so 0xCB and 0xFF come back as -53 and -1. A caller must mask with
        // 0xFF to read them as 203 and 255.
        return res;
    }

    /**
     * Decoding is a single table read that keeps no state between calls, so a byte always decodes
     * to the same char whatever bytes came before it.
     */
    @Override
    protected char decodeByte(byte b) {
        // The mask maps the signed byte to 0-255. For example, (byte)0xFF is -1, and -1 & 0xFF
        // gives 255. Every key is present, so get() never returns null.
        return (char)decodeTable.get(b & 0xFF).intValue();
    }
}
