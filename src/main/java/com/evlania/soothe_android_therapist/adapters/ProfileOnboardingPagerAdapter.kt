/*
 * Supplies the slides of an onboarding ViewPager. The page count follows the size of the drawable
 * list passed in, but each page's title, description and image are chosen by position from fixed
 * resources. instantiateItem inflates a slide, fills it, adds its root to the container and
 * returns that root as the page key. isViewFromObject and destroyItem both rely on that key being
 * the view itself.
 */
package com.evlania.soothe_android_therapist.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.FragmentProfileOnboardingViewpagerSlidesBinding

// =================================================================================
// ============== PROFILE ONBOARDING ViewPager HELPER CLASS/INSTANTIATION==================
class ProfileOnboardingPagerAdapter(
    val context: Context,
    var mArrayOfImages: ArrayList<Drawable>
) : PagerAdapter() {

    override fun getCount(): Int {
        // return image set
        return mArrayOfImages.size
    }

    // view with UI elements which is generated from object
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The key from instantiateItem is the page's root view, so a view matches only its own
        // page.
        return view == `object`
    }

    // Creates page for the view pager
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // View binding
        val view = FragmentProfileOnboardingViewpagerSlidesBinding.inflate(LayoutInflater.from(context), container, false)
        // Positions 0, 1 and 2 each get their own text and image. Any other position keeps the
        // layout's default content.
        when (position) {
            0 -> {
                view.textviewProfileonboardingSlidetitle.text = context.getString(R.string.onboarding_slide_title_first)
                view.textviewProfileonboardingSlidedescription.text = context.getString(R.string.onboarding_slide_description_first)
                view.imageviewProfileonboardingSlideimage.setActualImageResource(R.drawable.profile_onboarding_pager_image)
            }
            1 -> {
                view.textviewProfileonboardingSlidetitle.text = context.getString(R.string.onboarding_slide_title_second)
                view.textviewProfileonboardingSlidedescription.text = context.getString(R.string.onboarding_slide_description_second)
                view.imageviewProfileonboardingSlideimage.setActualImageResource(R.drawable.profile_onboarding_pager_image2)
            }
            2 -> {
                // Only the third slide makes the hint visible. The other slides leave it at the
                // layout's own visibility.
                view.textviewProfileonboardingSlidehint.visibility = View.VISIBLE
                view.textviewProfileonboardingSlidetitle.text = context.getString(R.string.onboarding_slide_title_third)
                view.textviewProfileonboardingSlidedescription.text = context.getString(R.string.onboarding_slide_description_third)
                view.imageviewProfileonboardingSlideimage.setActualImageResource(R.drawable.profile_onboarding_pager_image3)
            }
        }
        // The slide was inflated with attachToParent false, so its root has to be added here
        // before it is returned as the key.
        container.addView(view.root)
        return view.root
    }

    // Deletes page
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast holds because instantiateItem returned view.root as the key.
        container.removeView(`object` as View)
    }
}
