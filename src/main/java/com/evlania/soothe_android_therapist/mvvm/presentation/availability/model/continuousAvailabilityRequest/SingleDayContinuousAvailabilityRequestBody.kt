/*
 * Holds one day's continuous availability settings for Gson to turn into JSON, with the snake_case
 * key for each field set by its annotation.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.continuousAvailabilityRequest

import com.google.gson.annotations.SerializedName

/**
 * startTime and endTime are var and can be reassigned after creation; accept has no annotation, so
 * Gson writes it under its own name, false unless set.
 */
data class SingleDayContinuousAvailabilityRequestBody(
	@SerializedName("min_session_length")
	val minSessionLength: Int,

	@SerializedName("max_session_length")
	val maxSessionLength: Int,

	@SerializedName("minimum_advanced_notice")
	val minAdvanceNotice: Int,

	@SerializedName("allow_couples")
	val allowCouples: Boolean,

	@SerializedName("location_bundle_ids")
	val locationBundlesLookupIds: List<Int>,

	@SerializedName("start_time")
	var startTime: String,

	@SerializedName("end_time")
	var endTime: String,

	var accept: Boolean = false
)
