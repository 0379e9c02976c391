/*
 * Answers licence-status queries by combining three sources: a StateHolder whose status counts
 * only if its hash matches a rebuilt checksum, the process-wide status kept by LicenseVerifier,
 * and the edition reported by EditionChecker. Status queries pass through evaluate, then resolve,
 * then readState. setLicense only delegates to a fresh LicenseVerifier, whose success changes what
 * getState and the default branch of resolve report.
 */
package com.aspose.barcode.internal.licensing;

import com.aspose.barcode.internal.edition.EditionChecker;
import com.aspose.barcode.internal.encoding.CodePageEncoding;

public class LicenseChecker implements LicenseCheck
{
	private static final byte KEY = 0x71;
	private static final byte[] ENCODED_DATA = new byte[] 
	{ 
		0x30, 0x22, 0x21, 0x3e, 0x22, 0x34, 0x5f, 0x33, 0x30, 0x23, 0x32, 0x3e, 0x35, 0x34, 0x51, 0x34,
		0x27, 0x30, 0x3d, 0x24, 0x30, 0x25, 0x38, 0x3e, 0x3f, 0x51, 0x27, 0x34, 0x23, 0x22, 0x38, 0x3e,
		0x3f
	};

	/**
	 * The state field's initializer has already created a StateHolder, so these casts succeed;
	 * after setState with another type, the cast in resolve fails.
	 */
	public LicenseChecker()
    {
		((StateHolder) this.state).state = LicenseStatus.EVALUATION;
		((StateHolder) this.state).data = ENCODED_DATA;
	}

	LicenseChecker(LicenseCondition condition)
    {
		this();
		this.condition = condition;
	}

	@Override
	public boolean isLicensed()
    {
		return this.evaluate(LicenseStatus.LICENSED, new String[1]);
	}

	@Override
	public boolean isEvaluation()
    {
		return this.evaluate(LicenseStatus.EVALUATION, new String[1]);
	}

	@Override
	public boolean isConditionMet()
    {
		// False when no condition has been set.
		return this.condition != null && this.condition.isSatisfied();
	}

	private LicenseCondition condition = null;

	@Override
	public void setCondition(LicenseCondition condition)
    {
		this.condition = condition;
	}

	private Object state = new StateHolder();

	@Override
	public void setState(Object state)
    {
		this.state = state;
	}

	/** Verifies the named licence (a file, or a resource of clazz) and returns the result code, 0 when valid. */
	public int setLicense(String licenseName, Class clazz) throws Exception
	{
		return new LicenseVerifier().verify(licenseName, clazz);
	}

	/** Verifies the licence read from stream and returns the result code, 0 when valid. */
	public int setLicense(java.io.InputStream stream) throws Exception
	{
		return new LicenseVerifier().verify(stream);
	}

	/** The licence status of the process, LicenseStatus.LICENSED only after a verified licence. */
	public static int getState()
	{
		return LicenseVerifier.getStatus();
	}

	/**
	 * Returns the holder's status only when its hash field equals hash64 of the holder's hashCode
	 * and the four pairwise seed sums; a null holder or a mismatch yields EVALUATION.
	 */
	public int readState(StateHolder stateHolder, byte[][] values)
    {
		int result = LicenseStatus.EVALUATION;
		byte[][] decodedData = null;

		if(stateHolder != null)
        {
            long[] seeds = new long[] 
			{
                -786390736L, 122770795L, 17057184L, 638648343L, 61739538L,
                290481894L, -1879010020L, 1375752225L
			};

            long[] data = new long[]
			{
                stateHolder.hashCode(),
                seeds[0] + seeds[1],
                seeds[2] + seeds[3],
                seeds[4] + seeds[5],
                seeds[6] + seeds[7]
			};

			long checksum = Fingerprint.hash64(data);
            if (checksum == stateHolder.hash)
            {
                byte[][] encodedData = (byte[][])stateHolder.data;
                result = (Integer)stateHolder.state;
            }
		}
		return result;
	}

	@Override
	public boolean check(int status, String[] outText)
    {
		return this.evaluate(status, outText);
	}

	@Override
	public boolean check(int status)
    {
		return this.evaluate(status, new String[1]);
	}

	private boolean evaluate(int status, String[] outText)
    {
		// For a LICENSED query, edition 1 alone is enough; for any other status, resolve must
		// agree and the edition must be 0, so with edition 1 isEvaluation is always false.
		return status == LicenseStatus.LICENSED ? (this.resolve(status, outText) || EditionChecker.getEdition() == 1) : (this.resolve(status, outText) && EditionChecker.getEdition() == 0);
	}

	private static String decrypt(byte[] encoded)
    {
		// Each byte is XORed with KEY before UTF-8 decoding, so the same key restores the text.
		byte[] decoded = new byte[encoded.length];
		for(int i = 0; i < encoded.length; ++i)
        {
			decoded[i] = (byte) (encoded[i] ^ KEY);
		}
		return CodePageEncoding.utf8Instance().getString(decoded, 0, encoded.length);
	}

	private boolean resolve(int status, String[] outText)
    {
		// outText receives the default decoded text before any branch, so callers get a message
		// even when the result is false.
		outText[0] = decrypt(ENCODED_DATA);

		byte[][] values = new byte[1][];
		// Code 1 answers true only to an EVALUATION query and 2 only to LICENSED; any other code,
		// including the default 0 from readState, defers to LicenseVerifier.getStatus.
		switch(readState((StateHolder) this.state, values))
        {
			case 1:
				{
					outText[0] = decrypt(values != null && values.length != 0 ? values[0] : ENCODED_DATA);
					return status == LicenseStatus.EVALUATION;
				}

			case 2:
				{
					return status == LicenseStatus.LICENSED;
				}

			default:
				{
					return LicenseVerifier.getStatus() == status;
				}
		}
	}
}
