/*
 * Shows one selectable date tab in a row of dates. The arguments carry a DateInfo and the tab's
 * position; onCreate reads them, and onViewCreated fills the day-of-month and weekday views from
 * them. Tapping the tab stores the chosen date, shifted by eight hours, in
 * AvailabilityUtils.mCurrentTabDate. It also saves false under "ic_initial_date_tab_setup" and
 * asks the parent InstantConfirmFragment to update the row for this position. From onResume to
 * onPause the tab listens on the default EventBus, and each EVENT_SET_DATE_SELECTOR event either
 * highlights it or clears its highlight, depending on the payload.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.view

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.databinding.TabDateInformationActiveBinding
import com.evlania.soothe_android_therapist.event_bus.Actions
import com.evlania.soothe_android_therapist.event_bus.EventBusActions
import com.evlania.soothe_android_therapist.interfaces.B2B_Date_Interface
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.DateInfo
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.utility.AvailabilityUtils
import java.util.Locale
import java.util.Objects
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class DateTabFragment : BaseFragment() {

    private var dateInterface: B2B_Date_Interface? = null
    var binding: TabDateInformationActiveBinding? = null
    private var dateInfo: DateInfo? = null
    /**
     * Index of this tab in the row, compared with the event payload; it stays 0 when the arguments
     * have no "position" entry.
     */
    private var position: Int = 0

    override fun onResume() {
        super.onResume()
        // Each register here is matched by an unregister in onPause, so the tab gets selector
        // events only while it is resumed.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    /**
     * No threadMode is given, so EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    fun onEventMainThread(actions: EventBusActions) {
        when (actions.action) {

            /**
             * Format the currently selected date tab
             */
            Actions.EVENT_SET_DATE_SELECTOR -> {
                // With resolveRefs true, resourceId holds the colour resource the theme attribute
                // points to, which ContextCompat.getColor turns into a colour value below.
                val outValue = TypedValue()
                requireActivity().theme.resolveAttribute(
                    R.attr.contentPrimary_DarkPrimary,
                    outValue,
                    true
                )
                val primarycolor = outValue.resourceId

                val inverseOutValue = TypedValue()
                requireActivity().theme.resolveAttribute(
                    R.attr.contentInversePrimary_DarkPrimary,
                    inverseOutValue,
                    true
                )
                val inversePrimaryColor = inverseOutValue.resourceId

                // Example: after a tap on the tab at position 2, the event has payload 2. Tab 2
                // shows its marker in the inverse colour, while tabs 0, 1 and 3 hide theirs and
                // use the primary colour.
                if (actions.payload == position) {
                    binding?.textviewDatetabDayofmonthSelectedview?.visibility = View.VISIBLE
                    binding?.textviewDatetabDayofmonth?.setTextColor(
                        ContextCompat.getColor(
                            SootheApplication.appContext,
                            inversePrimaryColor
                        )
                    )
                } else {
                    // INVISIBLE keeps the marker's space in the layout, so the row does not shift
                    // when the selection moves.
                    binding?.textviewDatetabDayofmonthSelectedview?.visibility = View.INVISIBLE
                    binding?.textviewDatetabDayofmonth?.setTextColor(
                        ContextCompat.getColor(
                            SootheApplication.appContext,
                            primarycolor
                        )
                    )
                }
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one newInstance writes, or dateInfo stays null and the !! reads
        // in onViewCreated throw.
        dateInfo = arguments?.getParcelable(DATE_INFO_KEY)
        position = arguments?.getInt("position") ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.tab_date_information_active, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding lives only between here and onDestroyView, so the safe calls elsewhere do
        // nothing when no view exists.
        binding = TabDateInformationActiveBinding.bind(view)

        /**
         * Set the day of the month
         */
        binding?.textviewDatetabDayofmonth?.text =
            String.format(Locale.US, "%d", dateInfo!!.dayOfMonth)

        /**
         * Set the date day of week
         */
        binding?.textviewDatetabDayofweek?.text = dateInfo!!.dayOfWeek

        /**
         * Select this date when the tab is tapped
         */
        binding?.constraintlayoutDatetabTab?.setOnClickListener {

            /**
             * Update current selected date
             */
            val date = dateInfo!!.date!!
            // A date at 00:00 is stored as 08:00 on the same day.
            AvailabilityUtils.mCurrentTabDate = Objects.requireNonNull(date.plusHours(8))
            /**
             * Mark the initial date tab setup as done
             */
            SootheApplication.putValue("ic_initial_date_tab_setup", false)

            /**
             * Update content in date tab row
             */
            (requireParentFragment() as InstantConfirmFragment).updateDateContentTab(position)
        }
    }

    override fun onDestroyView() {
        // The binding is cleared before super so the fragment holds no views once its view is
        // destroyed.
        binding = null
        super.onDestroyView()
    }

    companion object {

        private const val DATE_INFO_KEY = "date_info_key"
        private var b2BDateInterface: B2B_Date_Interface? = null
        fun newInstance(
            dateInfo: DateInfo,
            position: Int,
            b2BDateInterface: B2B_Date_Interface
        ): DateTabFragment {
            val fragment = DateTabFragment()
            // Each tab keeps its own interface, released with the fragment.
            fragment.dateInterface = b2BDateInterface
            val bundle = Bundle()
            bundle.putParcelable(DATE_INFO_KEY, dateInfo)
            // This key must match the literal read back in onCreate.
            bundle.putInt("position", position)
            fragment.arguments = bundle
            return fragment
        }
    }
}
