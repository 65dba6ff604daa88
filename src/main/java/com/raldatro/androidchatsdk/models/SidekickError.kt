package com.raldatro.androidchatsdk.models

/** Errors the SDK reports through [EventInterface.onError]. */
enum class SidekickError {
    NoNetworkConnectivityError,
    JavascriptError,
}
