/*
 * Wraps a lambda as a LiveData Observer. Two wrappers compare equal, with matching hash codes,
 * when they hold the same function, so lookups that use equals treat them as one observer. Any
 * Observer that also implements FunctionAdapter can match, not only this class.
 */
package com.evlania.soothe_android_therapist.mvvm.main

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else false

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(p0: Any?) = function(p0)
}
