/*
 * Shows a service provider's performance summary: bookings, earnings, early cancellations,
 * special-request rate, reliability rate and average rating, each as a card with a value, a
 * coloured status and a tap action. Data arrives through the PerformanceDataLoadCallback methods
 * at the end of the class, and each one hands its response to a matching update method. Status
 * colours are theme colour resource ids that onCreateView resolves into four fields, so
 * onCreateView must run before any load call. Shared state lives in the companion of
 * ProActivityContainerFragment: the booking count that gates three cards, the selected period used
 * in labels, and contentState, which cards post to when tapped.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.performance.view

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.card.MaterialCardView
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.activity.GenericWebViewActivity
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.databinding.ProviderActivityLandingPageFragmentBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.EarlyCancellationsResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.EarningsResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.NewBookingResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.RatingResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.ReliabilityRateResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.SpecialRequestResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.view.ProActivityContainerFragment.Companion.ProActivityContentState
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.viewmodel.PerformanceViewModel

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The no-argument constructor is also the one the framework uses to rebuild a fragment, and it
 * leaves directDestiny empty, so a rebuilt instance never opens a card on its own.
 */
class ProActivityLandingPageFragment() : BaseFragment(), PerformanceDataLoadCallback {

    /**
     * Comes from an activity-scoped provider in onViewCreated, so other fragments of the same
     * activity that use the same factory get the same instance.
     */
    private lateinit var mPerformanceViewModel: PerformanceViewModel
    /**
     * Bound in onViewCreated; any load call that arrives before that throws, because every update
     * method writes through it.
     */
    private lateinit var binding: ProviderActivityLandingPageFragmentBinding
    /**
     * Compared against "activity_earnings_page" and "activity_reviews_page" after those cards'
     * listeners are set; nothing clears it, so every later load of that data repeats the click.
     */
    private var directDestiny: String = ""

    /**
     * Holds a colour resource id resolved from the theme, not a colour value;
     * paintPerformanceLabel and setupPerformanceCardInfo turn it into a colour through
     * ContextCompat.
     */
    var mBackgroundThumbPositive = 0
    var mBackgroundThumbNegative = 0
    var mBackgroundThumbWarning = 0
    var mBackgroundThumbGrey = 0


    constructor(directNavigation: String) : this() {
        this.directDestiny = directNavigation
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // One TypedValue serves all four lookups, so each resourceId must be copied out before the
        // next resolveAttribute overwrites it. When context is null, no lookup runs and every
        // field gets the default resourceId of 0.
        val mTypedVal: TypedValue = TypedValue()
        context?.theme?.resolveAttribute(R.attr.backgroundPositive, mTypedVal, true)
        mBackgroundThumbPositive = mTypedVal.resourceId

        context?.theme?.resolveAttribute(R.attr.backgroundNegative, mTypedVal, true)
        mBackgroundThumbNegative = mTypedVal.resourceId

        context?.theme?.resolveAttribute(R.attr.contentWarning, mTypedVal, true)
        mBackgroundThumbWarning = mTypedVal.resourceId

        context?.theme?.resolveAttribute(R.attr.contentTertiary, mTypedVal, true)
        mBackgroundThumbGrey = mTypedVal.resourceId

        // Inflates without attaching; view binding takes place in onViewCreated rather than here.
        return layoutInflater.inflate(R.layout.provider_activity_landing_page_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ProviderActivityLandingPageFragmentBinding.bind(view)
        mPerformanceViewModel = ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity())).get(PerformanceViewModel::class.java)

