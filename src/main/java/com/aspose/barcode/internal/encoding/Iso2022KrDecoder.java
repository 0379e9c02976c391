package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;

class Iso2022KrDecoder extends DecoderBase {
    private CodePageTable charTable = CodePageTable.Iso2022Kr;
    // SO (14) leaves single-byte mode, SI (15) returns to it
    private boolean singleByteMode = true;
    byte[] pendingBytes = new byte[3];
    char[] pendingChars = new char[3];
    int pendingByteCount = 0;
    int pendingCharCount = 0;

    @Override
    public int getChars(byte[] bytes, int index, int count) {
        return this.getChars(bytes, index, count, false);
    }

    @Override
    public int getChars(byte[] bytes, int index, int count, boolean flush) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        } else if (index >= 0 && index <= bytes.length) {
            if (count >= 0 && count <= bytes.length - index) {
                char[] chars = new char[count];
                // Counting leaves the shift state and the pending bytes as they were.
                boolean savedSingleByteMode = this.singleByteMode;
                byte[] savedBytes = this.pendingBytes.clone();
                char[] savedChars = this.pendingChars.clone();
                int savedByteCount = this.pendingByteCount;
                int savedCharCount = this.pendingCharCount;
                try {
                    return this.decode(bytes, index, count, chars, 0, flush);
                } finally {
                    this.singleByteMode = savedSingleByteMode;
                    this.pendingBytes = savedBytes;
                    this.pendingChars = savedChars;
                    this.pendingByteCount = savedByteCount;
                    this.pendingCharCount = savedCharCount;
                }
            } else {
                throw new ArgumentOutOfRangeException("count");
            }
        } else {
            throw new ArgumentOutOfRangeException("index");
        }
    }

    @Override
    public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return this.decode(bytes, byteIndex, byteCount, chars, charIndex, false);
    }

    @Override
    public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        } else if (chars == null) {
            throw new ArgumentNullException("chars");
        } else if (byteIndex >= 0 && byteIndex <= bytes.length) {
            if (byteCount >= 0 && byteIndex + byteCount <= bytes.length) {
                if (charIndex >= 0 && charIndex <= chars.length) {
                    int origCharIndex = charIndex;

                    while (byteCount-- > 0) {
                        byte curByte = bytes[byteIndex++];
                        if (this.pendingByteCount == 3) {
                            if (this.singleByteMode) {
                                // the designator ESC $ ) C produces no characters
                                if (this.pendingBytes[0] == 27 && this.pendingBytes[1] == 36 && this.pendingBytes[2] == 41 && curByte == 67) {
                                    this.pendingBytes = new byte[3];
                                    this.pendingChars = new char[3];
                                    this.pendingByteCount = 0;
                                    this.pendingCharCount = 0;
                                    continue;
                                } else {
                                    chars[charIndex++] = this.pendingChars[0];
                                    if (this.pendingBytes[1] == 27) {
                                        byte[] newPendingBytes = new byte[3];
                                        System.arraycopy(this.pendingBytes, 1, newPendingBytes, 0, this.pendingByteCount - 1);
                                        char[] newPendingChars = new char[3];
                                        System.arraycopy(this.pendingChars, 1, newPendingChars, 0, this.pendingCharCount - 1);
                                        this.pendingBytes = newPendingBytes;
                                        this.pendingChars = newPendingChars;
                                        --this.pendingByteCount;
                                        --this.pendingCharCount;
                                    } else if (this.pendingBytes[2] == 27) {
                                        if (this.pendingBytes[1] == 14 || this.pendingBytes[1] == 15) {
                                            byte[] newPendingBytes = new byte[]{this.pendingBytes[2], 0, 0};
                                            char[] newPendingChars = new char[]{this.pendingChars[1], '\u0000', '\u0000'};
                                            this.pendingBytes = newPendingBytes;
                                            this.pendingChars = newPendingChars;
                                            this.pendingByteCount = 1;
                                            this.pendingCharCount = 1;
                                        } else {
                                            chars[charIndex++] = this.pendingChars[1];
                                            char[] newPendingChars = new char[]{this.pendingChars[2], '\u0000', '\u0000'};
                                            byte[] newPendingBytes = new byte[]{this.pendingBytes[2], 0, 0};
                                            this.pendingBytes = newPendingBytes;
                                            this.pendingChars = newPendingChars;
                                            this.pendingByteCount = 1;
                                            this.pendingCharCount = 1;
                                        }
                                    } else {
                                        for (int i = 1; i < this.pendingCharCount; ++i) {
                                            chars[charIndex++] = this.pendingChars[i];
                                        }

                                        this.pendingBytes = new byte[3];
                                        this.pendingChars = new char[3];
                                        this.pendingByteCount = 0;
                                        this.pendingCharCount = 0;
                                    }
                                }
                            } else if (this.pendingBytes[2] == 14) {
                                chars[charIndex++] = this.pendingChars[0];
                                if (this.pendingBytes[1] == 27) {
                                    byte[] newPendingBytes = new byte[3];
                                    newPendingBytes[0] = this.pendingBytes[1];
                                    newPendingBytes[1] = this.pendingBytes[2];
                                    char[] newPendingChars = new char[3];
                                    newPendingChars[0] = this.pendingChars[1];
                                    this.pendingBytes = newPendingBytes;
                                    this.pendingChars = newPendingChars;
                                    this.pendingByteCount = 2;
                                    this.pendingCharCount = 1;
                                } else {
                                    for (int i = 1; i < this.pendingCharCount; ++i) {
                                        chars[charIndex++] = this.pendingChars[i];
                                    }

                                    this.pendingBytes = new byte[3];
                                    this.pendingChars = new char[3];
                                    this.pendingByteCount = 0;
                                    this.pendingCharCount = 0;
                                }
                            } else if (this.pendingBytes[1] == 14) {
                                chars[charIndex++] = this.pendingChars[0];
                                if (this.pendingBytes[2] != 9 && this.pendingBytes[2] != 10 && this.pendingBytes[2] != 32) {
                                    if (curByte == 27) {
                                        if (this.pendingBytes[2] == 27) {
                                            this.pendingCharCount = 0;
                                            this.pendingChars = new char[3];
                                            this.pendingChars[this.pendingCharCount++] = '\u001b';
                                            this.pendingChars[this.pendingCharCount++] = '?';
                                            this.pendingBytes = new byte[3];
                                            this.pendingByteCount = 0;
                                            this.pendingBytes[this.pendingByteCount++] = 27;
                                            this.pendingBytes[this.pendingByteCount++] = 27;
                                            continue;
                                        }

                                        chars[charIndex++] = this.decodeSingleByte(this.pendingBytes[2]);
                                        this.pendingBytes = new byte[3];
                                        this.pendingChars = new char[3];
                                        this.pendingByteCount = 0;
                                        this.pendingCharCount = 0;
                                    } else if (this.pendingBytes[2] != 27) {
                                        chars[charIndex++] = this.decodeDoubleByte(this.pendingBytes[2], curByte);
                                        this.pendingBytes = new byte[3];
                                        this.pendingChars = new char[3];
                                        this.pendingByteCount = 0;
                                        this.pendingCharCount = 0;
                                        continue;
                                    } else {
                                        this.pendingBytes = new byte[3];
                                        this.pendingChars = new char[3];
                                        this.pendingByteCount = 0;
                                        this.pendingCharCount = 0;
                                        this.pendingBytes[this.pendingByteCount++] = 27;
                                        this.pendingChars[this.pendingCharCount++] = '?';
                                    }
                                } else {
                                    chars[charIndex++] = this.decodeSingleByte(this.pendingBytes[2]);
                                    this.pendingBytes = new byte[3];
                                    this.pendingChars = new char[3];
                                    this.pendingByteCount = 0;
                                    this.pendingCharCount = 0;
                                }
                            } else if (curByte == 27) {
                                chars[charIndex++] = this.pendingChars[0];
                                if (this.pendingBytes[2] != 9 && this.pendingBytes[2] != 10 && this.pendingBytes[2] != 32) {
                                    chars[charIndex++] = 63;
                                } else {
                                    chars[charIndex++] = this.decodeSingleByte(this.pendingBytes[2]);
                                }

                                this.pendingBytes = new byte[3];
                                this.pendingChars = new char[3];
                                this.pendingByteCount = 0;
                                this.pendingCharCount = 0;
                            } else {
                                chars[charIndex++] = this.pendingChars[0];
                                if (this.pendingBytes[1] == 27) {
                                    byte[] newPendingBytes = new byte[3];
                                    System.arraycopy(this.pendingBytes, 1, newPendingBytes, 0, this.pendingByteCount - 1);
                                    char[] newPendingChars = new char[3];
                                    System.arraycopy(this.pendingChars, 1, newPendingChars, 0, this.pendingCharCount - 1);
                                    this.pendingBytes = newPendingBytes;
                                    this.pendingChars = newPendingChars;
                                    --this.pendingByteCount;
                                    --this.pendingCharCount;
                                } else if (this.pendingBytes[2] != 9 && this.pendingBytes[2] != 10 && this.pendingBytes[2] != 32) {
                                    this.pendingBytes = new byte[]{this.pendingBytes[2], 0, 0};
                                    this.pendingChars = new char[]{this.pendingChars[1], '\u0000', '\u0000'};
                                    this.pendingByteCount = 1;
                                    this.pendingCharCount = 1;
                                } else {
                                    chars[charIndex++] = this.decodeSingleByte(this.pendingBytes[2]);
                                    this.pendingBytes = new byte[3];
                                    this.pendingChars = new char[3];
                                    this.pendingByteCount = 0;
                                    this.pendingCharCount = 0;
                                }
                            }
                        }

                        if (this.pendingByteCount == 2) {
                            if (this.singleByteMode) {
                                if (curByte != 14 && curByte != 15) {
                                    this.pendingBytes[this.pendingByteCount++] = curByte;
                                    this.pendingChars[this.pendingCharCount++] = this.decodeSingleByte(curByte);
                                    continue;
                                }

                                this.pendingBytes[this.pendingByteCount++] = curByte;
                            } else if (this.pendingBytes[this.pendingByteCount - 1] == 27) {
                                if (curByte == 27) {
                                    this.pendingChars[this.pendingCharCount - 1] = '\u001b';
                                    this.pendingChars[this.pendingCharCount++] = '?';
                                } else {
                                    this.pendingChars[this.pendingCharCount - 1] = this.decodeDoubleByte(this.pendingBytes[this.pendingByteCount - 1], curByte);
                                }

                                this.pendingBytes[this.pendingByteCount++] = curByte;
                            } else if (curByte == 27) {
                                this.pendingChars[this.pendingCharCount++] = '?';
                                this.pendingBytes[this.pendingByteCount++] = curByte;
                            } else {
                                if (curByte != 9 && curByte != 10 && curByte != 32) {
                                    if (curByte != 14 && curByte != 15) {
                                        this.pendingChars[this.pendingCharCount++] = '?';
                                    }
                                } else {
                                    this.pendingChars[this.pendingCharCount++] = this.decodeSingleByte(curByte);
                                }

                                this.pendingBytes[this.pendingByteCount++] = curByte;
                            }
                        }

                        if (this.pendingByteCount == 1) {
                            if (!this.singleByteMode) {
                                if (this.pendingBytes[0] == 27) {
                                    if (curByte == 27) {
                                        this.pendingChars[this.pendingCharCount - 1] = '\u001b';
                                        this.pendingChars[this.pendingCharCount++] = '?';
                                        this.pendingBytes[this.pendingByteCount++] = curByte;
                                        continue;
                                    }

                                    this.pendingChars[this.pendingCharCount - 1] = this.decodeDoubleByte(this.pendingBytes[this.pendingByteCount - 1], curByte);
                                    this.pendingBytes[this.pendingByteCount++] = curByte;
                                    continue;
                                }

                                chars[charIndex++] = this.decodeDoubleByte(this.pendingBytes[0], curByte);
                                this.pendingBytes = new byte[3];
                                this.pendingByteCount = 0;
                                this.pendingCharCount = 0;
                                this.pendingChars = new char[3];
                                continue;
                            }

                            if (this.pendingBytes[0] == 27) {
                                if (curByte != 14 && curByte != 15) {
                                    this.pendingChars[this.pendingCharCount++] = this.decodeSingleByte(curByte);
                                }

                                this.pendingBytes[this.pendingByteCount++] = curByte;
                            }
                        }

                        if (curByte == 14) {
                            this.singleByteMode = false;
                        } else if (curByte == 15) {
                            this.singleByteMode = true;
                        } else {
                            if (this.pendingByteCount == 0) {
                                if (curByte == 27) {
                                    this.pendingBytes[this.pendingByteCount++] = curByte;
                                    if (this.singleByteMode) {
                                        this.pendingChars[this.pendingCharCount++] = this.decodeSingleByte(curByte);
                                    } else {
                                        this.pendingChars[this.pendingCharCount++] = '?';
                                    }
                                    continue;
                                }

                                if (this.singleByteMode) {
                                    chars[charIndex++] = this.decodeSingleByte(curByte);
                                    continue;
                                }

                                if (curByte != 9 && curByte != 10 && curByte != 32) {
                                    this.pendingBytes[this.pendingByteCount++] = curByte;
                                    this.pendingChars[this.pendingCharCount++] = '?';
                                } else {
                                    chars[charIndex++] = this.decodeSingleByte(curByte);
                                }
                            }
                        }
                    }

                    if (flush) {
                        for (int i = 0; i < this.pendingCharCount; ++i) {
                            chars[charIndex++] = this.pendingChars[i];
                        }

                        this.reset();
                    }

                    return charIndex - origCharIndex;
                } else {
                    throw new ArgumentOutOfRangeException("charIndex");
                }
            } else {
                throw new ArgumentOutOfRangeException("byteCount");
            }
        } else {
            throw new ArgumentOutOfRangeException("byteIndex");
        }
    }

    private char decodeSingleByte(byte cp) {
        return (cp & 255) < 128 ? (char) (cp & 255) : 63;
    }

    private char decodeDoubleByte(byte left, byte right) {
        return (char) this.charTable.byteToCharTable[(left & 255) << 8 | right & 255];
    }

    @Override
    public void reset() {
        this.pendingBytes = new byte[3];
        this.pendingByteCount = 0;
        this.pendingCharCount = 0;
        this.singleByteMode = true;
        this.pendingChars = new char[3];
        super.reset();
    }
}
