/*
 * Tags a product list with its HomeFragment.ProductType, so that one value can carry either offers
 * or appointments. Each subclass passes its type up to productType. The secondary constructors
 * attach the list only after the primary constructor runs, which is why Parcelize, working from
 * primary constructor properties alone, leaves the lists out.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model

import android.os.Parcelable
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.DefaultAppointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.Offer
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.HomeFragment
import kotlinx.parcelize.Parcelize

@Parcelize
open class GenericProduct(val productType: HomeFragment.ProductType) : Parcelable {

    // Only the product type is parcelled; the list is not
    @Parcelize
    class OfferProduct(private val type: HomeFragment.ProductType) : GenericProduct(type), Parcelable {

        /**
         * Null until the two-argument constructor sets it, and null again on any instance rebuilt
         * from a parcel.
         */
        var offerList: ArrayList<Offer>? = null
        constructor(type: HomeFragment.ProductType, offersList: ArrayList<Offer>): this(type) {
            this.offerList = offersList
        }

    }

    // Only the product type is parcelled; the list is not
    @Parcelize
    class AppointmentProduct(private val type: HomeFragment.ProductType) : GenericProduct(type), Parcelable {

        var appointmentList: ArrayList<DefaultAppointment>? = null

        constructor(type: HomeFragment.ProductType, appointmentList: ArrayList<DefaultAppointment>): this(type) {
            this.appointmentList = appointmentList
        }

    }


}
