/*
 * Serializable chat user whose email and name both default to empty strings.
 */
package com.raldatro.androidchatsdk.models

import kotlinx.serialization.Serializable

@Serializable
data class User(val email: String = "", val name: String = "");
