/*
 * Tells Gson to skip any field named exactly time or date in every class, while never skipping a
 * whole class.
 */
package com.evlania.soothe_android_therapist.model.networking

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

class RequestExclusion : ExclusionStrategy {

    override fun shouldSkipField(f: FieldAttributes): Boolean {
        return f.name == "time" || f.name == "date"
    }

    override fun shouldSkipClass(clazz: Class<*>?): Boolean {
        return false
    }
}
