/*
 * Chooses a checksum calculator for a barcode symbology and a code string, with one path for
 * decode types and a parallel one for encode types. createDecoder and createEncoder return null
 * for a null or blank code and for symbologies their hasNoChecksum overload excludes. Otherwise
 * the matching createChecksum overload tests the symbology against constants in turn and wraps the
 * code in the first matching calculator. Several symbologies share one calculator class, and a
 * symbology with no branch ends in an ArgumentException. isChecksumRequired is a separate static
 * test over a fixed set of encode types.
 */
package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.StringUtil;

public class ChecksumFactory
{
  /**
   * Returns a calculator that has not run yet; callers invoke calculate on it. A null result means
   * either a blank code or a symbology with no checksum, and the two cases are not told apart.
   */
  public Checksum createDecoder(BaseDecodeType symbology, String code)
  {
    // Blank is judged after StringUtil.trim, so a code of only spaces also returns null.
    if ((code == null) || ("".equals(StringUtil.trim(code)))) {
      return null;
    }
    // This screen must come before createChecksum: PHARMACODE and ITF_6 have no branch there, so
    // skipping it would turn their null result into an ArgumentException.
    if (hasNoChecksum(symbology)) {
      return null;
    }
    return createChecksum(symbology, code);
  }
  
  /**
   * Same as createDecoder.
   */
  public Checksum create(BaseDecodeType symbology, String code)
  {
    return createDecoder(symbology, code);
  }
  
  /**
   * Overloaded on the symbology's static type: the BaseDecodeType call in createDecoder binds
   * here, and the BaseEncodeType call in createEncoder binds to the encode table below.
   */
  private static Checksum createChecksum(BaseDecodeType symbology, String code)
  {
    if ((code == null) || ("".equals(StringUtil.trim(code)))) {
      return null;
    }
    // Tests run top to bottom and the first match returns; each decode constant is tested once in
    // the chain.
    if (symbology.equals(DecodeType.CODE_11)) {
      return new Code11Checksum(code);
    }
    if (symbology.equals(DecodeType.CODE_39_STANDARD)) {
      return new Code39Checksum(code);
    }
    if (symbology.equals(DecodeType.CODE_39_EXTENDED)) {
      return new Code39FullAsciiChecksum(code);
    }
    if (symbology.equals(DecodeType.CODE_93_STANDARD)) {
      return new Code93LengthChecksum(code);
    }
    if (symbology.equals(DecodeType.CODE_93_EXTENDED)) {
      return new Code93Checksum(code);
    }
    if (symbology.equals(DecodeType.CODE_128)) {
      return new Code128Checksum(code);
    }
    if (symbology.equals(DecodeType.GS_1_CODE_128)) {
      return new Gs1Code128Checksum(code);
    }
    if (symbology.equals(DecodeType.EAN_8)) {
      return new Ean8Checksum(code);
    }
    if (symbology.equals(DecodeType.EAN_13)) {
      return new Ean13Checksum(code);
    }
    if (symbology.equals(DecodeType.EAN_14)) {
      return new Ean14Checksum(code);
    }
    if (symbology.equals(DecodeType.SCC_14)) {
      return new Scc14Checksum(code);
    }
    if (symbology.equals(DecodeType.SSCC_18)) {
      return new Sscc18Checksum(code);
    }
    if (symbology.equals(DecodeType.UPCA)) {
      return new UpcaChecksum(code);
    }
    if (symbology.equals(DecodeType.UPCE)) {
      return new UpceChecksum(code);
    }
    if (symbology.equals(DecodeType.STANDARD_2_OF_5)) {
      return new Standard2of5Checksum(code);
    }
    if (symbology.equals(DecodeType.INTERLEAVED_2_OF_5)) {
      return new Interleaved2of5Checksum(code);
    }
    if (symbology.equals(DecodeType.MATRIX_2_OF_5)) {
      return new Matrix2of5Checksum(code);
    }
    if (symbology.equals(DecodeType.ITALIAN_POST_25)) {
      return new ItalianPost25Checksum(code);
    }
    if (symbology.equals(DecodeType.IATA_2_OF_5)) {
      return new Iata2of5Checksum(code);
    }
    if (symbology.equals(DecodeType.ITF_14)) {
      return new Itf14Checksum(code);
    }
    if (symbology.equals(DecodeType.MSI)) {
      return new MsiChecksum(code);
    }
    if (symbology.equals(DecodeType.VIN)) {
      return new VinChecksum(code);
    }
    if (symbology.equals(DecodeType.DEUTSCHE_POST_IDENTCODE)) {
      return new Mod10Checksum(code);
    }
    if (symbology.equals(DecodeType.DEUTSCHE_POST_LEITCODE)) {
      return new Mod10ChecksumVariant(code);
    }
    if (symbology.equals(DecodeType.OPC)) {
      return new OpcChecksum(code);
    }
    if (symbology.equals(DecodeType.PZN)) {
      return new PznChecksum(code);
    }
    if (symbology.equals(DecodeType.ISSN)) {
      return new IssnChecksum(code);
    }
    if (symbology.equals(DecodeType.ISMN)) {
      return new IsmnChecksum(code);
    }
    if (symbology.equals(DecodeType.ISBN)) {
      return new IsbnChecksum(code);
    }
    // Two decode types share this calculator, so both get identical check values for the same
    // code.
    if ((symbology.equals(DecodeType.DATABAR_OMNI_DIRECTIONAL)) || (symbology.equals(DecodeType.DATABAR_TRUNCATED))) {
      return new DatabarOmniChecksum(code);
    }
    if (symbology.equals(DecodeType.DATABAR_LIMITED)) {
      return new DatabarLimitedChecksum(code);
    }
    // DATABAR_EXPANDED has no class of its own and uses UpcChecksum directly, so a change to
    // UpcChecksum alters its results too.
    if (symbology.equals(DecodeType.DATABAR_EXPANDED)) {
      return new UpcChecksum(code);
    }
    if (symbology.equals(DecodeType.SWISS_POST_PARCEL)) {
      return new SwissPostParcelChecksum(code);
    }
    if (symbology.equals(DecodeType.CODE_16_K)) {
      return new Mod107Checksum(code);
    }
    if (symbology.equals(DecodeType.CODE_32)) {
      return new LuhnChecksum(code);
    }
    if (symbology.equals(DecodeType.CODABAR)) {
      return new CodabarChecksum(code);
    }
    // Reached for any decode type not matched above; adding a decode symbology therefore needs a
    // branch here or an entry in hasNoChecksum.
    throw new ArgumentException("Checksum calculator - unexpected symbology.");
  }
  
