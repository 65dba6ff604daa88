/*
 * Click callback that reports the adapter position of the clicked RecyclerView item.
 */
package com.evlania.soothe_android_therapist.interfaces

interface RecyclerViewOnClickInterface {
    fun onClick(position: Int)
}
