/*
 * Adapts a Kotlin function into a LiveData Observer that forwards each value to it. Equality and
 * hash follow the wrapped function, so two wrappers of one function count as the same observer
 * wherever observers are compared by equals.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.new_ic_revamp

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        // Any observer that is also a FunctionAdapter qualifies, not only this class.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
