/*
 * Holds four fixed 64-bit constants and offers two static mixers that fold five long values into a
 * 32-bit or 64-bit result; LicenseChecker.readState uses hash64 to rebuild the checksum it expects
 * in a StateHolder.
 */
package com.aspose.barcode.internal.licensing;

import com.aspose.barcode.internal.runtime.Hashable;
import com.aspose.barcode.internal.runtime.Numbers;

public class Fingerprint implements Hashable<Fingerprint>
{
	long p0;
	long p1;
	long p2;
	long p3;

	Fingerprint()
    {
		long K0 = 4951529417456172838L;
		long K1 = 6577890301982994853L;
		long K2 = 5048251059696957813L;
		long K3 = 1942856739022630795L;

		this.p0 = K0;
		this.p1 = K1;
		this.p2 = K2;
		this.p3 = K3;
	}

    @Override
	public int hashCode()
    {
		return hash32(new long[] { 0x1f, this.p0, this.p1, this.p2, this.p3 });
	}

	/**
	 * Five rounds of multiply-by-33 then XOR with Numbers.hash of v[i], using 2166136261 for
	 * missing slots; entries past index 4 are ignored and int overflow wraps.
	 */
	static int hash32(long[] v)
    {
		long FNV32_OFFSET_BASIS = 0x811C9DC5L;
		int FNV32_PRIME = 0x01000193;

		int result = FNV32_PRIME;
		for(int i = 0; i < 5; ++i)
        {
			long hash;
			if(v.length > i)
            {
				hash = v[i];
			}
            else
            {
				hash = FNV32_OFFSET_BASIS;
			}

			result = (33 * result) ^ Numbers.hash(hash);
		}

		return result;
	}

	/**
	 * Same five rounds as hash32, but in long arithmetic with 2166136261 as the multiplier.
	 */
	static long hash64(long[] v)
    {
		long FNV32_OFFSET_BASIS = 0x811C9DC5L;
		long FNV32_PRIME = 0x01000193;

		long result = FNV32_PRIME;
		for(int i = 0; i < 5; ++i)
        {
			long hash;
			if(v.length > i)
            {
				hash = v[i];
			}
            else
            {
				hash = FNV32_OFFSET_BASIS;
			}

			result = (FNV32_OFFSET_BASIS * result) ^ Numbers.hash(hash);
		}

		return result;
	}
}
