/*
 * Shows a swipeable sequence of tutorial slides in a ViewPager, picked by a tutorial id in the
 * fragment arguments. onViewCreated binds the view, then setupVariables turns the arguments into a
 * slide list, then setupUI builds the adapter, indicator dots and button handlers from that list,
 * so the two calls must keep that order. The next button walks forward page by page; on the last
 * page it either records completion and notifies the callback or closes the full-screen host. A
 * page-change listener keeps the dots and the button label in step with the visible page.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.tutorials.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.TutorialProfilePagerAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.databinding.FragmentTutorialProfileContentBinding
import com.evlania.soothe_android_therapist.interfaces.tutorials.TutorialListItemCallback
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.tutorials.model.TutorialSlide
import java.util.ArrayList
import java.util.Locale

/**
 * The host activity must be a NavigationActivity, since setupUI and its click handlers cast
 * requireActivity() to it.
 */
class TutorialSlidesFragment : BaseFragment() {

    /**
     * Assigned only from the arguments; with no arguments the comparisons in setupVariables read
     * it before it is set and throw.
     */
    private lateinit var mTutorialID: String
    /**
     * One dot per slide, with the dot index equal to the page index; rebuilt by
     * setupPagerIndicatorDots on every view creation.
     */
    private lateinit var mArrayDotsPager: MutableList<ImageView>
    lateinit private var mAdapter: TutorialProfilePagerAdapter
    /**
     * Slide count, set in setupUI; the last page index is NUM_PAGES - 1, so four slides give a
     * last index of 3.
     */
    private var NUM_PAGES: Int = 0
    /**
     * Stays -1 only when there are no arguments; it is passed unchanged to updateCompletedTutorial
     * along with the tutorial id.
     */
    private var mOriginCardIndex: Int = -1
    /**
     * Non-null only between onViewCreated and onDestroyView, which is why later code reaches views
     * through safe calls.
     */
    var binding: FragmentTutorialProfileContentBinding? = null

    /**
     * Set through newInstance. A fragment the system restored has none until its host hands it
     * the tutorials list under it again.
     */
    var mCallback: TutorialListItemCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.fragment_tutorial_profile_content,
            container, false
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentTutorialProfileContentBinding.bind(view)

