/*
 * Holds two mutable boolean flags, result and success, as a data class.
 */
package com.evlania.soothe_android_therapist.model

data class GenericResultResponse(var result: Boolean, var success: Boolean)
