/*
 * Holds the display and state data for one time slot in an availability grid, and can be passed
 * between Android components as a Parcelable. A new slot starts empty with no block. setState ties
 * it to a block and sets its visual position, setRemove clears that link, and the two label
 * setters fill text for empty or filled slots. Only the booleans, strings and block number are
 * written to a parcel. The three enum fields are never written, so they come back null after
 * unparceling.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.model

import android.os.Parcel
import android.os.Parcelable

class InstantConfirmationSlots() : Parcelable {
    var textVisible: Boolean = false
    var time: String? = null
    var blockAssociation: Int = 0
    var timeLabel: String? = null
    var clientNameLabel: String? = null
    var milesLabel: String? = null
    var bundleLocationLabel: String? = null
    var labelVisible = false
    var slotState: SlotStates? = null
    var slotUIState: SlotUIState? = null
    var slotUIStateAppointment: SlotUIState? = null

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing either order without
     * the other corrupts every later field.
     */
    constructor(parcel: Parcel) : this() {
        textVisible = parcel.readByte() != 0.toByte()
        time = parcel.readString()
        blockAssociation = parcel.readInt()
        timeLabel = parcel.readString()
        clientNameLabel = parcel.readString()
        milesLabel = parcel.readString()
        bundleLocationLabel = parcel.readString()
        labelVisible = parcel.readByte() != 0.toByte()
    }

    /**
     * Uses -1 for blockAssociation to mean the slot belongs to no block, paired with EMPTY and
     * NONE.
     */
    constructor(textVisible: Boolean, time: String) : this() {
        this.textVisible = textVisible
        this.time = time
        blockAssociation = -1
        slotState = SlotStates.EMPTY
        slotUIState = SlotUIState.NONE
    }

    /**
     * Returns the slot to the same state the two-argument constructor gives and hides the label.
     * It leaves slotUIStateAppointment and all label text as they were.
     */
    fun setRemove() {
        blockAssociation = -1
        slotState = SlotStates.EMPTY
        slotUIState = SlotUIState.NONE
        labelVisible = false
    }

    /**
     * Replaces the block link and both UI states in one call; a null appointment state clears any
     * earlier one.
     */
    fun setState(blockAssociation: Int, slotState: SlotStates, slotUIStateICBlock: SlotUIState, slotUIStateAppointment: SlotUIState?) {
        this.blockAssociation = blockAssociation
        this.slotState = slotState
        slotUIState = slotUIStateICBlock
        this.slotUIStateAppointment = slotUIStateAppointment
    }

    fun setEmptySlotData(time: String?, locationBundle: String?) {
        timeLabel = time
        bundleLocationLabel = locationBundle
    }

    fun setFilledSlotData(clientName: String?, miles: String?) {
        clientNameLabel = clientName
        milesLabel = miles
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans go in as a single byte, 1 or 0, matching the `!= 0` check when read back.
        parcel.writeByte(if (textVisible) 1 else 0)
        parcel.writeString(time)
        parcel.writeInt(blockAssociation)
        parcel.writeString(timeLabel)
        parcel.writeString(clientNameLabel)
        parcel.writeString(milesLabel)
        parcel.writeString(bundleLocationLabel)
        parcel.writeByte(if (labelVisible) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InstantConfirmationSlots> {
        override fun createFromParcel(parcel: Parcel): InstantConfirmationSlots {
            return InstantConfirmationSlots(parcel)
        }

        override fun newArray(size: Int): Array<InstantConfirmationSlots?> {
            return arrayOfNulls(size)
        }
    }

    enum class SlotStates {
        EMPTY, NOT_UTILIZED, UTILIZED, GA_NOT_AVAILABLE, GA_NOT_AVAILABLE_UTILIZED, GA_NOT_AVAILABLE_NOT_UTILIZED, NOT_AVAILABLE
    }

    enum class SlotUIState {
        NONE, TOP, MIDDLE, MIDDLE_ICON, MIDDLE_LABELED, BOTTOM, FULL
    }

}
