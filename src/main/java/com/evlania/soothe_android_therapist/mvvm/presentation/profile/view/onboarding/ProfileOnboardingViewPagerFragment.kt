/*
 * Shows one slide of the profile onboarding pager, with a title, description and image chosen by
 * the slide's position. A caller builds each slide through newInstance, which stores the position
 * in the fragment's arguments. onCreateView reads the position back through mPagerPosition and
 * fills the freshly inflated binding for positions 0, 1 and 2. The last slide also hides its hint
 * text.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.view.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.FragmentProfileOnboardingViewpagerSlidesBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.utility.DrawableUtils

class ProfileOnboardingViewPagerFragment : BaseFragment() {
    var binding: FragmentProfileOnboardingViewpagerSlidesBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val viewBinding = FragmentProfileOnboardingViewpagerSlidesBinding.inflate(
            LayoutInflater.from(
                context
            ), container, false
        )
        // Positions outside 0 to 2 match no branch. That includes the -1 returned when no argument
        // is set, so such a slide keeps whatever text and image the layout itself declares.
        when (mPagerPosition) {
            0 -> {
                viewBinding.textviewProfileonboardingSlidetitle.text = mContext.getString(R.string.onboarding_slide_title_first)
                viewBinding.textviewProfileonboardingSlidedescription.text = mContext.getString(R.string.onboarding_slide_description_first)
                // Each slide's image is set as a bitmap that DrawableUtils builds from a drawable
                // resource, using the fragment's mContext.
                viewBinding.imageviewProfileonboardingSlideimage.setImageBitmap(DrawableUtils.compressImageSameAspectRatio(mContext, R.drawable.profile_onboarding_pager_image))
            }

            1 -> {
                viewBinding.textviewProfileonboardingSlidetitle.text = mContext.getString(R.string.onboarding_slide_title_second)
                viewBinding.textviewProfileonboardingSlidedescription.text = mContext.getString(R.string.onboarding_slide_description_second)
                viewBinding.imageviewProfileonboardingSlideimage.setImageBitmap(DrawableUtils.compressImageSameAspectRatio(mContext, R.drawable.profile_onboarding_pager_image2))
            }

            2 -> {
                // Only the third slide hides the hint, so slides 0 and 1 keep whatever visibility
                // the layout gives it.
                viewBinding.textviewProfileonboardingSlidehint.visibility = View.GONE
                viewBinding.textviewProfileonboardingSlidetitle.text = mContext.getString(R.string.onboarding_slide_title_third)
                viewBinding.textviewProfileonboardingSlidedescription.text = mContext.getString(R.string.onboarding_slide_description_third)
                viewBinding.imageviewProfileonboardingSlideimage.setImageBitmap(DrawableUtils.compressImageSameAspectRatio(mContext, R.drawable.profile_onboarding_pager_image3))
            }
        }
        return viewBinding.root
    }

    /**
     * Kept in the fragment's arguments, which newInstance sets and which survive its recreation, so
     * each slide keeps its own position. -1 when no argument holds it.
     */
    private val mPagerPosition: Int get() = arguments?.getInt("pager_position", -1) ?: -1

    companion object {
        fun newInstance(viewPagerPosition: Int): ProfileOnboardingViewPagerFragment {
            val fragment = ProfileOnboardingViewPagerFragment()
            // This key must stay identical to the one mPagerPosition reads. Otherwise every slide
            // falls back to -1 and shows no slide-specific content.
            fragment.arguments = bundleOf("pager_position" to viewPagerPosition)
            return fragment
        }
    }
}
