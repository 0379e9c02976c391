package com.aspose.barcode.internal.resources;

/**
 * <p>
 * PAK file structure:
 * </p>
 * <p>
 * PAK: String of 3 characters
 * </p>
 * <p>
 * VERSION: 8 bytes, skipped when reading
 * </p>
 * <p>
 * ENTRIES: 4 bytes signed
 * </p>
 * <p>
 * Each entry:
 * </p>
 * <p>
 * NAME_SIZE: 4 bytes signed
 * </p>
 * <p>
 * NAME: String with length equals to NAME_SIZE in bytes
 * </p>
 * <p>
 * ENTRY_SIZE: 4 bytes signed
 * </p>
 * <p>
 * Compressed entry data with length equals to ENTRY_SIZE in bytes
 * </p>
 * 
 */
public class PakFormat {

	/**
	 * Read as ASCII and compared against the first three bytes of the stream.
	 */
	static public final String MAGIC = "PAK";

}
