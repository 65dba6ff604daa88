/*
 * Adapts a Kotlin function into a LiveData Observer that passes each changed value to it.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.verifications.liabilityInsuranceSubmit

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

private class FlowObserverAdapter(
    private val function: (Any?) -> Unit,
) : Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Equality rests on the wrapped function, so two adapters around the same function compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is FunctionAdapter) return false
        if (other !is Observer<*>) return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Kept consistent with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
