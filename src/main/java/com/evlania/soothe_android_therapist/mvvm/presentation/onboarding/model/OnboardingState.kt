/*
 * Carries whether onboarding is finished and an integer slide state as a Parcelable, so the pair
 * can travel through a Bundle or Intent.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.onboarding.model

import android.os.Parcel
import android.os.Parcelable

data class OnboardingState(
    var onboardingFinished: Boolean = false,
    var onboardingSlideState: Int = 0) : Parcelable {

    /**
     * Reads the values in the order writeToParcel writes them: the flag first, stored as an int
     * where any nonzero value means finished.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (onboardingFinished) 1 else 0)
        parcel.writeInt(onboardingSlideState)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OnboardingState> {
        override fun createFromParcel(parcel: Parcel): OnboardingState {
            return OnboardingState(parcel)
        }

        override fun newArray(size: Int): Array<OnboardingState?> {
            return arrayOfNulls(size)
        }
    }
}
