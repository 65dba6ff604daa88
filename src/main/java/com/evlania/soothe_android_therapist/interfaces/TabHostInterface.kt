/*
 * Tab host controls that toggle clickability of the general and instant-offer areas, switch to a
 * possibly null NavigationActivity.Tabs, and report whether offer changes are pending.
 */
package com.evlania.soothe_android_therapist.interfaces

import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity

interface TabHostInterface {
    fun setGeneralClickable(setting: Boolean)

    fun setInstantOfferClickable(setting: Boolean)

    fun gotoTab(tabs: NavigationActivity.Tabs?)

    fun hasOfferChanges(): Boolean
}
