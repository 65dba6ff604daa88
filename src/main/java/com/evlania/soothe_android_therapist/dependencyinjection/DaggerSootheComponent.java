/*
 * Builds the app's dependency graph: a Builder collects module instances, build checks them, and
 * the component wires one memoized provider per binding. Providers chain from the application
 * through OkHttpClient and Headers to HttpClient, and from OkHttpClient through Retrofit to
 * SootheRepository, with a local-database provider and a coroutine dispatcher provider beside
 * them. Each inject method sets fields on an object that already exists, so objects injected by
 * one component share these instances. AppointmentAPIHelper differs: every ViewModelsFactory
 * injection builds a new one.
 */
package com.evlania.soothe_android_therapist.dependencyinjection;

import com.evlania.soothe_android_therapist.SootheApplication;
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory;
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory_MembersInjector;
import com.evlania.soothe_android_therapist.mvvm.repository.database.SootheLocalDatabase;
import com.evlania.soothe_android_therapist.mvvm.repository.database.SootheLocalDatabase_ProvideSootheDataRepositoryFactory;
import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;
import com.evlania.soothe_android_therapist.mvvm.repository.network.helper.AppointmentAPIHelper;
import com.evlania.soothe_android_therapist.mvvm.repository.network.helper.AppointmentAPIHelper_Factory;
import com.evlania.soothe_android_therapist.mvvm.repository.network.helper.BaseAPIHelper;
import com.evlania.soothe_android_therapist.mvvm.repository.network.helper.BaseAPIHelper_MembersInjector;
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.SootheRepository;
import com.evlania.soothe_android_therapist.service.GeofenceTransitionsIntentService;
import com.evlania.soothe_android_therapist.service.GeofenceTransitionsIntentService_MembersInjector;
import com.evlania.soothe_android_therapist.utility.FlutterHelper;
import com.evlania.soothe_android_therapist.utility.FlutterHelper_MembersInjector;
import com.evlania.soothe_android_therapist.utility.IntentReceiver;
import com.evlania.soothe_android_therapist.utility.IntentReceiver_MembersInjector;
import com.evlania.soothe_android_therapist.utility.Parser;
import com.evlania.soothe_android_therapist.utility.Parser_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.Headers;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerSootheComponent {
  private DaggerSootheComponent() {
  }

  // The builder is the only way to get a component, because the outer constructor is private.
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * These fields stay null until their setters run, and build checks them.
     */
    private SootheModule sootheModule;

    private NetworkModule networkModule;

    private SootheLocalDatabase sootheLocalDatabase;

    private Builder() {
    }

    public Builder sootheModule(SootheModule sootheModule) {
      // Each setter rejects null right away, so a bad argument fails at the setter and not later
      // in build.
      this.sootheModule = Preconditions.checkNotNull(sootheModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder sootheLocalDatabase(SootheLocalDatabase sootheLocalDatabase) {
      this.sootheLocalDatabase = Preconditions.checkNotNull(sootheLocalDatabase);
      return this;
    }

    /**
     * sootheModule and sootheLocalDatabase are required, and checkBuilderRequirement throws if
     * either is unset. networkModule is optional and defaults to a new NetworkModule.
     */
    public SootheComponent build() {
      Preconditions.checkBuilderRequirement(sootheModule, SootheModule.class);
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      Preconditions.checkBuilderRequirement(sootheLocalDatabase, SootheLocalDatabase.class);
      return new SootheComponentImpl(sootheModule, networkModule, sootheLocalDatabase);
    }
  }

  private static final class SootheComponentImpl implements SootheComponent {
    private final SootheComponentImpl sootheComponentImpl = this;

    /**
     * Every provider field is assigned once in initialize. DoubleCheck makes the first get create
     * the value and every later get return that same value, so each binding is a per-component
     * singleton.
     */
    private Provider<SootheApplication> provideApplicationProvider;

    private Provider<Headers> provideHeadersProvider;

    private Provider<HttpClient> provideHttpClientProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<SootheRepository> provideSootheRepositoryProvider;

    private Provider<SootheLocalDatabase> provideSootheDataRepositoryProvider;

    private Provider<CoroutineDispatcher> provideCoroutineDispatcherProvider;

    private SootheComponentImpl(SootheModule sootheModuleParam, NetworkModule networkModuleParam,
        SootheLocalDatabase sootheLocalDatabaseParam) {

      initialize(sootheModuleParam, networkModuleParam, sootheLocalDatabaseParam);

    }

    /**
     * Creates a new AppointmentAPIHelper on each call. The shared HttpClient goes into its
     * constructor and is also field-injected through the BaseAPIHelper injector.
     */
    private AppointmentAPIHelper appointmentAPIHelper() {
      return injectAppointmentAPIHelper(AppointmentAPIHelper_Factory.newInstance(provideHttpClientProvider.get()));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SootheModule sootheModuleParam,
        final NetworkModule networkModuleParam, final SootheLocalDatabase sootheLocalDatabaseParam) {
      // Order matters: each create call captures the provider fields it is given at that moment,
      // so every provider must be assigned before any factory that depends on it. Moving the
      // HttpClient line above the OkHttpClient or Headers lines would capture null.
      this.provideApplicationProvider = DoubleCheck.provider(SootheModule_ProvideApplicationFactory.create(sootheModuleParam));
      this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(networkModuleParam, provideApplicationProvider));
      this.provideHeadersProvider = DoubleCheck.provider(NetworkModule_ProvideHeadersFactory.create(networkModuleParam, provideApplicationProvider));
      this.provideHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideHttpClientFactory.create(networkModuleParam, provideOkHttpClientProvider, provideHeadersProvider));
      this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(networkModuleParam, provideOkHttpClientProvider));
      this.provideSootheRepositoryProvider = DoubleCheck.provider(NetworkModule_ProvideSootheRepositoryFactory.create(networkModuleParam, provideRetrofitProvider));
      // Wraps the SootheLocalDatabase given to the builder; the first get fixes the value that
      // every later get returns.
      this.provideSootheDataRepositoryProvider = DoubleCheck.provider(SootheLocalDatabase_ProvideSootheDataRepositoryFactory.create(sootheLocalDatabaseParam));
      this.provideCoroutineDispatcherProvider = DoubleCheck.provider(NetworkModule_ProvideCoroutineDispatcherFactory.create(networkModuleParam));
    }

    /**
     * Each inject method hands off to a private helper that returns the instance; that return
     * value is ignored here.
     */
    @Override
    public void inject(BaseAPIHelper helper) {
      injectBaseAPIHelper(helper);
    }

    @Override
    public void inject(GeofenceTransitionsIntentService service) {
      injectGeofenceTransitionsIntentService(service);
    }

    @Override
    public void inject(IntentReceiver receiver) {
      injectIntentReceiver(receiver);
    }

    @Override
    public void inject(Parser parser) {
      injectParser(parser);
    }

    @Override
    public void inject(ViewModelsFactory factory) {
      injectViewModelsFactory(factory);
    }

    @Override
    public void inject(FlutterHelper flutterHelper) {
      injectFlutterHelper(flutterHelper);
    }

    /**
     * Only the HttpClient field is set, and it is the shared memoized instance.
     */
    private BaseAPIHelper injectBaseAPIHelper(BaseAPIHelper instance) {
      BaseAPIHelper_MembersInjector.injectMHttpClient(instance, provideHttpClientProvider.get());
      return instance;
    }

    private GeofenceTransitionsIntentService injectGeofenceTransitionsIntentService(
        GeofenceTransitionsIntentService instance) {
      GeofenceTransitionsIntentService_MembersInjector.injectMSootheRepository(instance, provideSootheRepositoryProvider.get());
      return instance;
    }

    private IntentReceiver injectIntentReceiver(IntentReceiver instance) {
      IntentReceiver_MembersInjector.injectSootheRepository(instance, provideSootheRepositoryProvider.get());
      return instance;
    }

    private Parser injectParser(Parser instance) {
      Parser_MembersInjector.injectMSootheRepository(instance, provideSootheRepositoryProvider.get());
      return instance;
    }

    /**
     * The BaseAPIHelper injector accepts this instance, which shows AppointmentAPIHelper is a
     * BaseAPIHelper; only the HttpClient field declared there is set.
     */
    private AppointmentAPIHelper injectAppointmentAPIHelper(AppointmentAPIHelper instance) {
      BaseAPIHelper_MembersInjector.injectMHttpClient(instance, provideHttpClientProvider.get());
      return instance;
    }

    /**
     * Three of the four fields get shared singletons. The AppointmentAPIHelper is built fresh for
     * each factory injected.
     */
    private ViewModelsFactory injectViewModelsFactory(ViewModelsFactory instance) {
      ViewModelsFactory_MembersInjector.injectMSootheLocalDatabase(instance, provideSootheDataRepositoryProvider.get());
      ViewModelsFactory_MembersInjector.injectMSootheRepository(instance, provideSootheRepositoryProvider.get());
      ViewModelsFactory_MembersInjector.injectMCoroutineDispatcher(instance, provideCoroutineDispatcherProvider.get());
      ViewModelsFactory_MembersInjector.injectMAppointmentAPIHelper(instance, appointmentAPIHelper());
      return instance;
    }

    /**
     * FlutterHelper gets the same HttpClient instance that the API helpers use.
     */
    private FlutterHelper injectFlutterHelper(FlutterHelper instance) {
      FlutterHelper_MembersInjector.injectHttpClient(instance, provideHttpClientProvider.get());
      return instance;
    }
  }
}
