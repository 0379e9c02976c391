package com.aspose.barcode;

/**
 * QR and Micro QR symbol versions. Regular versions carry their version number as value and sort below the Micro QR ones.
 */
public enum QRVersion {
    /** Picks the smallest version that holds the data. */
    AUTO(0),
    /** QR version 1. */
    VERSION_01(1),
    /** QR version 2. */
    VERSION_02(2),
    /** QR version 3. */
    VERSION_03(3),
    /** QR version 4. */
    VERSION_04(4),
    /** QR version 5. */
    VERSION_05(5),
    /** QR version 6. */
    VERSION_06(6),
    /** QR version 7. */
    VERSION_07(7),
    /** QR version 8. */
    VERSION_08(8),
    /** QR version 9. */
    VERSION_09(9),
    /** QR version 10. */
    VERSION_10(10),
    /** QR version 11. */
    VERSION_11(11),
    /** QR version 12. */
    VERSION_12(12),
    /** QR version 13. */
    VERSION_13(13),
    /** QR version 14. */
    VERSION_14(14),
    /** QR version 15. */
    VERSION_15(15),
    /** QR version 16. */
    VERSION_16(16),
    /** QR version 17. */
    VERSION_17(17),
    /** QR version 18. */
    VERSION_18(18),
    /** QR version 19. */
    VERSION_19(19),
    /** QR version 20. */
    VERSION_20(20),
    /** QR version 21. */
    VERSION_21(21),
    /** QR version 22. */
    VERSION_22(22),
    /** QR version 23. */
    VERSION_23(23),
    /** QR version 24. */
    VERSION_24(24),
    /** QR version 25. */
    VERSION_25(25),
    /** QR version 26. */
    VERSION_26(26),
    /** QR version 27. */
    VERSION_27(27),
    /** QR version 28. */
    VERSION_28(28),
    /** QR version 29. */
    VERSION_29(29),
    /** QR version 30. */
    VERSION_30(30),
    /** QR version 31. */
    VERSION_31(31),
    /** QR version 32. */
    VERSION_32(32),
    /** QR version 33. */
    VERSION_33(33),
    /** QR version 34. */
    VERSION_34(34),
    /** QR version 35. */
    VERSION_35(35),
    /** QR version 36. */
    VERSION_36(36),
    /** QR version 37. */
    VERSION_37(37),
    /** QR version 38. */
    VERSION_38(38),
    /** QR version 39. */
    VERSION_39(39),
    /** QR version 40. */
    VERSION_40(40),
    /** Micro QR version M1. */
    VERSION_M1(41),
    /** Micro QR version M2. */
    VERSION_M2(42),
    /** Micro QR version M3. */
    VERSION_M3(43),
    /** Micro QR version M4. */
    VERSION_M4(44);

    /**
     * Values 1 to 40 are the QR version numbers, and M1 to M4 follow as 41 to 44, so any value
     * above 40 is a Micro QR version; for M3 the Micro number is 43 minus 40. AUTO is 0. Each
     * value also equals the constant's ordinal, and that holds only while the constants stay in
     * this order.
     */
    private final int value;

    QRVersion(int value) {
        this.value = value;
    }

    /** Returns the integer value of the constant. */
    public int getValue() {
        return value;
    }
}