        // setupUI reads the list size and its first element, so the list must be filled first.
        setupVariables(this.arguments)
        setupUI()
    }


    override fun onDestroyView() {
        // The fragment instance can outlive its view, so the binding is dropped to stop holding
        // the destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }


    /**
     * The field survives view re-creation, so setupVariables clears it first; otherwise each new
     * view would append the slides again.
     */
    var mListOfTutorialSlides: MutableList<TutorialSlide> = ArrayList()


    private fun setupVariables(bundle: Bundle?) {
        mListOfTutorialSlides.clear()
        // Used when there are no arguments or the status key is absent.
        var tutorialstatus: String = "incomplete"

        if (bundle != null) {
            tutorialstatus = bundle.getString("tutorial_status") ?: "incomplete"
            // A missing tutorial_id throws here through the non-null assertion.
            mTutorialID = bundle.getString("tutorial_id")!!
            // Bundle.getInt returns 0 when the key is absent, so a missing index reads as card 0,
            // not -1.
            mOriginCardIndex = bundle.getInt("tutorial_origin_card_index")
        }


        // Lower-casing with Locale.US keeps the keys the same on every device locale; the id must
        // arrive already lower-case, for example tutorial_provider_account, because the comparison
        // is exact.
        val tutorialProviderAccountKey = "TUTORIAL_PROVIDER_ACCOUNT".lowercase(Locale.US)

        val tutorialAvailabilityAndLocationsKey = "TUTORIAL_AVAILABILITY_AND_LOCATIONS".lowercase(Locale.US)

        val tutorialMapBasedMatchingKey = "TUTORIAL_MAP_BASED_MATCHING".lowercase(Locale.US)


        // An id that matches none of the three keys leaves the list empty, and setupUI needs at
        // least one slide because it reads element 0.
        if (mTutorialID == tutorialProviderAccountKey) {
            // Four slides, none with a subtitle.
            val slides = mutableListOf(
                TutorialSlide(
                    tutorialStatus = tutorialstatus,
                    tutorialImageID = R.drawable.profile_tutorial_about,
                    tutorialTitle = getString(R.string.profile_tutorial_about_title),
                    tutorialSubtitle = null,
                    tutorialDescription = getString(R.string.profile_tutorial_about_desc)
                ),
                TutorialSlide(
                    tutorialStatus = tutorialstatus,
                    tutorialImageID = R.drawable.profile_tutorial_compliments,
                    tutorialTitle = getString(R.string.profile_tutorial_compliments_title),
                    tutorialSubtitle = null,
                    tutorialDescription = getString(R.string.profile_tutorial_compliments_desc)
                ),
                TutorialSlide(
                    tutorialStatus = tutorialstatus,
                    tutorialImageID = R.drawable.profile_tutorial_specialties,
                    tutorialTitle = getString(R.string.profile_tutorial_specialties_title),
                    tutorialSubtitle = null,
                    tutorialDescription = getString(R.string.profile_tutorial_specialties_desc)
                ),
                TutorialSlide(
                    tutorialStatus = tutorialstatus,
                    tutorialImageID = R.drawable.profile_tutorial_bio,
                    tutorialTitle = getString(R.string.profile_tutorial_bio_title),
                    tutorialSubtitle = null,
                    tutorialDescription = getString(R.string.profile_tutorial_bio_desc)
                )
            )
            mListOfTutorialSlides.addAll(slides)
        } else if (mTutorialID == tutorialAvailabilityAndLocationsKey) {
            // Six slides; only the third, fourth and fifth carry a subtitle.
            val slides = mutableListOf(
                TutorialSlide(
                    tutorialStatus = tutorialstatus,
                    tutorialImageID = R.drawable.availability_tutorial_1,
                    tutorialTitle = getString(R.string.availability_tutorial_1_title),
                    tutorialSubtitle = null,
                    tutorialDescription = getString(R.string.availability_tutorial_1_desc)
                ),
                TutorialSlide(
                    tutorialStatus = tutorialstatus,
                    tutorialImageID = R.drawable.availability_tutorial_2,
                    tutorialTitle = getString(R.string.availability_tutorial_2_title),
                    tutorialSubtitle = null,
                    tutorialDescription = getString(R.string.availability_tutorial_2_desc)
                ),
                TutorialSlide(
                    tutorialStatus = tutorialstatus,
                    tutorialImageID = R.drawable.availability_tutorial_3,
                    tutorialTitle = getString(R.string.availability_tutorial_3_title),
                    tutorialSubtitle = getString(R.string.availability_tutorial_3_subtitle),
                    tutorialDescription = getString(R.string.availability_tutorial_3_desc)
                ),
                TutorialSlide(
                    tutorialStatus = tutorialstatus,
                    tutorialImageID = R.drawable.availability_tutorial_4,
                    tutorialTitle = getString(R.string.availability_tutorial_4_title),
                    tutorialSubtitle = getString(R.string.availability_tutorial_4_subtitle),
                    tutorialDescription = getString(R.string.availability_tutorial_4_desc)
                ),
                TutorialSlide(
                    tutorialStatus = tutorialstatus,
                    tutorialImageID = R.drawable.availability_tutorial_5,
                    tutorialTitle = getString(R.string.availability_tutorial_5_title),
                    tutorialSubtitle = getString(R.string.availability_tutorial_5_subtitle),
                    tutorialDescription = getString(R.string.availability_tutorial_5_desc)
                ),
                TutorialSlide(
                    tutorialStatus = tutorialstatus,
                    tutorialImageID = R.drawable.availability_tutorial_6,
                    tutorialTitle = getString(R.string.availability_tutorial_6_title),
                    tutorialSubtitle = null,
                    tutorialDescription = getString(R.string.availability_tutorial_6_desc)
                )
            )
            mListOfTutorialSlides.addAll(slides)
        } else if (mTutorialID == tutorialMapBasedMatchingKey) {
            // Five slides, none with a subtitle.
            val slides  = mutableListOf(
                TutorialSlide(
                    tutorialStatus = tutorialstatus,
                    tutorialImageID = R.drawable.mbm_tutorial_1,
                    tutorialTitle = getString(R.string.map_based_matching_tutorial_1_title),
                    tutorialSubtitle = null,
                    tutorialDescription = getString(R.string.map_based_matching_tutorial_1_desc)
                ),
                TutorialSlide(
                    tutorialStatus = tutorialstatus,
                    tutorialImageID = R.drawable.mbm_tutorial_2,
                    tutorialTitle = getString(R.string.map_based_matching_tutorial_2_title),
                    tutorialSubtitle = null,
                    tutorialDescription = getString(R.string.map_based_matching_tutorial_2_desc)
                ),
                TutorialSlide(
                    tutorialStatus = tutorialstatus,
                    tutorialImageID = R.drawable.mbm_tutorial_3,
                    tutorialTitle = getString(R.string.map_based_matching_tutorial_3_title),
                    tutorialSubtitle = null,
                    tutorialDescription = getString(R.string.map_based_matching_tutorial_3_desc)
                ),
                TutorialSlide(
                    tutorialStatus = tutorialstatus,
                    tutorialImageID = R.drawable.mbm_tutorial_4,
                    tutorialTitle = getString(R.string.map_based_matching_tutorial_4_title),
                    tutorialSubtitle = null,
                    tutorialDescription = getString(R.string.map_based_matching_tutorial_4_desc)
                ),
                TutorialSlide(
                    tutorialStatus = tutorialstatus,
                    tutorialImageID = R.drawable.mbm_tutorial_5,
                    tutorialTitle = getString(R.string.map_based_matching_tutorial_5_title),
                    tutorialSubtitle = null,
                    tutorialDescription = getString(R.string.map_based_matching_tutorial_5_desc)
                )
            )
            mListOfTutorialSlides.addAll(slides)
        }
    }


    private fun setupUI() {
        NUM_PAGES = mListOfTutorialSlides.size
        // toList() hands the adapter its own copy, so later changes to mListOfTutorialSlides do
        // not reach the pager.
        mAdapter =
            TutorialProfilePagerAdapter(
                requireActivity() as NavigationActivity, mContext,
                mListOfTutorialSlides.toList()
            )
        binding?.textviewProfileTutorialNextSlide?.visibility = View.VISIBLE
        // The assertion holds because the binding was set just before in onViewCreated.
        binding?.viewpagerProfileTutorial!!.apply {
            clipToPadding = true
            setPadding(10, 10, 10, 10)
            pageMargin = 20
            // The adapter is assigned further down, so at this point adapter is null and the limit
            // comes out as 3.
            offscreenPageLimit = adapter?.count?.minus(1) ?: 3
        }

        binding?.imageviewProfileTutorialBtnclose?.setOnClickListener {
            (requireActivity() as NavigationActivity).removeFullScreenFadeFragment()
        }

        // Every slide carries the same status, since all were built from one variable, so the
        // first slide stands for all of them.
        binding?.textviewProfileTutorialsState?.text =
            if (mListOfTutorialSlides[0].tutorialStatus == "complete")
                "Tutorial Completed"
            else "Tutorial In Progress"


        binding?.viewpagerProfileTutorial?.adapter = mAdapter

         //Setup Viewpager Dots
        setupPagerIndicatorDots()
        // The page-change listener is only added further down, so the dot for the starting page 0
        // is marked by hand here.
        mArrayDotsPager[0].setImageResource(R.drawable.viewpager_indicator_selected)


        binding?.textviewProfileTutorialNextSlide?.setOnClickListener {
            val currentSlideIndex: Int? = if (binding?.viewpagerProfileTutorial != null) {
                binding?.viewpagerProfileTutorial?.currentItem
            } else {
                null
            }
            // With NUM_PAGES of 5, indices 0 to 3 step forward one page and index 4 takes the
            // finishing branch.
            if (currentSlideIndex!! < (NUM_PAGES - 1)) {
                binding?.viewpagerProfileTutorial?.currentItem =
                    binding?.viewpagerProfileTutorial!!.currentItem + 1
            } else {
                // Only the exact status incomplete records completion; complete or any other value
                // just closes the host.
                if (mListOfTutorialSlides[0].tutorialStatus == "incomplete") {
                    AppTracking.ProProfile.tutorialComplete(
                        "R.layout.fragment_tutorial_landing",
                        mTutorialID
                    )
                    // This branch leaves the fragment open; with a null callback the tracking call
                    // still runs and nothing else happens.
                    mCallback?.updateCompletedTutorial(mOriginCardIndex, mTutorialID)
                } else {
                    (requireActivity() as NavigationActivity).removeFullScreenFadeFragment()
                }
            }
        }


        // Matches what onPageSelected sets for page 0, which the pager shows first.
        binding?.textviewProfileTutorialNextSlide?.text =
            mContext.getString(R.string.tutorial_first_slide_buttontext)
        binding?.buttonNextIcon?.visibility = View.GONE


        binding?.viewpagerProfileTutorial?.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            // Every dot whose index differs from tutorialProviderAccountSlides gets the unselected
            // drawable and the one equal to it gets the selected one.
            override fun onPageSelected(tutorialProviderAccountSlides: Int) {
                for (i in 0 until mArrayDotsPager.size) {
                    if (i != tutorialProviderAccountSlides) {
                        mArrayDotsPager[i].setImageDrawable(
                            ContextCompat.getDrawable(
                                mContext,
                                R.drawable.viewpager_indicator_unselected
                            )
                        )
                    } else {
                        mArrayDotsPager[i].setImageDrawable(
                            ContextCompat.getDrawable(
                                mContext,
                                R.drawable.viewpager_indicator_selected
                            )
                        )
                    }

                    // This and the label update below sit inside the dot loop, so they repeat once
                    // per dot with the same result as running once.
                    binding?.linearlayoutProfileTutorialPagerDots?.bringToFront()

                    // With a single slide, position 0 matches this first branch, so the
                    // first-slide label shows rather than the last-slide one.
                    if (tutorialProviderAccountSlides == 0) {
                        binding?.textviewProfileTutorialNextSlide?.text =
                            mContext.getString(R.string.tutorial_first_slide_buttontext)
                        binding?.buttonNextIcon?.visibility = View.GONE
                    } else if (tutorialProviderAccountSlides == (NUM_PAGES - 1)) {
                        binding?.textviewProfileTutorialNextSlide?.text =
                            mContext.getString(R.string.tutorial_last_slide_buttontext)
                        binding?.buttonNextIcon?.visibility = View.GONE
                    } else {
                        binding?.textviewProfileTutorialNextSlide?.text =
                            mContext.getString(R.string.tutorial_middle_slide_buttontext)
                        binding?.buttonNextIcon?.visibility = View.VISIBLE
                    }
                }
            }

            // Nothing here depends on scroll progress or state; only the selected page matters.
            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }


    /**
     * Builds one unselected dot per slide and adds it to the dot layout; setupUI then marks dot 0
     * selected.
     */
    private fun setupPagerIndicatorDots() {
        mArrayDotsPager = ArrayList()

        for (i in mListOfTutorialSlides.indices) {
            // add(i, ...) appends here, because the list size equals i at each step.
            mArrayDotsPager.add(i, ImageView(activity))

            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // LayoutParams margins are in pixels, as is the pager padding set in setupUI.
            params.setMargins(5, 0, 5, 0)

            mArrayDotsPager[i].layoutParams = params
            mArrayDotsPager[i].setImageDrawable(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.viewpager_indicator_unselected
                )
            )

            binding?.linearlayoutProfileTutorialPagerDots?.addView(mArrayDotsPager[i])
            // Keeps the dot row drawn above the pager.
            binding?.linearlayoutProfileTutorialPagerDots?.bringToFront()

        }
    }


    companion object {

        /**
         * The bundle should carry tutorial_status, tutorial_id and tutorial_origin_card_index;
         * setupVariables reads all three when the view is created.
         */
        fun newInstance(
            callback: TutorialListItemCallback,
            bundle: Bundle
        ): TutorialSlidesFragment {
            // The callback is this instance's own; the bundle is kept in the arguments, which the
            // system hands back when it re-creates the fragment.
            val fragment = TutorialSlidesFragment()
            fragment.mCallback = callback
            fragment.arguments = bundle
            return fragment
        }
    }
}
