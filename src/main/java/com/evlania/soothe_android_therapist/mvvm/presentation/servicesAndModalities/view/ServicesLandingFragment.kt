/*
 * Shows the therapist's service categories, split into enrolled and non-enrolled lists, and opens
 * a category's detail screen when a row is tapped. On view creation the fragment hides its list
 * areas, asks the activity-scoped ServicesSharedViewModel for categories and observes the
 * response; a successful response is stored and drives the title text and both RecyclerViews. The
 * stored Services object is later searched by loadServiceInfo, so taps only resolve after a
 * successful load. A shared "UPDATE_SERVICE_CATEGORIES" flag records whether the last load failed,
 * and onResume reloads only while that flag is true.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.view

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.adapters.ServicesAndModalitiesAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.databinding.FragmentServicesLandingBinding
import com.evlania.soothe_android_therapist.interfaces.ActivityHelperInterface
import com.evlania.soothe_android_therapist.interfaces.ServicesModalitiesCallback
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.ServiceCategory
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.Services
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.viewmodel.ServicesSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.ViewUtils

class ServicesLandingFragment : BaseFragment(), ServicesModalitiesCallback {
    companion object {
        /**
         * Intent key under which the chosen category is handed to CategoryModalitiesActivity.
         */
        private const val SERVICE_CATEGORY_EXTRA = "service_category_extra"
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView, so every access goes through a safe call
     * and becomes a no-op once the view is gone.
     */
    var binding: FragmentServicesLandingBinding? = null
    private lateinit var mServicesSharedViewModel: ServicesSharedViewModel
    /**
     * Last successful response, kept so tap callbacks can look up a category by id.
     */
    private var mServicesObject: Services? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_services_landing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentServicesLandingBinding.bind(view)

        // Scoped to the activity rather than the fragment, so the same ViewModel instance is
        // shared with other fragments in that activity.
        mServicesSharedViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelsFactory(requireActivity())
        )[ServicesSharedViewModel::class.java]

        setupUI()
        loadInfo()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun setupUI() {
        binding?.apply {
            // All list areas start hidden; setupLists reveals only the sections that have
            // categories.
            viewServiceslandingGuideline.visibility = View.GONE
            recyclerviewServiceslandingEnrolledcategories.visibility = View.GONE
            recyclerviewServiceslandingNonEnrolledcategories.visibility = View.GONE
            linearlayoutServiceslandingAdditionalcontainer.visibility = View.GONE

            // Assumes the host activity is NavigationActivity; the cast throws if it is hosted
            // elsewhere.
            imageviewServiceslandingBackarrow?.setOnClickListener {
                (requireActivity() as NavigationActivity as ActivityHelperInterface).removeFullScreenManager()
            }
        }
    }

    private fun loadInfo() {
        // The dialog stays up until the observer receives any status, since it is dismissed before
        // the status is checked.
        ViewUtils.showProgressDialog()
        mServicesSharedViewModel.getServiceCategories()
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
        mServicesSharedViewModel.getServicesResponse()
            .observe(viewLifecycleOwner, fetchServiceCategoriesObserver)
    }

    /**
     * A property initializer runs when the fragment is constructed, so this observer exists before
     * loadInfo first uses it.
     */
    private val fetchServiceCategoriesObserver =
        Observer<ServiceResponse<Any>> { serviceResponse ->
            ViewUtils.dismissProgressDialog()

            when (serviceResponse.status) {
                GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                    // Clearing the flag stops onResume from reloading; a FAILURE sets it so the
                    // next resume retries.
                    SootheApplication.putValue("UPDATE_SERVICE_CATEGORIES", false)
                    mServicesObject = serviceResponse.data as Services?
                    setupLogic(serviceResponse.data as Services?)
                }

                GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                    SootheApplication.putValue("UPDATE_SERVICE_CATEGORIES", true)
                }

                else -> {}
            }
        }

    private fun setupLogic(services: Services?) {
        setupHeader(services)
    }

    private fun setupHeader(services: Services?) {
        val enrolledServicess = ArrayList<ServiceCategory>()
        val nonEnrolledServicess = ArrayList<ServiceCategory>()

        // Expects a non-null category list; each category with enrolled == true goes to the first
        // list, and false or null goes to the second.
        services?.serviceCategories!!.forEach {
            if (it.enrolled == true) {
                enrolledServicess.add(it)
            } else {
                nonEnrolledServicess.add(it)
            }
        }

        binding?.textviewServiceslandingTitle?.apply {
            // Example: 3 enrolled categories give the multiple-category title formatted with 3, 1
            // gives the single title, and 0 falls back to the literal message.
            text = when {
                enrolledServicess.size == 1 -> {
                    requireActivity().getString(R.string.services_landing_page_single_enrolled_category_title)
                }
                enrolledServicess.size > 1 -> {
                    requireActivity().getString(
                        R.string.services_landing_page_multiple_enrolled_categories_title,
                        enrolledServicess.size
                    )
                }
                else -> {
                    "You are not approved for any service category yet!"
                }
            }
        }

        setupLists(enrolledServicess, nonEnrolledServicess)
    }

    private fun setupLists(
        enrolledServicess: ArrayList<ServiceCategory>,
        nonEnrolledServicess: ArrayList<ServiceCategory>
    ) {
        if (enrolledServicess.isEmpty() && nonEnrolledServicess.isNotEmpty()) {
        }

        // Each section gets its own adapter and LinearLayoutManager; both receive this fragment as
        // their ServicesModalitiesCallback.
        if (enrolledServicess.size > 0) {
            binding?.recyclerviewServiceslandingEnrolledcategories?.visibility = View.VISIBLE

            val enrolledServicessAdapter = ServicesAndModalitiesAdapter(
                enrolledServicess,
                null,
                this,
                null
            )

            binding?.recyclerviewServiceslandingEnrolledcategories?.layoutManager =
                LinearLayoutManager(mContext)

            binding?.recyclerviewServiceslandingEnrolledcategories?.adapter =
                enrolledServicessAdapter
        }

        // Non-enrolled categories also reveal the guideline and the additional container, which
        // stay hidden when every category is enrolled.
        if (nonEnrolledServicess.size > 0) {
            binding?.linearlayoutServiceslandingAdditionalcontainer?.visibility = View.VISIBLE
            binding?.viewServiceslandingGuideline?.visibility = View.VISIBLE
            binding?.recyclerviewServiceslandingNonEnrolledcategories?.visibility = View.VISIBLE

            val nonEnrolledServicessAdapter = ServicesAndModalitiesAdapter(
                nonEnrolledServicess,
                null,
                this,
                null
            )

            binding?.recyclerviewServiceslandingNonEnrolledcategories?.layoutManager =
                LinearLayoutManager(mContext)

            binding?.recyclerviewServiceslandingNonEnrolledcategories?.adapter =
                nonEnrolledServicessAdapter
        }
    }

    /**
     * Requires a prior successful load, because mServicesObject is dereferenced with !!. Only the
     * first category whose id matches is opened, and an unknown id does nothing.
     */
    override fun loadServiceInfo(v: View, serviceId: Int) {
        for (serviceCategory in mServicesObject!!.serviceCategories!!) {
            if (serviceCategory.id == serviceId) {
                val intent = Intent(mContext, CategoryModalitiesActivity::class.java)
                // The Parcelable cast selects the Parcelable overload of putExtra and requires
                // ServiceCategory to implement it.
                intent.putExtra(SERVICE_CATEGORY_EXTRA, serviceCategory as Parcelable)
                mContext.startActivity(intent)

                break
            }
        }
    }

    /**
     * Modality taps are not handled on this screen.
     */
    override fun loadModalityInfo(v: View, modalityId: Int) {}

    override fun onResume() {
        super.onResume()
        // On the first resume the flag may still be unset by the load started in onViewCreated;
        // afterwards a reload happens only after a failed fetch.
        if (SootheApplication.getBoolean("UPDATE_SERVICE_CATEGORIES")) {
            loadInfo()
        }

        // Logged on every resume, including when no reload happens.
        AppTracking.Services.serviceCategoriesView("R.layout.fragment_services_landing")
    }
}
