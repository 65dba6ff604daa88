/*
 * Holds the form state of a phone-number input: its name, current text, hide and disable rules and
 * error text style, built from the network config. The text lives both in the immutable value and
 * in a mutable TextController that a view binds to. Each edit produces a new copy through update
 * that keeps the same controller. A parcel round trip writes and reads the five constructor fields
 * in one fixed order.
 */
package com.jalrador.sdk2.inquiry.steps.ui.components

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.workflow1.ui.TextController
import com.jalrador.sdk2.inquiry.network.dto.JsonLogicBoolean
import com.jalrador.sdk2.inquiry.network.dto.ui.components.InputPhoneNumber
import com.jalrador.sdk2.inquiry.network.dto.ui.styling.TextBasedComponentStyle
import com.jalrador.sdk2.inquiry.steps.ui.view.AssociatedHideableView

internal data class InputPhoneNumberComponent(
    override val name: String,
    val value: String,
    override val hidden: JsonLogicBoolean?,
    override val disabled: JsonLogicBoolean?,
    val errorTextStyle: TextBasedComponentStyle?,
) : UiComponent, SingleTextValueComponent<InputPhoneNumberComponent>, DisableableComponent, HideableComponent {
    /**
     * A missing attributes block or prefill gives an empty value, and missing styles give a null
     * error style.
     */
    internal constructor(config: InputPhoneNumber) : this(
        config.name,
        config.attributes?.prefill ?: "",
        config.attributes?.hidden,
        config.attributes?.disabled,
        config.styles?.errorTextStyle,
    )

    /**
     * Excluded from Moshi JSON and seeded from value when the object is built, so a plain copy()
     * would get a fresh controller holding the new value instead of the one a view is bound to.
     */
    @Json(ignore = true)
    override var textController: TextController = TextController(value)

    /**
     * Each instance starts with its own empty list, and update's copy does not carry the existing
     * entries over.
     */
    override val associatedViews: MutableList<AssociatedHideableView> = mutableListOf()

    // The copy keeps the existing text controller so a bound view stays attached
    override fun update(newString: String): InputPhoneNumberComponent = copy(value = newString).apply { textController = this@InputPhoneNumberComponent.textController }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<InputPhoneNumberComponent> = object : Parcelable.Creator<InputPhoneNumberComponent> {
            // Reads in exactly the order writeToParcel writes; the two strings are asserted
            // non-null, so a null name or value in the parcel throws here.
            override fun createFromParcel(parcel: Parcel) = InputPhoneNumberComponent(
                name = parcel.readString()!!,
                value = parcel.readString()!!,
                hidden = parcel.readParcelable(InputPhoneNumberComponent::class.java.classLoader),
                disabled = parcel.readParcelable(InputPhoneNumberComponent::class.java.classLoader),
                errorTextStyle = parcel.readParcelable(InputPhoneNumberComponent::class.java.classLoader),
            )

            override fun newArray(size: Int): Array<InputPhoneNumberComponent?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The text controller and associated views are not written, so a restored instance gets a new
     * controller seeded from value and an empty view list.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(value)
        dest.writeParcelable(hidden, flags)
        dest.writeParcelable(disabled, flags)
        dest.writeParcelable(errorTextStyle, flags)
    }
}
