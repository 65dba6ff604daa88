package com.raldatro.androidchatsdk.models

/** Lifecycle events of the SDK and its chat screen. */
enum class SidekickEvent {
    SDKInitialized,
    ChatClientOpened,
    ChatClientOpenedFromPushNotification,
    ChatClientLoaded,
    ChatClientClosed,
    ChatClientDestroyed,
}
