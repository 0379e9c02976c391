/*
 * Holds the data of a Windows version-information resource (resource type 16) and serializes it in
 * the VS_VERSION_INFO layout. That layout is a root header with a fixed block of thirteen 32-bit
 * fields, a VarFileInfo block with one Translation entry, and a StringFileInfo block with one
 * string table built from the values dictionary. Setters fill the dictionary or the packed file
 * version, and writeTo reads them all. Each block header is written with a zero length that
 * backpatchLength fills in once the block's children are written, so the target stream must be
 * seekable.
 */
package com.aspose.barcode.internal.win32resource;

import com.aspose.barcode.internal.collections.NetDictionary;
import com.aspose.barcode.internal.queue.NetList;
import com.aspose.barcode.internal.encoding.CodePageEncoding;
import com.aspose.barcode.internal.fileio.BinaryWriter;
import com.aspose.barcode.internal.fileio.SeekableStream;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.InvalidFormatException;
import com.aspose.barcode.internal.runtime.StringUtil;

class VersionInfoResource extends Win32Resource {
    /**
     * Standard string keys that the constructor pre-fills; LegalCopyright and FileDescription are
     * added separately through their setters.
     */
    public String[] infoKeys = {"Comments", "CompanyName", "FileVersion", "InternalName", "LegalTrademarks", "OriginalFilename", "ProductName", "ProductVersion"};
    private long signature = 4277077181L;
    private int structVersion = 65536;
    private long fileVersion;
    private long productVersion;
    private int fileFlagsMask = 63;
    private int fileFlags = 0;
    private int fileOs = 4;
    private int fileType = 2;
    private int fileSubtype = 0;
    private long fileDate = 0;
    private int language2;
    private int codePage;
    private NetDictionary values;

    public VersionInfoResource(int name, int language, boolean testBuild) {
        super(16, name, language);
        // Test builds use language 0 and empty strings, other builds language 127 and a single
        // space per key; language2 feeds both the Translation entry and the string-table key.
        this.language2 = testBuild ? 0 : 127;
        this.codePage = 1200;
        this.values = new NetDictionary();
        String commonValue = testBuild ? StringUtil.EMPTY : " ";
        for (String key : this.infoKeys) {
            this.values.put(key, commonValue);
        }
        // These two get a single space in both modes.
        setLegalCopyright(" ");
        setFileDescription(" ");
    }

    /**
     * Unpacks four 16-bit fields, most significant first, so 0x0001000200030004 formats as
     * 1.2.3.4.
     */
    public String formatFileVersion() {
        Object[] objArr = new Object[8];
        objArr[0] = "";
        objArr[1] = Long.valueOf(this.fileVersion >> 48);
        objArr[2] = ".";
        objArr[3] = Long.valueOf((this.fileVersion >> 32) & 65535);
        objArr[4] = ".";
        objArr[5] = Long.valueOf((this.fileVersion >> 16) & 65535);
        objArr[6] = ".";
        objArr[7] = Long.valueOf((this.fileVersion >> 0) & 65535);
        return StringUtil.concat(objArr);
    }

    /**
     * Parses up to four dot-separated numbers into the packed version. Extra components are
     * ignored and null gives 0.0.0.0. An InvalidFormatException stops parsing with the later slots
     * left at 0, so 1.2.x.4 becomes 1.2.0.0.
     */
    public void setFileVersion(String value) {
        long[] parts = {0, 0, 0, 0};
        if (value != null) {
            String[] components = StringUtil.split(value, '.');
            try {
                for (int i = 0; i < components.length; i++) {
                    if (i < parts.length) {
                        parts[i] = BigIntegerConverter.parse(components[i]);
                    }
                }
            } catch (InvalidFormatException e) {
            }
        }
        this.fileVersion = (parts[0] << 48) | (parts[1] << 32) | (parts[2] << 16) + parts[3];
        // The FileVersion string is regenerated from the packed value rather than stored as given,
        // so 1.2 is stored as 1.2.0.0.
        this.values.put("FileVersion", formatFileVersion());
    }

    /**
     * Stores the value as given under any key, without the empty-to-space replacement the named
     * setters apply; writeTo emits every key in the dictionary.
     */
    public void setValue(String key, String value) {
        this.values.put(key, value);
    }

    public String getComments() {
        return (String) this.values.get("Comments");
    }

    public void setComments(String value) {
        // Empty text is replaced by a single space, as in the two setters below; other values are
        // kept as given.
        this.values.put("Comments", StringUtil.isEqualTo(value, StringUtil.EMPTY) ? " " : value);
    }

    public void setLegalCopyright(String value) {
        this.values.put("LegalCopyright", StringUtil.isEqualTo(value, StringUtil.EMPTY) ? " " : value);
    }

    public void setFileDescription(String value) {
        this.values.put("FileDescription", StringUtil.isEqualTo(value, StringUtil.EMPTY) ? " " : value);
    }

    private void alignToDword(BinaryWriter writer) {
        // One zero word pads to a 4-byte boundary, which assumes the position is even; that holds
        // while every write is a multiple of two bytes.
        if (writer.getStream().getPosition() % 4 != 0) {
            writer.writeShort((short) 0);
        }
    }

