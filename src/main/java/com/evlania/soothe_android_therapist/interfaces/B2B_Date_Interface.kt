/*
 * Single callback telling the implementer to update its date content for a given tab index.
 */
package com.evlania.soothe_android_therapist.interfaces

interface B2B_Date_Interface {
    fun updateDateContentTab(tabIndex:Int)
}