  private static boolean hasNoChecksum(BaseDecodeType symbology)
  {
    // A null symbology throws NullPointerException at this call once the code is non-blank.
    if ((symbology.equals(DecodeType.PHARMACODE)) || (symbology.equals(DecodeType.ITF_6))) {
      return true;
    }
    return false;
  }
  
  /**
   * Same guards and result meaning as createDecoder, but the encode-side hasNoChecksum excludes
   * nothing, so every non-blank code reaches createChecksum and an unmatched encode type throws.
   */
  public Checksum createEncoder(BaseEncodeType symbology, String code)
  {
    if ((code == null) || ("".equals(StringUtil.trim(code)))) {
      return null;
    }
    if (hasNoChecksum(symbology)) {
      return null;
    }
    return createChecksum(symbology, code);
  }
  
  /**
   * Parallel to the decode table, but it also covers AUSTRALIAN_POSTE_PARCEL, DATABAR_STACKED and
   * DATABAR_STACKED_OMNI_DIRECTIONAL, and it has no DATABAR_EXPANDED branch.
   */
  private static Checksum createChecksum(BaseEncodeType symbology, String code)
  {
    if ((code == null) || ("".equals(StringUtil.trim(code)))) {
      return null;
    }
    if (symbology.equals(EncodeTypes.CODE_11)) {
      return new Code11Checksum(code);
    }
    if (symbology.equals(EncodeTypes.CODE_39_STANDARD)) {
      return new Code39Checksum(code);
    }
    if (symbology.equals(EncodeTypes.CODE_39_EXTENDED)) {
      return new Code39FullAsciiChecksum(code);
    }
    if (symbology.equals(EncodeTypes.CODE_93_STANDARD)) {
      return new Code93LengthChecksum(code);
    }
    if (symbology.equals(EncodeTypes.CODE_93_EXTENDED)) {
      return new Code93Checksum(code);
    }
    if (symbology.equals(EncodeTypes.CODE_128)) {
      return new Code128Checksum(code);
    }
    if (symbology.equals(EncodeTypes.GS_1_CODE_128)) {
      return new Gs1Code128Checksum(code);
    }
    if (symbology.equals(EncodeTypes.EAN_8)) {
      return new Ean8Checksum(code);
    }
    if (symbology.equals(EncodeTypes.EAN_13)) {
      return new Ean13Checksum(code);
    }
    if (symbology.equals(EncodeTypes.EAN_14)) {
      return new Ean14Checksum(code);
    }
    if (symbology.equals(EncodeTypes.SCC_14)) {
      return new Scc14Checksum(code);
    }
    if (symbology.equals(EncodeTypes.SSCC_18)) {
      return new Sscc18Checksum(code);
    }
    if (symbology.equals(EncodeTypes.UPCA)) {
      return new UpcaChecksum(code);
    }
    if (symbology.equals(EncodeTypes.UPCE)) {
      return new UpceChecksum(code);
    }
    if (symbology.equals(EncodeTypes.ISBN)) {
      return new IsbnChecksum(code);
    }
    if (symbology.equals(EncodeTypes.ISSN)) {
      return new IssnChecksum(code);
    }
    if (symbology.equals(EncodeTypes.ISMN)) {
      return new IsmnChecksum(code);
    }
    if (symbology.equals(EncodeTypes.STANDARD_2_OF_5)) {
      return new Standard2of5Checksum(code);
    }
    if (symbology.equals(EncodeTypes.INTERLEAVED_2_OF_5)) {
      return new Interleaved2of5Checksum(code);
    }
    if (symbology.equals(EncodeTypes.MATRIX_2_OF_5)) {
      return new Matrix2of5Checksum(code);
    }
    if (symbology.equals(EncodeTypes.ITALIAN_POST_25)) {
      return new ItalianPost25Checksum(code);
    }
    if (symbology.equals(EncodeTypes.IATA_2_OF_5)) {
      return new Iata2of5Checksum(code);
    }
    if (symbology.equals(EncodeTypes.ITF_14)) {
      return new Itf14Checksum(code);
    }
    if (symbology.equals(EncodeTypes.MSI)) {
      return new MsiChecksum(code);
    }
    if (symbology.equals(EncodeTypes.VIN)) {
      return new VinChecksum(code);
    }
    if (symbology.equals(EncodeTypes.DEUTSCHE_POST_IDENTCODE)) {
      return new Mod10Checksum(code);
    }
    if (symbology.equals(EncodeTypes.DEUTSCHE_POST_LEITCODE)) {
      return new Mod10ChecksumVariant(code);
    }
    if (symbology.equals(EncodeTypes.OPC)) {
      return new OpcChecksum(code);
    }
    if (symbology.equals(EncodeTypes.PZN)) {
      return new PznChecksum(code);
    }
    // AustralianPostParcelChecksum only forwards to Code128Checksum, so this type gets the same
    // check value as CODE_128 for the same code.
    if (symbology.equals(EncodeTypes.AUSTRALIAN_POSTE_PARCEL)) {
      return new AustralianPostParcelChecksum(code);
    }
    if ((symbology.equals(EncodeTypes.DATABAR_OMNI_DIRECTIONAL)) || (symbology.equals(EncodeTypes.DATABAR_TRUNCATED))) {
      return new DatabarOmniChecksum(code);
    }
    if (symbology.equals(EncodeTypes.DATABAR_LIMITED)) {
      return new DatabarLimitedChecksum(code);
    }
    // The stacked DataBar types each get their own class, unlike the omni-directional and
    // truncated pair above, which share one.
    if (symbology.equals(EncodeTypes.DATABAR_STACKED)) {
      return new DatabarStackedChecksum(code);
    }
    if (symbology.equals(EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL)) {
      return new DatabarStackedOmniChecksum(code);
    }
    if (symbology.equals(EncodeTypes.SWISS_POST_PARCEL)) {
      return new SwissPostParcelChecksum(code);
    }
    if (symbology.equals(EncodeTypes.CODE_16_K)) {
      return new Mod107Checksum(code);
    }
    if (symbology.equals(EncodeTypes.CODE_32)) {
      return new LuhnChecksum(code);
    }
    if (symbology.equals(EncodeTypes.CODABAR)) {
      return new CodabarChecksum(code);
    }
    // Any encode type not matched above ends here; adding an encode symbology needs a branch,
    // since the encode-side hasNoChecksum cannot screen it out.
    throw new ArgumentException("Checksum calculator - unexpected symbology.");
  }
  
