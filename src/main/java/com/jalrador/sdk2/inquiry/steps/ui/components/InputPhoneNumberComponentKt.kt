/*
 * Builds the phone-number field view. It inflates the layout and applies prefill, label and
 * placeholder from the config when each is present. It then binds the edit text to the component's
 * text controller and adds the platform's phone-number formatting watcher. Styles are applied only
 * once the helper fires its layout callback.
 */
package com.jalrador.sdk2.inquiry.steps.ui.components

import android.telephony.PhoneNumberFormattingTextWatcher
import com.google.android.material.textfield.TextInputLayout
import com.squareup.workflow1.ui.control
import com.jalrador.sdk2.inquiry.network.dto.ui.components.InputPhoneNumber
import com.jalrador.sdk2.inquiry.shared.ui.applyPlaceholderFix
import com.jalrador.sdk2.inquiry.steps.ui.databinding.Pi2UiInputPhoneNumberBinding
import com.jalrador.sdk2.inquiry.steps.ui.styling.style

internal fun InputPhoneNumberComponent.makeView(uiComponentHelper: UiComponentHelper, config: InputPhoneNumber): TextInputLayout {
    val binding = Pi2UiInputPhoneNumberBinding.inflate(uiComponentHelper.layoutInflater)

    config.attributes?.run {
        prefill?.let {
            binding.inputLayout.editText?.setText(it)
        }
        label?.let {
            binding.inputLayout.hint = it
        }
        placeholder?.let {
            binding.inputLayout.placeholderText = it
            binding.inputLayout.applyPlaceholderFix()
        }
    }
    // If the layout has no edit text, neither the controller binding nor the formatting watcher is
    // attached.
    binding.inputLayout.editText?.let {
        textController.control(it)
        it.addTextChangedListener(PhoneNumberFormattingTextWatcher())
    }
    // The styles are applied inside this callback, not while the view is being built, and a null
    // styles block skips styling entirely.
    uiComponentHelper.registerOnLayoutListener {
        config.styles?.run {
            binding.inputLayout.style(this)
        }
    }
    return binding.root
}
