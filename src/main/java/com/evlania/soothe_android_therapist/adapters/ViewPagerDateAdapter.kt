package com.evlania.soothe_android_therapist.adapters

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.ContinuousAvailabilityBundle
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.ICCalendarTimePickerFragment
import com.evlania.soothe_android_therapist.utility.ViewUtils
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/*
 * A class that represents the view pager adapter.
 */
class ViewPagerDateAdapter constructor(
    fragmentManager: FragmentManager?,
    private var continuousAvailabilityBundle: ContinuousAvailabilityBundle?
) :
    FragmentPagerAdapter(fragmentManager!!) {
    private val dayDeltaEnumMap = LinkedHashMap<String, ICCalendarTimePickerFragment>()
    /**
     * Seven pages: i = 0 is today and i = 6 is six days ahead.
     */
    private val PAGE_COUNT = 7
    // Number of instant confirmation blocks in the initial bundle
    private var instantConfirmationBlocksCount: Int =
        continuousAvailabilityBundle?.singleAvailabilityBundlesList?.size ?: 0
    private var savedICCalendarInstance: ICCalendarTimePickerFragment? = null

    /**
     * The progress dialog opens when the pages start to be built and closes 1000 ms after the last
     * one.
     */
    init {
        ViewUtils.showProgressDialog()

        // Iterate over max page count to calculate date.
        for (i in 0 until PAGE_COUNT) {
            // Store current day to calculate the date for each page.
            var mDateTime = DateTime().plusDays(i)

            // Store current date
            val formatter = DateTimeFormat.forPattern("yyyy-MM-dd")
            // Create bundle, add the formatted date to bundle
            val bundle = Bundle()
            // Only today's page receives the continuous availability bundle. The other pages get
            // just their date.
            if (i == 0) {
                bundle.putParcelable(
                    "continuous_availability_response",
                    continuousAvailabilityBundle
                )
            }
            // Each date is formatted as yyyy-MM-dd, for example "2024-03-05".
            bundle.putString("instant_confirm_date", formatter.print(mDateTime))

            // Prepare mutable map for later access
            val mICInstance = ICCalendarTimePickerFragment.newInstance(bundle)
            savedICCalendarInstance = mICInstance
            // LinkedHashMap keeps insertion order, so position n in getItem and updateContentView
            // is the page for today plus n days.
            dayDeltaEnumMap[formatter.print(mDateTime)] = mICInstance

            mDateTime.plusDays(1)
            if (i == PAGE_COUNT - 1) {
                // Dismiss progress dialog after a short delay.
                Handler(Looper.getMainLooper()).postDelayed({
                    ViewUtils.dismissProgressDialog()
                }
                    , 1000
                )
            }
        }
    }

    /**
     * A method to get DateItems instances corresponding to current day delta decision.
     */
    override fun getItem(position: Int): Fragment {
        return dayDeltaEnumMap.values.toTypedArray()[position]
    }

    /**
     * A method that utility function to retrieve the total count of fragments in the view pager.
     */
    override fun getCount(): Int {
        return PAGE_COUNT
    }

    /**
     * A method to update IC data across viewpager dates.
     */
    fun updateContentView(
        continuousAvailabilityBundle: ContinuousAvailabilityBundle?,
        itemPosition: Int
    ) {
        // -1 is treated as today's page. Any other value outside 0..6 throws
        // IndexOutOfBoundsException on the lookup below.
        val position = if (itemPosition == -1) 0 else itemPosition

        // Use DateItems corresponding to that position to invoke functionality on it.
        val dateItem = dayDeltaEnumMap.values.toTypedArray()[position]
        dateItem.updateAdapterPageContent(continuousAvailabilityBundle)
    }
}
