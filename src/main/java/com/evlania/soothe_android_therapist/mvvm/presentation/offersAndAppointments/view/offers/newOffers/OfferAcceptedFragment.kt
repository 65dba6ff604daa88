/*
 * Shows the screen that follows an accepted offer and wires its buttons to the next screen through
 * NavigationActivity. The action button depends on the cached user. Users qualified for instant
 * availability go to availability period selection. Everyone else goes to offer preferences, and
 * the footer link is hidden for them. The close button drops the full-screen fragment and posts a
 * fragment result so that a listener can refresh the offers list.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.newOffers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.databinding.FragmentOfferAcceptedBinding
import com.evlania.soothe_android_therapist.interfaces.offersAndAppointments.CancelReasonsInterface
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.AvailabilityPeriodSelectionFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.OfferPreferencesFragment
import com.evlania.soothe_android_therapist.utility.extensions.makeLinks

/**
 * A simple [Fragment] subclass.
 */
class OfferAcceptedFragment : BaseFragment() {

    lateinit var binding: FragmentOfferAcceptedBinding
    lateinit var mCancelReasonsInterface: CancelReasonsInterface

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_offer_accepted, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds to the view inflated in onCreateView, so binding can only be used from this point
        // on.
        binding = FragmentOfferAcceptedBinding.bind(view)
        // Throws ClassCastException if the host activity does not implement
        // CancelReasonsInterface; every click handler below also casts the activity to
        // NavigationActivity.
        mCancelReasonsInterface = requireActivity() as CancelReasonsInterface
        setupUI()

        // Reports the screen to analytics each time the view is created.
        AppTracking.Offers.offerTakenScreen("R.layout.fragment_offer_accepted")
    }

    private fun setupUI() {
        // Turns the "Learn more" text in the footer into an underlined link that opens the same
        // availability screen as the qualified action button.
        binding.offerAcceptedFooter.makeLinks(
            arrayOf(Pair("Learn more", View.OnClickListener { _ ->
                (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
                    AvailabilityPeriodSelectionFragment("appointment"),
                    "availability_period_selection_fragment",
                    false,
                    R.anim.enter_from_right, R.anim.exit_to_right
                )
            })),
            isUnderline = true, textColor = ContextCompat.getColor(mContext, R.color.cactusFlower)
        )
        val user = User.getUser()
        // A null user is handled like an unqualified one and falls to the else branch.
        if (user != null && user.instantAvailabilityQualified) {
            binding.offerAcceptedActionbtn.text = getString(R.string.offer_accepted_try_ic)
            binding.offerAcceptedActionbtn.setOnClickListener { _ ->
                // open availability screen
                (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
                    AvailabilityPeriodSelectionFragment("appointment"),
                    "availability_period_selection_fragment",
                    false,
                    R.anim.enter_from_right, R.anim.exit_to_right
                )
            }
        } else {
            binding.offerAcceptedActionbtn.text =
                getString(R.string.offer_accepted_view_preferences)
            // Hides the footer, and with it the Learn more link, for unqualified users.
            binding.offerAcceptedFooter.visibility = View.GONE
            // Clears the full-screen manager before loading preferences, while the qualified
            // branch loads on top without clearing.
            binding.offerAcceptedActionbtn.setOnClickListener { _ ->
                (requireActivity() as NavigationActivity).removeFullScreenManager()
                (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
                    OfferPreferencesFragment("offers"),
                    "offer_preferences_fragment",
                    true,
                    R.anim.enter_from_right, R.anim.exit_to_right
                )
            }
        }
        // The empty bundle under "fetch_offers_list" reaches any listener registered for that key
        // on the activity's supportFragmentManager after full-screen is removed.
        binding.offerAcceptedClosebtn.setOnClickListener { _ ->
            (requireActivity() as NavigationActivity).removeFullScreenManager()

            (requireActivity() as NavigationActivity).supportFragmentManager.setFragmentResult(
                "fetch_offers_list", bundleOf()
            )
        }
    }
}
