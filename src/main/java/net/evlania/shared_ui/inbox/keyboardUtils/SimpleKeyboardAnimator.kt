/*
 * Animates the layout shift when window insets change, such as the keyboard opening, by starting a
 * ChangeBounds transition on the content view's parent before the insets are applied.
 */
package net.evlania.shared_ui.inbox.keyboardUtils

import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager

class SimpleKeyboardAnimator(private val window: Window): KeyboardAnimator(window) {

    /**
     * Looked up once on first use; a null result skips the animation.
     */
    private val rootView by lazy(LazyThreadSafetyMode.NONE) {
        window.decorView.findViewById<View?>(android.R.id.content)?.parent as? ViewGroup?
    }

    override fun getInsetsListener() = View.OnApplyWindowInsetsListener { view, insets ->
        rootView?.let { TransitionManager.beginDelayedTransition(it, ChangeBounds()) }
        view.onApplyWindowInsets(insets)
    }
}
