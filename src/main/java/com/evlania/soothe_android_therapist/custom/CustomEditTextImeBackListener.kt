/*
 * Callback that CustomEditText invokes with itself and its text on back release.
 */
package com.evlania.soothe_android_therapist.custom

interface CustomEditTextImeBackListener {

    fun onImeBack(ctrl: CustomEditText?, text: String?)

}
