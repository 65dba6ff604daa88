/*
 * Shows the modality choices of one service category and lets the user change and save them. On
 * view creation it asks the activity-scoped shared view model for the V2 services catalog and
 * picks the category whose id matches mServiceCategoryId. Only after that fetch succeeds does it
 * wire the header and buttons and flatten the category's sections into the adapter's list. Saving
 * sends the ids of enabled modalities through the same view model and keeps the returned catalog,
 * which the back button then hands to the previous screen as a fragment result. A learn-more tap
 * opens a bottom sheet built from the modality's supplies and payouts, where an inactive modality
 * can be switched on locally.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.servicesAndModalities.LearnMoreItemsV2Adapter
import com.evlania.soothe_android_therapist.adapters.servicesAndModalities.ModalitiesAndSuppliesAdapter
import com.evlania.soothe_android_therapist.databinding.FragmentModalitiesAndSuppliesBinding
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v1.InnerBody
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v1.NewModality
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v2.ServiceCategoryV2
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v2.ServicesV2
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v2.TypedModality
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.viewmodel.ServicesSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.CustomBannerCreator
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.extensions.visible

class ModalitiesAndSuppliesFragment() : BaseFragment() {
    private lateinit var mBinding: FragmentModalitiesAndSuppliesBinding
    private lateinit var mCustomBannerCreator: CustomBannerCreator
    private var mModalitiesAndSuppliesAdapter: ModalitiesAndSuppliesAdapter? = null
    /**
     * Catalog from the initial fetch; mServicesUpdated below is only set by a successful save and
     * is checked with isInitialized before use.
     */
    private var mServicesObject: ServicesV2? = null
    private lateinit var mServicesUpdated: ServicesV2
    private var mServiceCategoryV2: ServiceCategoryV2? = null
    /**
     * Id used to select the category from the catalog; if it stays null the lookup may match
     * nothing, leaving mServiceCategoryV2 null and the list empty.
     */
    private var mServiceCategoryId: Int? = null
    /**
     * Scoped to the activity, so this fragment shares the view model instance and its LiveData
     * with others in the same activity; lazy defers requireActivity until first use, after attach.
     */
    private val mServicesSharedViewModel: ServicesSharedViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelsFactory(requireActivity())
        ).get(
            ServicesSharedViewModel::class.java
        )
    }

    /**
     * The id is kept in both the field and the arguments bundle because re-creation by the system
     * goes through the no-arg constructor and restores only arguments.
     */
    constructor(serviceCategoryId: Int?) : this() {
        mServiceCategoryId = serviceCategoryId
        arguments = bundleOf("service_category_id" to serviceCategoryId)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated here and bound in onViewCreated via bind.
        return inflater.inflate(R.layout.fragment_modalities_and_supplies, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding = FragmentModalitiesAndSuppliesBinding.bind(view)
        // A value from the secondary constructor wins; otherwise it is read back from arguments,
        // and the safe cast gives null for a missing or non-Int entry.
        mServiceCategoryId = mServiceCategoryId ?: arguments?.get("service_category_id") as? Int
        // The non-null assertion throws if the activity has no banner creator instance at this
        // point.
        mCustomBannerCreator =
            (requireActivity() as NavigationActivity).customBannerCreatorInstance!!
        // Dismissed at the start of fetchServiceCategoriesObserver for any status it receives.
        ViewUtils.showProgressDialog()
        mServicesSharedViewModel.getServiceCategoriesV2()
        // Because the LiveData lives in the activity-scoped view model, a value it already holds
        // is delivered to this new observer straight away.
        mServicesSharedViewModel.getServicesResponseV2()
            .observe(viewLifecycleOwner, fetchServiceCategoriesObserver)
    }

    private fun setupUI() {
        mBinding.servicesAndSuppliesContainer.visible()
        mBinding.serviceAndSuppliesBackbtn.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }
        mBinding.servicesAndSuppliesTitle.text = getString(
            R.string.services_and_supplies_title,
            mServiceCategoryV2?.title
        )
        // The toggle reaches the adapter only once the fetch has succeeded; before that the safe
        // call does nothing.
        mBinding.serviceAndSuppliesToggleall.setOnClickListener {
            mModalitiesAndSuppliesAdapter?.toggleAllModalitiesAndServices()
        }
        mBinding.servicesAndSuppliesCta.setOnClickListener {
            ViewUtils.showProgressDialog()
            // Collects ids of enabled modalities, dropping nulls; e.g. enabled rows with ids 3,
            // null and 7 send [3, 7], and a missing adapter sends an empty list.
            val selectedIds =
                mModalitiesAndSuppliesAdapter?.getAllEnabledModalitiesAndServices()?.map {
                    it.newModalitiy?.id
                }
            // -1 is sent as the category id when no category was selected.
            mServicesSharedViewModel.saveModalitiesPreferencesV2(
                mServiceCategoryV2?.id
                    ?: -1, ArrayList(selectedIds?.filterNotNull() ?: emptyList())
            )
            // Observing again with the same observer and owner adds no second registration, so
            // repeated taps share one save handler.
            mServicesSharedViewModel.getSaveModalitiesV2Response()
                .observe(viewLifecycleOwner, mSaveModalitiesObs)
        }
        // Replaces the listener set above; the result bundle is published only after at least one
        // successful save, otherwise the screen just pops.
        mBinding.serviceAndSuppliesBackbtn.setOnClickListener {
            if (this::mServicesUpdated.isInitialized)
                (requireActivity() as NavigationActivity).supportFragmentManager.setFragmentResult(
                    "open_modalities_and_supplies",
                    bundleOf("services_updated" to mServicesUpdated)
                )
            (requireActivity() as NavigationActivity).supportFragmentManager.popBackStack()
        }
    }

    /**
     * Builds a flat list where type 0 is a section header and type 1 a modality row. Sections with
     * null or empty modalities are skipped, header included; e.g. section A with two modalities
     * and an empty B yield [header A, row, row].
     */
    private fun setupModalitiesAndSuppliesAdapter() {
        val list: ArrayList<TypedModality> = ArrayList()
        mServiceCategoryV2?.sections?.forEach { section ->
            val typedModalitySetSection = TypedModality(0, section.sectionTitle, null)
            if (!section.modalities.isNullOrEmpty()) {
                list.add(typedModalitySetSection)
                section.modalities?.forEach { newModality ->
                    list.add(TypedModality(1, null, newModality))
                }
            }
        }
        // Rows report taps through this callback together with their adapter position, which is
        // later used for notifyItemChanged.
        mModalitiesAndSuppliesAdapter = ModalitiesAndSuppliesAdapter(list, ::learnMoreInvoker)
        mBinding.modalitiesList.layoutManager = LinearLayoutManager(requireActivity())
        mBinding.modalitiesList.adapter = mModalitiesAndSuppliesAdapter
    }

    /**
     * Null modalities are ignored, so no sheet opens for them.
     */
    private fun learnMoreInvoker(newModality: NewModality?, position: Int) {
        newModality?.let {
            openSuppliesEnableBottomSheet(newModality, position)
        }
    }

    /**
     * On success the returned catalog replaces the category selection, so later saves and the back
     * result use the server's updated data; the on-screen list is not rebuilt. The cast throws if
     * data is not a ServicesV2.
     */
    private val mSaveModalitiesObs = Observer<ServiceResponse<Any>> {
        ViewUtils.dismissProgressDialog()
        when (it.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                mServicesUpdated = it.data as ServicesV2
                mServiceCategoryV2 =
                    mServicesUpdated.serviceCategories?.firstOrNull { category ->
                        category.id == mServiceCategoryId
                    }
                // The padding call runs after createAndShowSimpleBanner, and the 220 bottom
                // padding raises the banner's content before show displays it.
                mCustomBannerCreator.createAndShowSimpleBanner(
                    "Services successfully saved",
                    null,
                    CustomBannerCreator.Companion.BannerType.POSITIVE_HIGH,
                    null
                )
                (mCustomBannerCreator.snackbar.view as Snackbar.SnackbarLayout).setPadding(
                    20,
                    0,
                    20,
                    220
                )
                mCustomBannerCreator.snackbar.show()
            }
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                mCustomBannerCreator.createAndShowSimpleBanner(
                    "Section Failed to save. Please try again.",
                    null,
                    CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH,
                    null
                )
                (mCustomBannerCreator.snackbar.view as Snackbar.SnackbarLayout).setPadding(
                    20,
                    0,
                    20,
                    220
                )
                mCustomBannerCreator.snackbar.show()
            }
        }
    }

    /**
     * Runs setupUI before setupModalitiesAndSuppliesAdapter on success; on failure it shows the
     * server message, or the generic string when none is given.
     */
    private val fetchServiceCategoriesObserver = Observer<ServiceResponse<Any>> {
        ViewUtils.dismissProgressDialog()
        when (it.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                // Nullable cast: null data leaves no category, so the title gets a null argument
                // and the list is empty.
                mServicesObject = it.data as ServicesV2?
                mServiceCategoryV2 =
                    mServicesObject?.serviceCategories?.firstOrNull { category ->
                        category.id == mServiceCategoryId
                    }
                setupUI()
                setupModalitiesAndSuppliesAdapter()
            }
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                (requireActivity() as NavigationActivity).customBannerCreatorInstance?.createAndShowSimpleBanner(
                    it.exceptionData?.errorMessage ?: getString(R.string.something_went_wrong),
                    null,
                    CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH,
                    null
                )
                (requireActivity() as NavigationActivity).customBannerCreatorInstance?.snackbar?.show()
            }
        }
    }

    /**
     * Each call builds a new bottom sheet; views are looked up by id and may be null, hence the
     * safe calls below.
     */
    private fun openSuppliesEnableBottomSheet(newModality: NewModality, position: Int) {
        val bottomSheetDialog =
            BottomSheetDialog(mContext, R.style.BottomSheetDialog)
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_modalities_learnmore)
        val learnMoreTitle: TextView? =
            bottomSheetDialog.findViewById(R.id.modalities_learnmore_title)
        val learnMoreBody: TextView? =
            bottomSheetDialog.findViewById(R.id.modalities_learnmore_body)
        val learnMoreRecyclerView: RecyclerView? =
            bottomSheetDialog.findViewById(R.id.modalities_learnmore_list)
        val learnMoreEnable: TextView? =
            bottomSheetDialog.findViewById(R.id.modalities_learnmore_enable)

        learnMoreTitle?.text = newModality.learnMore?.title
        learnMoreBody?.text = newModality.learnMore?.body
        val learnMoreItemsV2Adapter = LearnMoreItemsV2Adapter(
            transformLearnMoreItems(newModality)
        )
        learnMoreRecyclerView?.layoutManager = LinearLayoutManager(requireActivity())
        learnMoreRecyclerView?.adapter = learnMoreItemsV2Adapter
        // For an active modality the button only closes the sheet. For an inactive one it sets
        // active on the shared model object and redraws that row; nothing is sent to the server
        // until the save button is used.
        if (newModality.active) {
            learnMoreEnable?.text = getString(R.string.button_done)
            learnMoreEnable?.setOnClickListener {
                bottomSheetDialog.dismiss()
            }
        } else {
            learnMoreEnable?.text = getString(R.string.button_enable_permissions)
            learnMoreEnable?.setOnClickListener {
                newModality.active = true
                mModalitiesAndSuppliesAdapter?.notifyItemChanged(position)
                bottomSheetDialog.dismiss()
            }
        }
        bottomSheetDialog.show()
    }

    /**
     * Builds up to three titled sections in a fixed order: supplies, option payouts, partner
     * payout. Each is added only when its text is non-empty, so a modality with only a partner
     * payout yields one section.
     */
    private fun transformLearnMoreItems(newModality: NewModality): ArrayList<InnerBody> {
        val firstSb = StringBuilder()
        val secondSb = StringBuilder()
        val thirdSb = StringBuilder()
        val learnMoreBodyArray = ArrayList<InnerBody>()

        if (!newModality.learnMore?.learnMoreItems.isNullOrEmpty()) {
            newModality.learnMore?.learnMoreItems?.forEachIndexed { index, body ->
                firstSb.append("\u2022  ").append(body.body)
                // A newline is placed between bullets but not after the last one, e.g. two items
                // give "• A\n• B".
                if (index != newModality.learnMore?.learnMoreItems?.lastIndex) firstSb.append(
                    "\n"
                )
            }
        }

        if (firstSb.isNotEmpty()) {
            learnMoreBodyArray.add(
                InnerBody(
                    "Supplies Needed",
                    firstSb.toString()
                )
            )
        }

        if (!newModality.optionPayoutsList.isNullOrEmpty()) {
            newModality.optionPayoutsList?.forEachIndexed { index, payout ->
                val payoutTitle = "$${payout.payout.toInt()} for ${payout.title}"
                secondSb.append("\u2022  ").append(payoutTitle)
                if (index != newModality.optionPayoutsList?.lastIndex) secondSb.append(
                    "\n"
                )
            }
        }

        if (secondSb.isNotEmpty()) {
            learnMoreBodyArray.add(
                InnerBody(
                    "Special Requests & General Offer Earnings",
                    secondSb.toString()
                )
            )
        }

        // At most one partner bullet, holding only the payout's title and no amount.
        newModality.partnerPayout?.let {
            thirdSb.append("\u2022  ").append(it.title)
        }

        if (thirdSb.isNotEmpty()) {
            learnMoreBodyArray.add(
                InnerBody(
                    "Partner Offer Earnings",
                    thirdSb.toString()
                )
            )
        }

        return learnMoreBodyArray
    }
}
