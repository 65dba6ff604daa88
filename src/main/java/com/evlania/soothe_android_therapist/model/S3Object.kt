/*
 * Groups optional S3 data with its URL and key, all defaulting to null.
 */
package com.evlania.soothe_android_therapist.model

import com.evlania.soothe_android_therapist.model.networking.s3.S3Data

data class S3Object(var s3Data: S3Data? = null, var s3Url: String? = null, var s3Key: String? = null)
