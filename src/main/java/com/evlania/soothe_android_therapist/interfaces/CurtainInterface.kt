/*
 * Single callback that shows or hides a curtain according to the boolean.
 */
package com.evlania.soothe_android_therapist.interfaces

interface CurtainInterface {
    fun showCurtain(show:Boolean)
}
