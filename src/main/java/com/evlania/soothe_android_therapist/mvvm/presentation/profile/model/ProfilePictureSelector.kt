/*
 * Pairs an optional image URI with its selection type and whether that photo is currently
 * selected.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.model

import com.evlania.soothe_android_therapist.utility.GlobalConstants

data class ProfilePictureSelector(var imageUri: String?, var imageType: GlobalConstants.ProfilePictureSelectionType, var isSelectedPhoto: Boolean)