  /**
   * Always returns false, so no encode type is screened out, unlike the two exclusions of the
   * decode overload.
   */
  private static boolean hasNoChecksum(BaseEncodeType symbology)
  {
    return false;
  }
  
  /**
   * Lists encode types that isChecksumRequired treats as having no optional checksum, even though most
   * of them map to a calculator in createChecksum. EAN-13 is tested twice, which has no effect.
   */
  public static boolean isChecksumRequired(BaseEncodeType symbology)
  {
    // Any one match returns true. Every listed type also has a branch in the encode
    // createChecksum, while types such as ITF_14, CODE_11, MSI and the 2-of-5 family return false.
    if ((symbology.equals(EncodeTypes.CODE_93_STANDARD)) || (symbology.equals(EncodeTypes.CODE_93_EXTENDED)) || (symbology.equals(EncodeTypes.CODE_128)) || (symbology.equals(EncodeTypes.GS_1_CODE_128)) || (symbology.equals(EncodeTypes.EAN_14)) || (symbology.equals(EncodeTypes.SCC_14)) || (symbology.equals(EncodeTypes.SSCC_18)) || (symbology.equals(EncodeTypes.SWISS_POST_PARCEL)) || (symbology.equals(EncodeTypes.AUSTRALIAN_POSTE_PARCEL)) || (symbology.equals(EncodeTypes.EAN_13)) || (symbology.equals(EncodeTypes.EAN_8)) || (symbology.equals(EncodeTypes.EAN_13)) || (symbology.equals(EncodeTypes.UPCA)) || (symbology.equals(EncodeTypes.UPCE)) || (symbology.equals(EncodeTypes.ISBN))) {
      return true;
    }
    return false;
  }
}
