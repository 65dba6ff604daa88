/*
 * lets an (Any?) -> Unit lambda act as a lifecycle Observer: onChanged passes each value, null
 * included, to that lambda.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.view

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

// this is a SAM wrapper class to provide compatibility with lifecycle observer functionality
internal class LifecycleObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(p0: Any?) {
        function.invoke(p0)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * matches any Observer FunctionAdapter with the same delegate, so two adapters of one lambda
     * are equal.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
