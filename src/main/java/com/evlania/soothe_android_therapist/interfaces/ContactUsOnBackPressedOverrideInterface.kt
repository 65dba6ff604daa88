/*
 * Declares a single callback that implementers run in place of the default back-press handling.
 */
package com.evlania.soothe_android_therapist.interfaces

interface ContactUsOnBackPressedOverrideInterface {
    fun onBackPressedOverride()
}
