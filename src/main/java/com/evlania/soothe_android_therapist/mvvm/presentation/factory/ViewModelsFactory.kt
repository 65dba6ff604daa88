/*
 * Builds the app's view models for ViewModelProvider, choosing a constructor by the requested
 * class and passing each view model its dependencies. The application's injection component fills
 * the lateinit fields when the factory is constructed, and create reads them afterwards. Most
 * branches get the injected SootheRepository. A few also get a dispatcher, or helpers built around
 * the HTTP client held by the injected AppointmentAPIHelper, and two build a fresh
 * SootheDataRepository from the application context.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.viewmodel.AvailabilitySharedViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.viewmodel.BaseViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.homeScreen.viewModel.HomeNavigationViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.viewmodel.InboxChatViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.login.viewmodel.SessionViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.viewmodel.LocationsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.viewmodel.TherapistNegotiationViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel.OfferPreferencesViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel.ProductDetailsViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel.ProductsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.parkingReimbursement.viewmodel.ParkingReimbursementViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.viewmodel.ClientListViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.viewmodel.PerformanceViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.viewmodel.ProfileSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.viewmodel.ProfileBioViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.viewmodel.ServicesSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.viewmodel.ProAgreementViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.viewmodel.SettingsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.signature.viewmodel.SignatureViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.messages.viewmodel.MessagesViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.support.viewmodel.FAQViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.tutorials.viewmodel.TutorialSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.userPrivacy.viewmodel.UserPrivacyViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.database.SootheLocalDatabase
import com.evlania.soothe_android_therapist.mvvm.repository.database.SootheDataRepository
import com.evlania.soothe_android_therapist.mvvm.repository.network.helper.AppointmentAPIHelper
import com.evlania.soothe_android_therapist.mvvm.repository.network.helper.LocationBundleHelper
import com.evlania.soothe_android_therapist.mvvm.repository.network.helper.MessagesAPIHelper
import com.evlania.soothe_android_therapist.mvvm.repository.network.helper.PerformanceAPIHelper
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.SootheRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Each branch casts a concrete view model to the erased type T, which the compiler cannot check,
 * so the unchecked-cast warnings are silenced for the whole class.
 */
@Suppress("UNCHECKED_CAST")
public class ViewModelsFactory(context: Context) : ViewModelProvider.NewInstanceFactory() {

    /**
     * The shared remote repository, passed to most of the view models below.
     */
    @Inject
    lateinit var mSootheRepository: SootheRepository

    /**
     * Passed whole to ProductsSharedViewModel; elsewhere only its mHttpClient is used, to build
     * the locations, performance and messages helpers.
     */
    @Inject
    lateinit var mAppointmentAPIHelper: AppointmentAPIHelper

    /**
     * Passed only to ProductsSharedViewModel and ProductDetailsViewModel.
     */
    @Inject
    lateinit var mCoroutineDispatcher: CoroutineDispatcher

    /**
     * Used only by the fallback FAQViewModel.
     */
    @Inject
    lateinit var mSootheLocalDatabase: SootheLocalDatabase

    init {
        // Field injection runs here, inside the constructor, so the fields are set before any
        // create call. If getSootheComponent returns null, the safe call skips injection, and the
        // first branch that reads a lateinit field then throws
        // UninitializedPropertyAccessException.
        SootheApplication.from(context).getSootheComponent()?.inject(this)
    }

