/*
 * Supplies a ViewPager with one page per tutorial slide, inflating a fresh binding for each
 * position and filling its image, title, description and optional subtitle from the slide list.
 * Each page's root view is both attached to the container and returned as the pager's key, so
 * isViewFromObject compares against that view and destroyItem removes it.
 */
package com.evlania.soothe_android_therapist.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.evlania.soothe_android_therapist.databinding.EntryProfileTutorialViewBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.tutorials.model.TutorialSlide
import com.evlania.soothe_android_therapist.utility.DrawableUtils

class TutorialProfilePagerAdapter(
    val activity: BaseActivity,
    val context: Context,
    var mArrayOfProfileTutorialSlides: List<TutorialSlide>
) : PagerAdapter() {

    override fun getCount(): Int {
        // The pager requests pages 0 to size minus one, so an empty list shows no pages.
        return mArrayOfProfileTutorialSlides.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    @SuppressLint("SetTextI18n")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater = LayoutInflater.from(context)
        // Inflated without attaching, because the root is added to the container by hand below.
        val view = EntryProfileTutorialViewBinding.inflate(layoutInflater, container, false)
        view.imageviewProfileTutorial.setImageBitmap(DrawableUtils.compressImageSameAspectRatio(context, mArrayOfProfileTutorialSlides[position].tutorialImageID))
        view.textviewProfileTutorialTitle.text = mArrayOfProfileTutorialSlides[position].tutorialTitle
        view.textviewProfileTutorialDesc.text = mArrayOfProfileTutorialSlides[position].tutorialDescription

        // Hide/Show subtitle in case there's one or not.
        if (mArrayOfProfileTutorialSlides[position].tutorialSubtitle != null)
        {
            view.textviewProfileTutorialSubtitle.visibility = View.VISIBLE
            view.textviewProfileTutorialSubtitle.text =
                    mArrayOfProfileTutorialSlides[position].tutorialSubtitle
        }
        else
        {
            // GONE rather than INVISIBLE, so a slide without a subtitle leaves no empty gap.
            view.textviewProfileTutorialSubtitle.visibility = View.GONE
        }

        container.addView(view.root)
        return view.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // This cast holds because instantiateItem returns the inflated root view.
        val view = `object` as View
        (container as ViewPager).removeView(view)
    }
}
