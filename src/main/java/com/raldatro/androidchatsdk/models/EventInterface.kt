package com.raldatro.androidchatsdk.models

/** Receives what the chat SDK reports to the host app. */
interface EventInterface {
    fun onEvent(event: SidekickEvent)

    fun onError(error: SidekickError)

    fun onMessageReceived(text: String)
}
