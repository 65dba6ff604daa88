// Stand-in for the Iterable SDK's event tracking (Iterable is not served here): with no Iterable
// account there is nowhere to send an event, so track only keeps the last one sent.
package com.iterable.iterableapi;

import org.json.JSONObject;

public class IterableApi {
    private static final IterableApi INSTANCE = new IterableApi();

    private String lastEventName;
    private JSONObject lastDataFields;

    public static IterableApi getInstance() {
        return INSTANCE;
    }

    /** Records a custom event with its fields. */
    public void track(String eventName, JSONObject dataFields) {
        lastEventName = eventName;
        lastDataFields = dataFields;
    }
}
