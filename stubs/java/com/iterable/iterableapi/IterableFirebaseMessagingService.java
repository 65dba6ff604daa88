// Stand-in for the Iterable SDK's push hooks (Iterable is not served here): the app hands each new
// push token and each received push to these; with no Iterable account there is nothing to
// register, and no push is Iterable's own.
package com.iterable.iterableapi;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

public class IterableFirebaseMessagingService {

    /** Iterable would register the new token with its servers; nothing to do here. */
    public static void handleTokenRefresh() {
    }

    /**
     * True when the push is Iterable's own (its payload carries "itbl"); the app shows its own
     * notification for every other push.
     */
    public static boolean handleMessageReceived(Context context, RemoteMessage remoteMessage) {
        return remoteMessage.getData().containsKey("itbl");
    }
}
