/*
 * Shows one day's instant-confirm availability blocks as a vertical list and refreshes that list
 * when newer availability data arrives. When the view is created, it reads a date and an
 * availability bundle from its arguments. It then keeps only the persisted single blocks whose
 * start time falls on that date, stores the bundle's option lists in companion fields and builds
 * an InstantConfirmationBlockAdapter covering a 20-hour window in 15-minute steps.
 * updateAdapterPageContent repeats the date filtering and opens a progress dialog, which an
 * adapter data observer closes on the next full data change. Edit requests go to the parent
 * InstantConfirmFragment, and location requests go to the host context.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.view

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.adapters.InstantConfirmationBlockAdapter
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.ViewListviewDatePickerBinding
import com.evlania.soothe_android_therapist.interfaces.AvailabilityICInterface
import com.evlania.soothe_android_therapist.interfaces.TimePickerInterface
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.ContinuousAvailabilityBundle
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.DefaultLocationBundle
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.ICDurationValues
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.ICGeneralAppointment
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.InstantConfirmBlock
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.viewmodel.AvailabilitySharedViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.utility.AvailabilityUtils
import com.evlania.soothe_android_therapist.utility.DateTimeUtils
import com.evlania.soothe_android_therapist.utility.ViewUtils
import org.joda.time.DateTime

class ICCalendarTimePickerFragment : BaseFragment(), TimePickerInterface
{
  // Set in onViewCreated and cleared in onDestroyView, so every use goes through safe calls and
  // does nothing while no view exists.
  private var binding: ViewListviewDatePickerBinding? = null

  private var mAvailabilityViewModel: AvailabilitySharedViewModel? = null
  private var mAvailabilityICInterface: AvailabilityICInterface? = null

  // Closes the progress dialog opened by updateAdapterPageContent once the adapter reports a full
  // data change; it is unregistered in onDestroy.
  private var mDataChangeObserver: RecyclerView.AdapterDataObserver? = null
  private var mAdapter: InstantConfirmationBlockAdapter? = null

  // Cleared and refilled in setupLogic, so it holds only the blocks for the current date.
  private var mInitBlocks: ArrayList<InstantConfirmBlock> = ArrayList()
  private var mGeneralApptArray: ArrayList<ICGeneralAppointment>? = null
  var continuousAvailability: ContinuousAvailabilityBundle? = null

  // Id of the block last passed to editAvailability, or -1 when the block or its id is null.
  var mCurrentBlock = -1
  var date: String? = null

  override fun onCreate(savedInstanceState: Bundle?)
  {
    super.onCreate(savedInstanceState)
    // Runs after the superclass has read the saved state, so any later read of this same Bundle
    // finds no entries.
    savedInstanceState?.clear()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
  {
    return inflater.inflate(R.layout.view_listview_date_picker, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?)
  {
    super.onViewCreated(view, savedInstanceState)

    binding = ViewListviewDatePickerBinding.bind(view)

    mAvailabilityViewModel =
      ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity()))[AvailabilitySharedViewModel::class.java]

    // The `as` cast throws ClassCastException if the host context does not implement
    // AvailabilityICInterface, so the null branch in openLocationBundles is reached only if this
    // line never ran.
    mAvailabilityICInterface = mContext as AvailabilityICInterface
    val bundle: Bundle? = arguments

    setupUI()
    setupLogic(bundle)
  }

  override fun onDestroyView()
  {
    binding = null
    super.onDestroyView()
  }

  private fun setupUI()
  {
    binding?.recyclerviewIcdatepickerList?.layoutManager = LinearLayoutManager(mContext)
    binding?.recyclerviewIcdatepickerList?.itemAnimator = DefaultItemAnimator()
  }

  private fun setupLogic(args: Bundle?)
  {
    // Without arguments, no date is set and no adapter exists until updateAdapterPageContent
    // creates one.
    if (args != null)
    {
      date = args.getString("instant_confirm_date")
      continuousAvailability = args.getParcelable<Parcelable>("continuous_availability_response") as? ContinuousAvailabilityBundle

      val singleBundlesOfCurrentDate: ArrayList<InstantConfirmBlock> = ArrayList<InstantConfirmBlock>()

      if (AvailabilityUtils.mPersistedContinuousAvailabilityBundle != null)
      {
        AvailabilityUtils.mPersistedContinuousAvailabilityBundle!!.singleAvailabilityBundlesList?.let {
          for (block in it)
          {
            // The date part is the text before the first space in startTime. A block with a null
            // startTime gives null here, so it is kept only when date is also null.
            if (date == block.startTime?.split(" ")?.get(0))
            {
              singleBundlesOfCurrentDate.add(block)
            }
          }
        }
      }

      // This shared date also fixes the start of the adapter's time window in createAdapter.
      AvailabilityUtils.mInstantConfirmDate = DateTimeUtils.convertGenericStringToDate(date)

      mInitBlocks.clear()
      mInitBlocks.addAll(singleBundlesOfCurrentDate)

      // These companion fields are shared by every instance, so the fragment that last ran
      // setupLogic decides their contents; a missing bundle leaves empty lists instead of null.
      mSessionLengthArray = continuousAvailability?.sessionLengthArray ?: ArrayList()
      mGeneralApptArray = continuousAvailability?.generalAppointmentsArray ?: ArrayList()
      mMinimumAdvanceNoticeArray = continuousAvailability?.minimumAdvanceNotice ?: ArrayList()
      mDefaultLocationBundlesArray = continuousAvailability?.enabledLocationBundles ?: ArrayList()

      createAdapter(mInitBlocks, mGeneralApptArray)
    }
  }

  private fun createAdapter(
    instantConfirmBLocks: ArrayList<InstantConfirmBlock>?,
    mGeneralApptArray: ArrayList<ICGeneralAppointment>?
  )
  {
    mDataChangeObserver = object : RecyclerView.AdapterDataObserver()
    {
      override fun onChanged()
      {
        super.onChanged()
        ViewUtils.dismissProgressDialog()
      }
    }

    instantConfirmBLocks?.let {

      // Keeps the calendar day of the shared date and sets the hour to 6; the view model supplies
      // a 6 o'clock time only when the shared date is null.
      var startTimeMin = AvailabilityUtils.mInstantConfirmDate?.withHourOfDay(6)

      if (startTimeMin == null)
      {
        startTimeMin = mAvailabilityViewModel?.getCustomDateTime(6) // Start of day - 6am
      }

      // For example, 6:00 plus 20 hours gives 2:00 the next morning, so the list runs past
      // midnight.
      var endTimeMax = startTimeMin?.plusHours(20) // 20 hours after the start time

      mAdapter = InstantConfirmationBlockAdapter(
        instantConfirmBLocks,
        mGeneralApptArray,
        startTimeMin,
        endTimeMax,
        15, /* Availability Block interval (duration) */
        this,
        this
      )

      binding?.recyclerviewIcdatepickerList?.adapter = mAdapter

      // A new observer object is created and registered on each call, and the field keeps only the
      // latest one.
      mAdapter!!.registerAdapterDataObserver(mDataChangeObserver!!)
    }
  }

  fun updateAdapterPageContent(continuousAvailabilityBundle: ContinuousAvailabilityBundle?)
  {
    // Closed either by the data observer after the adapter changes or by the error branch below.
    ViewUtils.showProgressDialog()

    this.continuousAvailability = continuousAvailabilityBundle

    val singleBundlesOfCurrentDate: ArrayList<InstantConfirmBlock> = ArrayList<InstantConfirmBlock>()

    // Uses the same date filter as setupLogic, but this path leaves mInitBlocks and the companion
    // option lists unchanged; only continuousAvailability takes the new bundle.
    if (AvailabilityUtils.mPersistedContinuousAvailabilityBundle != null)
    {
      AvailabilityUtils.mPersistedContinuousAvailabilityBundle!!.singleAvailabilityBundlesList?.let {
        for (block in it)
        {
          if (date == block.startTime?.split(" ")?.get(0))
          {
            singleBundlesOfCurrentDate.add(block)
          }
        }
      }
    }

    // Without an attached activity, the adapter is neither updated nor created; the dialog is
    // closed and a generic error toast is shown through the application context.
    if (isAdded && activity != null)
    {
      if (mAdapter != null)
      {
        mAdapter!!.updateDataSet(singleBundlesOfCurrentDate, continuousAvailabilityBundle?.generalAppointmentsArray)
      }
      else
      {
        // Reached when setupLogic had no arguments, so the adapter is first built here.
        createAdapter(singleBundlesOfCurrentDate, continuousAvailabilityBundle?.generalAppointmentsArray)
      }
    }
    else
    {
      /* This shouldn't happen. But prevent application from crashing. */
      ViewUtils.dismissProgressDialog()
      Toast.makeText(SootheApplication.sootheAppInstance?.applicationContext,
        SootheApplication.sootheAppInstance?.applicationContext?.getString(R.string.something_went_wrong),
        Toast.LENGTH_LONG).show()
    }

  }

  override fun submitAvailability(startTime: DateTime, endTime: DateTime, action: String)
  {
  }

  override fun editAvailability(icBlock: InstantConfirmBlock?)
  {
    // The parent cast throws if this fragment is not nested inside an InstantConfirmFragment.
    mCurrentBlock = icBlock?.id ?: -1
    (parentFragment as InstantConfirmFragment).editAvailability(icBlock)
  }

  @Suppress("UNUSED_PARAMETER")
  override fun deleteAvailability(icBlockId: Int?, isAdapterAction: Boolean)
  {
  }

  override fun openLocationBundles()
  {
    // The fallback dialog is shown only when the interface was never set.
    if (mAvailabilityICInterface != null)
    {
      mAvailabilityICInterface!!.openLocationBundles()
    }
    else /* This shouldn't happen. But prevent application from crashing. */
    {
      CustomAlertDialog.Builder(mContext,
        mContext.getString(R.string.title_sorry),
        mContext.getString(R.string.errormessage_ic_open_locations)).build().show()
    }
  }


  override fun onResume()
  {
    super.onResume()

    // The flag is cleared before asking the parent to refresh, so only one resume acts on each
    // request.
    if (AvailabilityUtils.mRefreshContent)
    {
      println("ICCalendarTimePickerFragment onRefresh()")
      AvailabilityUtils.mRefreshContent = false
      (requireParentFragment() as InstantConfirmFragment).refreshContent(null)
    }
  }

  override fun onDestroy()
  {
    super.onDestroy()
    // Only the most recently created observer is removed, and only from the current adapter.
    if (mDataChangeObserver != null)
    {
      mAdapter?.unregisterAdapterDataObserver(mDataChangeObserver!!)
    }
  }

  companion object
  {
    // Static lists filled by setupLogic from the bundle's location, advance-notice and
    // session-length data.
    var mDefaultLocationBundlesArray: ArrayList<DefaultLocationBundle>? = null
    var mMinimumAdvanceNoticeArray: ArrayList<ICDurationValues>? = null
    var mSessionLengthArray: ArrayList<ICDurationValues>? = null

    // The bundle should carry "instant_confirm_date" and a ContinuousAvailabilityBundle under
    // "continuous_availability_response"; a missing date gives a null date, and a missing bundle
    // gives empty option lists.
    fun newInstance(bundle: Bundle): ICCalendarTimePickerFragment
    {
      val f = ICCalendarTimePickerFragment()
      f.arguments = bundle
      return f
    }
  }

}
