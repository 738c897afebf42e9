/*
 * Builds the app-wide object graph lazily. The constructor wraps one SwitchingProvider per id, and
 * each get() constructs the matching object, pulling that object's own dependencies through the
 * component's other provider fields. Most providers are wrapped in DoubleCheck, so each keeps one
 * instance for the component's lifetime; the worker factory uses SingleCheck instead.
 * inject(WelneZoApp) hands the preference repository and a worker factory to the application, and
 * the holder methods give child builders a reference back to this component. NetworkClient is not
 * cached: networkClient builds a new one for every remote data source that asks.
 */
package com.evnetra.welnezo;

import android.content.Context;

import androidx.work.WorkerParameters;

import analytics.AnalyticsLogger;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.evnetra.welnezo.data.source.local.LocalDatabase;
import com.evnetra.welnezo.data.source.local.LocalFlagStore;
import com.evnetra.welnezo.data.source.local.LocalPreferenceStore;
import com.evnetra.welnezo.data.source.local.PlaybackState;
import com.evnetra.welnezo.data.source.local.SecurePreferenceService;
import com.evnetra.welnezo.data.source.local.ToggleState;
import com.evnetra.welnezo.data.source.remote.ApiServiceImpl;
import com.evnetra.welnezo.data.source.remote.BillingService;
import com.evnetra.welnezo.data.source.remote.ChatGptApiClient;
import com.evnetra.welnezo.data.source.remote.ImageUploaderImpl;
import com.evnetra.welnezo.data.source.remote.JsEvaluator;
import com.evnetra.welnezo.data.source.remote.NetworkClient;
import com.evnetra.welnezo.data.source.remote.RemoteConfigSourceImpl;
import com.evnetra.welnezo.data.source.remote.TokenHeaderInterceptor;
import com.evnetra.welnezo.data.source.remote.UserRemoteDataSource;
import com.evnetra.welnezo.data.source.remote.globalconfig.GlobalConfigRepositoryImpl;
import com.evnetra.welnezo.fcm.NotificationWorker;
import com.evnetra.welnezo.utils.SchedulerProvider;
import com.evnetra.welnezo.utils.FlowSource;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import network.NetworkMonitor;
import app.request2.PreferenceRepository;
import app.util2.TaggedValue;
import work.NotificationWorkerFactory;

import java.util.Set;

/** Application-wide dependency graph; every dependency is created through a {@link SwitchingProvider}. */
public final class ApplicationComponentImpl extends BaseWelneZoService {
  /**
   * Source of the application Context that every Context-taking case reads on each get().
   */
  public final ApplicationContextModule appContextModule;

  /**
   * Read only by case 8, which touches it before building NetworkMonitor.
   */
  public final AnalyticsLogger serviceModule;

  /**
   * Alias of this, passed to every SwitchingProvider and holder so they can reach the provider
   * fields.
   */
  public final ApplicationComponentImpl applicationComponentImpl = this;

  /**
   * Ids 1, 2 and 3 each build their own LocalPreferenceStore, so this field and the next two hold
   * three separate instances under three types.
   */
  public final Provider<LocalFlagStore> localStoreProvider;

  public final Provider<PlaybackState> localFileProvider;

  public final Provider<ToggleState> localCacheProvider;

  /**
   * Id 0. Its PreferenceRepository takes the three stores above, and it is also what inject() and
   * each NotificationWorker receive.
   */
  public final Provider<PreferenceRepository> loggerProvider;

  /**
   * Typed Object because it holds the raw SingleCheck provider built in the constructor; inject()
   * puts it in the worker map.
   */
  public final Provider<Object> workerFactoriesProvider;

  /**
   * Shared by networkClient and by case 14, and each of them wraps it in a new TaggedValue.
   */
  public final Provider<SecurePreferenceService> securePrefsProvider;

  public final Provider<ApiServiceImpl> apiServiceProvider;

  public final Provider<LocalDatabase> localDataProvider;

  public final Provider<NetworkMonitor> networkMonitorProvider;

  public final Provider<SchedulerProvider> utilsProvider;

  public final Provider<BillingService> billingServiceProvider;

  public final Provider<ImageUploaderImpl> remoteDataSourceProvider;

  public final Provider<JsEvaluator> configRemoteProvider;

  public final Provider<RemoteConfigSourceImpl> modelRemoteProvider;

  public final Provider<ChatGptApiClient> authRepositoryProvider;

  public final Provider<UserRemoteDataSource> userRepositoryProvider;

  public final Provider<GlobalConfigRepositoryImpl> globalConfigProvider;

