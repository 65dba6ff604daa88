package com.evlania.soothe_android_therapist.utility

import android.content.Context
import android.os.Handler
import com.evlania.soothe_android_therapist.SootheApplication

class ThreadUtils(private val mContext: Context) {
    /**
     * Gets a Handler using the main Looper.
     */
    private val mMainHandler: Handler = Handler(mContext.mainLooper)

    /**
     * Runs the specified runnable on the main thread.
     */
    fun runOnMainThread(r: Runnable) {
        // Always queued, even when called from the main thread, so r runs later rather than
        // inline.
        mMainHandler.post(r)
    }

    companion object {
        /**
         * Each access builds a new ThreadUtils and Handler on the application context.
         */
        @JvmStatic
        val utils: ThreadUtils
            get() = ThreadUtils(SootheApplication.appContext)
    }
}
