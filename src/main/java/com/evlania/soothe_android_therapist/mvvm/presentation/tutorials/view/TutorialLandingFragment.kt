/*
 * Shows the tutorial landing screen with two lists of tutorial cards: the ones the current user
 * has completed and the ones still to do. The completed list comes from the user's completed slugs
 * and the to-do list from the shared view model. onViewCreated binds the layout, gets the
 * activity-scoped TutorialSharedViewModel and builds both lists. Tapping a card goes out through
 * openTutorial to the navigation interface, and a finished walkthrough comes back through
 * updateCompletedTutorial. That method marks the tutorial complete, saves the returned user and
 * lets refreshUI rebuild the lists and section visibility. The close button and every completion
 * outcome cast the host activity to NavigationActivity to remove its full-screen manager, so the
 * fragment must live in that activity.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.tutorials.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.TutorialsAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentTutorialsLandingBinding
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.interfaces.tutorials.TutorialListItemCallback
import com.evlania.soothe_android_therapist.interfaces.tutorials.TutorialNavigationInterface
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.tutorials.model.TutorialCard
import com.evlania.soothe_android_therapist.mvvm.presentation.tutorials.viewmodel.TutorialSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.DrawableUtils
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.visible
import java.util.Locale

/**
 * Acts as the TutorialListItemCallback for both adapters, so card taps and walkthrough results
 * from either list arrive here.
 */
class TutorialLandingFragment: BaseFragment, TutorialListItemCallback {

    /**
     * Set in onViewCreated and cleared in onDestroyView; every access uses a safe call, so code
     * that runs without a view leaves the views untouched.
     */
    var binding: FragmentTutorialsLandingBinding? = null

    /**
     * Only the second constructor sets this. A fragment built with the no-argument constructor
     * keeps it null, so openTutorial and the badge update then do nothing.
     */
    private var mTutorialNavigationInterface: TutorialNavigationInterface? = null
    private var mTutorialSharedViewModel: TutorialSharedViewModel? = null

    /**
     * Each adapter stays null while its list is empty at setup; refreshUI creates a missing one or
     * feeds new items to an existing one.
     */
    private var mCompleteTutorialsAdapter: TutorialsAdapter? = null
    private var mIncompleteTutorialsAdapter: TutorialsAdapter? = null

    constructor()

    constructor(tutorialNavigationInterface: TutorialNavigationInterface) : this() {
        mTutorialNavigationInterface = tutorialNavigationInterface
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tutorials_landing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentTutorialsLandingBinding.bind(view)

        // Scoped to the activity, so fragments of the same activity share this instance and its
        // completeTutorialResponse.
        mTutorialSharedViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelsFactory(requireActivity())
        ).get(TutorialSharedViewModel::class.java)

