/*
 * Event message carrying an Actions value, an Actions.TYPE, and integer or string payloads. The
 * primary constructor fills unset integers with -1, while the string constructor leaves them at
 * the field default of 0, so the two constructors give different integer defaults.
 */
package com.evlania.soothe_android_therapist.event_bus

class EventBusActions {
    lateinit var action : Actions
    lateinit var type : Actions.TYPE
    @JvmField
    var payload: Int = 0
    @JvmField
    var payload2: Int = 0
    @JvmField
    var stringPayload: String? = null

    constructor(action: Actions, type: Actions.TYPE = Actions.TYPE.DEFAULT, payload: Int = -1, payload2: Int = -1)
    {
        this.action = action
        this.type = type
        this.payload = payload
        this.payload2 = payload2
    }

    /**
     * Same as the primary constructor with DEFAULT type. For example,
     * EventBusActions(EVENT_UPDATE_OFFER_BADGE_STATUS, 3) gives payload 3 and payload2 -1.
     */
    constructor(action: Actions, payload: Int) : this(action, Actions.TYPE.DEFAULT, payload)

    /**
     * Sets action and stringPayload, with type set to DEFAULT, while the Int
     * payloads remain 0.
     */
    constructor(action: Actions, payload: String)
    {
        this.action = action
        this.type = Actions.TYPE.DEFAULT
        this.stringPayload = payload
    }
}
