/*
 * Shows an offer's backup start times in a two-column grid so the user can pick one and send it
 * back to the screen that opened it. The offer comes in through the fragment arguments; without it
 * the screen removes the activity's full-screen manager and stops before any setup. Otherwise it
 * fills the header text, builds the list and attaches the click listeners. The current choice is
 * kept in mSelectedBackupRange and also written into the offer's selectedBackupRangeId whenever
 * the user picks a time. Accept posts that range as a fragment result and pops the back stack.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.alternativeTimes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.offersAndAppointments.alternateTimes.AlternativeRangeTimesAdapter
import com.evlania.soothe_android_therapist.databinding.FragmentAlternativeRangeTimesBinding
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.BackupRange
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.Offer
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel.ProductsSharedViewModel
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.visible
import java.util.Locale

class AlternativeTimesFragment : BaseFragment() {

    /**
     * Scoped to the activity, so the provider returns the same instance for every fragment of that
     * activity; it must not be read before the fragment is attached.
     */
    private val mProductViewModel: ProductsSharedViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity()))[ProductsSharedViewModel::class.java]
    }

    private lateinit var binding: FragmentAlternativeRangeTimesBinding
    private var mOffer: Offer? = null
    /**
     * Range the Accept button returns; while it is null, tapping Accept does nothing.
     */
    private var mSelectedBackupRange: BackupRange? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_alternative_range_times, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding has to be assigned before the setup methods below run, since each of them
        // reads it.
        binding = FragmentAlternativeRangeTimesBinding.bind(view)

        mOffer = arguments?.getParcelable(OFFER_ARG)

        // With no offer, no listeners are attached, so the back arrow and Accept button do
        // nothing.
        if (mOffer == null) {
            (requireActivity() as NavigationActivity).removeFullScreenManager()
            return
        }

        setupViews()
        setupRecyclerView()
        setupClickListeners()
    }

    private fun setupViews() {
        val offer = mOffer ?: return

        val dateTime = offer.offerCartProduct?.dateTime
        // Example: abbreviation "Tue", month "MARCH", day 5 gives "Tue, March 5"; a null
        // abbreviation gives ", March 5".
        val dateSubtitle = if (dateTime != null) {
            buildString {
                append(dateTime.dayOfWeekAbbrev ?: "")
                append(", ")
                // Lowercases the month and then uppercases its first letter, so "MARCH" and
                // "march" both become "March".
                append(dateTime.getMonth().lowercase(Locale.getDefault()).replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() })
                append(" ")
                append(dateTime.day)
            }
        } else {
            ""
        }

        // Set appointment date subtitle
        binding.alternativeRangeTimesDateSubtitle.text = dateSubtitle

        // Set appointment details subtitle
        binding.alternativeRangeTimesAppointmentDetailsSubtitle.text =
            offer.offerCartProduct?.titles?.getOrNull(0)?.title
                ?: offer.offerCartProduct?.detailedTitle

        // Set header title
        binding.alternativeRangeTimesTitle.text = getString(
            R.string.pro_alternative_times_title,
            offer.client?.name
        )

        // Set appointment date value title
        binding.alternativeRangeTimesDateValueTitle.text = dateSubtitle
    }

    private fun setupRecyclerView() {
        val offer = mOffer ?: return

        val backupRanges = offer.backupRanges

        // A null or empty list hides the grid and skips the adapter, so the Accept button is never
        // shown by this code.
        if (backupRanges.isNullOrEmpty()) {
            binding.alternativeRangeTimesList.gone()
            return
        }

        // Determine which range is currently selected
        val selectedBackupRangeId: Int? = offer.selectedBackupRangeId
            // Check if any backup range is marked as selected
            ?: backupRanges.find { it.selected }?.backupRangeId

        // An id stored on the offer wins over a range flagged selected; an id that matches no
        // range leaves nothing selected.
        val selectedRange = backupRanges.find { it.backupRangeId == selectedBackupRangeId }
        mSelectedBackupRange = selectedRange

        // Passed to the adapter as the current time: the selected range's start, else the offer's
        // own time, else an empty string.
        val currentOfferTime = selectedRange?.startTime ?: offer.offerCartProduct?.dateTime?.time ?: ""
        // Ranges without a start time are left out, so they can never be chosen.
        val list = backupRanges.mapNotNull { it.startTime }

        // The callback maps the chosen time string back to a range with find, so when two ranges
        // share a start time the first one always wins.
        val adapter =
            AlternativeRangeTimesAdapter(requireContext(), list, currentOfferTime, true, onItemSelected = { timeRange ->
                // Find the range matching the chosen time
                val range = backupRanges.find { timeRange == it.startTime }

                // Update the offer's selected range ID
                offer.selectedBackupRangeId = range?.backupRangeId

                // Store the selected range
                mSelectedBackupRange = range

                // Show accept button
                range?.let {
                    binding.alternativeRangeTimeAcceptbtn.visible()
                    binding.alternativeRangeTimeAcceptbtn.text = getString(
                        R.string.range_times_button_accept_at,
                        it.startTime ?: ""
                    )
                }
            })

        // Lays the times out in two columns.
        binding.alternativeRangeTimesList.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.alternativeRangeTimesList.adapter = adapter

        // If there's a selected range, show the accept button
        selectedRange?.let {
            // Sets the same text as the selection callback, so a range that is already selected
            // shows the button as soon as the screen opens.
            binding.alternativeRangeTimeAcceptbtn.visible()
            binding.alternativeRangeTimeAcceptbtn.text = getString(
                R.string.range_times_button_accept_at,
                it.startTime ?: ""
            )
        }
    }

    private fun setupClickListeners() {
        // Back button
        binding.alternativeRangeTimesBackArrow.setOnClickListener {
            (requireActivity() as NavigationActivity).popBackStack()
        }

        // Accept button
        binding.alternativeRangeTimeAcceptbtn.setOnClickListener {
            // The result is posted on the activity's fragment manager before popping, so the
            // previous fragment can receive it under SELECTED_RANGE_RESULT.
            mSelectedBackupRange?.let {
                // Pass the selected range back to the previous fragment
                requireActivity().supportFragmentManager.setFragmentResult(
                    SELECTED_RANGE_RESULT, bundleOf(SELECTED_RANGE_RESULT to it)
                )
                (requireActivity() as NavigationActivity).popBackStack()
            }
        }
    }

    companion object {
        const val OFFER_ARG = "offer"
        /**
         * Used both as the result request key and as the bundle key that holds the range.
         */
        const val SELECTED_RANGE_RESULT = "selected_backup_range"
    }
}
