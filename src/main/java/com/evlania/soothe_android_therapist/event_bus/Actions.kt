/*
 * Names the event carried by an EventBusActions message. TYPE is a second qualifier, and
 * EventBusActions falls back to TYPE.DEFAULT when none is given.
 */
package com.evlania.soothe_android_therapist.event_bus

enum class Actions(){
    EVENT_SET_DATE_SELECTOR,
    EVENT_SAVE_CURRENT_DATE_TIME,
    EVENT_UPDATE_OFFER_TEXT,
    EVENT_UPDATE_OFFER_BADGE_STATUS,
    EVENT_UPDATE_APPOINTMENT_BADGE_STATUS,
    EVENT_UPDATE_GENERAL_OFFERS_COUNT,
    EVENT_UPDATE_DIRECT_REQUESTS_COUNT,
    EVENT_UPDATE_USER_MODEL;

    enum class TYPE{
        DEFAULT,
        B2B_EMPLOYEE_PAID_CC,
        B2B_EMPLOYEE_PAID_PAYROLL,
        TRUE,
        FALSE,
        GIFT_CARD
    }

}
