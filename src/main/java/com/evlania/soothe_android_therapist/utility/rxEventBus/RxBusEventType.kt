/*
 * Declares the event classes passed through RxBus. Each one is published as a plain object, and
 * subscribers select events by class, so the class alone decides who receives an event. Most
 * classes carry no data, or only the value the receiver needs, such as an id, a route or a list.
 */
package com.evlania.soothe_android_therapist.utility.rxEventBus

import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.ContinuousAvailabilityBundle
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.Offer

class RxBusEventType {

    class OpenChatById(var chatId: Int)

    class UnauthorizedUserDetectedType

    class PostDeepLink(var deeplinkKey: String? = null)

    class HomeScrolledUpdate(var hasScrolled: Boolean = false)

    class SearchByWordEventType(val word: String)

    class ShowWebView(var url: String)

    class PopBackStack

    class NotificationUpdates(var hasNotifications: Boolean = false)

    class SelectMenuItemFromNavBar(val route: String)

    class UpdateHomePage

    class UpdateAppointmentsList

    class UpdateOffersList

    class FetchOffersByDefault

    class UpdateB2BOffers(val b2bOffers: List<Offer>?)

    class UpdateSpecialRequestsOffers(val srOffers: ArrayList<Offer>)

    class UpdateAppointmentDetails

    /**
     * Both fields have defaults, so UpdateNavItem() can be published with no arguments, and
     * receivers then get -1 and an empty route.
     */
    class UpdateNavItem(val navItem:Int = -1, val route: String = "")

    class GeneratedBiosLoaded

    class RegenerateBio(val regeneratedBios: ArrayList<String>)

    class SubmitReview

    class CheckApptCheckoutStatus(val successfullySubmitted: Boolean)

    class TutorialsLandingType

    class UpdateAvailability(val continuousAvailabilityBundle: ContinuousAvailabilityBundle? = null)

    class ShowTopBar

    class HideTopBar

    class OpenDirectionsMapApp(var lat: Double?, var lng: Double?)

    class UpdateCtaContent(val optionSelected: Int)

    class HidePartnerOffersDesc()

    class ConfigureTopBar(val feature: NavigationActivity.TopBarFeature)

    /**
     * Unlike the other classes, this is a data class, so two instances with the same title and
     * fragmentTag are equal.
     */
    data class LoadBottomModalSingleDescSingleButtonFragment(
        val title: String,
        val fragmentTag: String
    )

    /**
     * payloadMap defaults to the HOME_PAGE index under "nav_index" and its route under "route". A
     * caller that omits it must pass title and displayOobe by name.
     */
    class LoadNavBarFragment(
        val payloadMap: Map<String, Any> = mapOf(
            Pair(
                "nav_index", NavigationActivity.BottomNavBarItems.HOME_PAGE.index
            ),
            Pair(
                "route",
                NavigationActivity.BottomNavBarItems.HOME_PAGE.route
            )
        ),
        val title: String,
        val displayOobe: Boolean
    )
}
