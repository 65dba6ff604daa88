/*
 * Holds one instant-confirmation window: a start and end time of day, the calendar day it falls
 * on, and optionally the neighborhood buckets tagged to it. The two public getters build the API
 * form of each time by joining that day's date to a 24-hour time. Both go through one private
 * parser, and only the end time may roll over to the next day.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.model

import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.NeighborhoodBucketTagging
import java.util.Calendar

class InstantConfirmation(
    var instantConfirmationID: Int,
    var start: String,
    var finish: String,
    var dayOfWeek: String,
    var dayOfMonth: Int,
    var month: Int,
    var year: Int
) {
    /**
     * Stays null unless the secondary constructor is used, so readers must handle null.
     */
    var neighborhoodBuckets: ArrayList<NeighborhoodBucketTagging>? = null

    constructor(instantConfirmationID: Int, start: String, finish: String, dayOfWeek: String, dayOfMonth: Int, month: Int, year: Int, neighborhoodBuckets: ArrayList<NeighborhoodBucketTagging>?) : this(instantConfirmationID, start, finish, dayOfWeek, dayOfMonth, month, year) {
        this.neighborhoodBuckets = neighborhoodBuckets
    }

    fun getStartFormattedForAPI() : String {
        return parseFormattedForAPI(start, false)
    }

    fun getFinishFormattedForAPI() : String {
        return parseFormattedForAPI(finish, true)
    }

    // Turns a "h:mm AM/PM" time into "year-month-day H:mm"; an end time of midnight falls on the next day.
    private fun parseFormattedForAPI(time: String, isEnd: Boolean): String {
        val timeStringSplit = time.split(" ")
        // A finish of exactly "12:00 AM" means midnight at the end of the day, so the date moves
        // forward; a start of "12:00 AM" keeps the same day.
        val update: String = if (isEnd && time == "12:00 AM") {
            val next = Calendar.getInstance()
            next.clear()
            // Calendar months are zero-based, so one is subtracted here and added back when
            // reading. A window ending at midnight on the last day of a month rolls over to day 1
            // of the next month.
            next.set(year, month - 1, dayOfMonth)
            next.add(Calendar.DAY_OF_MONTH, 1)
            "${next.get(Calendar.YEAR)}-${next.get(Calendar.MONTH) + 1}-${next.get(Calendar.DAY_OF_MONTH)} "
        } else {
            "$year-$month-$dayOfMonth "
        }

        // The time must have a space before the AM or PM marker; otherwise index 1 does not exist.
        // Date parts are not zero-padded, so month 3 and day 5 give "-3-5".
        if (timeStringSplit[1] == "AM") {
            // Midnight hour becomes 0, so "12:30 AM" gives "0:30", while "9:15 AM" passes through
            // unchanged.
            return update + if (timeStringSplit[0].startsWith("12:")) "0:" + timeStringSplit[0].substringAfter(":") else timeStringSplit[0]
        } else {
            val hourOfTime = timeStringSplit[0].split(":")
            var amount = Integer.parseInt(hourOfTime[0])
            // PM hours get 12 added, so "1:15 PM" gives "13:15", but noon stays 12, so "12:45 PM"
            // gives "12:45".
            amount = if (amount != 12) {
                amount + 12
            } else {
                amount
            }
            return update + "$amount:${hourOfTime[1]}"
        }
    }

    companion object {
        var AVAILABILITY_ID : String = "Availability_ID"
    }
}
