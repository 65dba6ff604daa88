/*
 * Shared RxJava error handler that prints only the throwable's message to the app log, without its
 * stack trace.
 */
package com.evlania.soothe_android_therapist.mvvm.main

import com.evlania.soothe_android_therapist.utility.CLog
import io.reactivex.rxjava3.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        CLog.out.println("Observer onError() called with " + t.message)
    }
}
