/*
 * Shows a therapist's "about" tab, filled from a TherapistInfo that newInstance stores in the
 * fragment arguments. In onViewCreated the view is bound and the info is read back. setupVariables
 * then builds the specialty titles and both adapters, setupUI fills the text fields, and
 * setupLogic sets visibility, layout managers and adapters. That order matters because setupLogic
 * uses the adapters that setupVariables creates. The binding lives only between onViewCreated and
 * onDestroyView, and every use goes through a null-safe call.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.BulletListAdapter
import com.evlania.soothe_android_therapist.adapters.ClientComplimentsAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.databinding.FragmentProfileAboutTabBinding
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.TherapistInfo

import java.util.Locale

class ProfileAboutFragment : BaseFragment() {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so a binding?. call made after the view
     * is gone does nothing.
     */
    var binding : FragmentProfileAboutTabBinding? = null

    /**
     * This same list instance is handed to BulletListAdapter, and setupVariables clears and
     * refills it.
     */
    var enhancementSpecialties = mutableListOf<String>()
    /**
     * Both adapters are assigned only in setupVariables, which runs only when the therapist info
     * is present, so setupLogic must come after it.
     */
    lateinit var bulletListAdapter : BulletListAdapter
    lateinit var clientComplimentsAdapter : ClientComplimentsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_profile_about_tab, container, false)
    }

    /**
     * Logs an analytics event every time the tab becomes visible, passing the layout name as a
     * plain string.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            AppTracking.ProProfile.profileAboutView("R.layout.fragment_profile_about_tab")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding = FragmentProfileAboutTabBinding.bind(view)

        // If there are no arguments, or nothing is stored under "therapist_info", the view keeps
        // its layout defaults and no adapters are built.
        arguments?.let { args ->
            val therapistInfo = args.getParcelable<TherapistInfo>("therapist_info")
            if (therapistInfo != null) {
                setupVariables(therapistInfo)
                setupUI(therapistInfo)
                setupLogic(therapistInfo)
            }
        }

        // Tapping the background hides the soft keyboard through the BaseFragment helper.
        view.setOnClickListener {
            activity?.let { hideSoftKeyboard(it) }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun setupVariables(mTherapistInfo: TherapistInfo) {
        // This line is hidden only for a non-null empty list, while setupLogic treats null and
        // empty alike. A null list therefore leaves the line visible.
        if (mTherapistInfo.enhancedSpecialties?.isEmpty() == true) {
            binding?.viewAboutproAbitaboutline?.visibility = View.GONE
        }

        // Clearing first stops titles from doubling when the view is recreated. Null titles are
        // skipped, so three specialties with one null title give two bullets.
        enhancementSpecialties.clear()
        mTherapistInfo.enhancedSpecialties?.forEach { specialty ->
            specialty.title?.let { enhancementSpecialties.add(it) }
        }

        clientComplimentsAdapter = ClientComplimentsAdapter(mContext, mTherapistInfo.compliments)
        bulletListAdapter = BulletListAdapter(mContext, enhancementSpecialties)
    }

    private fun setupUI(mTherapistInfo: TherapistInfo) {
        // Bookings get a trailing plus, so 120 shows as "120+".
        binding?.textviewAboutproBookings?.text = "${mTherapistInfo.bookings}+"
        binding?.textviewAboutproRating?.text = "${mTherapistInfo.rating}"
        binding?.textviewAboutproYears?.text = "${mTherapistInfo.years}"

        binding?.textviewAboutproAbittext?.text = mTherapistInfo.aboutDescription

        // For "jane" and "doe" this passes "Jane" and 'D'; an empty last name passes null.
        binding?.textviewAboutproAbittitle?.text = requireActivity().getString(
            R.string.pro_profilee_about_title,
            User.getUser()?.firstName?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString() },
            User.getUser()?.lastName?.firstOrNull()?.uppercaseChar()
        )
    }

    private fun setupLogic(mTherapistInfo: TherapistInfo) {
        // The compliments header and its list are hidden together when compliments is null or
        // empty.
        binding?.textviewAboutproClientcompliments?.visibility =
            if (mTherapistInfo.compliments.isNullOrEmpty()) View.GONE else View.VISIBLE

        binding?.recyclerviewAboutproClientcompliments?.visibility =
            if (mTherapistInfo.compliments.isNullOrEmpty()) View.GONE else View.VISIBLE

        binding?.viewAboutproEnhancementspecialties?.visibility =
            if (mTherapistInfo.enhancedSpecialties.isNullOrEmpty()) View.GONE else View.VISIBLE

        binding?.recyclerviewAboutproEnhancementspecialties?.visibility =
            if (mTherapistInfo.enhancedSpecialties.isNullOrEmpty()) View.GONE else View.VISIBLE

        // Compliments are laid out in a three-column grid, while specialties use a single vertical
        // list.
        binding?.recyclerviewAboutproClientcompliments?.layoutManager =
            GridLayoutManager(activity, 3)

        binding?.recyclerviewAboutproEnhancementspecialties?.layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        binding?.recyclerviewAboutproClientcompliments?.adapter = clientComplimentsAdapter
        binding?.recyclerviewAboutproEnhancementspecialties?.adapter = bulletListAdapter
    }

    companion object {
        /**
         * The key here must match the one onViewCreated reads back.
         */
        fun newInstance(therapistInfo: TherapistInfo): ProfileAboutFragment {
            return ProfileAboutFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("therapist_info", therapistInfo)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Scrolls back to the top on pause, so the tab opens at the top next time.
        binding?.scrollviewProfileAbout?.fullScroll(View.FOCUS_UP)
    }
}
