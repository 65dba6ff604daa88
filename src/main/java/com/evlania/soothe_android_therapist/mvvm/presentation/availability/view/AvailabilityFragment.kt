/*
 * Hosts the availability screen. Once the view is created it subscribes to two RxBus events, sets
 * the toolbar icon callback to open offer preferences, and adds an InstantConfirmFragment child
 * into the container. That child gets the calendar date that newInstance stored in the companion.
 * The companion fields are static and shared by every instance, so each newInstance call
 * overwrites them, and the last call wins when a view is created. The subscriptions are held in a
 * CompositeDisposable that is created in onViewCreated and disposed in onDestroyView.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentAvailabilityBinding
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.interfaces.ToolbarIconInterface
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.OfferPreferencesFragment
import com.evlania.soothe_android_therapist.mvvm.sharedViews.BottomModalContainerFragment
import com.evlania.soothe_android_therapist.mvvm.sharedViews.BottomModalSingleDescSingleButtonFragment
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBus
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBusEventType

import io.reactivex.rxjava3.disposables.CompositeDisposable

import org.apache.commons.lang3.StringUtils
import org.joda.time.DateTime

class AvailabilityFragment : BaseFragment(){
    /**
     * Captured in onCreateView, before onViewCreated and setupLogic run.
     */
    private lateinit var mChildFragmentManager: FragmentManager
    /**
     * Holds the host activity cast to ToolbarIconInterface; onCreateView throws ClassCastException
     * if the activity does not implement it.
     */
    private lateinit var mToolbarIconInterface: ToolbarIconInterface
    /**
     * Non-null only from onViewCreated until onDestroyView; it is set to null again in onDestroy.
     */
    var binding: FragmentAvailabilityBinding? = null
    /**
     * Replaced on every onViewCreated, because the previous instance was disposed in onDestroyView
     * and a disposed CompositeDisposable cannot take new subscriptions.
     */
    lateinit var disposables: CompositeDisposable
    var oobeAlertDialog: CustomAlertDialog? = null

    companion object {

        /**
         * Static, so it is shared across instances and read by setupLogic when the child fragment
         * is added.
         */
        var calendarDate: DateTime? = null
        var clickSource: String = "navigation"
        var permission: Boolean = false

        /**
         * Writes the values into static fields rather than into arguments, so nothing is saved in
         * the fragment's Bundle. Omitting clickSource resets it to "navigation".
         */
        fun newInstance(calendarDate: DateTime?, clickSource: String = "navigation"): AvailabilityFragment {
            this.clickSource = clickSource
            this.calendarDate = calendarDate
            return AvailabilityFragment()
        }
    }

    enum class FlowType {
        GENERAL_AVAILABILITY,
        INSTANT_CONFIRM_SINGLE_DAY,
        INSTANT_CONFIRM_MULTI_DAYS
    }

    /**
     * Each value is a localized day name from resources, with its first character uppercased by
     * StringUtils.capitalize. The names are resolved once, when the enum is first used, so
     * SootheApplication.appContext must already be set by then.
     */
    enum class CalendarDayOfWeek(val value: String) {
        SUNDAY(StringUtils.capitalize(SootheApplication.appContext.resources.getString(R.string.all_sunday))),
        MONDAY(StringUtils.capitalize(SootheApplication.appContext.resources.getString(R.string.all_monday))),
        TUESDAY(StringUtils.capitalize(SootheApplication.appContext.resources.getString(R.string.all_tuesday))),
        WEDNESDAY(StringUtils.capitalize(SootheApplication.appContext.resources.getString(R.string.all_wednesday))),
        THURSDAY(StringUtils.capitalize(SootheApplication.appContext.resources.getString(R.string.all_thursday))),
        FRIDAY(StringUtils.capitalize(SootheApplication.appContext.resources.getString(R.string.all_friday))),
        SATURDAY(
            StringUtils.capitalize(
                SootheApplication.appContext.resources.getString(
                    R.string.all_saturday
                )
            )
        );
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // super.onCreate reads the bundle first, and clearing it afterwards leaves it empty for
        // any later use of the same Bundle object.
        savedInstanceState?.clear()

    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mChildFragmentManager = childFragmentManager
        mToolbarIconInterface = activity as ToolbarIconInterface
        return inflater.inflate(R.layout.fragment_availability, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view inflated in onCreateView rather than inflating a second time.
        binding = FragmentAvailabilityBinding.bind(view)
        disposables = CompositeDisposable()
        setupVariables()
        setupLogic()
    }

    override fun onDestroyView() {
        binding = null
        // Stops both RxBus listeners so that their handlers cannot call requireActivity after the
        // view is gone.
        disposables.dispose()
        super.onDestroyView()
    }

    private fun setupVariables() {
        // On PopBackStack, it pops the activity's back stack and then removes the full-screen
        // manager, in that order.
        disposables.add(
            RxBus.listen(RxBusEventType.PopBackStack::class.java)
                .subscribe {
                    (requireActivity() as NavigationActivity).popBackStack()
                    (requireActivity() as NavigationActivity).removeFullScreenManager()
                })
        // Wraps a single-description modal built from the event's title in a
        // BottomModalContainerFragment with the event's tag, and shows it over a faded background
        // sliding from the bottom.
        disposables.add(
            RxBus.listen(
                RxBusEventType.LoadBottomModalSingleDescSingleButtonFragment::class.java
            )
                .subscribe {
                    (requireActivity() as NavigationActivity).loadFullScreenFadeBackgroundFragment(
                        BottomModalContainerFragment(
                            BottomModalSingleDescSingleButtonFragment.newInstance(
                                it.title
                            ), it.fragmentTag, false),
                        "bottom_modal_fragment",
                        R.anim.enter_from_bottom, R.anim.exit_to_bottom
                    )
                })
    }

    private fun setupLogic() {
        // Replaces whatever callback the activity held; the toolbar confirm action then opens
        // OfferPreferencesFragment with source "availability".
        mToolbarIconInterface.setCallback(object : MessageCallback {
            override fun onConfirm() {
                // The activity keeps this callback after the fragment detaches, and
                // requireActivity would throw if it ran while the fragment was not added.
                if (isAdded) {
                    (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
                        OfferPreferencesFragment("availability"),
                        "offer_preferences_fragment", false,
                        R.anim.enter_from_right, R.anim.exit_to_right
                    )
                }
            }
        })

        // This runs on every onViewCreated. An InstantConfirmFragment with the shared calendarDate
        // is added only when none is already present under the same tag and back-stack name.
        if (childFragmentManager.findFragmentByTag("fragment_instant_confirm") == null) {
            val transaction = childFragmentManager.beginTransaction()
            // Uses the same name as the tag, so the child back stack entry and the lookup above
            // refer to one fragment.
            transaction.addToBackStack("fragment_instant_confirm")
            transaction.add(
                R.id.framelayout_instantconfirm_container,
                InstantConfirmFragment(calendarDate, "availability"),
                "fragment_instant_confirm"
            )
            transaction.commit()
        }
    }
}
