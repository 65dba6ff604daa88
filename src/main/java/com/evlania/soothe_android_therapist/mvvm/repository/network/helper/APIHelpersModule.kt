/*
 * Dagger module that supplies the four network helpers, each built around the HttpClient the graph
 * provides. Every provider is @Singleton, so all injections within one component share one
 * instance of each helper.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class APIHelpersModule {

    @Provides
    @Singleton
    fun provideOfferAPIHelper(client: HttpClient): AppointmentAPIHelper {
        return AppointmentAPIHelper(client)
    }

    @Provides
    @Singleton
    fun provideTherapistRegionAPIHelper(client: HttpClient): TherapistRegionAPIHelper {
        return TherapistRegionAPIHelper(client)
    }

    @Provides
    @Singleton
    fun provideTherapistSettingsAPIHelper(client: HttpClient): TherapistSettingsAPIHelper {
        return TherapistSettingsAPIHelper(client)
    }

    @Provides
    @Singleton
    fun provideUserAPIHelper(client: HttpClient): UserAPIHelper {
        return UserAPIHelper(client)
    }

}
