/*
 * Checks a metered key pair and authenticates it through the single shared Authenticator instance,
 * which getConsumptionQuantity also reads.
 */
package com.aspose.barcode.metered;

import com.aspose.barcode.internal.dh.Authenticator;

public class Metered {
    public void setMeteredKey(String publicKey, String privateKey)
			throws Exception {
        // Null or empty keys are rejected before authentication; an empty public key throws even
        // if the private key is set.
        if (
				publicKey == null
						|| privateKey == null
						|| publicKey.length() == 0
						|| privateKey.length() == 0) {
            throw new Exception("Public key and private key should not be empty.");
        }
        // The shared instance keeps the keys, so getConsumptionQuantity asks for the same ones.
        if (!Authenticator.getInstance().authenticate(publicKey, privateKey)) {
            throw new Exception("Authentication failed.");
        }


    }

    /**
     * Static, yet reads the same shared instance that setMeteredKey authenticated.
     */
    public static double getConsumptionQuantity() throws Exception {
        return Authenticator.getInstance().getConsumptionQuantity();
    }


}
