/*
 * Sorts payout history entries so that larger ids come before smaller ones.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.performance.view

import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.PayoutHistoryEntry

import java.util.Comparator

import kotlin.comparisons.compareValues

/**
 * Orders payout history entries by id in descending order.
 */
class PayoutHistoryDescendingComparator<T> : Comparator<PayoutHistoryEntry> {
    override fun compare(a: PayoutHistoryEntry, b: PayoutHistoryEntry): Int {
        // Swapping the operands reverses natural order: ids 3 and 7 give a positive result, so 7
        // sorts first.
        return compareValues(b.id, a.id)
    }
}
