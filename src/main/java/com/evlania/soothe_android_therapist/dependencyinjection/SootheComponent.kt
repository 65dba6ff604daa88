/*
 * Dagger component that builds the singleton graph from SootheModule, NetworkModule and
 * SootheLocalDatabase and fills the @Inject fields of the listed classes through its inject
 * overloads. Because the component is @Singleton, each @Singleton provider in those modules yields
 * one instance, shared by all the injected targets.
 */
package com.evlania.soothe_android_therapist.dependencyinjection

import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.repository.database.SootheLocalDatabase
import com.evlania.soothe_android_therapist.mvvm.repository.network.helper.BaseAPIHelper
import com.evlania.soothe_android_therapist.service.GeofenceTransitionsIntentService
import com.evlania.soothe_android_therapist.utility.FlutterHelper
import com.evlania.soothe_android_therapist.utility.IntentReceiver
import com.evlania.soothe_android_therapist.utility.Parser
import dagger.Component
import javax.inject.Singleton

@Component(modules = [SootheModule::class , NetworkModule::class,SootheLocalDatabase::class])

@Singleton
interface SootheComponent {
    fun inject(factory: ViewModelsFactory)
    fun inject(parser: Parser)
    fun inject(service: GeofenceTransitionsIntentService)
    fun inject(helper: BaseAPIHelper)
    fun inject(flutterHelper: FlutterHelper)
    fun inject(receiver: IntentReceiver)
}
