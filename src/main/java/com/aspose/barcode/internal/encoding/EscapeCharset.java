package com.aspose.barcode.internal.encoding;

/**
 * The character sets an ISO-2022-JP escape sequence can select.
 */
enum EscapeCharset {
    /**
     * This is the set in force after construction or a reset, before any escape sequence.
     */
    ASCII,
    /**
     * JIS X 0201 katakana: one byte 0x21 to 0x5F a char.
     */
    JIS_X_0201,
    /**
     * JIS X 0208: two bytes 0x21 to 0x7E a char.
     */
    JIS_X_0208
}
