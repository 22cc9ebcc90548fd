/*
 * Verifies a purchase signature. verifyPurchase rejects empty input, turns the base64 key into an
 * RSA public key, and checks the base64 signature over the bytes of signedData. A malformed key
 * raises an IOException to the caller. Any failure while checking the signature is logged and
 * reported as false.
 */
package com.renvevan.uiapp.utils.billing

import android.text.TextUtils
import android.util.Base64
import android.util.Log
import java.io.IOException
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * Checks that a purchase's data was signed by the store's key (SHA1withRSA, X.509 public key in
 * base64).
 */
class Security {
    @Throws(IOException::class)
    fun verifyPurchase(base64PublicKey: String, signedData: String, signature: String): Boolean {
        // Any empty argument stops here and is logged, returning false.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            Log.w(TAG, "Purchase verification failed: missing data.")
            return false
        }
        return verify(generatePublicKey(base64PublicKey), signedData, signature)
    }

    @Throws(IOException::class)
    private fun generatePublicKey(encodedPublicKey: String): PublicKey {
        try {
            // Base64 and key-format errors are wrapped as an IOException, the only exception that
            // verifyPurchase lets out.
            val decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT)
            return KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(decodedKey))
        } catch (e: Exception) {
            throw IOException("Invalid key specification: $e")
        }
    }

    private fun verify(publicKey: PublicKey, signedData: String, signature: String): Boolean {
        return try {
            val signatureBytes = Base64.decode(signature, Base64.DEFAULT)
            val verifier = Signature.getInstance("SHA1withRSA")
            verifier.initVerify(publicKey)
            // signedData is encoded as UTF-8 and must match the bytes that were signed.
            verifier.update(signedData.toByteArray())
            verifier.verify(signatureBytes)
        } catch (e: Exception) {
            Log.w(TAG, "Signature verification failed: $e")
            false
        }
    }

    companion object {
        private const val TAG = "IABUtil/Security"
    }
}
