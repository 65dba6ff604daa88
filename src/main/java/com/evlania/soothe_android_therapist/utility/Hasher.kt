package com.evlania.soothe_android_therapist.utility

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom

object Hasher {
    private const val ALGORITHM = "SHA-512"
    /**
     * 16 bytes gives 128 random bits per salt.
     */
    private const val SALT_LENGTH: Int = 16

    fun generateSaltForSHA512(): ByteArray {
        val random = SecureRandom()
        val salt = ByteArray(SALT_LENGTH)
        random.nextBytes(salt)
        return salt
    }

    // Salted SHA-512 digest: the salt is fed first, then the UTF-8 bytes of the SSN
    fun encodeSHA512(ssn: String, salt: ByteArray): ByteArray {
        // A new instance is made per call because a MessageDigest keeps state between update and
        // digest and cannot be shared across threads.
        val digest = MessageDigest.getInstance(ALGORITHM)
        digest.update(salt)
        return digest.digest(ssn.toByteArray(Charsets.UTF_8))
    }

    fun verifySsn(ssn: String, storedHash: ByteArray, storedSalt: ByteArray): Boolean {
        // Recomputes the digest with the stored salt. A different salt gives a different digest
        // even for the same ssn. isEqual returns false when the lengths differ.
        return MessageDigest.isEqual(encodeSHA512(ssn, storedSalt), storedHash)
    }

    fun byteArrayToBase64(byteArray: ByteArray): String {
        // Base64.DEFAULT adds line breaks and a trailing newline. A 16-byte salt becomes 24
        // characters plus "\n". A 64-byte digest becomes 88 characters, wrapped after 76.
        return String(Base64.encode(byteArray, Base64.DEFAULT), Charsets.UTF_8)
    }

    fun base64ToByteArray(base64String: String): ByteArray = Base64.decode(base64String, Base64.DEFAULT)
}