        AppTracking.ProActivityPerformance.proActivityLandingPageView("R.layout.provider_activity_landing_page_fragment", ProActivityContainerFragment.clickSource)
    }

    /** Rating setup to rate and review bookings. */
    private fun displayRatingSection() {
        // Only changes the shared container state; the container decides what the review state
        // shows.
        ProActivityContainerFragment.contentState.postValue(ProActivityContentState.RATE_REVIEW_STATE)
    }

    /** Early cancellation dialog for pros monitoring. */
    private fun displayEarlyCancellationDialog() {
        val title: String = getString(R.string.pro_activity_early_cancellations_title)
        val description: String = getString(R.string.pro_activity_early_cancellations_desc)
        val minorDetails: String = getString(R.string.pro_activity_early_cancellations_minor_info)
        val actionLabel: String = getString(R.string.pro_activity_early_cancellations_cta_label)
        // Only this dialog passes minor details, which makes the extra text view visible; the
        // other two pass null and leave it as the layout sets it.
        createModalDialogAndDisplay(title, description, minorDetails, actionLabel) {
            // Runs only when the sheet's button is tapped. The page address goes in the "url"
            // extra that GenericWebViewActivity receives.
            Intent(requireActivity(), GenericWebViewActivity::class.java).apply {
                val externalURL = "https://help.wellness-pros.example/provider/docs/early-cancellations-1"
                putExtra("url", externalURL)
                requireActivity().startActivity(this)
            }
        }
    }

    /** Reliability rate dialog for pros monitoring. */
    private fun displayReliabilityDialog() {
        val title: String = getString(R.string.pro_activity_reliability_rate_title)
        val description: String = getString(R.string.pro_activity_reliability_rate_desc)
        val actionLabel: String = getString(R.string.pro_activity_reliability_rate_cta_label)
        createModalDialogAndDisplay(title, description, null, actionLabel) {
            Intent(requireActivity(), GenericWebViewActivity::class.java).apply {
                val externalURL = "https://help.wellness-pros.example/provider/docs/reliability-rating"
                putExtra("url", externalURL)
                requireActivity().startActivity(this)
            }
        }
    }

    /** Special requests dialog for pros monitoring. */
    private fun displaySpecialRequestDialog() {
        val title: String = getString(R.string.pro_activity_special_request_title)
        val description: String = getString(R.string.pro_activity_special_request_desc)
        val actionLabel: String = getString(R.string.pro_activity_special_request_cta_label)
        createModalDialogAndDisplay(title, description, null, actionLabel){
            Intent(requireActivity(), GenericWebViewActivity::class.java).apply {
                val externalURL = "https://help.wellness-pros.example/provider/docs/special-request-rate"
                putExtra("url", externalURL)
                requireActivity().startActivity(this)
            }
        }
    }

    /** Updates the number and percentage of bookings according to the selected period. */
    private fun updateBookingsBySelectorContent(bookings: NewBookingResponse) {
        // A null comparison count is not equal to 0, so it divides by 1.0 and the change becomes
        // (count - 1) * 100. Example: count 12 and comparison 10 give 12 / 10 = 1.2, then (1.2 -
        // 1) * 100 = 20.0. Going through the string to a BigDecimal and rounding HALF_UP to two
        // places keeps binary noise out of the displayed digits.
        val bookingsChange: Double? =
            if(bookings.bookingComparisonChange != 0) {
                BigDecimal(((bookings.count.toDouble()/(bookings.bookingComparisonChange?.toDouble() ?: 1.0) - 1) * 100).toString())
                    .setScale(2, RoundingMode.HALF_UP).toDouble()
            } else { null }

        // Returns the arrow text and colour id. A null change (no comparison base) shows the
        // positive arrow, tinted positive if there were any bookings and grey otherwise; zero is
        // grey; negative gets the negative arrow and tint.
        val mBookingsPrefixInfo: Pair<String, Int> =
            if (bookingsChange==null){
                if (bookings.count > 0) {
                    Pair(getString(R.string.pro_activity_positive_percentage_arrow),
                        mBackgroundThumbPositive)
                } else {
                    Pair(getString(R.string.pro_activity_positive_percentage_arrow),
                        mBackgroundThumbGrey)
                }
            } else {
            when (bookingsChange == 0.0){
                true ->
                Pair(getString(R.string.pro_activity_positive_percentage_arrow),
                    mBackgroundThumbGrey)
                else ->
                    if (bookingsChange < 0){
                        Pair(getString(R.string.pro_activity_negative_percentage_arrow),
                            mBackgroundThumbNegative)
                    } else {
                        if (bookingsChange > 0){
                            Pair(getString(R.string.pro_activity_positive_percentage_arrow),
                                mBackgroundThumbPositive)
                        } else {
                                Pair(getString(R.string.pro_activity_positive_percentage_arrow),
                                    mBackgroundThumbGrey)
                            }
                        }
                    }
            }

        // The difference and percentage are absolute values, so direction comes only from the
        // arrow. Example: 8 now and 10 before give -20.0, shown as the negative arrow, " 2 (20%)";
        // replacing ".00" trims whole percentages, so 12.5 stays "12.50".
        val bookingsPercentage =
            if (bookingsChange == null) {
                "${mBookingsPrefixInfo.first} ${kotlin.math.abs(bookings.count - (bookings.bookingComparisonChange?:0))}"
            } else {
                "${mBookingsPrefixInfo.first} ${kotlin.math.abs(bookings.count - (bookings.bookingComparisonChange?:0))}" +
                        " (${String.format("%,.2f",
                            kotlin.math.abs(bookingsChange)).replace(".00", "")}%)"
            }
        // The coloured span covers only this arrow-and-numbers text; paintPerformanceLabel puts
        // the period prefix in front of it.
        binding.proActivityBookingsPercentage.text =
            paintPerformanceLabel(bookingsPercentage, mBookingsPrefixInfo.second)
        binding.proActivityBookingsValue.text = bookings.count.toString()
    }

    /** Updates the number and percentage of earnings according to the selected period. */
    private fun updateEarningsBySelectorContent(earningsResponse: EarningsResponse){
        // A zero comparison amount gives null rather than dividing by zero. Example: 150.0 now and
        // 120.0 before give (1.25 - 1) * 100 = 25.0.
        val earningsChange: Double? =
            if(earningsResponse.comparisonEarningsChange == 0.0){
                null
            } else {
                ((earningsResponse.totalAmount/earningsResponse.comparisonEarningsChange - 1) * 100)
                    .toString().toBigDecimal()
                    .setScale(2, RoundingMode.HALF_UP)
                    .toDouble()
            }

        // Picks arrow and tint in the same way as the bookings card, with a total above 0.0
        // standing in for a count above zero.
        val mEarningsPrefixInfo: Pair<String, Int> =
            if (earningsChange==null){
                if (earningsResponse.totalAmount > 0.0) {
                    Pair(getString(R.string.pro_activity_positive_percentage_arrow),
                        mBackgroundThumbPositive)
                } else {
                    Pair(getString(R.string.pro_activity_positive_percentage_arrow),
                        mBackgroundThumbGrey)
                }
            } else {
            when (earningsChange == 0.0) {
                true ->
                Pair(getString(R.string.pro_activity_positive_percentage_arrow),
                    mBackgroundThumbGrey)
                else ->
                    if (earningsChange < 0.0) {
                        Pair(getString(R.string.pro_activity_negative_percentage_arrow),
                            mBackgroundThumbNegative)
                    } else {
                        if (earningsChange > 0.0){
                            Pair(getString(R.string.pro_activity_positive_percentage_arrow),
                                mBackgroundThumbPositive)
                        }else {
                            Pair(getString(R.string.pro_activity_positive_percentage_arrow),
                                mBackgroundThumbGrey)
                        }
                    }
                }
        }

        // The dollar difference is absolute and rounded to cents. With 150.0 and 120.0 it is 30.0,
        // shown as "$30.00"; in "$${...}" the first dollar sign is literal text.
        val earningsChangeFinal = (kotlin.math.abs(earningsResponse.totalAmount - earningsResponse.comparisonEarningsChange).toString())
            .toBigDecimal()
            .setScale(2, RoundingMode.HALF_UP)
            .toDouble()

        // With no comparison base, only the dollar difference is shown. Otherwise the 150/120
        // example reads arrow, " $30.00 (25%)".
        val earningsPercentage =
            if (earningsChange == null) {
                "${mEarningsPrefixInfo.first} $${String.format("%,.2f", earningsChangeFinal)}"
            } else {
                "${mEarningsPrefixInfo.first} $${String.format("%,.2f", earningsChangeFinal)}" +
                        " (${String.format("%,.2f", kotlin.math.abs(earningsChange)).replace(".00", "")}%)"
            }
        binding.proActivityEarningsPercentage.text = paintPerformanceLabel(earningsPercentage, mEarningsPrefixInfo.second)

        // The headline value is also absolute, so a negative total reads as a positive dollar
        // amount.
        val mActualEarningsValue =
            kotlin.math.abs(earningsResponse.totalAmount).toString().toBigDecimal().setScale(2, RoundingMode.HALF_UP).toDouble()
        binding.proActivityEarningsValue.text = "$${String.format("%,.2f", mActualEarningsValue)}"

        // Setting a listener on each load replaces the earlier one. The analytics call reads the
        // booking count and earnings total from the container companion at tap time, not at load
        // time.
        binding.proActivityEarningsCard.setOnClickListener {
            AppTracking.ProActivityPerformance.proPayoutHistoryPageView(
                "R.layout.provider_activity_landing_page_fragment",
                ProActivityContainerFragment.numberOfBookings,
                ProActivityContainerFragment.earningsTotal,
                ProActivityContainerFragment.clickSource)
            ProActivityContainerFragment.contentState.postValue(ProActivityContentState.PAYOUT_HISTORY_STATE)
        }

        // Must come after the listener is set, because performClick runs whichever listener is set
        // at that moment.
        if (this.directDestiny == "activity_earnings_page")
            binding.proActivityEarningsCard.performClick()
    }

    /** Updates the early cancellations left and their status. */
    private fun updateEarlyCancellationsContent(earlyCancellationsResponse: EarlyCancellationsResponse){
        // The available count is clamped at zero, and null becomes 0, so "-1 of 3 left" can't
        // appear; the maximum is printed exactly as received.
        val mEarlyCancellationValue =
            "${kotlin.math.max(0,earlyCancellationsResponse.availableCancellationCount?:0)} of ${earlyCancellationsResponse.maxCancellationCount} left"

        binding.performanceEarlyCancellationsValue.text = mEarlyCancellationValue
        val mAvailableCancelation = kotlin.math.max(0,earlyCancellationsResponse.availableCancellationCount?:0)
        // With fewer than 10 bookings the card is grey and shows the not-applicable label in place
        // of the "left" text set above. The count is read when this runs, so it must be set in the
        // container before this data loads.
        if(ProActivityContainerFragment.numberOfBookings < 10){
            setupPerformanceCardInfo(
                binding.performanceEarlyCancellationsStatus,
                binding.performanceEarlyCancellationsStatusIcon,
                mBackgroundThumbGrey, R.drawable.thumbs_up_down)
            binding.performanceEarlyCancellationsValue.text = getString(R.string.pro_activity_no_applicable_label)
        } else {
            // Because of the clamp above, every value falls into one branch: 0 or 1 is negative, 2
            // is a warning, and 3 or more is positive. Example: 2 of 4 left shows the warning tint
            // and the up-down thumbs.
            when (mAvailableCancelation) {
                in 0..1 -> {
                    setupPerformanceCardInfo(
                        binding.performanceEarlyCancellationsStatus,
                        binding.performanceEarlyCancellationsStatusIcon,
                        mBackgroundThumbNegative, R.drawable.thumb_down_icon
                    )
                }
                2 -> {
                    setupPerformanceCardInfo(
                        binding.performanceEarlyCancellationsStatus,
                        binding.performanceEarlyCancellationsStatusIcon,
                        mBackgroundThumbWarning, R.drawable.thumbs_up_down
                    )
                }
                in 3..Int.MAX_VALUE -> {
                    setupPerformanceCardInfo(
                        binding.performanceEarlyCancellationsStatus,
                        binding.performanceEarlyCancellationsStatusIcon,
                        mBackgroundThumbPositive, R.drawable.thumb_up_icon
                    )
                }
            }
        }

        binding.proActivityEarlyCancellationsCard.setOnClickListener {
            AppTracking.ProActivityPerformance.proActivityEarlyCancellationsTap("R.layout.provider_activity_landing_page_fragment")
            displayEarlyCancellationDialog()
        }
    }

    /** Updates the Special Requests rate and its status. */
    private fun updateSpecialRequestRateContent(specialRequestResponse: SpecialRequestResponse) {
        binding.proActivitySpecialRequestsCard.setOnClickListener {
            AppTracking.ProActivityPerformance.proActivitySpecialRequestRateTap("R.layout.provider_activity_landing_page_fragment")
            displaySpecialRequestDialog()
        }
        // The rate arrives as text such as "12.5%". Everything before the first "%" is parsed, so
        // that example gives 12.5. The parse runs before the booking-count check, so text that is
        // not a number throws even when the card would read not applicable.
        binding.performanceSpecialRequestsValue.text = specialRequestResponse.spRate
        val mSpecialRequestRatePercentage: Float = specialRequestResponse.spRate.split("%")[0].toFloat()
        if(ProActivityContainerFragment.numberOfBookings < 10){
            setupPerformanceCardInfo(
                binding.performanceSpecialRequestsStatus,
                binding.performanceSpecialRequestsStatusIcon,
                mBackgroundThumbGrey, R.drawable.thumbs_up_down)
            binding.performanceSpecialRequestsValue.text = getString(R.string.pro_activity_no_applicable_label)

        } else {
            // Branches are tried in order and the ranges are closed, so exactly 20.0 gets the
            // warning, not the positive tint. Negatives reach else and show the not-applicable
            // label.
            when (mSpecialRequestRatePercentage.toDouble()) {
                in 0.0..Math.nextDown(6.0) -> {
                    setupPerformanceCardInfo(
                        binding.performanceSpecialRequestsStatus,
                        binding.performanceSpecialRequestsStatusIcon,
                        mBackgroundThumbNegative, R.drawable.thumb_down_icon
                    )
                }
                in 6.0..20.0 -> {
                    setupPerformanceCardInfo(
                        binding.performanceSpecialRequestsStatus,
                        binding.performanceSpecialRequestsStatusIcon,
                        mBackgroundThumbWarning, R.drawable.thumbs_up_down
                    )
                }
                in 20.0..Double.POSITIVE_INFINITY -> {
                    setupPerformanceCardInfo(
                        binding.performanceSpecialRequestsStatus,
                        binding.performanceSpecialRequestsStatusIcon,
                        mBackgroundThumbPositive, R.drawable.thumb_up_icon
                    )
                }
                else -> {
                    setupPerformanceCardInfo(
                        binding.performanceSpecialRequestsStatus,
                        binding.performanceSpecialRequestsStatusIcon,
                        mBackgroundThumbGrey, R.drawable.thumbs_up_down)
                    binding.performanceSpecialRequestsValue.text = getString(R.string.pro_activity_no_applicable_label)
                }
            }
        }
    }

    /** Updates the Reliability rate and its status. */
    private fun updateReliabilityRateContent(reliabilityRateResponse: ReliabilityRateResponse) {
        // The text is set from the raw string here and again below; the under-10-bookings branch
        // or the else branch may still swap it for the not-applicable label.
        binding.performanceReliabilityRateValue.text = reliabilityRateResponse.reliabilityRate
        binding.proActivityReliabilityRateCard.setOnClickListener {
            AppTracking.ProActivityPerformance.proActivityReliabilityRateTap("R.layout.provider_activity_landing_page_fragment")
            displayReliabilityDialog()
        }
        binding.performanceReliabilityRateValue.text = reliabilityRateResponse.reliabilityRate
        // Parsed as in the special-request card: "85%" gives 85.0, which lands in the warning band
        // below.
        val mReliabilityRatePercentage: Float = reliabilityRateResponse.reliabilityRate.split("%")[0].toFloat()
        if(ProActivityContainerFragment.numberOfBookings < 10){
            setupPerformanceCardInfo(
                binding.performanceReliabilityRateStatus,
                binding.performanceReliabilityRateStatusIcon,
                mBackgroundThumbGrey, R.drawable.thumbs_up_down)
            binding.performanceReliabilityRateValue.text = getString(R.string.pro_activity_no_applicable_label)
        } else {
            // Closed ranges are tried in order, so 90.0 gets the warning. Values below zero fall
            // to else and read not applicable.
            when (mReliabilityRatePercentage.toDouble()) {
                in 0.0..Math.nextDown(80.0) -> {
                    setupPerformanceCardInfo(
                        binding.performanceReliabilityRateStatus,
                        binding.performanceReliabilityRateStatusIcon,
                        mBackgroundThumbNegative, R.drawable.thumb_down_icon
                    )
                }
                in 80.0..90.0 -> {
                    setupPerformanceCardInfo(
                        binding.performanceReliabilityRateStatus,
                        binding.performanceReliabilityRateStatusIcon,
                        mBackgroundThumbWarning, R.drawable.thumbs_up_down
                    )
                }
                in 90.0..Double.POSITIVE_INFINITY -> {
                    setupPerformanceCardInfo(
                        binding.performanceReliabilityRateStatus,
                        binding.performanceReliabilityRateStatusIcon,
                        mBackgroundThumbPositive, R.drawable.thumb_up_icon
                    )
                }
                else -> {
                    setupPerformanceCardInfo(
                        binding.performanceReliabilityRateStatus,
                        binding.performanceReliabilityRateStatusIcon,
                        mBackgroundThumbGrey, R.drawable.thumbs_up_down)
                    binding.performanceReliabilityRateValue.text = getString(R.string.pro_activity_no_applicable_label)
                }
            }
        }
    }

    /** Updates the average Rating and its status. */
    private fun updateRatingContent(ratingResponse: RatingResponse) {
        // No booking-count gate applies here, so the rating always gets a status.
        val ratingAverage = ratingResponse.averageRating
        // Appends a star character to the number as it converts to text, with no rounding, so 4.5
        // reads "4.5" followed by the star.
        binding.performanceRatingValue.text = "$ratingAverage\u2605"
        // The ranges share their end points and the first match wins, so 4.2 counts as negative
        // and 4.7 as a warning. With no else branch, a negative or NaN rating leaves the icon as
        // it was.
        when (ratingAverage){
            in 0.0..4.2 -> {
                setupPerformanceCardInfo(
                    binding.performanceRatingStatus,
                    binding.performanceRatingStatusIcon,
                    mBackgroundThumbNegative, R.drawable.thumb_down_icon
                )
            }
            in 4.2..4.7 -> {
                setupPerformanceCardInfo(
                    binding.performanceRatingStatus,
                    binding.performanceRatingStatusIcon,
                    mBackgroundThumbWarning, R.drawable.thumbs_up_down
                )
            }
            in 4.7..Double.POSITIVE_INFINITY -> {
                setupPerformanceCardInfo(
                    binding.performanceRatingStatus,
                    binding.performanceRatingStatusIcon,
                    mBackgroundThumbPositive, R.drawable.thumb_up_icon
                )
            }
        }

        // Replaced on each load. It sends the click source to analytics and then switches the
        // container to the review state.
        binding.proActivityRatingCard.setOnClickListener {
            AppTracking.ProActivityPerformance.proReviewsPageView("R.layout.provider_activity_landing_page_fragment", ProActivityContainerFragment.clickSource)
            displayRatingSection()
        }

        // Follows the same rule as the earnings card: the listener must be in place before
        // performClick.
        if (this.directDestiny == "activity_reviews_page")
            binding.proActivityRatingCard.performClick()
    }

    /** Builds the selected period label followed by the performance label painted in the given color. */
    @Synchronized private fun paintPerformanceLabel(performanceLabel: String, colorTint: Int):
            SpannableStringBuilder {
        // Returns the prefix "Past " plus the container's label for the current period, two
        // spaces, then the tinted text. Example: a period labelled "7 Days" gives "Past 7 Days  "
        // followed by the coloured arrow text.
        val spannableBuilder = SpannableStringBuilder()
        val colorLabel = SpannableString(performanceLabel)
        // colorTint must be a colour resource id; the 0 left by a failed theme lookup in
        // onCreateView makes getColor throw.
        colorLabel.setSpan( ForegroundColorSpan(
            ContextCompat.getColor(requireActivity(), colorTint)), 0, colorLabel.length,  0)
        val pastLabelBuilder =
            "Past ${ProActivityContainerFragment.landingPageSelectedPeriodHashMap[ProActivityContainerFragment.currentSelectedPeriod]}"

        // When the current period has no entry in the map, only "All Time" is returned and the
        // coloured comparison text is dropped. The "Past null" string built above is then never
        // used.
        return if (ProActivityContainerFragment.landingPageSelectedPeriodHashMap[ProActivityContainerFragment.currentSelectedPeriod] != null) {
            spannableBuilder.append(pastLabelBuilder).append("  ").append(colorLabel)
        } else{
            spannableBuilder.append("All Time")
        }
    }

    /**
     * Tints the round icon background with a colour-state-list resource and sets the thumb
     * drawable. Every status branch in the update methods goes through here, so a card's look is
     * set by its last call.
     */
    @Synchronized private fun setupPerformanceCardInfo(
        cardIconBackground: MaterialCardView, cardIcon: ImageView,
        cardIconBackgroundTint: Int, cardIconImage: Int){

        // cardIconBackgroundTint is one of the four theme-resolved ids, so it goes through
        // getColorStateList rather than being used as a colour value.
        cardIconBackground.backgroundTintList =
            ContextCompat.getColorStateList(requireActivity(), cardIconBackgroundTint)

        cardIcon.setImageDrawable(ContextCompat
            .getDrawable(requireContext(), cardIconImage))
    }

    /** Modal Dialog for the pros detail performance monitoring. */
    private fun createModalDialogAndDisplay(titleInfo: String, descriptionInfo: String,
                                            performanceMinorDetails: String?, actionLabel: String,
                                            ctaFn: () -> Unit) {
        // A new sheet is built on every tap; none is kept or reused between calls.
        val bottomSheetDialog =
            BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog)
        // The window feature is requested before setContentView, because Android accepts feature
        // requests only before content is added.
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        bottomSheetDialog.setContentView(R.layout.fragment_performance_sheet_dialog)

        // Lookups return null if the layout lacks an id, and each later access uses a safe call,
        // so a missing view is skipped without an error.
        val contextAlertDialogBtn =
            bottomSheetDialog.findViewById<TextView>(R.id.performance_sheet_btn)
        val contextAlertDialogTitle =
            bottomSheetDialog.findViewById<TextView>(R.id.performance_sheet_title)
        val contextAlertDialogDescription =
            bottomSheetDialog.findViewById<TextView>(R.id.performance_sheet_desc)
        val contextAlertDialogMinorDetails =
            bottomSheetDialog.findViewById<TextView>(R.id.performance_sheet_minor_details)

        contextAlertDialogTitle?.text = titleInfo
        contextAlertDialogDescription?.text = descriptionInfo
        performanceMinorDetails?.let {
            contextAlertDialogMinorDetails?.text = it
            contextAlertDialogMinorDetails?.visibility = View.VISIBLE
        }
        contextAlertDialogBtn?.text = actionLabel
        // The action runs before dismissal, so the web page is started while the sheet is still
        // showing, and then the sheet closes.
        contextAlertDialogBtn?.setOnClickListener {
            ctaFn()
            bottomSheetDialog.dismiss()
        }

        bottomSheetDialog.show()
    }

    /** CallBack Methods */
    override fun loadBookings(newBookingResponse: NewBookingResponse) {
        // Each callback only forwards its response, so the data source decides order and timing.
        // Any that use the booking count should come after the container has updated it.
        updateBookingsBySelectorContent(newBookingResponse)
    }

    override fun loadEarnings(earningsResponse: EarningsResponse) {
        updateEarningsBySelectorContent(earningsResponse)
    }

    override fun loadEarlyCancellations(earlyCancellationsResponse: EarlyCancellationsResponse) {
        updateEarlyCancellationsContent(earlyCancellationsResponse)
    }

    override fun loadSpecialRequests(specialRequestResponse: SpecialRequestResponse) {
        updateSpecialRequestRateContent(specialRequestResponse)
    }

    override fun loadReliabilityRate(reliabilityRateResponse: ReliabilityRateResponse) {
        updateReliabilityRateContent(reliabilityRateResponse)
    }

    override fun loadRating(ratingResponse: RatingResponse) {
        updateRatingContent(ratingResponse)
    }
}
