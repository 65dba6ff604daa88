/*
 * Wraps Logcat so output appears only in non-production flavors. The out functions also need
 * SootheApplication.logEnabled, while longLog checks only the flavor. println splits text into
 * 2048-character chunks in a loop, and longLog splits recursively at 4000.
 */
package com.evlania.soothe_android_therapist.utility

import android.util.Log
import com.evlania.soothe_android_therapist.SootheApplication

object CLog {

    object out {
        
        fun log(tag: String?, message: String?) {
            if(!FlavorConfig.isProduction()
                && SootheApplication.logEnabled){
                // A null message is logged as the text "null".
                Log.i(tag, message.toString())
            }
        }
        
        @JvmStatic
        fun println(message: String){
            if(!FlavorConfig.isProduction()
                && SootheApplication.logEnabled){
                // Logcat truncates long lines, so print in chunks of 2048 characters
                for(i in 0 until message.length step 2048) {
                    // For example, a 5000-character message logs ranges 0–2048, 2048–4096 and
                    // 4096–5000.
                    val s = message.substring(i, (i + 2048).coerceAtMost(message.length))
                    Log.i("TherapistApp", s)
                }
            }
        }
    }
    
    fun longLog(str: String) {
        if(!FlavorConfig.isProduction()) {
            if (str.length > 4000) {
                Log.d("test", str.substring(0, 4000))
                // Each call handles 4000 characters and recurses on the rest, so the depth grows
                // with the string's length.
                longLog(str.substring(4000))
            } else
                Log.d("test", str)
        }
    }
}
