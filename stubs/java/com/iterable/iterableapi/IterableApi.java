// Stand-in for the Iterable SDK's event tracking (Iterable is not served here): with no Iterable
// account there is nowhere to send an event.
package com.iterable.iterableapi;

import org.json.JSONObject;

public class IterableApi {
    private static final IterableApi INSTANCE = new IterableApi();

    public static IterableApi getInstance() {
        return INSTANCE;
    }

    /** Iterable would send the custom event with its fields to its servers; nothing to do here. */
    public void track(String eventName, JSONObject dataFields) {
    }
}
