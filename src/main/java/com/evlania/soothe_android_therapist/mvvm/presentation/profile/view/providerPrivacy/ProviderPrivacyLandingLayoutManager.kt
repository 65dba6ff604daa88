package com.evlania.soothe_android_therapist.mvvm.presentation.profile.view.providerPrivacy

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * The column count is fixed at four; only the context is passed in.
 */
class ProviderPrivacyLandingLayoutManager(mContext: Context?) : GridLayoutManager(mContext, 4) {

    // Four-column grid that never scrolls vertically on its own
    override fun canScrollVertically(): Boolean {
        return false
    }

}