    /**
     * with(modelClass) makes each isAssignableFrom below a call on the requested class, and the
     * value of the when is returned as the result. A new object is built on every call.
     */
    public override fun <T : ViewModel> create(modelClass: Class<T>): T = with(modelClass) {

        // A branch matches when the requested class is the listed class or one of its supertypes,
        // and the first match wins. Branch order therefore decides the result for a shared
        // supertype: asking for ViewModel itself matches SessionViewModel at the top. Any class
        // that no branch matches gets a FAQViewModel.
        when {
            isAssignableFrom(SessionViewModel::class.java) -> {
                SessionViewModel(mSootheRepository) as T
            }
            isAssignableFrom(TutorialSharedViewModel::class.java) -> {
                TutorialSharedViewModel(mSootheRepository) as T
            }
            isAssignableFrom(SettingsSharedViewModel::class.java) -> {
                SettingsSharedViewModel(mSootheRepository) as T
            }
            isAssignableFrom(InboxChatViewModel::class.java) -> {
                InboxChatViewModel(mSootheRepository) as T
            }
            isAssignableFrom(LocationsSharedViewModel::class.java) -> {
                LocationsSharedViewModel(mSootheRepository) as T
            }
            // This name is fully qualified because the imported LocationsSharedViewModel above is
            // the mapBasedMatching one. This locations variant does not take mSootheRepository; it
            // gets a new SootheDataRepository on the application context.
            isAssignableFrom(com.evlania.soothe_android_therapist.mvvm.presentation.locations.viewmodel.LocationsSharedViewModel::class.java) -> {
                // The neighborhoods screens keep their bundles through the OkHttp helper on the
                // component's HttpClient.
                com.evlania.soothe_android_therapist.mvvm.presentation.locations.viewmodel.LocationsSharedViewModel(
                    SootheDataRepository(SootheApplication.getAppContext()),
                    LocationBundleHelper(mAppointmentAPIHelper.mHttpClient)
                ) as T
            }
            isAssignableFrom(ServicesSharedViewModel::class.java) -> {
                ServicesSharedViewModel(mSootheRepository) as T
            }
            isAssignableFrom(UserPrivacyViewModel::class.java) -> {
                UserPrivacyViewModel(mSootheRepository) as T
            }
            isAssignableFrom(ProfileSharedViewModel::class.java) -> {
                ProfileSharedViewModel(mSootheRepository) as T
            }
            isAssignableFrom(PerformanceViewModel::class.java) -> {
                // The performance helper is created anew for each view model but shares the HTTP
                // client of the AppointmentAPIHelper.
                PerformanceViewModel(mSootheRepository, PerformanceAPIHelper(mAppointmentAPIHelper.mHttpClient)) as T
            }
            isAssignableFrom(ProductsSharedViewModel::class.java) -> {
                ProductsSharedViewModel(mCoroutineDispatcher, mSootheRepository, mAppointmentAPIHelper) as T
            }
            isAssignableFrom(ProductDetailsViewModel::class.java) -> {
                ProductDetailsViewModel(mCoroutineDispatcher, mSootheRepository) as T
            }
            isAssignableFrom(TherapistNegotiationViewModel::class.java) -> {
                TherapistNegotiationViewModel(mSootheRepository) as T
            }
            isAssignableFrom(OfferPreferencesViewModel::class.java) -> {
                OfferPreferencesViewModel(mSootheRepository) as T
            }
            isAssignableFrom(ParkingReimbursementViewModel::class.java) -> {
                ParkingReimbursementViewModel(mSootheRepository) as T
            }
            isAssignableFrom(AvailabilitySharedViewModel::class.java) -> {
                AvailabilitySharedViewModel(mSootheRepository) as T
            }
            isAssignableFrom(SignatureViewModel::class.java) -> {
                SignatureViewModel(mSootheRepository) as T
            }
            // This branch comes after the specific view models, so a request for BaseViewModel
            // reaches it only if no earlier listed class is a subclass of BaseViewModel.
            isAssignableFrom(BaseViewModel::class.java) -> {
                BaseViewModel(mSootheRepository) as T
            }
            isAssignableFrom(ClientListViewModel::class.java) -> {
                ClientListViewModel(mSootheRepository) as T
            }
            isAssignableFrom(ProfileBioViewModel::class.java) -> {
                ProfileBioViewModel(mSootheRepository) as T
            }
            isAssignableFrom(ProAgreementViewModel::class.java) -> {
                ProAgreementViewModel(mSootheRepository) as T
            }
            isAssignableFrom(MessagesViewModel::class.java) -> {
                // Like the locations variant, this view model gets its own SootheDataRepository
                // and a helper over the shared HTTP client instead of mSootheRepository.
                MessagesViewModel(
                    SootheDataRepository(SootheApplication.getAppContext()),
                    MessagesAPIHelper(mAppointmentAPIHelper.mHttpClient)
                ) as T
            }
            // This view model is built with no arguments, so this branch does not depend on
            // injection having succeeded.
            isAssignableFrom(HomeNavigationViewModel::class.java) -> {
                HomeNavigationViewModel() as T
            }
            else -> FAQViewModel(mSootheLocalDatabase) as T
        }
    }
}
