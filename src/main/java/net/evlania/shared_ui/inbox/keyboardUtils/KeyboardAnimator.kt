package net.evlania.shared_ui.inbox.keyboardUtils

import android.view.View
import android.view.Window

/** Base of the keyboard animators of a window: each gives the listener for insets changes. */
abstract class KeyboardAnimator(private val window: Window) {
    abstract fun getInsetsListener(): View.OnApplyWindowInsetsListener
}
