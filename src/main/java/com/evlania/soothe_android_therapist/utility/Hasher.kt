/*
 * Derives salted PBKDF2-HMAC-SHA512 hashes of an SSN, checks an SSN against a stored hash and
 * salt, and converts bytes to and from Base64 text. The salt used for hashing must be kept and
 * passed to verifySsn, which rehashes the SSN and compares the result.
 */
package com.evlania.soothe_android_therapist.utility

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

object Hasher {
    private const val ALGORITHM = "PBKDF2WithHmacSHA512"
    private const val ITERATIONS = 210_000
    /**
     * The length is in bits, so each hash is 64 bytes.
     */
    private const val KEY_LENGTH = 512
    private const val SALT_LENGTH: Int = 16

    fun generateSaltForSHA512(): ByteArray {
        val random = SecureRandom()
        val salt = ByteArray(SALT_LENGTH)
        random.nextBytes(salt)
        return salt
    }

    // Salted PBKDF2 with HMAC-SHA512: the many iterations keep the small space of SSNs slow to search
    fun encodeSHA512(ssn: String, salt: ByteArray): ByteArray {
        val spec = PBEKeySpec(ssn.toCharArray(), salt, ITERATIONS, KEY_LENGTH)
        return SecretKeyFactory.getInstance(ALGORITHM).generateSecret(spec).encoded
    }

    fun verifySsn(ssn: String, storedHash: ByteArray, storedSalt: ByteArray): Boolean {
        return MessageDigest.isEqual(encodeSHA512(ssn, storedSalt), storedHash)
    }

    fun byteArrayToBase64(byteArray: ByteArray): String {
        // DEFAULT inserts newlines, so a 64-byte hash encodes to 88 characters split across two
        // lines.
        return String(Base64.encode(byteArray, Base64.DEFAULT), Charsets.UTF_8)
    }

    fun base64ToByteArray(base64String: String): ByteArray = Base64.decode(base64String, Base64.DEFAULT)
}
