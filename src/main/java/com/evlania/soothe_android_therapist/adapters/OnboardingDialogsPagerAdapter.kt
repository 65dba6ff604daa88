/*
 * Builds the pages of an onboarding ViewPager from a list of OnboardingSlide values, using one
 * inflated slide binding per page. Position 0 is an intro page with larger text, a separate icon
 * and no step counter. Every later page shows "Step n of m", where m leaves out the intro page.
 * For users outside the US, the last page's description also gets two tappable links that open web
 * pages through the activity. The activity can read the call-to-action label and the state for any
 * position through the two getters at the end.
 */
package com.evlania.soothe_android_therapist.adapters

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.EntryOnboardingDialogSlideBinding
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.onboarding.model.OnboardingSlide
import com.evlania.soothe_android_therapist.mvvm.presentation.onboarding.view.OnboardingDialogsActivity
import com.evlania.soothe_android_therapist.utility.extensions.makeLinks

import kotlin.Pair

class OnboardingDialogsPagerAdapter(
    var mOnboardingDialogsList: List<OnboardingSlide>,
    val onboardingDialogsActivity: OnboardingDialogsActivity
) : PagerAdapter() {

    /**
     * Holds a resource id resolved from the theme's contentAccent attribute. It is refreshed on
     * every instantiateItem and passed to makeLinks as the link color.
     */
    var colorAccent = 0
    lateinit var context: Context

    override fun getCount(): Int {
        return mOnboardingDialogsList.size
    }

    /**
     * Each page's key object is its root view, as returned by instantiateItem, so the match is a
     * plain identity check.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val value = TypedValue()
        // Passing true resolves references, so resourceId points at the final resource behind the
        // attribute.
        onboardingDialogsActivity.theme.resolveAttribute(R.attr.contentAccent, value, true)
        colorAccent = value.resourceId
        context = container.context

        val bindingSlideLayout = EntryOnboardingDialogSlideBinding.inflate(
            LayoutInflater.from(context), container, false
        )
        val slide = mOnboardingDialogsList[position]

        bindingSlideLayout.entryOnboardingIcon.setImageDrawable(slide.icon)

        // The first slide is the intro page: larger title and description, a medium font, and the
        // second icon view in place of the slide's own icon.
        if (position == 0) {
            val textFont: Typeface? = ResourcesCompat.getFont(context, R.font.new_poppins_medium)
            bindingSlideLayout.entryOnboardingRemainingSteps.isVisible = false
            bindingSlideLayout.entryOnboardingTitle.textSize = 36f
            bindingSlideLayout.entryOnboardingTitle.text = slide.title
            bindingSlideLayout.entryOnboardingDescription.textSize = 20f
            bindingSlideLayout.entryOnboardingIcon.isVisible = false
            bindingSlideLayout.entryOnboardingIconSoothe.isVisible = true
            bindingSlideLayout.entryOnboardingDescription.typeface = textFont
            bindingSlideLayout.entryOnboardingDescription.text = slide.description
        } else {
            val textFont: Typeface? = ResourcesCompat.getFont(context, R.font.new_poppins_regular)
            bindingSlideLayout.entryOnboardingRemainingSteps.isVisible = true;
            bindingSlideLayout.entryOnboardingTitle.textSize = 32f
            bindingSlideLayout.entryOnboardingIcon.isVisible = true
            bindingSlideLayout.entryOnboardingIconSoothe.isVisible = false
            bindingSlideLayout.entryOnboardingTitle.text = slide.title
            bindingSlideLayout.entryOnboardingDescription.textSize = 18f
            bindingSlideLayout.entryOnboardingDescription.text = slide.description
            bindingSlideLayout.entryOnboardingDescription.typeface = textFont
            // The counter leaves out the intro page. With 5 slides, position 1 shows "Step 1 of 4"
            // and position 4 shows "Step 4 of 4".
            bindingSlideLayout.entryOnboardingRemainingSteps.text =
                "Step " + position.toString() + " of " + (mOnboardingDialogsList.size - 1).toString()
            // count - 1 is the last index, so the links go only on the final slide, and only when
            // User.isUserOutsideUS is set.
            if (User.isUserOutsideUS && position == count - 1) {
                // Each makeLinks call pairs one link text from string resources with a listener
                // that opens a fixed web address. The two calls handle the privacy text and the
                // terms text one after the other.
                bindingSlideLayout.entryOnboardingDescription.makeLinks(arrayOf(
                    Pair(context.getString(R.string.onboarding_privacy_link),
                        View.OnClickListener {
                            // An ACTION_VIEW intent with an https Uri lets the system pick an app
                            // that can show the page. It is started from the activity, not from
                            // the container's context.
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse("https://www.wellness.example/legal/privacy/us")
                            onboardingDialogsActivity.startActivity(intent)
                        }
                    )), true, colorAccent
                )
                bindingSlideLayout.entryOnboardingDescription.makeLinks(arrayOf(
                    Pair(context.getString(R.string.onboarding_terms_link),
                        View.OnClickListener {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse("https://www.wellness.example/terms-and-conditions")
                            onboardingDialogsActivity.startActivity(intent)
                        }
                    )), true, colorAccent
                )
            }
        }
        // The ViewPager does not add the page itself, so it is added here. The same root is
        // returned as the key object that isViewFromObject and destroyItem rely on.
        container.addView(bindingSlideLayout.root)
        return bindingSlideLayout.root
    }

    /**
     * The container is cast to ViewPager, so this adapter expects to be attached only to a
     * ViewPager.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }

    /**
     * The position must be a valid index into the slide list, or this throws
     * IndexOutOfBoundsException; the same holds for getCurrentSlideState.
     */
    fun getCurrentSlideCTALabel(position: Int): String {
        return mOnboardingDialogsList[position].ctaLabel
    }

    fun getCurrentSlideState(position: Int): OnboardingDialogsActivity.OnboardingSlideState {
        return mOnboardingDialogsList[position].state
    }
}
