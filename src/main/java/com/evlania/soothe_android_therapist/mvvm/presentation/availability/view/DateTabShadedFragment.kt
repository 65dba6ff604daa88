/*
 * Shows a shaded date tab that cannot be selected. newInstance puts a DateInfo in the arguments
 * and onCreate reads it back. Then onViewCreated writes its day of month, weekday and month into
 * the inactive layout. Unlike DateTabFragment, it has no click listener or EventBus subscription.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.TabDateInformationInactiveBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.DateInfo
import java.util.Locale

class DateTabShadedFragment : Fragment() {

    var binding: TabDateInformationInactiveBinding? = null
    private var dateInfo: DateInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key matches the one newInstance writes, and dateInfo must be non-null by
        // onViewCreated, where it is read with !!.
        dateInfo = arguments?.getParcelable(DATE_INFO_KEY)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? { // Inflate the layout for this fragment
        return inflater.inflate(R.layout.tab_date_information_inactive, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Below, Locale.US with "%d" gives plain ASCII digits whatever the device locale, so day 7
        // always shows as "7".
        binding = TabDateInformationInactiveBinding.bind(view)
        /**
         * Set the day of the month
         */
        binding?.textviewDummydatetabDayofmonth?.text =
            String.format(Locale.US, "%d", dateInfo!!.dayOfMonth)

        /**
         * Set the date day of week
         */
        binding?.textviewDummydatetabDayofweek?.text = dateInfo!!.dayOfWeek

        /**
         * Set the date month
         */
        binding?.textviewDummydatetabMonth?.text = dateInfo!!.month
    }

    override fun onDestroyView() {
        // The binding is cleared before super so no view references outlive the fragment's view.
        binding = null
        super.onDestroyView()
    }

    companion object {

        private const val DATE_INFO_KEY = "date_info_key"
        fun newInstance(dateInfo: DateInfo): DateTabShadedFragment {
            val fragment = DateTabShadedFragment()
            val bundle = Bundle()
            bundle.putParcelable(DATE_INFO_KEY, dateInfo)
            fragment.arguments = bundle
            return fragment
        }
    }
}
