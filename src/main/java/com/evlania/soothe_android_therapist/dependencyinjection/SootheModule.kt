/*
 * Binds the SootheApplication passed to the constructor so that NetworkModule's providers can
 * receive it, and returns that same instance on every request.
 */
package com.evlania.soothe_android_therapist.dependencyinjection

import com.evlania.soothe_android_therapist.SootheApplication
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class SootheModule(private val app: SootheApplication) {

    @Provides
    @Singleton
    fun provideApplication(): SootheApplication = app

}
