/*
 * Holds one named service option with its id and on/off value; all three are required.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model

data class ServiceCategoryOptions(
    @JvmField
    var serviceOptionID: Int,
    @JvmField
    var serviceOptionName: String,
    @JvmField
    var serviceOptionValue: Boolean,
)