    // Writes the length of the block started at headerOffset into its first word.
    private void backpatchLength(BinaryWriter writer, long headerOffset) {
        SeekableStream ms = writer.getStream();
        long endOffset = ms.getPosition();
        ms.seek(headerOffset);
        // The length is truncated to 16 bits, and seeking back to endOffset lets writing continue
        // after the block.
        writer.writeShort((short) (endOffset - headerOffset));
        ms.seek(endOffset);
    }

    @Override // com.aspose.barcode.internal.win32resource.Win32Resource
    public void writeTo(SeekableStream ms) {
        BinaryWriter writer = new BinaryWriter(ms, CodePageEncoding.unicodeInstanceCreate());
        try {
            // Root header: length placeholder, value length 52 for the thirteen 4-byte fixed
            // fields below, and type 0. The final backpatch writes this length at absolute offset
            // 0, so the stream must be at position 0 when writeTo starts.
            writer.writeShort((short) 0);
            writer.writeShort((short) 52);
            writer.writeShort((short) 0);
            writer.writeBytes(StringUtil.encodeUnicode("VS_VERSION_INFO"));
            writer.writeShort((short) 0);
            alignToDword(writer);
            // Fixed block: signature and structure version, then each 64-bit value as its high and
            // then its low 32 bits.
            writer.writeUInt32(this.signature);
            writer.writeInt(this.structVersion);
            writer.writeInt((int) (this.fileVersion >> 32));
            writer.writeInt((int) (this.fileVersion & 4294967295L));
            writer.writeInt((int) (this.productVersion >> 32));
            writer.writeInt((int) (this.productVersion & 4294967295L));
            writer.writeInt(this.fileFlagsMask);
            writer.writeInt(this.fileFlags);
            writer.writeInt(this.fileOs);
            writer.writeInt(this.fileType);
            writer.writeInt(this.fileSubtype);
            writer.writeInt((int) (this.fileDate >> 32));
            writer.writeInt((int) (this.fileDate & 4294967295L));
            alignToDword(writer);
            // VarFileInfo header: length patched later, no value, type 1, then the key with its
            // terminator and padding.
            long varFileStart = ms.getPosition();
            writer.writeShort((short) 0);
            writer.writeShort((short) 0);
            writer.writeShort((short) 1);
            writer.writeBytes(StringUtil.encodeUnicode("VarFileInfo"));
            writer.writeShort((short) 0);
            if (ms.getPosition() % 4 != 0) {
                writer.writeShort((short) 0);
            }
            // Translation entry: value length 4 covers the two 16-bit words written after the
            // padding, the language and then the code page.
            long varStart = ms.getPosition();
            writer.writeShort((short) 0);
            writer.writeShort((short) 4);
            writer.writeShort((short) 0);
            writer.writeBytes(StringUtil.encodeUnicode("Translation"));
            writer.writeShort((short) 0);
            if (ms.getPosition() % 4 != 0) {
                writer.writeShort((short) 0);
            }
            writer.writeShort((short) this.language2);
            writer.writeShort((short) this.codePage);
            // Both blocks end at the same position, so each length is that position minus its own
            // start.
            backpatchLength(writer, varStart);
            backpatchLength(writer, varFileStart);
            long stringFileInfoStart = ms.getPosition();
            writer.writeShort((short) 0);
            writer.writeShort((short) 0);
            writer.writeShort((short) 1);
            writer.writeBytes(StringUtil.encodeUnicode("StringFileInfo"));
            alignToDword(writer);
            long stringTableStart = ms.getPosition();
            writer.writeShort((short) 0);
            writer.writeShort((short) 0);
            writer.writeShort((short) 1);
            Object[] objArr = new Object[2];
            objArr[0] = Integer.valueOf(this.language2);
            objArr[1] = Integer.valueOf(this.codePage);
            // The string table key is the language and code page as eight hex digits, so 127 and
            // 1200 give 007f04b0.
            writer.writeBytes(StringUtil.encodeUnicode(StringUtil.format("{0:x4}{1:x4}", objArr)));
            alignToDword(writer);
            // Each entry is a header, the key with terminator and padding, then the value with
            // terminator and padding, and finally its own length. The value length counts 16-bit
            // words including the terminator, so a single space gives 2.
            for (String key : (NetList<String>) this.values.keys()) {
                String value = (String) this.values.get(key);
                long stringStart = ms.getPosition();
                writer.writeShort((short) 0);
                writer.writeShort((short) (StringUtil.encodeUnicode(value).length / 2 + 1));
                writer.writeShort((short) 1);
                writer.writeBytes(StringUtil.encodeUnicode(key));
                writer.writeShort((short) 0);
                alignToDword(writer);
                writer.writeBytes(StringUtil.encodeUnicode(value));
                writer.writeShort((short) 0);
                alignToDword(writer);
                backpatchLength(writer, stringStart);
            }
            // The table, StringFileInfo and root all end here, so the root's length at offset 0
            // covers the whole resource.
            backpatchLength(writer, stringTableStart);
            backpatchLength(writer, stringFileInfoStart);
            backpatchLength(writer, 0);
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }
}
