/*
 * Plain holder that pairs a service option's id and name with a boolean value.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v1

data class ServiceCategoryOptions (
    var serviceOptionID: Int,
    var serviceOptionName: String,
    var serviceOptionValue: Boolean
)