  /**
   * Only creates providers and builds no dependency. Each SwitchingProvider reads the fields
   * lazily in get(), so the order of assignment does not matter as long as no get() runs before
   * the constructor ends. For example, id 5 is bound before id 6, which it needs.
   */
  @SuppressWarnings("unchecked")
  public ApplicationComponentImpl(ApplicationContextModule appContextModuleParam,
      AnalyticsLogger serviceModuleParam) {
    this.appContextModule = appContextModuleParam;
    this.serviceModule = serviceModuleParam;
    this.localStoreProvider = DoubleCheck.provider(new SwitchingProvider<LocalFlagStore>(applicationComponentImpl, 1));
    this.localFileProvider = DoubleCheck.provider(new SwitchingProvider<PlaybackState>(applicationComponentImpl, 2));
    this.localCacheProvider = DoubleCheck.provider(new SwitchingProvider<ToggleState>(applicationComponentImpl, 3));
    this.loggerProvider = DoubleCheck.provider(new SwitchingProvider<PreferenceRepository>(applicationComponentImpl, 0));
    // Kept raw because it is reassigned to a SingleCheck below.
    Provider workerFactoryProvider = new SwitchingProvider<NotificationWorkerFactory>(applicationComponentImpl, 4);
    // Caches the first created factory (a new SwitchingProvider caches nothing by itself).
    workerFactoryProvider = SingleCheck.provider(workerFactoryProvider);
    this.workerFactoriesProvider = workerFactoryProvider;
    this.securePrefsProvider = DoubleCheck.provider(new SwitchingProvider<SecurePreferenceService>(applicationComponentImpl, 6));
    this.apiServiceProvider = DoubleCheck.provider(new SwitchingProvider<ApiServiceImpl>(applicationComponentImpl, 5));
    this.localDataProvider = DoubleCheck.provider(new SwitchingProvider<LocalDatabase>(applicationComponentImpl, 7));
    this.networkMonitorProvider = DoubleCheck.provider(new SwitchingProvider<NetworkMonitor>(applicationComponentImpl, 8));
    this.utilsProvider = DoubleCheck.provider(new SwitchingProvider<SchedulerProvider>(applicationComponentImpl, 9));
    this.billingServiceProvider = DoubleCheck.provider(new SwitchingProvider<BillingService>(applicationComponentImpl, 10));
    this.remoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ImageUploaderImpl>(applicationComponentImpl, 11));
    this.configRemoteProvider = DoubleCheck.provider(new SwitchingProvider<JsEvaluator>(applicationComponentImpl, 12));
    this.modelRemoteProvider = DoubleCheck.provider(new SwitchingProvider<RemoteConfigSourceImpl>(applicationComponentImpl, 13));
    this.authRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ChatGptApiClient>(applicationComponentImpl, 14));
    this.userRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserRemoteDataSource>(applicationComponentImpl, 15));
    this.globalConfigProvider = DoubleCheck.provider(new SwitchingProvider<GlobalConfigRepositoryImpl>(applicationComponentImpl, 16));
  }

  /**
   * These static accessors let code outside this class reach the shared providers of a given
   * component.
   */
  public static Provider<SchedulerProvider> getUtilsProvider(ApplicationComponentImpl component) {
    return component.utilsProvider;
  }

  public static Provider<PreferenceRepository> getLoggerProvider(ApplicationComponentImpl component) {
    return component.loggerProvider;
  }

  public static Provider<NetworkMonitor> getNetworkMonitorProvider(ApplicationComponentImpl component) {
    return component.networkMonitorProvider;
  }

  /**
   * Builds a new NetworkClient on every call, so ids 5, 11, 15 and 16 each get their own client.
   * The secure preferences and flag store inside it are the shared DoubleCheck instances.
   */
  public static NetworkClient networkClient(ApplicationComponentImpl component) {
    return new NetworkClient(new TaggedValue(component.securePrefsProvider.get()), component.localStoreProvider.get());
  }

  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return ImmutableSet.of();
  }

  @Override
  public void inject(WelneZoApp app) {
    // Every call gets the same repository, because its provider is a DoubleCheck.
    app.preferenceService = loggerProvider.get();
    // Maps the worker's fully qualified class name to its factory provider. HiltWorkerFactory
    // picks a factory by the class name of the worker it is asked to create, so this key must
    // match NotificationWorker's name exactly.
    ImmutableMap map = ImmutableMap.of("com.evnetra.welnezo.fcm.NotificationWorker", workerFactoriesProvider);
    // Builds the WorkerFactory the app uses from that map.
    app.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(map);
  }

  /**
   * Each call returns a new holder bound to this component, and serviceComponentBuilder() does the
   * same.
   */
  @Override
  public ApplicationModuleHolder retainedComponentBuilder() {
    return new ApplicationModuleHolder(applicationComponentImpl);
  }

  @Override
  public ServiceModuleHolder serviceComponentBuilder() {
    return new ServiceModuleHolder(applicationComponentImpl);
  }

  /** Creates the dependency that belongs to its id. */
  public static final class SwitchingProvider<T> implements Provider<T> {
    /**
     * Component whose provider fields supply the dependencies of each object built here.
     */
    public final ApplicationComponentImpl applicationComponentImpl;

    /**
     * Selects the case in get(); ids 0 to 16 are handled.
     */
    public final int id;

    public SwitchingProvider(ApplicationComponentImpl applicationComponentImpl, int id) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Each call builds a new object, and caching comes only from the DoubleCheck or SingleCheck
      // wrapper around this provider. The unchecked cast relies on the constructor wrapping each
      // id under the matching type, for example id 7 as Provider<LocalDatabase>.
      switch (id) {
        case 0: // app.request2.PreferenceRepository
        // Resolving the three stores here builds each one the first time it is asked for.
        return (T) new PreferenceRepository(applicationComponentImpl.localStoreProvider.get(), applicationComponentImpl.localFileProvider.get(), applicationComponentImpl.localCacheProvider.get());

        case 1: { // com.evnetra.welnezo.data.source.local.LocalFlagStore
          // Preconditions.checkNotNull throws NullPointerException if the module yields no
          // context, so no store is ever built with a null one.
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.appContextModule);
          Preconditions.checkNotNull(context);
          return (T) new LocalPreferenceStore(context);
        }

        case 2: { // com.evnetra.welnezo.data.source.local.PlaybackState
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.appContextModule);
          Preconditions.checkNotNull(context);
          return (T) new LocalPreferenceStore(context);
        }

        case 3: { // com.evnetra.welnezo.data.source.local.ToggleState
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.appContextModule);
          Preconditions.checkNotNull(context);
          return (T) new LocalPreferenceStore(context);
        }

        case 4: // work.NotificationWorkerFactory
        // Each create call gives a new NotificationWorker, and all of them share the cached
        // PreferenceRepository, which is read when the worker is created.
        return (T) new NotificationWorkerFactory() {
          @Override
          public NotificationWorker create(Context appContext, WorkerParameters workerParams) {
            return new NotificationWorker(appContext, workerParams, applicationComponentImpl.loggerProvider.get());
          }
        };

        case 5: // com.evnetra.welnezo.data.source.remote.ApiServiceImpl
        // Through networkClient, this pulls in ids 6 and 1 as well.
        return (T) new ApiServiceImpl(ApplicationComponentImpl.networkClient(applicationComponentImpl));

        case 6: { // com.evnetra.welnezo.data.source.local.SecurePreferenceService
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.appContextModule);
          Preconditions.checkNotNull(context);
          return (T) new SecurePreferenceService(context);
        }

        case 7: { // com.evnetra.welnezo.data.source.local.LocalDatabase
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.appContextModule);
          Preconditions.checkNotNull(context);
          return (T) new LocalDatabase(context);
        }

        case 8: { // network.NetworkMonitor
          AnalyticsLogger module = applicationComponentImpl.serviceModule;
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.appContextModule);
          Preconditions.checkNotNull(context);
          // getClass() throws NullPointerException if serviceModule is null; NetworkMonitor itself
          // takes only the context.
          module.getClass();
          return (T) new NetworkMonitor(context);
        }

        case 9: // com.evnetra.welnezo.utils.FlowSource
        return (T) new SchedulerProvider();

        case 10: { // com.evnetra.welnezo.data.source.remote.BillingService
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.appContextModule);
          Preconditions.checkNotNull(context);
          return (T) new BillingService(context);
        }

        case 11: // com.evnetra.welnezo.data.source.remote.ImageUploaderImpl
        return (T) new ImageUploaderImpl(ApplicationComponentImpl.networkClient(applicationComponentImpl));

        case 12: // com.evnetra.welnezo.data.source.remote.JsEvaluator
        return (T) new JsEvaluator();

        case 13: // com.evnetra.welnezo.data.source.remote.RemoteConfigSourceImpl
        return (T) new RemoteConfigSourceImpl();

        case 14: // com.evnetra.welnezo.data.source.remote.ChatGptApiClient
        // Unlike ids 5, 11, 15 and 16, this client gets no NetworkClient, only an interceptor over
        // the secure preferences.
        return (T) new ChatGptApiClient(new TokenHeaderInterceptor(new TaggedValue(applicationComponentImpl.securePrefsProvider.get())));

        case 15: // com.evnetra.welnezo.data.source.remote.UserRemoteDataSource
        return (T) new UserRemoteDataSource(ApplicationComponentImpl.networkClient(applicationComponentImpl));

        case 16: // com.evnetra.welnezo.data.source.remote.globalconfig.GlobalConfigRepositoryImpl
        return (T) new GlobalConfigRepositoryImpl(ApplicationComponentImpl.networkClient(applicationComponentImpl));

        // An unknown id fails only when get() is first called, not when the provider is built.
        default: throw new AssertionError(id);
      }
    }
  }
}
