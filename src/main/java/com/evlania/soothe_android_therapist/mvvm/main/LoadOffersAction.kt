/*
 * A function object that opens offers and forwards the noScroll flag, passing its position
 * argument as newPosition.
 */
package com.evlania.soothe_android_therapist.mvvm.main

class LoadOffersAction(private val activity: NavigationActivity) : (Boolean?, Int) -> Unit {

    override fun invoke(noScroll: Boolean?, position: Int) {
        activity.loadOffers(noScroll = noScroll, newPosition = position)
    }
}
