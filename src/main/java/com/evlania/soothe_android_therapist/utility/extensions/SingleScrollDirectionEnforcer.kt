package com.evlania.soothe_android_therapist.utility.extensions

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Lets a nested RecyclerView scroll in one direction per gesture: once a drag starts, a move that
 * goes more across the list's orientation than along it is handed back to the parent.
 */
class SingleScrollDirectionEnforcer : RecyclerView.OnScrollListener(), RecyclerView.OnItemTouchListener {

    private var scrollState = RecyclerView.SCROLL_STATE_IDLE
    private var startX = 0f
    private var startY = 0f

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val oldState = scrollState
        scrollState = newState
        if (oldState == RecyclerView.SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            val horizontal = recyclerView.layoutManager?.canScrollHorizontally() == true
            val along = if (horizontal) abs(lastX - startX) else abs(lastY - startY)
            val across = if (horizontal) abs(lastY - startY) else abs(lastX - startX)
            if (across > along) recyclerView.stopScroll()
        }
    }

    private var lastX = 0f
    private var lastY = 0f

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x; startY = e.y; lastX = e.x; lastY = e.y
            }
            MotionEvent.ACTION_MOVE -> {
                lastX = e.x; lastY = e.y
            }
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
}
