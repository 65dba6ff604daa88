/*
 * Turns raw type and status strings into enum values. Each enum fills a name-to-constant map once,
 * in its companion init, and looks names up there. A null or unmatched name falls back to UNKNOWN.
 * The abstract class keeps the raw strings and upper-cases them before the lookup.
 */
package com.evlania.soothe_android_therapist.model

import java.util.EnumSet
import java.util.HashMap
import java.util.Locale

abstract class Soothe {

    enum class MassageType {
        DEEP,
        SWEDISH,
        COUPLES,
        PARTY,
        SPORTS,
        PRENATAL,
        CHAIR,
        UNKNOWN,
        RMT;

        companion object {

            private val massageTypeNameToValueMap: MutableMap<String, MassageType> = HashMap()


            init {
                for (type in EnumSet.allOf(MassageType::class.java)) {
                    massageTypeNameToValueMap[type.name] = type
                }
            }


            /**
             * The lookup here is exact and case-sensitive, so callers must upper-case first:
             * "deep" gives UNKNOWN, while "DEEP" gives DEEP.
             */
            fun forName(name: String): MassageType {
                val type = massageTypeNameToValueMap[name]
                return type ?: UNKNOWN
            }
        }
    }

    enum class Status {
        COMPLETE, COMPLETED, SCHEDULED, ASSIGNED, REVIEWED, CANCELLED, ACCEPTED, PENDING, FILLED, TERMINATED, UNKNOWN, CREATED;

        companion object {

            private val nameToValueMap: MutableMap<String, Status>


            @JvmStatic
            fun forName(name: String): Status {
                // This lookup upper-cases the name itself, with the root locale, so "scheduled"
                // maps to SCHEDULED.
                val status = nameToValueMap[name.toUpperCase(Locale.ROOT)]
                return status ?: UNKNOWN
            }

            init {
                nameToValueMap = HashMap()

                for (status in EnumSet.allOf(Status::class.java)) {
                    nameToValueMap[status.name] = status
                }
            }
        }
    }


    var type: String? = null

    var status: String? = null

    // Parsed form of the raw status string
    @JvmName("getParsedStatus")
    fun getStatus(): Soothe.Status {
        // A null status yields UNKNOWN; otherwise the string is upper-cased with Locale.US here,
        // then again inside forName.
        return if (status != null) {
            Status.forName(status!!.toUpperCase(Locale.US))
        } else Status.UNKNOWN
    }

    /**
     * This is recomputed from type on every read, so setting type changes the result at once; a
     * null or unknown name gives UNKNOWN.
     */
    val massageType: Soothe.MassageType
        get() {
            return if (type != null) {
                MassageType.forName(type!!.toUpperCase(Locale.US))
            } else MassageType.UNKNOWN
        }
}
