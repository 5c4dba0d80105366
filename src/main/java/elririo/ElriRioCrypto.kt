/*
 * Wraps JCA ciphers for AES-GCM authenticated encryption with a caller-supplied key and nonce, and
 * for RSA-OAEP with SHA-256 under a PEM public key. The interceptor uses them together: a random
 * AES key encrypts the payload, RSA wraps that key, and the same AES key later decrypts the reply.
 * Each call builds a fresh Cipher, so only the shared SecureRandom persists between calls.
 */
package elririo

import android.util.Base64
import java.security.KeyFactory
import java.security.PublicKey
import java.security.SecureRandom
import java.security.spec.MGF1ParameterSpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.crypto.spec.SecretKeySpec

/** AES-GCM 与 RSA-OAEP（SHA-256）加解密 */
object ElriRioCrypto {
    /**
     * Shared random source, exposed as a static field for callers that generate AES keys and
     * nonces.
     */
    @JvmField
    val secureRandom = SecureRandom()

    /** 输出为 ciphertext || tag */
    @JvmStatic
    fun encryptAesGcm(key: ByteArray, nonce: ByteArray, plaintext: ByteArray): ByteArray {
        // With a 128-bit tag the output is 16 bytes longer than the input, so a 10-byte body
        // becomes 26 bytes. The key must be 16, 24 or 32 bytes or init throws.
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(
            Cipher.ENCRYPT_MODE,
            SecretKeySpec(key, "AES"),
            GCMParameterSpec(128, nonce)
        )
        return cipher.doFinal(plaintext)
    }

    @JvmStatic
    fun decryptAesGcm(key: ByteArray, nonce: ByteArray, ciphertext: ByteArray): ByteArray {
        // Expects the trailing 16-byte tag that encryptAesGcm appends. doFinal throws
        // AEADBadTagException if the key, the nonce or any byte differs, and returns no partial
        // plaintext.
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec(key, "AES"),
            GCMParameterSpec(128, nonce)
        )
        return cipher.doFinal(ciphertext)
    }

    @JvmStatic
    fun parsePublicKey(pem: String): PublicKey {
        // Strips the armor lines and all whitespace, including line breaks, leaving the Base64 DER
        // of an X.509 SubjectPublicKeyInfo. Other PEM headers such as RSA PUBLIC KEY are not
        // removed, and those inputs fail to decode or parse.
        val content = pem
            .replace("-----BEGIN PUBLIC KEY-----", "")
            .replace("-----END PUBLIC KEY-----", "")
            .replace("\\s".toRegex(), "")
        val der = Base64.decode(content, Base64.NO_WRAP)
        return KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(der))
    }

    @JvmStatic
    fun encryptRsaOaep(publicKey: PublicKey, data: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
        // Sets the MGF1 digest to SHA-256 explicitly rather than leaving it to the provider
        // default for this transformation, and the receiver must use the same pair. Input is
        // limited to the key size minus 66 bytes, which is 190 bytes for a 2048-bit key and is
        // ample for the 32-byte AES key.
        val oaep = OAEPParameterSpec(
            "SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT
        )
        cipher.init(Cipher.ENCRYPT_MODE, publicKey, oaep)
        return cipher.doFinal(data)
    }
}
