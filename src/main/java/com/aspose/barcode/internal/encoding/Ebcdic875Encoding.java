/*
 * Translates between single bytes of code page 875 and UTF-16 code units through two static maps
 * that the static initializer fills before any instance exists, so all instances share them and
 * hold no state of their own. byteToUnicode is written entry by entry for every byte 0 to 255, and
 * unicodeToByte is then derived from it in one pass. encodeChar asks the reverse map first, then a
 * switch of one-way fallbacks, and otherwise returns 111. decodeChar masks the signed byte to 0 to
 * 255 and looks it up. Because byte 111 decodes to '?', every character that reaches the default
 * comes back as '?' after a round trip.
 */
package com.aspose.barcode.internal.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Single-byte code page 875 encoding backed by two static maps built once at class load, so every
 * instance shares them. Every byte value from 0 to 255 has an entry, so decoding never misses a
 * key.
 */
public class Ebcdic875Encoding extends CodePageBase {

    /**
     * Maps an unsigned byte (0 to 255) to its UTF-16 code unit. Several bytes map to 63 ('?'), so
     * this map is not one-to-one.
     */
    static HashMap<Integer, Integer> byteToUnicode = new HashMap<Integer, Integer>();

    /**
     * Built from byteToUnicode in the static block. It is keyed by the code unit, so when two
     * bytes share a code unit the later entry wins, except for '?', which is pinned.
     */
    static HashMap<Integer, Integer> unicodeToByte = new HashMap<Integer, Integer>();

