/*
 * Edit field that reports back-key releases seen before the input method handles them, passing
 * itself and its text to an optional listener.
 */
package com.evlania.soothe_android_therapist.custom

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent

import androidx.appcompat.widget.AppCompatEditText

class CustomEditText : AppCompatEditText {

    private var mOnImeBack: CustomEditTextImeBackListener? = null

    /**
     * Each constructor needs a non-null context; a null one throws before the superclass runs.
     */
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK
            && event.action == KeyEvent.ACTION_UP) {
            if (mOnImeBack != null) {
                mOnImeBack?.onImeBack(this, text.toString())
            }
        }
        // Default handling still runs afterwards, because the listener cannot consume the event.
        return super.onKeyPreIme(keyCode, event)
    }

    fun setOnKeyboardListener(listener: CustomEditTextImeBackListener?) {
        mOnImeBack = listener
    }

}
