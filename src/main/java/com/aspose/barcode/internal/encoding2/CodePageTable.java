package com.aspose.barcode.internal.encoding2;

import com.aspose.barcode.internal.fileio.BinaryReader;
import com.aspose.barcode.internal.fileio.Stream;
import com.aspose.barcode.internal.resources2.ResourceLoader;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Lookup tables for one multi-byte code page, loaded from the "System.Text" resources when the
 * instance is created. Either array stays null when its resource is not found, so callers must not
 * assume both exist.
 */
class CodePageTable {
    
    /**
     * Two bytes per UTF-16 code unit, at offsets 2*c and 2*c+1. DbcsEncoding reads a zero first
     * byte as "single-byte character".
     */
    public byte[] charToByteTable;
    
    /**
     * Indexed by (lead << 8) | trail for double-byte sequences, and by the byte alone for single
     * bytes. Each entry is an unsigned 16-bit code unit.
     */
    public int[] byteToCharTable;

    /**
     * Every static table loads its resources eagerly during class initialization, so the first use
     * of CodePageTable reads all of these files.
     */
    static final CodePageTable ShiftJis = new CodePageTable(932);

    static final CodePageTable Gbk = new CodePageTable(936);

    static final CodePageTable Uhc = new CodePageTable(949);

    static final CodePageTable Big5 = new CodePageTable(950);

    static final CodePageTable Johab = new CodePageTable(1361);

    static final CodePageTable MacJapanese = new CodePageTable(10001);

    static final CodePageTable MacTradChinese = new CodePageTable(10002);

    static final CodePageTable MacKorean = new CodePageTable(10003);

    static final CodePageTable MacSimpChinese = new CodePageTable(10008);

    static final CodePageTable Cns11643 = new CodePageTable(20000);
    
    static final CodePageTable Tca = new CodePageTable(20001);

    static final CodePageTable Eten = new CodePageTable(20002);

    static final CodePageTable Ibm5550 = new CodePageTable(20003);

    static final CodePageTable TeleText = new CodePageTable(20004);

    static final CodePageTable Wang = new CodePageTable(20005);
    
    static final CodePageTable T61 = new CodePageTable(20261);
    
    static final CodePageTable EucJpPlain = new CodePageTable(20932);

    static final CodePageTable Gb2312Plain = new CodePageTable(20936);
    
    static final CodePageTable KscPlain = new CodePageTable(20949);
    
    static final CodePageTable EucKr = new CodePageTable(51949);
    
    static final CodePageTable Iso2022Jp = new CodePageTable(50220);

    static final CodePageTable Iso2022Kr = new CodePageTable(50225);

    static final CodePageTable Iso2022Cn= new CodePageTable(50227);
    
    static final CodePageTable EucJp = new CodePageTable(51932);

    static final CodePageTable Gb2312 = new CodePageTable(51936);
    
    static final CodePageTable Hz = new CodePageTable(52936);
    
    CodePageTable(int codePage) {
        
        // For example, code page 932 loads "char2byte_932.dat" and "byte2char_932.dat".
        String charToByteName = StringUtil.format("char2byte_{0}.dat", new Object[]{Integer.valueOf(codePage)});
        
        String byteToCharName = StringUtil.format("byte2char_{0}.dat", new Object[]{Integer.valueOf(codePage)});
        
        Stream charToByteStream = ResourceLoader.loadResource("System.Text", charToByteName);
        
        if (charToByteStream != null) {
            
            // The length is narrowed to int, so a resource must stay below 2 GB. The whole stream
            // is read into one array.
            int length = (int)charToByteStream.getLength();
            
            this.charToByteTable = new byte[length];
            
            BinaryReader streamWithEndianAwareness = new BinaryReader(charToByteStream);
            
            // The return value of read is ignored, so a short read leaves zeros at the end of the
            // table.
            streamWithEndianAwareness.read(this.charToByteTable, 0, length);
            
            streamWithEndianAwareness.close();
        }

        Stream byteToCharStream = ResourceLoader.loadResource("System.Text", byteToCharName);
        
        if (byteToCharStream != null) {
            
            int length = (int)byteToCharStream.getLength();
            
            // Each entry takes two bytes in the file. An odd trailing byte is dropped. For
            // example, a length of 131072 gives 65536 entries.
            this.byteToCharTable = new int[length / 2];
            
            BinaryReader streamWithEndianAwareness = new BinaryReader(byteToCharStream);
            
            for (int index = 0; index < length / 2; index++) {
                
                this.byteToCharTable[index] = streamWithEndianAwareness.readUInt16();
            }
            
            streamWithEndianAwareness.close();
        }
    }
}