    static {

        // Keys are the unsigned byte values, written in ascending order with one put per byte. A
        // missing key would leave decodeChar unboxing a null, and a repeated key would silently
        // replace the earlier entry.
        byteToUnicode.put(0, 0);
        byteToUnicode.put(1, 1);
        byteToUnicode.put(2, 2);
        byteToUnicode.put(3, 3);
        // Control bytes are not an identity mapping. Byte 4 decodes to 156 and byte 37 decodes to
        // 10, so ASCII control values cannot be assumed to pass through unchanged.
        byteToUnicode.put(4, 156);
        // Byte 5 decodes to 9 and byte 22 decodes to 8, so low control codes also move to other
        // byte positions.
        byteToUnicode.put(5, 9);
        byteToUnicode.put(6, 134);
        byteToUnicode.put(7, 127);
        byteToUnicode.put(8, 151);
        byteToUnicode.put(9, 141);
        byteToUnicode.put(10, 142);
        byteToUnicode.put(11, 11);
        byteToUnicode.put(12, 12);
        byteToUnicode.put(13, 13);
        byteToUnicode.put(14, 14);
        byteToUnicode.put(15, 15);
        byteToUnicode.put(16, 16);
        byteToUnicode.put(17, 17);
        byteToUnicode.put(18, 18);
        byteToUnicode.put(19, 19);
        byteToUnicode.put(20, 157);
        byteToUnicode.put(21, 133);
        byteToUnicode.put(22, 8);
        byteToUnicode.put(23, 135);
        byteToUnicode.put(24, 24);
        byteToUnicode.put(25, 25);
        byteToUnicode.put(26, 146);
        byteToUnicode.put(27, 143);
        byteToUnicode.put(28, 28);
        byteToUnicode.put(29, 29);
        byteToUnicode.put(30, 30);
        byteToUnicode.put(31, 31);
        // Bytes 32 to 36 decode to the consecutive code units 128 to 132, and bytes 40 to 44
        // continue with 136 to 140, so the control range is spread over several runs rather than
        // one block.
        byteToUnicode.put(32, 128);
        byteToUnicode.put(33, 129);
        byteToUnicode.put(34, 130);
        byteToUnicode.put(35, 131);
        byteToUnicode.put(36, 132);
        byteToUnicode.put(37, 10);
        byteToUnicode.put(38, 23);
        byteToUnicode.put(39, 27);
        byteToUnicode.put(40, 136);
        byteToUnicode.put(41, 137);
        byteToUnicode.put(42, 138);
        byteToUnicode.put(43, 139);
        byteToUnicode.put(44, 140);
        byteToUnicode.put(45, 5);
        byteToUnicode.put(46, 6);
        byteToUnicode.put(47, 7);
        byteToUnicode.put(48, 144);
        byteToUnicode.put(49, 145);
        // From this entry on, letters, digits and punctuation sit at their EBCDIC positions. For
        // example, 193 decodes to 'A' (65) and 240 decodes to '0' (48).
        byteToUnicode.put(50, 22);
        byteToUnicode.put(51, 147);
        byteToUnicode.put(52, 148);
        byteToUnicode.put(53, 149);
        byteToUnicode.put(54, 150);
        byteToUnicode.put(55, 4);
        byteToUnicode.put(56, 152);
        byteToUnicode.put(57, 153);
        byteToUnicode.put(58, 154);
        byteToUnicode.put(59, 155);
        byteToUnicode.put(60, 20);
        byteToUnicode.put(61, 21);
        byteToUnicode.put(62, 158);
        byteToUnicode.put(63, 26);
        // Byte 64 decodes to 32, so the reverse map sends the space character to byte 64.
        byteToUnicode.put(64, 32);
        // Bytes 65 to 73 decode to the consecutive code units 913 to 921, and bytes 81 to 88 carry
        // the run on to 929. Byte 89 then jumps to 931, so 930 has no byte and encodeChar sends it
        // to the default 111.
        byteToUnicode.put(65, 913);
        byteToUnicode.put(66, 914);
        byteToUnicode.put(67, 915);
        byteToUnicode.put(68, 916);
        byteToUnicode.put(69, 917);
        byteToUnicode.put(70, 918);
        byteToUnicode.put(71, 919);
        byteToUnicode.put(72, 920);
        byteToUnicode.put(73, 921);
        byteToUnicode.put(74, 91);
        byteToUnicode.put(75, 46);
        byteToUnicode.put(76, 60);
        byteToUnicode.put(77, 40);
        byteToUnicode.put(78, 43);
        byteToUnicode.put(79, 33);
        byteToUnicode.put(80, 38);
        byteToUnicode.put(81, 922);
        byteToUnicode.put(82, 923);
        byteToUnicode.put(83, 924);
        byteToUnicode.put(84, 925);
        byteToUnicode.put(85, 926);
        byteToUnicode.put(86, 927);
        byteToUnicode.put(87, 928);
        byteToUnicode.put(88, 929);
        byteToUnicode.put(89, 931);
        byteToUnicode.put(90, 93);
        byteToUnicode.put(91, 36);
        byteToUnicode.put(92, 42);
        byteToUnicode.put(93, 41);
        byteToUnicode.put(94, 59);
        byteToUnicode.put(95, 94);
        byteToUnicode.put(96, 45);
        byteToUnicode.put(97, 47);
        byteToUnicode.put(98, 932);
        byteToUnicode.put(99, 933);
        byteToUnicode.put(100, 934);
        byteToUnicode.put(101, 935);
        byteToUnicode.put(102, 936);
        byteToUnicode.put(103, 937);
        byteToUnicode.put(104, 938);
        byteToUnicode.put(105, 939);
        byteToUnicode.put(106, 124);
        byteToUnicode.put(107, 44);
        byteToUnicode.put(108, 37);
        byteToUnicode.put(109, 95);
        byteToUnicode.put(110, 62);
        // Byte 111 is the regular entry for '?' and is also the byte the reverse loop pins '?' to,
        // so '?' encodes to 111 and 111 decodes to '?'.
        byteToUnicode.put(111, 63);
        byteToUnicode.put(112, 168);
        byteToUnicode.put(113, 902);
        byteToUnicode.put(114, 904);
        byteToUnicode.put(115, 905);
        byteToUnicode.put(116, 160);
        byteToUnicode.put(117, 906);
        byteToUnicode.put(118, 908);
        byteToUnicode.put(119, 910);
        byteToUnicode.put(120, 911);
        byteToUnicode.put(121, 96);
        byteToUnicode.put(122, 58);
        byteToUnicode.put(123, 35);
        byteToUnicode.put(124, 64);
        byteToUnicode.put(125, 39);
        byteToUnicode.put(126, 61);
        byteToUnicode.put(127, 34);
        byteToUnicode.put(128, 901);
        byteToUnicode.put(129, 97);
        byteToUnicode.put(130, 98);
        byteToUnicode.put(131, 99);
        byteToUnicode.put(132, 100);
        byteToUnicode.put(133, 101);
        byteToUnicode.put(134, 102);
        byteToUnicode.put(135, 103);
        byteToUnicode.put(136, 104);
        byteToUnicode.put(137, 105);
        // Bytes 138 to 143 decode to 945 to 950, and the run resumes at bytes 154 to 159 with 951
        // to 956 and at 170 to 174 with 957 to 961. It is interleaved with the lowercase letter
        // runs at 129 to 137, 145 to 153 and 162 to 169.
        byteToUnicode.put(138, 945);
        byteToUnicode.put(139, 946);
        byteToUnicode.put(140, 947);
        byteToUnicode.put(141, 948);
        byteToUnicode.put(142, 949);
        byteToUnicode.put(143, 950);
        byteToUnicode.put(144, 176);
        byteToUnicode.put(145, 106);
        byteToUnicode.put(146, 107);
        byteToUnicode.put(147, 108);
        byteToUnicode.put(148, 109);
        byteToUnicode.put(149, 110);
        byteToUnicode.put(150, 111);
        byteToUnicode.put(151, 112);
        byteToUnicode.put(152, 113);
        byteToUnicode.put(153, 114);
        byteToUnicode.put(154, 951);
        byteToUnicode.put(155, 952);
        byteToUnicode.put(156, 953);
        byteToUnicode.put(157, 954);
        byteToUnicode.put(158, 955);
        byteToUnicode.put(159, 956);
        byteToUnicode.put(160, 180);
        byteToUnicode.put(161, 126);
        byteToUnicode.put(162, 115);
        byteToUnicode.put(163, 116);
        byteToUnicode.put(164, 117);
        byteToUnicode.put(165, 118);
        byteToUnicode.put(166, 119);
        byteToUnicode.put(167, 120);
        byteToUnicode.put(168, 121);
        byteToUnicode.put(169, 122);
        byteToUnicode.put(170, 957);
        byteToUnicode.put(171, 958);
        byteToUnicode.put(172, 959);
        byteToUnicode.put(173, 960);
        byteToUnicode.put(174, 961);
        byteToUnicode.put(175, 963);
        byteToUnicode.put(176, 163);
        byteToUnicode.put(177, 940);
        byteToUnicode.put(178, 941);
        byteToUnicode.put(179, 942);
        byteToUnicode.put(180, 970);
        byteToUnicode.put(181, 943);
        byteToUnicode.put(182, 972);
        byteToUnicode.put(183, 973);
        byteToUnicode.put(184, 971);
        byteToUnicode.put(185, 974);
        byteToUnicode.put(186, 962);
        byteToUnicode.put(187, 964);
        byteToUnicode.put(188, 965);
        byteToUnicode.put(189, 966);
        byteToUnicode.put(190, 967);
        byteToUnicode.put(191, 968);
        byteToUnicode.put(192, 123);
        // Capital letters come in three runs, 193 to 201, 209 to 217 and 226 to 233, which decode
        // to 65 to 73, 74 to 82 and 83 to 90. Encoding a capital therefore never gives a byte in
        // the gaps between those runs.
        byteToUnicode.put(193, 65);
        byteToUnicode.put(194, 66);
        byteToUnicode.put(195, 67);
        byteToUnicode.put(196, 68);
        byteToUnicode.put(197, 69);
        byteToUnicode.put(198, 70);
        byteToUnicode.put(199, 71);
        byteToUnicode.put(200, 72);
        byteToUnicode.put(201, 73);
        byteToUnicode.put(202, 173);
        byteToUnicode.put(203, 969);
        byteToUnicode.put(204, 912);
        byteToUnicode.put(205, 944);
        // Bytes 206 and 207 decode to 8216 and 8213, and byte 222 to 8217. These code units are
        // above 255, and the reverse map returns each of them to its own byte.
        byteToUnicode.put(206, 8216);
        byteToUnicode.put(207, 8213);
        byteToUnicode.put(208, 125);
        byteToUnicode.put(209, 74);
        byteToUnicode.put(210, 75);
        byteToUnicode.put(211, 76);
        byteToUnicode.put(212, 77);
        byteToUnicode.put(213, 78);
        byteToUnicode.put(214, 79);
        byteToUnicode.put(215, 80);
        byteToUnicode.put(216, 81);
        byteToUnicode.put(217, 82);
        byteToUnicode.put(218, 177);
        byteToUnicode.put(219, 189);
        // Bytes 220, 225, 236, 237, 252 and 253 all decode to '?'. They therefore cannot
        // round-trip, and encoding '?' never yields any of them.
        byteToUnicode.put(220, 63);
        byteToUnicode.put(221, 903);
        byteToUnicode.put(222, 8217);
        byteToUnicode.put(223, 166);
        byteToUnicode.put(224, 92);
        byteToUnicode.put(225, 63);
        byteToUnicode.put(226, 83);
        byteToUnicode.put(227, 84);
        byteToUnicode.put(228, 85);
        byteToUnicode.put(229, 86);
        byteToUnicode.put(230, 87);
        byteToUnicode.put(231, 88);
        byteToUnicode.put(232, 89);
        byteToUnicode.put(233, 90);
        byteToUnicode.put(234, 178);
        byteToUnicode.put(235, 167);
        byteToUnicode.put(236, 63);
        byteToUnicode.put(237, 63);
        byteToUnicode.put(238, 171);
        byteToUnicode.put(239, 172);
        // Digits run unbroken from byte 240 to 249 onto 48 to 57, so a digit d encodes to 240 plus
        // d. For example, '7' (55) encodes to 247.
        byteToUnicode.put(240, 48);
        byteToUnicode.put(241, 49);
        byteToUnicode.put(242, 50);
        byteToUnicode.put(243, 51);
        byteToUnicode.put(244, 52);
        byteToUnicode.put(245, 53);
        byteToUnicode.put(246, 54);
        byteToUnicode.put(247, 55);
        byteToUnicode.put(248, 56);
        byteToUnicode.put(249, 57);
        byteToUnicode.put(250, 179);
        byteToUnicode.put(251, 169);
        byteToUnicode.put(252, 63);
        byteToUnicode.put(253, 63);
        byteToUnicode.put(254, 187);
        // Byte 255 is the last of 256 keys, so the map covers every value decodeChar's mask can
        // produce and its lookup always finds an entry.
        byteToUnicode.put(255, 159);

        // reverse table; '?' always encodes as 0x6f
        for (Map.Entry<Integer, Integer> unicode : byteToUnicode.entrySet()) {
            // HashMap iteration order is unspecified, so without the pin the byte chosen for '?'
            // would depend on which of the seven '?' entries came last. Pinning it to 111 keeps
            // '?' stable and matches the default fallback in encodeChar.
            unicodeToByte.put(unicode.getValue(), unicode.getValue() == 63 ? 111 : unicode.getKey());
        }
    }

