/*
 * Offers update, delete and cancel choices for the availability block held in AvailabilityUtils,
 * inside a BottomModalContainerFragment. It sets that container's title from the current tab date
 * and the block's start and end times. Update and delete both remove the full-screen fade overlay
 * and, 300 ms later, post a fragment result on the activity's fragment manager under the key
 * ic_edit_flow, with ic_action set to UPDATE or DELETE. Delete needs two taps: the first turns the
 * negative button into a confirmation. Cancel only removes the overlay.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.new_ic_revamp

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.databinding.FragmentIcEditAvailabilityBinding
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.sharedViews.BottomModalContainerFragment
import com.evlania.soothe_android_therapist.utility.AvailabilityUtils
import com.evlania.soothe_android_therapist.utility.DateTimeUtils
import java.util.Locale

class ICEditAvailabilityFragment : BaseFragment() {

	lateinit var binding: FragmentIcEditAvailabilityBinding

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.fragment_ic_edit_availability, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding = FragmentIcEditAvailabilityBinding.bind(view)
		binding.run {
			textviewButtonPositive.setOnClickListener {
				val navigationActivity = requireActivity() as NavigationActivity
				navigationActivity.removeFullScreenFadeFragment()
				// The result is posted through the clicked view's handler after 300 ms, so it
				// follows the overlay removal request; a listener registered for ic_edit_flow
				// reads ic_action from the bundle.
				it.postDelayed({
					navigationActivity.supportFragmentManager.setFragmentResult(
						"ic_edit_flow",
						bundleOf("ic_action" to "UPDATE"))
				}, 300)
			}

			// The first tap only shows the description, restyles this button and replaces its own
			// listener, so the second tap sends DELETE instead of repeating this step.
			textviewButtonNegative.setOnClickListener {
				binding.textviewIceditDesc.visibility = View.VISIBLE

				binding.textviewButtonNegative.run {
					backgroundTintList = ContextCompat.getColorStateList(mContext, R.color.red300)
					setTextColor(ContextCompat.getColor(mContext, R.color.trueWhite))
					text = mContext.getString(R.string.ic_edit_delete_confirmation)
					setOnClickListener {
						val navigationActivity = requireActivity() as NavigationActivity
						navigationActivity.removeFullScreenFadeFragment()
						it.postDelayed({
							navigationActivity.supportFragmentManager.setFragmentResult(
								"ic_edit_flow",
								bundleOf("ic_action" to "DELETE"))
						}, 300)
					}
				}

				binding.textviewButtonNeutral.run {
					text = mContext.getString(R.string.ic_edit_cancel_confirmation)
				}

				// The cast throws if this fragment is not a child of a
				// BottomModalContainerFragment.
				val parentFragment = (parentFragment as BottomModalContainerFragment )
				parentFragment.updateModalContent("Are you sure?", false)
				// Hiding update leaves only the confirm-delete and cancel buttons.
				binding.textviewButtonPositive.visibility = View.GONE
			}

			textviewButtonNeutral.setOnClickListener {
				(requireActivity() as NavigationActivity).removeFullScreenFadeFragment()
			}

			// subSequence(0, 3) keeps the first three letters of the US English name, so Wednesday
			// gives Wed and September gives Sep.
			val dayName = AvailabilityUtils.mCurrentTabDate?.dayOfWeek()?.getAsText(Locale.US)?.subSequence(0, 3)
			val monthName = AvailabilityUtils.mCurrentTabDate?.monthOfYear()?.getAsText(Locale.US)?.subSequence(0,3)
			val dayNum = AvailabilityUtils.mCurrentTabDate?.dayOfMonth
			// The device's 24-hour setting chooses which DateTimeUtils formatter prints the
			// block's start; the end time below makes the same choice.
			val startTime = if (DateFormat.is24HourFormat(SootheApplication.appContext))
				DateTimeUtils.mOnly24HourPattern.print(DateTimeUtils.sanitizeStringIntoDateTime(AvailabilityUtils.mIcBlockToUpdate?.startTime))
			else
				DateTimeUtils.mOnly12HourPattern.print(DateTimeUtils.sanitizeStringIntoDateTime(AvailabilityUtils.mIcBlockToUpdate?.startTime))

			val endTime = if (DateFormat.is24HourFormat(SootheApplication.appContext))
				DateTimeUtils.mOnly24HourPattern.print(DateTimeUtils.sanitizeStringIntoDateTime(AvailabilityUtils.mIcBlockToUpdate?.endTime))
			else
				DateTimeUtils.mOnly12HourPattern.print(DateTimeUtils.sanitizeStringIntoDateTime(AvailabilityUtils.mIcBlockToUpdate?.endTime))

			// With Wed, Sep and 4 this yields "Wed. Sep 4, " followed by the start and end times
			// joined by " - ".
			val simpleTitle = "$dayName. $monthName $dayNum, $startTime - $endTime"
			val parentFragment = (parentFragment as BottomModalContainerFragment )
			parentFragment.updateModalContent(simpleTitle, false)

		}

	}

}
