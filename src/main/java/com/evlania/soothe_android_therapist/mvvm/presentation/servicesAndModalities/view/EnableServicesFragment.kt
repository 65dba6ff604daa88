/*
 * Shows the therapist's service categories and routes each one to its modalities screen or to the
 * verifications screen. onViewCreated shows a progress dialog, asks the activity-scoped shared
 * view model for categories and observes its response. On success the observer stores the services
 * object and builds the list adapter. On failure it shows a banner. When the modalities screen
 * returns a fragment result, the stored services object is replaced and the adapter is rebuilt
 * from it. mBinding must be bound before any of these callbacks touch the list.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.view

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.servicesAndModalities.ServiceCategoriesAdapter
import com.evlania.soothe_android_therapist.databinding.FragmentServiceCategoriesLandingBinding
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v2.ServiceCategoryV2
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v2.ServicesV2
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.viewmodel.ServicesSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.verifications.NewVerificationsLandingFragment
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.CustomBannerCreator
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.ViewUtils

/**
 * This is the landing page for expressing all the relevant services providable by the therapists.
 */
class EnableServicesFragment : BaseFragment() {

    /**
     * Scoped to the activity, so other fragments in the same activity share this instance and its
     * LiveData. It is lazy, so requireActivity is only called on first use, after the fragment is
     * attached.
     */
    private val mServicesSharedViewModel: ServicesSharedViewModel by lazy {
        val owner = requireActivity()
        ViewModelProvider(owner, ViewModelsFactory(owner))[ServicesSharedViewModel::class.java]
    }

    /**
     * Assigned in onViewCreated. setupLogic and the result listener both use it, so they must run
     * only after binding.
     */
    lateinit var mBinding: FragmentServiceCategoriesLandingBinding
    /**
     * Latest services payload, written by both the observer and the result listener. It stays null
     * until a successful response or a result bundle supplies one.
     */
    private var mServicesObject: ServicesV2? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_service_categories_landing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding = FragmentServiceCategoriesLandingBinding.bind(view)
        //Call services from server and update them here
        ViewUtils.showProgressDialog()
        // The view model is activity scoped, so its LiveData may already hold a response from an
        // earlier visit. LiveData delivers that stored value to this new observer once the view is
        // started.
        mServicesSharedViewModel.getServiceCategoriesV2()
        mServicesSharedViewModel.getServicesResponseV2().observe(viewLifecycleOwner, fetchServiceCategoriesObserver)
        mBinding.serviceCategoriesBackbtn.setOnClickListener {
            // This pops the activity's back stack, not a child stack of this fragment.
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    /**
     * Kept as a property so the same observer instance is used on each registration. The dialog is
     * dismissed first for every status. A status other than SUCCESS or FAILURE only dismisses it.
     */
    private val fetchServiceCategoriesObserver = Observer<ServiceResponse<Any>> {
        ViewUtils.dismissProgressDialog()
        when(it.status){
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                // The cast is to a nullable type, so a null payload leaves mServicesObject null
                // and the adapter receives a null list.
                mServicesObject = it.data as ServicesV2?
                setupLogic()
            }
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                (requireActivity() as NavigationActivity).customBannerCreatorInstance?.createAndShowSimpleBanner(
                    description = it.exceptionData?.errorMessage?:getString(R.string.something_went_wrong),
                    buttonText = null,
                    bannerType = CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH,
                    bannerActionIconID = null
                )
                (requireActivity() as NavigationActivity).customBannerCreatorInstance?.snackbar?.show()
            }
        }
    }

    private fun setupLogic(){
        // Each call replaces both the layout manager and the adapter. The category list here is
        // passed unfiltered.
        mBinding.serviceCategoriesList.layoutManager = LinearLayoutManager(requireActivity())
        mBinding.serviceCategoriesList.adapter = ServiceCategoriesAdapter(
            mServicesObject?.serviceCategories,
            openModalitiesAndSuppliesFn = {
                openModalitiesListSection(it)
            },
            openVerificationsFn = {
                //Navigate to verifications page
                openVerificationsLandingPage(it)
            }
        )
    }

    /**
     * The flag is forwarded unchanged as displaySpecialties to the new verifications screen.
     */
    internal fun openVerificationsLandingPage(displaySpecialtiesUponLanding: Boolean){
        (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
            NewVerificationsLandingFragment(displaySpecialties = displaySpecialtiesUponLanding),
            fragmentTag = "new_verifications_fragment",
            false,
            R.anim.enter_from_right,
            R.anim.exit_to_right
        )
    }

    /**
     * The listener is registered before the next screen is loaded, so a result set while that
     * screen is shown is delivered here. A null serviceCategory passes a null id on.
     */
    internal fun openModalitiesListSection(serviceCategory: ServiceCategoryV2?){
        //Hook the result listener to receive the updated mServicesObject (in case changes have been made)
        val parentActivity = requireActivity() as NavigationActivity
        // Registered on the activity's fragment manager with this fragment as lifecycle owner, so
        // it outlives this fragment's view while the next screen is shown and is removed once the
        // fragment is destroyed. Registering again under the same key replaces the previous listener.
        parentActivity.supportFragmentManager.setFragmentResultListener(
            "open_modalities_and_supplies",
            this
        ){ _, bundle ->
            //Fetch the updated services object
            val componentParcelable = bundle.getParcelable<Parcelable>("services_updated")
            // A safe cast: a missing key or a parcelable of another type yields null, which clears
            // mServicesObject.
            val fetchedServicesObject = componentParcelable as? ServicesV2
            // The rebuilt list keeps a category if either flag is true. For example,
            // A(active=false, available=true) is kept and B(false, false) is dropped.
            mServicesObject = fetchedServicesObject
            //Update the copy being fed into the recycler view, keeping only active or available categories
            mBinding.serviceCategoriesList.adapter = ServiceCategoriesAdapter(
                mServicesObject?.serviceCategories?.filter { it.active || it.available } as ArrayList<ServiceCategoryV2>?,
                openModalitiesAndSuppliesFn = {
                    openModalitiesListSection(it)
                },
                openVerificationsFn = {
                    //Navigate to verifications page
                    openVerificationsLandingPage(it)
                }
            )
        }
        //Load the new screen
        parentActivity.loadFragmentWithFullScreenSettings(
            ModalitiesAndSuppliesFragment(serviceCategory?.id),
            fragmentTag = "modalities_and_supplies_fragment",
            false,
            R.anim.enter_from_right,
            R.anim.exit_to_right
        )
    }
}