    /**
     * The static maps are complete before this constructor can run, since class initialization
     * finishes before any instance is created.
     */
    public Ebcdic875Encoding() {
        // Passes the code page number 875 to CodePageBase.
        super(875);
    }

    /**
     * Every char yields exactly one byte, so n chars always encode to n bytes, whatever the
     * mapping.
     */
    @Override
    protected byte encodeChar(char c) {

        // The reverse map holds 250 keys: 249 distinct code units from the bytes other than the
        // seven '?' bytes, plus '?' itself, so every char that decodeChar produces passes this
        // test. Apart from '?', no two bytes share a code unit, so for each of those 249 bytes,
        // encoding the decoded char gives back the same byte.
        if (unicodeToByte.containsKey((int)c)) {
            // The double cast unboxes the Integer and then narrows it, so values 128 to 255 come
            // back as negative Java bytes. For example, 193 becomes -63.
            return (byte)(int)unicodeToByte.get((int)c);
        }

        // One-way fallbacks, never produced by decodeChar. Fullwidth forms 65281 to 65374 map to
        // the byte of their ASCII counterpart: 65313 (fullwidth 'A') encodes as 193, like 'A'. The
        // code points 981 and 376 also get fixed bytes here.
        switch (c) {
            // Each fullwidth case sits 65248 above its ASCII counterpart and returns that
            // counterpart's byte. For example, 65374 minus 65248 is 126, and byte 161 decodes to
            // 126, so decoding yields the ASCII char rather than the fullwidth one.
            case 65374: return (byte)161;
            case 65373: return (byte)208;
            case 65372: return (byte)106;
            case 65371: return (byte)192;
            case 65370: return (byte)169;
            case 65369: return (byte)168;
            case 65368: return (byte)167;
            case 65367: return (byte)166;
            case 65366: return (byte)165;
            case 65365: return (byte)164;
            case 65364: return (byte)163;
            case 65363: return (byte)162;
            case 65362: return (byte)153;
            case 65361: return (byte)152;
            case 65360: return (byte)151;
            case 65359: return (byte)150;
            case 65358: return (byte)149;
            case 65357: return (byte)148;
            case 65356: return (byte)147;
            case 65355: return (byte)146;
            case 65354: return (byte)145;
            case 65353: return (byte)137;
            case 65352: return (byte)136;
            case 65351: return (byte)135;
            case 65350: return (byte)134;
            case 65349: return (byte)133;
            case 65348: return (byte)132;
            case 65347: return (byte)131;
            case 65346: return (byte)130;
            case 65345: return (byte)129;
            case 65344: return (byte)121;
            case 65343: return (byte)109;
            case 65342: return (byte)95;
            case 65341: return (byte)90;
            case 65340: return (byte)224;
            case 65339: return (byte)74;
            case 65338: return (byte)233;
            case 65337: return (byte)232;
            case 65336: return (byte)231;
            case 65335: return (byte)230;
            case 65334: return (byte)229;
            case 65333: return (byte)228;
            case 65332: return (byte)227;
            case 65331: return (byte)226;
            case 65330: return (byte)217;
            case 65329: return (byte)216;
            case 65328: return (byte)215;
            case 65327: return (byte)214;
            case 65326: return (byte)213;
            case 65325: return (byte)212;
            case 65324: return (byte)211;
            case 65323: return (byte)210;
            case 65322: return (byte)209;
            case 65321: return (byte)201;
            case 65320: return (byte)200;
            case 65319: return (byte)199;
            case 65318: return (byte)198;
            case 65317: return (byte)197;
            case 65316: return (byte)196;
            case 65315: return (byte)195;
            case 65314: return (byte)194;
            case 65313: return (byte)193;
            // There is no case for 65311, so it reaches the default 111. This still matches its
            // ASCII counterpart, since 65311 minus 65248 is 63 and byte 111 decodes to 63.
            case 65312: return (byte)124;
            case 65310: return (byte)110;
            case 65309: return (byte)126;
            case 65308: return (byte)76;
            case 65307: return (byte)94;
            case 65306: return (byte)122;
            case 65305: return (byte)249;
            case 65304: return (byte)248;
            case 65303: return (byte)247;
            case 65302: return (byte)246;
            case 65301: return (byte)245;
            case 65300: return (byte)244;
            case 65299: return (byte)243;
            case 65298: return (byte)242;
            case 65297: return (byte)241;
            case 65296: return (byte)240;
            case 65295: return (byte)97;
            case 65294: return (byte)75;
            case 65293: return (byte)96;
            case 65292: return (byte)107;
            case 65291: return (byte)78;
            case 65290: return (byte)92;
            case 65289: return (byte)93;
            case 65288: return (byte)77;
            case 65287: return (byte)125;
            case 65286: return (byte)80;
            case 65285: return (byte)108;
            case 65284: return (byte)91;
            case 65283: return (byte)123;
            case 65282: return (byte)127;
            case 65281: return (byte)79;
            // These two also land on existing bytes: 189 decodes to 966 and 232 decodes to 89, so
            // neither comes back unchanged after a round trip. Byte 232 is shared with the
            // fullwidth case 65337.
            case 981: return (byte)189;
            case 376: return (byte)232;

            // Any character that is unmapped and not listed above collapses to 111, so the
            // encoding loses information for such characters.
            default: return (byte)111; ///// 0x6f
        }
    }

    /**
     * Decoding is a single map lookup with no state, so each byte decodes independently of its
     * neighbours.
     */
    @Override
    protected char decodeChar(byte b) {
        // The mask turns a negative Java byte into its unsigned key: byte -1 becomes 255, which
        // decodes to 159. The Integer is unboxed and narrowed to char without loss, since the
        // largest stored value is 8217.
        return (char)((int)byteToUnicode.get(((int)b) & 255));
    }
}
