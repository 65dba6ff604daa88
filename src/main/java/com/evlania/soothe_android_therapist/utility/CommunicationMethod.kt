/*
 * Keeps four parallel lists with one entry per add call, so the same position in names,
 * contactType, index and therapistIds describes one contact method.
 */
package com.evlania.soothe_android_therapist.utility

class CommunicationMethod {

    private var names = arrayListOf<String>()
    @JvmField
    var contactType = arrayListOf<String>()
    var index = arrayListOf<Int>()
    var therapistIds = arrayListOf<Int>()

    fun add(name: String, contactType: String, index : Int, therapistId : Int) {
        // The display label is the contact type, then a space, then the name.
        this.names.add(contactType  + " " + name)
        this.contactType.add(contactType)
        this.index.add(index)
        this.therapistIds.add(therapistId)
    }

    fun therapistIdExists(therapistId: Int): Boolean {
        return therapistIds.contains(therapistId)
    }

    fun getNames(): Array<String> {
        return names.toTypedArray()
    }

    fun size(): Int {
        return names.size
    }
}
