/*
 * Pager whose swiping can be switched off through isPagingEnabled, which both touch methods check
 * on every event.
 */
package com.evlania.soothe_android_therapist.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * A null context throws here.
 */
class CustomViewPager(context: Context?, attrs: AttributeSet?) : ViewPager(context!!, attrs) {

    var isPagingEnabled: Boolean = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (isPagingEnabled) {
            super.onTouchEvent(event)
        } else {
            false
        }
    }

    /**
     * Not intercepting keeps touches flowing to page children while swipes are ignored.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (isPagingEnabled) {
            super.onInterceptTouchEvent(event)
        } else {
            false
        }
    }

}
