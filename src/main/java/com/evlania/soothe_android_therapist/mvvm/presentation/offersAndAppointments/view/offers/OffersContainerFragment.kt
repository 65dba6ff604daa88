/*
 * Hosts the offers screen: a tab layout bound to a view pager whose pages and tab views come from
 * OfferSectionPagerAdapter, with badge counts fed by LiveData from an activity-scoped
 * ProductsSharedViewModel. onViewCreated binds the view, registers the three count observers and
 * then builds the tabs, listeners and a one-time info balloon in setupUI. Flags kept through
 * SootheApplication are shared with other screens: "display_offers_balloon" stops the balloon from
 * coming back, "sent" requests a tab switch once, and "user_needs_reload" makes onResume fetch the
 * user again.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.tabs.TabLayout
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.showAlignBottom
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.adapters.offersAndAppointments.OfferSectionPagerAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.databinding.FragmentOffersContainerBinding
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.RejectReasons
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel.ProductsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.mvvm.sharedViews.BottomModalContainerFragment
import com.evlania.soothe_android_therapist.mvvm.sharedViews.BottomModalSingleDescSingleButtonFragment
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.ProductHelper
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBus
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBusEventType

import java.util.ArrayList

class OffersContainerFragment : BaseFragment() {
    /**
     * Set in onViewCreated and cleared in onDestroyView; every later access goes through ?. so
     * observers or posted runnables that fire without a view do nothing.
     */
    private var binding: FragmentOffersContainerBinding? = null

    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance and
     * its data.
     */
    private lateinit var viewModel: ProductsSharedViewModel

    private var mOfferSectionPagerAdapter: OfferSectionPagerAdapter? = null

    private var directRequestsCount = 0
    private var generalOffersCount = 0
    private var b2bOffersCount = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Only inflates; the view binding is attached in onViewCreated.
        return inflater.inflate(R.layout.fragment_offers_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentOffersContainerBinding.bind(view)

        viewModel = ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity()))
                .get(ProductsSharedViewModel::class.java)

        // The observer properties are initialized when the fragment is constructed, so they
        // already exist here even though they are declared further down.
        viewModel.getGeneralOfferUpdates().observe(viewLifecycleOwner, generalOffersObs)
        viewModel.getDirectRequestUpdates().observe(viewLifecycleOwner, directRequestsObs)
        viewModel.getB2BOfferUpdates().observe(viewLifecycleOwner, b2bOffersObs)

        // Falls back to the first tab when there are no arguments or no "tab_position" entry.
        setupUI(arguments?.getInt("tab_position") ?: 0)

    }

    override fun onDestroyView() {
        // Dropped before super so nothing holds the old view tree after it is destroyed.
        this.binding = null
        super.onDestroyView()
    }

    private fun setupUI(position: Int) {

        // Child fragment manager, so the pages belong to this fragment and not to the activity.
        mOfferSectionPagerAdapter = OfferSectionPagerAdapter(childFragmentManager, this)
        binding?.viewpagerOffersViewpager?.let { viewpagerOffersViewpager ->
            viewpagerOffersViewpager.adapter = mOfferSectionPagerAdapter
        }

        binding?.viewpagerOffersViewpager?.let { viewpagerOffersViewpager ->
            viewpagerOffersViewpager.offscreenPageLimit = 3
        }


        // setupWithViewPager builds the tabs from the adapter, so the custom tab views below have
        // to be set after this call.
        binding?.tablayoutOffersTabs?.let { tablayoutOffersTabs ->
            tablayoutOffersTabs.setupWithViewPager(binding?.viewpagerOffersViewpager)
        }

        (0 until binding?.tablayoutOffersTabs?.tabCount!!).forEach { i: Int ->
            binding?.tablayoutOffersTabs?.getTabAt(i)?.customView =
                mOfferSectionPagerAdapter?.getTabView(i)
        }

        // Records the selected tab in ProductHelper.offersTabSelected. On tab index 2, the first
        // selection only sets "partner_offer_description", and later selections publish
        // HidePartnerOffersDesc.
        binding?.tablayoutOffersTabs?.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                ProductHelper.offersTabSelected = tab.position
                if (tab.position == 2) {
                    // The partner offers description is only hidden from the second visit on.
                    if (!SootheApplication.getBoolean("partner_offer_description")) {
                        SootheApplication.putValue("partner_offer_description", true)
                    } else {
                        RxBus.publish(RxBusEventType.HidePartnerOffersDesc())
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // Set after the listener is registered, so starting on a page other than the current one
        // also goes through onTabSelected.
        binding?.viewpagerOffersViewpager?.currentItem = position


        // Throws if the font cannot be loaded.
        val poppinsMedium: Typeface =
            ResourcesCompat.getFont(SootheApplication.getAppContext(), R.font.new_poppins_medium)!!

        // Tied to the view lifecycle owner, so the balloon is released together with this
        // fragment's view.
        val balloon = Balloon.Builder(SootheApplication.getAppContext())
            .setArrowSize(12)
            .setText(getString(R.string.new_product_balloon_message))
            .setArrowOrientation(ArrowOrientation.TOP)
            .setCornerRadius(4f)
            .setArrowPosition(0.68f)
            .setMarginRight(12)
            .setMarginLeft(16)
            .setPadding(12)
            .setTextTypeface(poppinsMedium)
            .setTextGravity(Gravity.START)
            .setTextColorResource(R.color.trueWhite)
            .setBackgroundColorResource(R.color.deepBlue)
            .setLifecycleOwner(viewLifecycleOwner)
            .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
            .build()

        // Clicking the balloon does the same as tapping the info icon: track, dismiss, mark the
        // balloon as seen, and open the "how we send offers" bottom modal.
        balloon.setOnBalloonClickListener {
            AppTracking.Offers.offerListInfoBubble("R.layout.fragment_offer_container")
            balloon.dismiss()
            SootheApplication.putValue("display_offers_balloon", true)
            (requireActivity() as NavigationActivity).loadFullScreenFadeBackgroundFragment(
                BottomModalContainerFragment(
                    BottomModalSingleDescSingleButtonFragment.newInstance(
                        getString(R.string.new_cart_product_how_we_send_offers_title),
                        getString(R.string.new_cart_product_how_we_send_offers_desc)
                    ), "bottom_modal_single_desc_single_button"
                ), "bottom_modal_fragment",
                R.anim.enter_from_bottom,
                R.anim.exit_to_bottom
            )
        }

        // Any dismissal also marks the balloon as seen, so it is not shown on later visits.
        balloon.setOnBalloonDismissListener {
            SootheApplication.putValue("display_offers_balloon", true)
        }


        binding?.offersInfoIcon?.setOnClickListener {
            AppTracking.Offers.offerListInfoBubble("R.layout.fragment_offer_container")
            balloon.dismiss()
            SootheApplication.putValue("display_offers_balloon", true)
            (requireActivity() as NavigationActivity).loadFullScreenFadeBackgroundFragment(
                BottomModalContainerFragment(
                    BottomModalSingleDescSingleButtonFragment.newInstance(
                        getString(R.string.new_cart_product_how_we_send_offers_title),
                        getString(R.string.new_cart_product_how_we_send_offers_desc)
                    ), "bottom_modal_single_desc_single_button"
                ), "bottom_modal_fragment",
                R.anim.enter_from_bottom,
                R.anim.exit_to_bottom
            )
        }

        binding?.offersPreferencesIcon?.setOnClickListener {
            (requireActivity() as NavigationActivity).loadOfferPreferences()
        }

        // Shown only while the flag is unset and a saved user exists who is not forced to reset
        // the password.
        if (!SootheApplication.getBoolean("display_offers_balloon")) {
            val user = User.getUser()
            if (user != null && !user.forcePasswordReset) {
                binding?.offersInfoIcon?.showAlignBottom(balloon)
            }
        }
    }

    /**
     * Updates the FOR_YOU badge with the text of the new count, for example 4 becomes "4", and
     * then resets the stored count to 0. Only this observer checks the "sent" key.
     */
    private val generalOffersObs = Observer<Int> {
        generalOffersCount = it
        mOfferSectionPagerAdapter?.updateOffersBadgeByType(
            generalOffersCount.toString(),
            Appointment.Companion.OfferTypeEnum.FOR_YOU
        )
        generalOffersCount = 0


        // Switch to the tab stored under "sent", then forget it.
        if (SootheApplication.hasKey("sent")) {
            // "tab2" maps to index 1 and "tab3" to index 2; any other value goes to index 0.
            if (SootheApplication.getString("sent").equals("tab2")) {
                // Posted to the pager's queue so the page change runs after the current work on
                // the main thread, not from inside the LiveData callback.
                binding?.viewpagerOffersViewpager?.post {
                    binding?.viewpagerOffersViewpager?.setCurrentItem(1)
                }
            } else if (SootheApplication.getString("sent").equals("tab3")) {
                binding?.viewpagerOffersViewpager?.post {
                    binding?.viewpagerOffersViewpager?.setCurrentItem(2)
                }
            } else {
                binding?.viewpagerOffersViewpager?.post {
                    binding?.viewpagerOffersViewpager?.setCurrentItem(0)
                }
            }
            // Removed so the switch happens once per stored value.
            SootheApplication.deleteValue("sent")
        }
    }

    /**
     * Same pattern as the general offers observer, for the SPECIAL_REQUESTS badge.
     */
    private val directRequestsObs = Observer<Int> {
        directRequestsCount = it
        mOfferSectionPagerAdapter?.updateOffersBadgeByType(
            directRequestsCount.toString(),
            Appointment.Companion.OfferTypeEnum.SPECIAL_REQUESTS
        )
        directRequestsCount = 0
    }

    /**
     * Same pattern again, for the B2B_OFFERS badge.
     */
    private val b2bOffersObs = Observer<Int> {
        b2bOffersCount = it
        mOfferSectionPagerAdapter?.updateOffersBadgeByType(
            b2bOffersCount.toString(),
            Appointment.Companion.OfferTypeEnum.B2B_OFFERS
        )
        b2bOffersCount = 0
    }

    /**
     * Handles the user fetch started in onResume. The progress dialog is dismissed for every
     * status; on FAILURE nothing else happens, so "user_needs_reload" stays set and the next
     * onResume tries again.
     */
    private val fetchUsersObs = Observer<ServiceResponse<Any>> {
        ViewUtils.dismissProgressDialog()
        when (it.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                // The warning banner is reset on every successful fetch, so it can show again.
                SootheApplication.putValue("WARNING_BANNER_DISMISSED", false)

                User.saveCurrentUser(it.data as User?)
                // The user is loaded now, so the next onResume does not fetch it again.
                SootheApplication.putValue("user_needs_reload", false)
                val user = User.getUser()
                // For a suspended user the activity switches to vacation mode and shows its banner
                // snackbar.
                if (user != null && user.suspended) {
                    SootheApplication.putValue("WARNING_BANNER_DISMISSED", false)
                    (requireActivity() as NavigationActivity).updateUserVacationModeStatus(true)
                    (requireActivity() as NavigationActivity).customBannerCreatorInstance?.snackbar?.show()
                }
            }
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetches only when another part of the app has set the flag; the success branch of
        // fetchUsersObs clears it.
        if (SootheApplication.getBoolean("user_needs_reload")) {
            ViewUtils.showProgressDialog()
            viewModel.retrieveUser()
            // Registering the same observer with the same owner again on a later resume is
            // accepted by LiveData.
            viewModel.getUsersDataResponse().observe(viewLifecycleOwner, fetchUsersObs)
        }
    }

    companion object {
        /**
         * Kept in the companion, so there is one value per process, shared by all instances and
         * not tied to any fragment's lifecycle.
         */
        var mCancellationReasons: ArrayList<RejectReasons>? = null
    }
}
