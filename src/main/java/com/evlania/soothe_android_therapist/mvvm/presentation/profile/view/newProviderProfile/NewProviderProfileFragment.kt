/*
 * Shows a provider's profile screen. Once a view exists, it asks the view model for the profile
 * and for the first page of reviews, and two observers built at construction turn each response
 * into UI. The profile response fills the bio, name, rating, join date, avatar, compliments,
 * specialties and share action. The reviews response is wrapped into typed rows that either start
 * the reviews adapter or are passed to it, and the adapter's load-more callback requests the next
 * page. mReviewPage and mReviewsAdapter are the state shared between the reviews observer and that
 * callback. Comparing the argument's provider id with the current user's id decides close
 * behaviour, share visibility and analytics values.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.view.newProviderProfile

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.adapters.newProviderProfile.NewComplimentsAdapter
import com.evlania.soothe_android_therapist.adapters.newProviderProfile.NewReviewsAdapter
import com.evlania.soothe_android_therapist.adapters.newProviderProfile.NewSpecialtiesAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentProviderProfileBinding
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.Compliment
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.newProviderProfile.NewProfileTypedReviewObject
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.newProviderProfile.NewProviderProfileInfo
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.newProviderProfile.NewProviderProfileResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.newProviderProfile.NewProviderProfileServiceCategory
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.newProviderProfile.NewReviewsResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.newProviderProfile.NewReviewsResponseBody
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.newProviderProfile.SpecialtiesObject
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.viewmodel.ProfileSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.GlobalConstants.LiveDataMapperStatus
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.extensions.collapseTextView
import com.evlania.soothe_android_therapist.utility.extensions.expandTextView
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.visible
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBus
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBusEventType

import java.util.Locale

import org.joda.time.DateTime

class NewProviderProfileFragment : BaseFragment() {
    /**
     * Reviews observer, assigned in init. The same instance is passed to every observe call,
     * including the ones the adapter's load-more callback makes, so LiveData sees one observer for
     * this view owner.
     */
    private val mProviderReviewsObs: Observer<ServiceResponse<Any>>
    private var mReviewsAdapter: NewReviewsAdapter? = null
    /**
     * Page number sent with the next reviews request. It starts at 1, grows by one after each
     * response that yields 10 or more rows, and returns to 1 after a shorter one.
     */
    private var mReviewPage = 1
    lateinit var binding: FragmentProviderProfileBinding
    lateinit var mProfileSharedViewModel: ProfileSharedViewModel
    /**
     * Set by prepareAndDisplayReviews: true once a response yields fewer than 10 rows.
     */
    private var mIsReviewLastPage = false

    /**
     * Row kinds in the reviews list: a review, or the loading row that prepareAndDisplayReviews
     * appends after a full first page.
     */
    enum class ReviewType {
        REVIEW_ITEM_TYPE,
        LOADING_ITEM_TYPE;
    }

    //PROVIDER INFO
    private val mProviderInfoObs: Observer<ServiceResponse<Any>>

    /**
     * Runs on every new view. It binds the layout, sets close behaviour by whose profile this is,
     * starts both requests and attaches their observers to the view's lifecycle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentProviderProfileBinding.bind(view)

        // Passing this fragment as the ViewModelStoreOwner scopes the view model to the fragment,
        // so a recreated view gets the same instance.
        mProfileSharedViewModel =
            ViewModelProvider(
                this,
                ViewModelsFactory(requireActivity())
            ).get(ProfileSharedViewModel::class.java)

        // Another provider's profile gets the top-rounded background, and close removes the
        // full-screen fade fragment. The cast throws if the host activity is not a
        // NavigationActivity.
        if (providerProfileId != User.getCurrentUserId()) {
            binding.profileMainContainer.layoutParams
            binding.profileMainContainer.background = ContextCompat.getDrawable(
                requireActivity(), R.drawable.top_rounded_corners_shape
            )

            binding.profileClosebtn.setOnClickListener {
                (requireActivity() as NavigationActivity).removeFullScreenFadeFragment()
            }
        } else {
            // On the user's own profile, close first publishes the home top-bar event over RxBus
            // and then pops the back stack.
            binding.profileClosebtn.setOnClickListener {
                RxBus.publish(RxBusEventType.ConfigureTopBar(NavigationActivity.TopBarFeature.HOME))
                requireActivity().supportFragmentManager.popBackStack()
            }
        }

        // Each request shows the progress dialog, and each observer dismisses it when its own
        // response arrives, failure included.
        ViewUtils.showProgressDialog()

        mProfileSharedViewModel.fetchProviderProfile(providerProfileId)
        // Because the owner is viewLifecycleOwner, LiveData stops delivering when this view is
        // destroyed, so a late response does not reach an old binding.
        mProfileSharedViewModel.getProviderProfileDataResponse().observe(
            viewLifecycleOwner,
            mProviderInfoObs
        )

        ViewUtils.showProgressDialog()
        // A view made anew while the fragment is kept, e.g. on a return from the back stack,
        // starts from the first page in an adapter of its own list.
        mReviewPage = 1
        mReviewsAdapter = null
        mProfileSharedViewModel.fetchProviderReviews(providerProfileId, mReviewPage)
        mProfileSharedViewModel.getProviderReviewsDataResponse().observe(
            viewLifecycleOwner,
            mProviderReviewsObs
        )

        //APPLYING NON SCROLLABLE LAYOUT MANAGER TO THE RECYCLER VIEW
        binding.profileReviewsList.layoutManager =
            object : LinearLayoutManager(requireActivity()) {
                // Returning false keeps the reviews list from scrolling vertically by itself.
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }

        // The share button is shown only on the user's own profile.
        binding.profileSharebtn.visibility =
            if (providerProfileId != User.getCurrentUserId()) View.GONE else View.VISIBLE
    }


    /**
     * Fills every profile section from one successful response and then logs a profile view. It is
     * called only from the profile observer and reads the therapist object of the response.
     */
    private fun setupUI(providerProfileInfo: NewProviderProfileResponse) {
        binding.profileProviderAboutDesc.text = providerProfileInfo.therapist.bio
        binding.profileProviderAboutReadmore.paintFlags =
            binding.profileProviderAboutReadmore.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // The text's line count is only known after layout, so the check runs in a pre-draw pass.
        // The listener removes itself first so it acts once per setupUI call, and returning true
        // lets that frame draw.
        binding.profileProviderAboutDesc.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                binding.profileProviderAboutDesc.viewTreeObserver.removeOnPreDrawListener(this)
                // A bio of more than 5 lines, say 8, is cut to 5 with a trailing ellipsis and gets
                // the read-more toggle. A bio of 5 lines or fewer hides the toggle.
                if (binding.profileProviderAboutDesc.layout.lineCount > 5) {

                    binding.profileProviderAboutDesc.maxLines = 5
                    binding.profileProviderAboutDesc.ellipsize = TextUtils.TruncateAt.END

                    binding.profileProviderAboutReadmore.visibility = View.VISIBLE
                    binding.profileProviderAboutReadmore.text =
                        getString(R.string.new_provider_profile_read_more)

                    binding.profileProviderAboutReadmore.setOnClickListener {
                        // A maxLines of 5 or less means collapsed, so the tap expands the text,
                        // allows up to 50 lines and switches the label to read-less. Any larger
                        // value means expanded, so the tap collapses back to 5 lines.
                        if (binding.profileProviderAboutDesc.maxLines <= 5) {
                            binding.profileProviderAboutDesc.expandTextView(
                                binding.profileProviderAboutDesc
                            )
                            binding.profileProviderAboutDesc.maxLines = 50

                            binding.profileProviderAboutReadmore.text = getString(
                                R.string.new_provider_profile_read_less
                            )
                            // OR-ing the underline flag again keeps the label underlined after its
                            // text is replaced. Adding a flag that is already set changes nothing.
                            binding.profileProviderAboutReadmore.paintFlags =
                                binding.profileProviderAboutReadmore.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                        } else {
                            binding.profileProviderAboutDesc.collapseTextView(
                                binding.profileProviderAboutDesc,
                                5
                            )
                            binding.profileProviderAboutReadmore.text = getString(
                                R.string.new_provider_profile_read_more
                            )
                            binding.profileProviderAboutReadmore.paintFlags =
                                binding.profileProviderAboutReadmore.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                        }
                    }
                } else {
                    binding.profileProviderAboutReadmore.visibility = View.GONE
                }
                return true
            }
        })

        // Shows the first name plus the last-name initial, e.g. "Jane" and "Doe" give "Jane D.". A
        // null or empty last name leaves the initial out.
        binding.profileProviderName.text =
            providerProfileInfo.therapist.firstName + " " +
                    (providerProfileInfo.therapist.lastName?.firstOrNull() ?: "") + "."


        //RATING
        binding.profileRating.text = String.format(
            "%.1f",
            providerProfileInfo.therapist.rating
        ) + "★"

        //JOINED DATE
        val ppalInfoText =
            calculateJoinedDateInfo(providerProfileInfo.therapist)
        // Set from calculateJoinedDateInfo: the booking count plus the short month name and year
        // derived from the provider's since period.
        binding.profileProviderPpalInfo.text = ppalInfoText

        //TOP AVATAR
        binding.profileAvatar.setAvatarPicture(
            providerProfileInfo.therapist.privateAvatarUrl,
            "${providerProfileInfo.therapist.firstName} ${providerProfileInfo.therapist.lastName}",
        )

        //TITLE IN REVIEWS
        binding.profileProviderReviewsTitle.text = getString(
            R.string.new_provider_profile_reviews,
            providerProfileInfo.therapist.positiveReviewCount
        )

        //SHOWING COMPLIMENTS
        prepareAndDisplayCompliments(providerProfileInfo.therapist.compliments)

        // Specialties are built from the service categories, and each card opens the details
        // sheet.
        prepareAndDisplaySpecialties(providerProfileInfo.therapist.serviceCategories)

        // Only installs the share click handler. Whether the button is visible was already decided
        // in onViewCreated.
        prepareShareLinkInfo(providerProfileInfo.therapist)

        // self is "Yes" only when the shown id equals the current user's id. A null rating is
        // logged as 0.0.
        AppTracking.ProProfile.profileViewed(
            originVCName = "R.fragment_provider_profile",
            clickSource = clickSource,
            self = if (providerProfileId != User.getCurrentUserId()) {
                "No"
            } else "Yes",
            ratingValue = providerProfileInfo.therapist.rating ?: 0.0,
            bookingCounts = providerProfileInfo.therapist.bookings
        )
    }

    /**
     * Only a non-null empty list switches to the no-compliments placeholder. A null or non-empty
     * list goes to a horizontal NewComplimentsAdapter, and the list is shown.
     */
    private fun prepareAndDisplayCompliments(compliments: ArrayList<Compliment>?) {
        if (compliments != null && compliments.isEmpty()) {
            binding.profileComplimentsList.gone()
            binding.profileComplimentsNoCompliments.visible()
            return
        }
        binding.profileComplimentsList.layoutManager = LinearLayoutManager(
            requireActivity(),
            RecyclerView.HORIZONTAL,
            false
        )
        binding.profileComplimentsList
            .adapter = NewComplimentsAdapter(compliments)
        binding.profileComplimentsList.visible()
        binding.profileComplimentsNoCompliments.gone()
    }

    /**
     * Same rule as compliments: only a non-null empty list shows the placeholder. Otherwise the
     * categories are flattened by prepareListOfSpecialties, and the adapter calls
     * openSpecialtyDetailsModal when a card is tapped.
     */
    private fun prepareAndDisplaySpecialties(serviceCategories: ArrayList<NewProviderProfileServiceCategory>?) {
        if (serviceCategories != null && serviceCategories.isEmpty()) {
            binding.profileSpecialtiesList.gone()
            binding.profileSpecialtiesNoSpecialties.visible()
            return
        }
        binding.profileSpecialtiesList.layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        val newList = prepareListOfSpecialties(serviceCategories)

        binding.profileSpecialtiesList.adapter =
            NewSpecialtiesAdapter(
                newList,
                ::openSpecialtyDetailsModal
            )
        binding.profileSpecialtiesList.visible()
        binding.profileSpecialtiesNoSpecialties.gone()
    }


    /**
     * Each tap builds a plain-text send intent with a subject, title and profile link, lets the
     * user pick the receiving app, and then logs the share.
     */
    private fun prepareShareLinkInfo(providerInfo: NewProviderProfileInfo) {
        binding.profileSharebtn.setOnClickListener {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            // The subject is the provider's first name plus a fixed suffix, e.g. "Jane" gives
            // "Jane profile preview".
            shareIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                providerInfo.firstName + " profile preview"
            )
            shareIntent.putExtra(Intent.EXTRA_TITLE, "Calmly for Providers")

            // The link carries this fragment's providerProfileId.
            val branchLinkUrl = "https://share-link.example/TEMPLATE_ID/LINK_ID?provider_id=$providerProfileId"
            shareIntent.putExtra(
                Intent.EXTRA_TEXT, branchLinkUrl
            )
            // The chooser is always shown, even if a default app exists. The analytics call runs
            // after startActivity returns, not after the share completes.
            startActivity(
                Intent.createChooser(shareIntent, "")
            )

            AppTracking.ProProfile.profileShare(
                originVCName = "fragment_provider_profile",
                clickSource = clickSource
            )
        }
    }

    /**
     * Opens a bottom sheet with one specialty's title, description and banner image, then logs the
     * view with its category and modality. It is public and reaches the specialties adapter as a
     * function reference.
     */
    fun openSpecialtyDetailsModal(
        specialtiesObject: SpecialtiesObject
    ) {
        val bottomSheetDialog = BottomSheetDialog(
            requireActivity(),
            R.style.BottomSheetDialog
        )
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        bottomSheetDialog.setContentView(R.layout.fragment_specialty_details)

        // Each lookup yields null when the id is not in the sheet's layout, and the ?. calls below
        // then skip that view.
        val specialtyDetailsClosebtn =
            bottomSheetDialog.findViewById<ImageView>(R.id.specialty_details_closebtn)
        val specialtyDetailsTitle =
            bottomSheetDialog.findViewById<TextView>(R.id.specialty_details_title)
        val specialtyDetailsDesc =
            bottomSheetDialog.findViewById<TextView>(R.id.specialty_details_desc)
        val specialtyDetailsBanner =
            bottomSheetDialog.findViewById<SimpleDraweeView>(R.id.specialty_details_banner)

        //SETTING INFO IN MODAL
        specialtyDetailsTitle?.text = specialtiesObject.title
        specialtyDetailsDesc?.text = specialtiesObject.description
        specialtyDetailsBanner?.setImageURI(specialtiesObject.cardDisplayImage)

        //SETTING CLICK LISTENERS
        specialtyDetailsClosebtn?.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        bottomSheetDialog.show()

        AppTracking.ProProfile.specialtiesView(
            originVCName = "R.fragment_provider_profile",
            clickSource = clickSource,
            serviceCategory = specialtiesObject.serviceCategory,
            serviceModality = specialtiesObject.serviceModality
        )
    }

    /**
     * Turns one reviews response into typed rows, updates the paging state, and then creates the
     * adapter or hands the rows to it. A null review list counts as zero rows.
     */
    private fun prepareAndDisplayReviews(reviews: ArrayList<NewReviewsResponseBody>?) {
        var newList = ArrayList<NewProfileTypedReviewObject>()
        if (reviews != null) {
            for (review in reviews) {
                newList.add(
                    NewProfileTypedReviewObject(
                        review = review,
                        type = ReviewType.REVIEW_ITEM_TYPE
                    )
                )
            }
        }
        // A first page with 10 reviews gets an eleventh, loading row, so it counts as full. A
        // first page with 9 gets no loading row and stays at 9, which marks the last page.
        if (mReviewPage == 1 && newList.size >= 10) {
            newList.add(
                NewProfileTypedReviewObject(
                    review = null,
                    type = ReviewType.LOADING_ITEM_TYPE
                )
            )
        }
        //BOOLEAN THAT WILL HELP US TO SEE IF WE ALREADY REACH THE LAST PAGE
        if (newList.size >= 10) {
            // For example, 10 rows on page 2 move mReviewPage to 3. Fewer than 10 rows mark the
            // last page and reset the page to 1.
            mIsReviewLastPage = false
            mReviewPage += 1
        } else {
            mIsReviewLastPage = true
            mReviewPage = 1
        }

        // The first successful response of each view creates and attaches the adapter. Later pages
        // go through updateReviewsEntries.
        if (mReviewsAdapter != null) {
            mReviewsAdapter?.updateReviewsEntries(
                newList
            )
        } else {
            // The lambda reads mReviewPage when it is called, so it asks for the page left by the
            // most recent response, and it re-observes with the same observer and owner.
            mReviewsAdapter = NewReviewsAdapter(
                newList,
                loadMoreReviewsFn = {
                    mProfileSharedViewModel.fetchProviderReviews(providerProfileId, mReviewPage)
                    mProfileSharedViewModel.getProviderReviewsDataResponse().observe(
                        viewLifecycleOwner,
                        mProviderReviewsObs
                    )
                }
            )

            binding.profileReviewsList.adapter = mReviewsAdapter
        }
    }

    /**
     * Makes one card for each modality of each category. For example, modality "Swedish" in
     * category "Massage" gives the title "Swedish massage". A category without modalities adds
     * nothing. Each image URL is the first image of the matching kind, or "" if there is none.
     */
    private fun prepareListOfSpecialties(serviceCategories: ArrayList<NewProviderProfileServiceCategory>?): ArrayList<SpecialtiesObject> {
        var specialtiesObjectList = ArrayList<SpecialtiesObject>()
        if (serviceCategories != null) {
            serviceCategories.forEach { serviceCategory ->
                if (serviceCategory.modalities.isNotEmpty()) {
                    serviceCategory.modalities.forEach { serviceModality ->
                        specialtiesObjectList.add(
                            SpecialtiesObject(
                                serviceCategory = serviceCategory.title ?: "",
                                serviceModality = serviceModality.title,
                                title = "${serviceModality.title} ${serviceCategory.title?.lowercase(
                                    Locale.ROOT
                                )}",
                                description = serviceModality.description,
                                iconImage = serviceModality.images.find { image ->
                                    image.kind == "icon"
                                }?.url ?: "",
                                cardDisplayImage = serviceModality.images.find { image ->
                                    image.kind == "card_display_image"
                                }?.url ?: ""
                            )
                        )
                    }
                }
            }
        }
        return specialtiesObjectList
    }

    /**
     * Maps a 1-based month (as from Joda's monthOfYear) to its shorthand string from the
     * application's resources. Any value outside 1 to 12 gives "".
     */
    private fun getMonth(month: Int): String {
        return when (month) {
            1 -> SootheApplication.getAppContext().resources
                .getString(R.string.shorthand_january)
            2 -> SootheApplication.getAppContext().resources
                .getString(R.string.shorthand_february)
            3 -> SootheApplication.getAppContext().resources
                .getString(R.string.shorthand_march)
            4 -> SootheApplication.getAppContext().resources
                .getString(R.string.shorthand_april)
            5 -> SootheApplication.getAppContext().resources
                .getString(R.string.shorthand_may)
            6 -> SootheApplication.getAppContext().resources
                .getString(R.string.shorthand_june)
            7 -> SootheApplication.getAppContext().resources
                .getString(R.string.shorthand_july)
            8 -> SootheApplication.getAppContext().resources
                .getString(R.string.shorthand_august)
            9 -> SootheApplication.getAppContext().resources
                .getString(R.string.shorthand_september)
            10 -> SootheApplication.getAppContext().resources
                .getString(R.string.shorthand_october)
            11 -> SootheApplication.getAppContext().resources
                .getString(R.string.shorthand_november)
            12 -> SootheApplication.getAppContext().resources
                .getString(R.string.shorthand_december)
            else -> ""
        }
    }

    /**
     * Counts back from now by the since period. The constant stands for a year in milliseconds,
     * each year adds one constant and each month adds a twelfth of it. For example, 2 years and 3
     * months subtract 2.25 such years. A null since subtracts nothing, so the current month and
     * year are shown.
     */
    private fun calculateJoinedDateInfo(providerInfo: NewProviderProfileInfo): String {
        var currentDateTime = DateTime(System.currentTimeMillis())
        val monthsInMilliseconds = providerInfo.since?.let { it.months * 31557600000 / 12 }
        val yearsInMilliseconds = providerInfo.since?.let { it.years * 31557600000 }
        val finalMilliseconds = yearsInMilliseconds?.let { it + (monthsInMilliseconds ?: 0L) } ?: 0L
        currentDateTime = DateTime(currentDateTime.minus(finalMilliseconds))
        return "${getString(
            R.string.new_provider_profile_ppal_info,
            providerInfo.bookings,
            getMonth(currentDateTime.monthOfYear),
            currentDateTime.year
        )
        }"
    }

    /**
     * These values live in the fragment's arguments, which newInstance sets and which survive its
     * recreation, so each instance keeps its own. providerProfileId is the current user's id when
     * no argument holds it.
     */
    private val isBottomModalView: Boolean get() = arguments?.getBoolean("is_bottom_modal_view") ?: false
    /**
     * Falls back to the current user's id both when there are no arguments and when the key is
     * missing, so a fragment without arguments shows the user's own profile.
     */
    private val providerProfileId: Int get() = arguments?.getInt("provider_profile_id", User.getCurrentUserId()) ?: User.getCurrentUserId()
    private val clickSource: String get() = arguments?.getString("click_source") ?: "navigation"

    companion object {
        /**
         * Creates the fragment with its three values in the arguments bundle, under the same keys
         * the properties above read back.
         */
        fun newInstance(
            providerProfileId: Int,
            isBottomModalView: Boolean,
            clickSource: String
        ): NewProviderProfileFragment {
            val fragment = NewProviderProfileFragment()
            fragment.arguments = bundleOf(
                "provider_profile_id" to providerProfileId,
                "is_bottom_modal_view" to isBottomModalView,
                "click_source" to clickSource
            )
            return fragment
        }
    }

    /**
     * init runs at construction, before any view exists. The observers only touch binding when
     * they fire, which happens after onViewCreated has set it.
     */
    init {
        //PROVIDER INFO OBSERVER
        mProviderInfoObs = Observer { serviceResponse: ServiceResponse<Any> ->
            ViewUtils.dismissProgressDialog()
            when (serviceResponse.status) {
                // A failed profile load shows a single-button alert. Confirming it closes the
                // screen the same way the close button does for this profile.
                LiveDataMapperStatus.FAILURE -> {
                    CustomAlertDialog.Builder(
                        requireActivity(),
                        getString(R.string.title_sorry),
                        getString(R.string.something_went_wrong)
                    )
                        .setSingle(object : MessageCallback {
                            override fun onConfirm() {
                                if (providerProfileId != User.getCurrentUserId()) {
                                    (requireActivity() as NavigationActivity).removeFullScreenFadeFragment()
                                } else {
                                    requireActivity().supportFragmentManager.popBackStack()
                                }
                            }
                        },
                            getString(R.string.button_continue)
                        )
                        .build()
                        .show()
                }
                // On success the loading cover is hidden before the sections are filled. The data
                // is cast to NewProviderProfileResponse, and a different type would throw.
                LiveDataMapperStatus.SUCCESS -> run {
                    binding.profileLoadingBackground.visibility = View.GONE

                    setupUI(
                        serviceResponse.data as NewProviderProfileResponse
                    )
                }
            }
        }

        mProviderReviewsObs = Observer { serviceResponse: ServiceResponse<Any> ->
            ViewUtils.dismissProgressDialog()
            when (serviceResponse.status) {
                // A failed reviews load only dismisses the progress dialog. The paging state is
                // left as is, so a later load-more asks for the same page again.
                LiveDataMapperStatus.FAILURE -> {
                }
                LiveDataMapperStatus.SUCCESS -> run {
                    // Called on the existing adapter before the new rows are handed over. On the
                    // first response of a view the adapter is still null, and the call is skipped.
                    mReviewsAdapter?.updateLoadingIndicatorItem()
                    prepareAndDisplayReviews(
                        (serviceResponse.data as NewReviewsResponse).reviews
                    )
                }
            }
        }
    }

    /**
     * Only inflates the layout. The binding and all wiring are done in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return layoutInflater.inflate(R.layout.fragment_provider_profile, container, false)
    }
}
