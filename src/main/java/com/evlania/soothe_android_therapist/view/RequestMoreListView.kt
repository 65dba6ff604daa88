/*
 * Sticky-header list view that watches its own scroll events and asks a listener for more data
 * once the last item comes into view. It still passes every scroll event on to any other listener
 * a caller sets. Each constructor calls initComponents, which makes the view its own scroll
 * listener. The isRequesting flag lets only one request fire until outside code sets it back to
 * false.
 */
package com.evlania.soothe_android_therapist.view

import android.content.Context
import android.util.AttributeSet
import android.widget.AbsListView
import se.emilsjolander.stickylistheaders.StickyListHeadersListView

class RequestMoreListView : StickyListHeadersListView, AbsListView.OnScrollListener {

    private var onRequestMoreListener: OnRequestMoreListener? = null
    /**
     * Only onScroll sets this to true; while it stays true, no further requests fire.
     */
    var isRequesting: Boolean = false
    private var externalOnScrollListener: AbsListView.OnScrollListener? = null

    constructor(context: Context?) : super(context) {
        initComponents()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initComponents()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initComponents()
    }

    fun setOnRequestMoreListener(listener: OnRequestMoreListener?) {
        this.onRequestMoreListener = listener
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        if (externalOnScrollListener != null) {
            externalOnScrollListener!!.onScrollStateChanged(view, scrollState)
        }
    }

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        if (externalOnScrollListener != null) {
            externalOnScrollListener!!.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount)
        }
        if (onRequestMoreListener != null && !isRequesting) {
            // Short lists never trigger: with 5 items that all fit on screen, total 5 is not
            // greater than visible 5.
            if (totalItemCount > visibleItemCount) {
                // For example, first 17 plus visible 3 reaches total 20, so a request fires.
                if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                    // Set before the callback, so scroll events raised while it runs cannot start
                    // a second request.
                    isRequesting = true
                    onRequestMoreListener!!.onRequestMore()
                }
            }
        }
    }

    // This view always stays the real scroll listener and forwards events to any other listener set.
    override fun setOnScrollListener(onScrollListener: AbsListView.OnScrollListener) {
        super.setOnScrollListener(this)
        // If this view were stored here too, each event would be passed back to itself.
        if (this !== onScrollListener) {
            this.externalOnScrollListener = onScrollListener
        }
    }

    private fun initComponents() {
        // Layout previews skip registering the listener.
        if (isInEditMode) {
            return
        }
        setOnScrollListener(this)
    }

    interface OnRequestMoreListener {

        fun onRequestMore()
    }

}
