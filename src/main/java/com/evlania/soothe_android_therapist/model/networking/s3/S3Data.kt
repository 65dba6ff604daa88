/*
 * Holds the key, status, ACL, policy and signing fields for an S3 form upload, with only acl
 * allowed to be null.
 */
package com.evlania.soothe_android_therapist.model.networking.s3

data class S3Data(
        val key: String,
        val successActionStatus: String,
        val acl: String?,
        val policy: String,
        val xAMZCredential: String,
        val xAMZAlgorithm: String,
        val xAMZDate: String,
        val xAMZSignature: String
)
