/*
 * Process-wide inbox navigation state; clearing nulls the deep-link chat id and cart type and
 * resets the landing tab, default 0.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.inbox

object InboxLocalUtils {
    var initialInboxLandingTab: Int = 0
    var deeplinkChatId: Int? = null
    var cartType: String? = null

    fun clearDirectNavigationParameters(initialLandingTab: Int = 0) {
        deeplinkChatId = null
        initialInboxLandingTab = initialLandingTab
        cartType = null
    }
}