        // Needs binding and the view model set first, because it reads both.
        setupVariables()

    }

    override fun onDestroyView() {
        // Cleared before super so the fragment holds no views after they are destroyed.
        binding = null
        super.onDestroyView()
    }

    /**
     * Builds both card lists and hides each empty section. For example, one completed slug and no
     * incomplete slugs give one review card, and the explorer header and incomplete list are
     * hidden.
     */
    private fun setupVariables() {
        val completeListItems = mutableListOf<TutorialCard>()
        val incompleteListItems = mutableListOf<TutorialCard>()

        User.getUser()?.completedTutorials?.forEach {
            createTutorialList(it.slug, completeListItems, "complete")
        }
        mTutorialSharedViewModel?.getIncompleteTutorialsList(User.getUser())?.forEach {
            createTutorialList(it, incompleteListItems, "incomplete")
        }



        // An empty completed list leaves the adapter null and hides the review header and list.
        if(completeListItems.isNotEmpty()) {
            mCompleteTutorialsAdapter = TutorialsAdapter(completeListItems, this)
            binding?.recyclerviewTutorialsCompletedList?.layoutManager = LinearLayoutManager(mContext)
            binding?.recyclerviewTutorialsCompletedList?.adapter = mCompleteTutorialsAdapter
        } else {
            binding?.textviewTutorialsReviewHeader?.gone()
            binding?.recyclerviewTutorialsCompletedList?.gone()
        }



        if(incompleteListItems.isNotEmpty()) {
            mIncompleteTutorialsAdapter = TutorialsAdapter(incompleteListItems, this)
            binding?.recyclerviewTutorialsIncompleteList?.layoutManager = LinearLayoutManager(mContext)
            binding?.recyclerviewTutorialsIncompleteList?.adapter = mIncompleteTutorialsAdapter
            // The guideline between the sections shows only when both lists have cards.
            if(completeListItems.isNotEmpty()) {
                binding?.viewTutorialsGuideline?.visible()
            }
        } else {
            binding?.textviewTutorialsExplorerHeader?.gone()
            binding?.recyclerviewTutorialsIncompleteList?.gone()
        }

        binding?.tutorialsClosebtn?.setOnClickListener {
            (requireActivity() as NavigationActivity).removeFullScreenManager()
        }
    }

    /**
     * Maps a known slug to a card with its title, description and image, tagged with status. Slugs
     * are compared with lowercased constants, so "tutorial_provider_account" matches the first
     * branch while "TUTORIAL_PROVIDER_ACCOUNT" matches none. An unknown slug adds nothing, so a
     * list can end up shorter than its input, or empty.
     */
    private fun createTutorialList(
        slug: String,
        list: MutableList<TutorialCard>,
        status: String) {

        if(slug == "TUTORIAL_PROVIDER_ACCOUNT".lowercase(Locale.US)) {
            val title = mContext.getString(R.string.tutorials_provider_card_title)
            val description = mContext.getString(R.string.tutorials_provider_card_description)
            // The image is compressed each time a card is built, on the calling thread.
            val image = DrawableUtils.compressImageSameAspectRatio(requireActivity(), R.drawable.provider_account_tutorial_intro)
            list.add(TutorialCard(title, description, status, slug, image))
        } else if(slug == "TUTORIAL_AVAILABILITY_AND_LOCATIONS".lowercase(Locale.US)) {
            val title = mContext.getString(R.string.tutorial_availability_locations_card_title)
            val description = mContext.getString(R.string.tutorial_availability_locations_card_description)
            val image = DrawableUtils.compressImageSameAspectRatio(requireActivity(), R.drawable.availability_tutorial_intro)
            list.add(TutorialCard(title, description, status, slug, image))
        } else if(slug == "TUTORIAL_MAP_BASED_MATCHING".lowercase(Locale.US)) {
            val title = mContext.getString(R.string.tutorial_mbm_card_title)
            val description = mContext.getString(R.string.tutorial_mbm_card_description)
            val image = DrawableUtils.compressImageSameAspectRatio(requireActivity(), R.drawable.map_based_matching_tutorial_intro)
            list.add(TutorialCard(title, description, status, slug, image))
        }
    }

    override fun openTutorial(tutorialStatus: String, index: Int, tutorialID: String) {
        // Passes this fragment along so the walkthrough can report back through
        // updateCompletedTutorial with the same index and ID.
        mTutorialNavigationInterface?.displayTutorialWalkthrough(tutorialStatus, tutorialID, this, index)
    }

    /**
     * Shows a progress dialog, starts the completion request, then observes the shared response,
     * registering the observer with this fragment as owner.
     */
    override fun updateCompletedTutorial(index: Int, tutorialID: String) {
        ViewUtils.showProgressDialog()

        mTutorialSharedViewModel?.completeTutorial(tutorialID)
        // The dialog is dismissed for every emitted status; only SUCCESS and FAILURE have further
        // handling.
        mTutorialSharedViewModel?.completeTutorialResponse?.observe(this, { response: ServiceResponse<Any> ->
            ViewUtils.dismissProgressDialog()
            when(response.status) {
                GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                    CLog.out.println("Complete tutorial success")
                    // The as? cast yields null when data is not a User, and that null is what is
                    // passed on.
                    User.saveCurrentUser(response.data as? User)
                    // Recomputes tutorial status from the freshly saved user before refreshUI
                    // reads the incomplete list.
                    mTutorialSharedViewModel?.checkTutorialsStatus(User.getUser())
                    refreshUI()
                    mTutorialNavigationInterface?.updateTutorialsCounterBadge()
                    (requireActivity() as NavigationActivity).removeFullScreenManager()
                }
                GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                    CLog.out.println("Complete tutorial failure ${response.exceptionData?.errorMessage}")
                    (requireActivity() as NavigationActivity).removeFullScreenManager()
                }
            }
        })
    }

    /**
     * Rebuilds both lists like setupVariables, but reuses existing adapters and can show sections
     * again that were hidden earlier.
     */
    private fun refreshUI() {
        val completeListItems = mutableListOf<TutorialCard>()
        val incompleteListItems = mutableListOf<TutorialCard>()

        User.getUser()?.completedTutorials?.forEach {
            createTutorialList(it.slug, completeListItems, "complete")
        }
        mTutorialSharedViewModel?.getIncompleteTutorialsList(User.getUser())?.forEach {
            createTutorialList(it, incompleteListItems, "incomplete")
        }

        // Null here means the completed list was empty at setup, so the RecyclerView gets its
        // first layout manager and adapter now.
        if(mCompleteTutorialsAdapter == null) {
            mCompleteTutorialsAdapter = TutorialsAdapter(completeListItems, this)
            binding?.recyclerviewTutorialsCompletedList?.layoutManager = LinearLayoutManager(mContext)
            binding?.recyclerviewTutorialsCompletedList?.adapter = mCompleteTutorialsAdapter
        } else {
            mCompleteTutorialsAdapter?.updateCompletedTutorial(completeListItems)
        }

        if(mIncompleteTutorialsAdapter == null) {
            mIncompleteTutorialsAdapter = TutorialsAdapter(incompleteListItems, this)
            binding?.recyclerviewTutorialsIncompleteList?.layoutManager = LinearLayoutManager(mContext)
            binding?.recyclerviewTutorialsIncompleteList?.adapter = mIncompleteTutorialsAdapter
        } else {
            mIncompleteTutorialsAdapter?.updateCompletedTutorial(incompleteListItems)
        }

        // With no incomplete cards, the explorer section and guideline hide. The completed section
        // is re-shown, or a dialog appears if both lists are empty.
        if(incompleteListItems.isEmpty()) {
            binding?.textviewTutorialsExplorerHeader?.gone()
            binding?.viewTutorialsGuideline?.gone()
            binding?.recyclerviewTutorialsIncompleteList?.gone()

            if(completeListItems.isEmpty()) {
                // No tutorials at all: tell the user and close the full-screen flow on confirm
                (requireActivity() as NavigationActivity).runOnUiThread {
                    CustomAlertDialog(mContext, object : MessageCallback {
                        override fun onConfirm() {
                            (requireActivity() as NavigationActivity).removeFullScreenManager()
                        }
                    }).displayAlert(
                        mContext.getString(R.string.title_sorry),
                        mContext.getString(R.string.no_tutorials_available_error_message),
                        mContext.getString(R.string.button_close))
                }

            } else {
                binding?.textviewTutorialsReviewHeader?.visible()
                binding?.recyclerviewTutorialsCompletedList?.visible()
            }

        } else {
            // With incomplete cards but no completed ones, only the completed section and
            // guideline hide. With both, all five views are made visible.
            if(completeListItems.isEmpty()) {
                binding?.viewTutorialsGuideline?.gone()
                binding?.textviewTutorialsReviewHeader?.gone()
                binding?.recyclerviewTutorialsCompletedList?.gone()
            } else {
                binding?.viewTutorialsGuideline?.visible()
                binding?.textviewTutorialsReviewHeader?.visible()
                binding?.recyclerviewTutorialsCompletedList?.visible()
                binding?.textviewTutorialsExplorerHeader?.visible()
                binding?.recyclerviewTutorialsIncompleteList?.visible()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs a page view on every resume, including returns from a walkthrough, with the
        // layout's name passed as a literal string.
        AppTracking.ProProfile.tutorialsPageView("R.layout.fragment_tutorials_landing")
    }

}
