package com.zentenix.story.editor.billing

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import com.zentenix.story.editor.api.NetworkRequestsManager
import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import timber.log.Timber

/**
 * Checks purchase signatures against an RSA public key that is rebuilt at runtime from stored
 * strings, so no key text appears whole in the source.
 */
object Security {
    /**
     * Verifies that the data was signed with the given signature.
     * @param signedData the signed JSON string (signed, not encrypted)
     * @param signature the signature for the data, signed with the private key
     */
    internal fun verifyValidSignature(signedData: String, signature: String): Boolean {
        // Assemble the Base64-encoded public key from its obfuscated chunks
        return try {
            val base64PublicKey = Security.base64EncodedPublicKey
            // Empty data, key or signature returns false before any decoding, so empty input never
            // reaches Base64 or Signature.
            if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(
                    signature
                )
            ) {
                Timber.w("Purchase verification failed: missing data.")
                return false
            }
            // An invalid key spec comes back as IOException from generatePublicKey and is turned
            // into false below.
            val key = Security.generatePublicKey(base64PublicKey)
            Security.verify(key, signedData, signature)
        } catch (e: IOException) {
            Timber.e(e)
            false
        }
    }

    internal fun verifySubscriptionOnServer(
        context: Context,
        purchaseToken: String,
        productId: String
    ) {
        NetworkRequestsManager.getInstance()
            .verifySubscriptionOnServer(context, purchaseToken, productId)
    }

    /**
     * The order is fixed: chunk 1, "i", chunk 2, "3", chunk 3. Changing the order, a separator or
     * a transform yields a different key, and every signature check then fails.
     */
    private val base64EncodedPublicKey: String
        private get() {
            // The key is stored as three obfuscated chunks joined by two single characters.
            val key1 =
                "NJJCJkBOChlriljH:x1CBRFGBBPDBR9BNJJCDhLDBRFBkMMV1l,E9fOVhDvDlrQqfmJScSQ9fJ0,Je" +
                        "2" +
                        "g04PuU7Ydi[IsQhn,LXl[Fpsdkzm60jF9oIrrDq,w9HuQwylQRyE"
            // Each chunk must go through its own transform. The three transforms are not
            // interchangeable.
            val key1Obfuscated = getChunk1(key1)

            val middleKey1 = getMiddleBit1()

            val key2 =
                "2Lj8poQpsUve5abQ8xSawbOHVyZAHTFWQIQ6UAgw70w9ClsKBkAgmx+zTPS+BfG0DdpqDXhr0dNmq7/BL" +
                        "6" +
                        "H4GcmLkS46W53mIlaAKURbo4y9tVsQXzjxOKpqA+EQmEjmVS"
            val key2Obfuscated = getChunk2(key2)

            val middleKey2 = getMiddleBit2()

            val key3 =
                "UZv3jUbzQt+6Ln6kJrYXQCcNZ4WA19+hIxVT5yCThYSgZ+XpckP7mzA/B07udbtysjEJbYa6JVhLzwR5h" +
                        "1" +
                        "du7mxGcpwtjg4qSzRX0A73FGOCYPddWh46GihPzpqidaqab"
            val key3Obfuscated = getChunk3(key3)
            return key1Obfuscated + middleKey1 + key2Obfuscated + middleKey2 + key3Obfuscated
        }

    // Shifts every character down by one code point.
    private fun getChunk1(key: String): String {
        val sb = StringBuilder()
        for (c in key.toString()) {
            // Each character moves down one code point, so "Bc" becomes "Ab".
            sb.append((c.code - 1).toChar())
        }
        return sb.toString()
    }

    // Reverses the characters.
    private fun getChunk2(key: String): String {
        val stringBuffer = StringBuffer(key)
        // "abc" becomes "cba".
        return stringBuffer.reverse().toString()
    }

    // Swaps the case of ASCII letters.
    private fun getChunk3(key: String): String {
        // This works on default-charset bytes and only ASCII letters change, so "aB9" becomes
        // "Ab9".
        val bytes = key.toByteArray()
        for (i in bytes.indices) {
            if (bytes[i] >= 'A'.code.toByte() && bytes[i] <= 'Z'.code.toByte()) {
                bytes[i] = ('a'.code.toByte() + (bytes[i] - 'A'.code.toByte())).toByte()
            } else if (bytes[i] >= 'a'.code.toByte() && bytes[i] <= 'z'.code.toByte()) {
                bytes[i] = ('A'.code.toByte() + (bytes[i] - 'a'.code.toByte())).toByte()
            }
        }
        return String(bytes)
    }

    private fun getMiddleBit1(): String {
        return "i"
    }

    private fun getMiddleBit2(): String {
        return "3"
    }

    /**
     * Generates a PublicKey instance from a string containing the Base64-encoded public key.
     *
     * @param encodedPublicKey Base64-encoded public key
     * @throws IOException if the key specification is invalid
     */
    @Throws(IOException::class)
    private fun generatePublicKey(encodedPublicKey: String): PublicKey {
        return try {
            val decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT)
            val keyFactory = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM)
            keyFactory.generatePublic(X509EncodedKeySpec(decodedKey))
        } catch (e: NoSuchAlgorithmException) {
            // A missing RSA provider is rethrown unchecked instead of being reported as a failed
            // check.
            throw RuntimeException(e)
        } catch (e: InvalidKeySpecException) {
            val msg = "Invalid key specification: $e"
            throw IOException(msg)
        }
    }

    /**
     * Verifies that the signature from the server matches the computed signature on the data. Returns
     * true if the data is correctly signed.
     *
     * @param publicKey public key associated with the developer account
     * @param signedData signed data from server
     * @param signature server signature
     * @return true if the data and signature match
     */
    private fun verify(
        publicKey: PublicKey,
        signedData: String?,
        signature: String
    ): Boolean {
        val signatureBytes: ByteArray
        try {
            // A signature that is not valid Base64 counts as a failed check, not an error.
            signatureBytes = Base64.decode(signature, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            Timber.w("Base64 decoding failed.")
            return false
        }
        try {
            val signatureAlgorithm = Signature.getInstance(SIGNATURE_ALGORITHM)
            signatureAlgorithm.initVerify(publicKey)
            // The data is fed as default-charset bytes, which must be the same bytes that were
            // signed.
            signatureAlgorithm.update(signedData!!.toByteArray())
            if (!signatureAlgorithm.verify(signatureBytes)) {
                Timber.w("Signature verification failed.")
                return false
            }
            return true
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: InvalidKeyException) {
            // Key and signature exceptions are logged and fall through to return false.
            Timber.w("Invalid key specification.")
        } catch (e: SignatureException) {
            Timber.w("Signature exception.")
        }
        return false
    }

    private const val KEY_FACTORY_ALGORITHM = "RSA"
    /**
     * This must match the algorithm the purchase data was signed with, or every verify returns
     * false.
     */
    private const val SIGNATURE_ALGORITHM = "SHA1withRSA"
}
