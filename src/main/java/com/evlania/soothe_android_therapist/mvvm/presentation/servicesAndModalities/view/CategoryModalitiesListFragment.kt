/*
 * Shows one service's modalities in two lists, normal and add-on, and lets the user pick which
 * ones to enable and save. Arguments set in newInstance are read in onCreate, and onViewCreated
 * binds the view and calls setupUI to build the lists. Each adapter reports back to this fragment:
 * toggles change mEnabledModalityIds and mServiceOptions, and taps open details in the host
 * activity. The save button sends the enabled ids through the shared view model. It then observes
 * the response to show a result dialog, send tracking and set an application flag.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.view

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.adapters.ServicesAndModalitiesAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentCategoryModalitiesListBinding
import com.evlania.soothe_android_therapist.interfaces.ServicesModalitiesCallback
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.NewModality
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.ServiceCategoryOptions
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.viewmodel.ServicesSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.ViewUtils

class CategoryModalitiesListFragment : BaseFragment(), ServicesModalitiesCallback, ServicesAndModalitiesAdapter.ModalityStateCallback {
    /**
     * Set in onViewCreated and cleared in onDestroyView. Every access uses safe calls, so UI
     * updates made when no view exists do nothing instead of throwing.
     */
    var binding: FragmentCategoryModalitiesListBinding? = null

    private var mModalities: ArrayList<NewModality>? = null
    /**
     * Ids of the modalities the user switched on, filled only by updateModalitiesList. Adding the
     * same id twice stores it twice.
     */
    private var mEnabledModalityIds: ArrayList<Int>? = null
    /**
     * Stays 0 when the argument is missing, because Bundle.getInt returns 0 for an absent key.
     */
    private var mServiceModalityId: Int = 0
    private var mCategoryType: String? = null
    /**
     * Holds at most one entry per modality id, with its latest checked state. It is sent to
     * tracking and then reset after a successful save.
     */
    private var mServiceOptions: ArrayList<ServiceCategoryOptions>? = null

    companion object {
        private const val MODALITIES_LIST = "modalities"
        private const val SERVICE_MODALITY_ID = "service_modality_id"
        private const val CATEGORY_TYPE = "category_type"
        /***
         * Shared view model used to save the modalities preferences.
         */
        lateinit var mServicesSharedViewModel: ServicesSharedViewModel

        /***
         * Creates the Fragment with its modalities, service id and category type.
         */
        fun newInstance(
            modalities: ArrayList<NewModality>,
            serviceId: Int,
            categoryType: String?,
            viewModel: ServicesSharedViewModel
        ) =  CategoryModalitiesListFragment().apply {
            // The view model is held in the companion object, so every instance shares whichever
            // one was set last. It is not stored in the arguments: onCreate takes the host
            // activity's again, so a fragment rebuilt by the system has it too.
            mServicesSharedViewModel = viewModel
            this.arguments = Bundle().apply {
                this.putParcelableArrayList(MODALITIES_LIST, modalities)
                this.putInt(SERVICE_MODALITY_ID, serviceId)
                this.putString(CATEGORY_TYPE, categoryType)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the companion view model with the one scoped to the host activity, so the
        // fragment and activity share one instance. requireActivity needs the fragment to be
        // attached, which holds in onCreate.
        mServicesSharedViewModel = ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity()))[ServicesSharedViewModel::class.java]
        // With no arguments the fields keep their defaults: null lists, id 0 and a null category
        // type.
        arguments?.let { bundle ->
            this.mModalities = bundle.getParcelableArrayList<NewModality>(MODALITIES_LIST)
            this.mServiceModalityId = bundle.getInt(SERVICE_MODALITY_ID)
            this.mCategoryType = bundle.getString(CATEGORY_TYPE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_category_modalities_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentCategoryModalitiesListBinding.bind(view)
        setupUI()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /***
     * Setup Listeners and UI References of the Current Fragment.
     */

    fun setupUI() {
        // Both lists are recreated each time the view is built, so selections made on an earlier
        // view are dropped.
        this@CategoryModalitiesListFragment.mServiceOptions = arrayListOf()
        this.mEnabledModalityIds = arrayListOf()
        // Splits the modalities by isAddon. For example, flags [false, true, false] give two
        // normal modalities and one add-on.
        val normalModalities = this.mModalities?.filter { !it.isAddon }
        val addonModalities: List<NewModality>? = this.mModalities?.filter {it.isAddon }

        // The normal list is made visible only when it has items. Otherwise it keeps the
        // visibility set in the layout.
        if (normalModalities?.isNotEmpty() == true) {
            binding?.recyclerviewCategorymodalitiesNormalList?.visibility = RecyclerView.VISIBLE

            // Turning off nested scrolling stops the list from handling nested scroll itself and
            // leaves scrolling to its parent.
            binding?.recyclerviewCategorymodalitiesNormalList?.isNestedScrollingEnabled = false

            binding?.recyclerviewCategorymodalitiesNormalList?.layoutManager = LinearLayoutManager(mContext)
            // The fragment is passed for both callback parameters, so the adapter's taps and
            // toggles come back to the overrides below.
            binding?.recyclerviewCategorymodalitiesNormalList?.adapter = ServicesAndModalitiesAdapter(
                null,
                normalModalities,
                this@CategoryModalitiesListFragment,
                this@CategoryModalitiesListFragment
            )
        }

        // The add-on list, its guideline divider and its title are shown together, only when
        // add-ons exist.
        if (addonModalities!!.isNotEmpty()) {
            binding?.recyclerviewCategorymodalitiesAddonsList?.visibility = RecyclerView.VISIBLE
            binding?.viewCategorymodalitiesGuideline?.visibility = RecyclerView.VISIBLE
            binding?.textviewCategorymodalitiesAddonsTitle?.visibility = RecyclerView.VISIBLE
            binding?.recyclerviewCategorymodalitiesAddonsList?.visibility = RecyclerView.VISIBLE

            binding?.recyclerviewCategorymodalitiesAddonsList?.isNestedScrollingEnabled = false
            binding?.recyclerviewCategorymodalitiesAddonsList?.layoutManager = LinearLayoutManager(mContext)
            binding?.recyclerviewCategorymodalitiesAddonsList?.adapter = ServicesAndModalitiesAdapter(
                null,
                addonModalities,
                this@CategoryModalitiesListFragment,
                this@CategoryModalitiesListFragment
            )
        }

        binding?.buttonCategorymodalitieslistSavemodalities?.setOnClickListener {
            // A click with no enabled modality does nothing and shows no message.
            if(this.mEnabledModalityIds!!.size > 0) {
                ViewUtils.showProgressDialog()
                mServicesSharedViewModel.saveModalitiesPreferences(
                    this.mServiceModalityId,
                    this.mEnabledModalityIds!!
                )
                // The observer is tied to the view lifecycle, so it stops getting updates after
                // onDestroyView.
                mServicesSharedViewModel.getServicesResponse()
                    .observe(viewLifecycleOwner, this.mSaveModalitiesPreferencesObserver)
            }
        }
    }

    /**
     * map is used only to loop over the modalities. For every modality whose id matches, it asks
     * the host to show details next to the tapped view. The cast needs the host to be a
     * CategoryModalitiesActivity.
     */
    override fun loadModalityInfo(v: View, modalityId: Int) {
        this.mModalities!!.map {
            if(it.id == modalityId) {
                (activity as CategoryModalitiesActivity).displayModalityDetails(it, v)
            }
        }
    }

    override fun loadServiceInfo(v: View, serviceId: Int) {
        // Not needed
    }

    /***
     * Lint is disabled for this function because [ArrayList.removeIf] is only called
     * after checking [Build.VERSION.SDK_INT].
     */
    @SuppressLint("NewApi")
    override fun updateModalitiesList(id: Int, isEnabled: Boolean) {
        // For example, enabling 5 and then 7 gives [5, 7], and disabling 5 then leaves [7].
        if (isEnabled) {
            this.mEnabledModalityIds!!.add(id)
        } else {
            // Both branches remove every copy of the id. removeIf needs API level N or higher, and
            // the Kotlin removeAll extension covers older devices.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.mEnabledModalityIds!!.removeIf {
                    it == id
                }
            }else {
                this.mEnabledModalityIds!!.removeAll { it == id }
            }
        }
    }

    /***
     * Creates a New [ServiceCategoryOptions] to add to the AmplitudeTracking list of Iterable items
     */
    override fun createAmplitudeEditList(modality: NewModality?, isChecked: Boolean) {
        // Both modality and its title must be non-null here. An entry is built with the new
        // checked state.
        val newModality = ServiceCategoryOptions(modality!!.id, modality.title!!, isChecked)
        // An explicit iterator lets matching entries be removed during the loop without a
        // ConcurrentModificationException.
        val iterator = this.mServiceOptions!!.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().serviceOptionID == newModality.serviceOptionID) {
                iterator.remove()
            }
        }
        // The new entry replaces any earlier one for the same id. For example, toggling id 3 on
        // and then off leaves only (3, false).
        this.mServiceOptions!!.add(newModality)
    }

    /***
     * Notifies the User whether saving the modalities preferences succeeded or failed.
     */
    private var mSaveModalitiesPreferencesObserver = Observer<ServiceResponse<Any>> {
        // The progress dialog is dismissed for every response status, before the status is
        // checked.
        mServiceResponse ->
        ViewUtils.dismissProgressDialog()
        // Statuses other than SUCCESS and FAILURE change nothing else.
        when (mServiceResponse.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                CustomAlertDialog.Builder(
                    requireActivity(),
                    requireActivity().getString(R.string.title_saved),
                    requireActivity().getString(R.string.message_updatedmodalities)
                )
                    .setSingle(null, requireActivity().getString(R.string.modalities_alertdialog_buttontext))
                    .textSize(14)
                    .titleTextSize(24)
                    .build().show()
                // Tracking gets the category type and every option edit gathered since the last
                // successful save.
                AppTracking.Services.serviceOptionsEdit("R.layout.fragment_category_modalities_list", this@CategoryModalitiesListFragment.mCategoryType, this@CategoryModalitiesListFragment.mServiceOptions!!)
                // Cleared so that the next save reports only the edits made after this one.
                this@CategoryModalitiesListFragment.mServiceOptions = arrayListOf()
                // Stores true under the key UPDATE_SERVICE_CATEGORIES through
                // SootheApplication.putValue.
                SootheApplication.putValue("UPDATE_SERVICE_CATEGORIES", true)
            }
            // On failure mServiceOptions is kept, so a later successful save still reports these
            // edits along with any new ones.
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                CustomAlertDialog.Builder(
                    requireActivity(),
                    requireActivity().getString(R.string.title_error),
                    requireActivity().getString(R.string.errormessage_something_went_wrong)
                )
                    .setSingle(null, requireActivity().getString(R.string.modalities_alertdialog_buttontext))
                    .textSize(14)
                    .titleTextSize(24)
                    .build().show()
            }
            else -> {}
        }
    }
}
