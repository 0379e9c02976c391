/*
 * Carries a status, a payload and a hash that LicenseChecker.readState compares with a rebuilt
 * checksum before using the status.
 */
package com.aspose.barcode.internal.licensing;

public class StateHolder
{
	Object state;
	Object data;
	long hash;

    @Override
    public int hashCode()
    {
		Object[] values = new Object[] { this.state, this.data };

		long FNV32_OFFSET_BASIS = 2166136261L;
		int FNV32_PRIME = 16777619;

		int result = FNV32_PRIME;
        for (int i = 0; i < values.length; ++i)
        {
            long hash;
            // Mixes like Fingerprint.hash32 over two slots, substituting 2166136261 for a null
            // member.
            if (values.length > i && values[i] != null)
                hash = values[i].hashCode();
            else hash = FNV32_OFFSET_BASIS;
            result = (33 * result) ^ (int) hash;
        }

        return result;
    }
}
