/*
 * Builds the app's root dependency graph. The constructor takes seven module instances from its
 * supplier, then wraps one DependencyProvider per binding in DoubleCheck, so each object is
 * created on its first get() and reused after that. Nothing is built during construction. The
 * first request builds a binding and whatever its DependencyProvider branch needs; that request
 * can come from injectZipApplication, an entry-point method or any code handed this component.
 * retainedComponentBuilder starts the chain of narrower components, and each of them takes this
 * one as its root.
 */
package com.britefen.zip;

import adconfig.AdConstants;

import app.model.FileItemFactory;
import app.storage.permission.MediaStoreSaver;

import com.britefen.ad.AdSDKInitializer;
import com.britefen.user.data.api.ActivationCodeService;
import com.britefen.user.data.api.ReviewService;
import com.britefen.user.data.api.UserActivityService;
import com.britefen.user.data.api.alipay.AlipayService;
import com.britefen.user.data.api.wechat.WechatService;
import com.britefen.user.data.UserEventRepository;
import com.britefen.user.data.model.BuyConfig;
import com.britefen.user.data.prefs.CouponPreference;
import com.britefen.user.data.prefs.ReviewPreferenceStore;
import com.britefen.user.data.prefs.UnFinishedOrderPreference;
import com.britefen.user.data.prefs.UserPreference;
import com.britefen.user.data.repository.AlipayRepository;
import com.britefen.user.data.repository.AlipayRepositoryImpl;
import com.britefen.user.data.repository.ReviewRepository;
import com.britefen.user.data.repository.WechatRepository;
import com.britefen.user.data.repository.WechatRepositoryImpl;
import com.britefen.user.di.ApiServiceModule;
import com.britefen.user.di.ApplicationModule;
import com.britefen.user.di.InitializerEntryPoint;
import com.britefen.user.ui.login.LoginPayManager;
import com.britefen.zip.data.FileDataSource;
import com.britefen.zip.data.FileEntityDataSource;
import com.britefen.zip.data.FileSortFilterRepository;
import com.britefen.zip.data.FileSystemItemDataSource;
import com.britefen.zip.data.TrashDataSource;
import com.britefen.zip.data.analyse.Analyse;
import com.britefen.zip.data.analyse.HuaweiAnalyse;
import com.britefen.zip.data.database.AppDataBase;
import com.britefen.zip.data.database.FileEntityDao;
import com.britefen.zip.data.database.TrashEntityDao;
import com.britefen.zip.data.preferenceStore.AppPreference;
import com.britefen.zip.data.preferenceStore.AppPreferenceImpl;
import com.britefen.zip.data.remoteConfig.HuaweiRemoteConfigImpl;
import com.britefen.zip.data.remoteConfig.RemoteConfig;
import com.britefen.zip.di.ApiModule;
import com.britefen.zip.di.DatabaseModule;
import com.britefen.zip.di.ResourceHandlerImpl;
import com.britefen.zip.di.StorageModule;
import com.britefen.zip.di.WidgetModule;
import com.britefen.zip.util.AppStrings;
import com.britefen.zip.util.io.FileContract;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import pay.PayEventBus;

import retrofit2.Retrofit;

/**
 * Root (singleton) component. Each provider field is a DependencyProvider with the id that builds
 * its binding; the singletons are wrapped in DoubleCheck so they are built once.
 */
public final class SingletonComponentImpl implements ZipApplication_GeneratedInjector,
        InitializerEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        SingletonComponent,
        GeneratedComponent {
    /**
     * Holds the application Context that sharedManager passes to each ResourceHandlerImpl. It is
     * public, like the other module fields, so code given this component, such as each
     * DependencyProvider, can reach it.
     */
    public final ApplicationContextModule applicationContextModule;

    /**
     * Final and set once in the constructor, which makes no null check: a module passed as null
     * stays null here.
     */
    public final ApiServiceModule apiServiceModule;

    public final ApplicationModule applicationModule;

    // Stateless modules, kept in the constructor's order of the supplier
    public final StorageModule storageModule;

    public final DatabaseModule databaseModule;

    public final ApiModule apiModule;

    public final WidgetModule widgetModule;

    /**
     * First of the DoubleCheck-wrapped providers. get() builds the AdConstants on the first call
     * and returns that same object on every later call, from any thread, for the life of this
     * component.
     */
    public final Provider<AdConstants> adConstantsProvider;

    public final Provider<IWXAPI> wechatApiProvider;

    public final Provider<BuyConfig> buyConfigProvider;

    public final Provider<Gson> gsonProvider;

    public final Provider<RemoteConfig> remoteConfigProvider;

    /**
     * Cached apart from remoteConfigProvider (id 4). Each of the two DoubleChecks keeps the result
     * of its own first get(), so a request for the interface and a request for the implementation
     * go through two different caches.
     */
    public final Provider<HuaweiRemoteConfigImpl> huaweiRemoteConfigImplProvider;

    public final Provider<ReviewRepository> reviewRepositoryProvider;

    public final Provider<ReviewService> reviewServiceProvider;

    public final Provider<Retrofit> retrofitProvider;

    public final Provider<OkHttpClient> okHttpClientProvider;

    public final Provider<UserPreference> userPreferenceProvider;

    public final Provider<ReviewPreferenceStore> reviewPreferenceStoreProvider;

    public final Provider<AdSDKInitializer> adSdkInitializerProvider;

    public final Provider<Analyse> analyseProvider;

    public final Provider<HuaweiAnalyse> huaweiAnalyseProvider;

    public final Provider<LoginPayManager> loginPayManagerProvider;

    public final Provider<AlipayRepository> alipayRepositoryProvider;

    /**
     * Same split into an interface binding and an implementation binding as the remote config
     * pair, here with ids 16 and 17.
     */
    public final Provider<AlipayRepositoryImpl> alipayRepositoryImplProvider;

    public final Provider<AlipayService> alipayServiceProvider;

    public final Provider<UserEventRepository> userEventRepositoryProvider;

    public final Provider<WechatRepository> wechatRepositoryProvider;

    /**
     * Ids 20 and 21 form another such pair, and each has its own cache.
     */
    public final Provider<WechatRepositoryImpl> wechatRepositoryImplProvider;

    public final Provider<WechatService> wechatServiceProvider;

    public final Provider<ActivationCodeService> activationCodeServiceProvider;

    public final Provider<UserActivityService> userActivityServiceProvider;

    public final Provider<UnFinishedOrderPreference> unFinishedOrderPreferenceProvider;

    public final Provider<PayEventBus> payEventBusProvider;

    public final Provider<AppPreference> appPreferenceProvider;

    /**
     * Ids 27 and 28: again one cache for the interface binding and one for the implementation.
     */
    public final Provider<AppPreferenceImpl> appPreferenceImplProvider;

    public final Provider<AppStrings> appStringsProvider;

    public final Provider<FileContract> fileContractProvider;

    public final Provider<CouponPreference> couponPreferenceProvider;

    public final Provider<FileDataSource> fileDataSourceProvider;

    public final Provider<FileEntityDao> fileEntityDaoProvider;

    public final Provider<AppDataBase> appDataBaseProvider;

    public final Provider<TrashEntityDao> trashEntityDaoProvider;

    public final Provider<TrashDataSource> trashDataSourceProvider;

    public final Provider<FileSystemItemDataSource> fileSystemItemDataSourceProvider;

    public final Provider<FileEntityDataSource> fileEntityDataSourceProvider;

    public final Provider<FileItemFactory> fileItemFactoryProvider;

    public final Provider<FileSortFilterRepository> fileSortFilterRepositoryProvider;

    public final Provider<MediaStoreSaver> mediaStoreSaverProvider;

    /**
     * The parameter order differs from the order of the fields above, so the supplier must pass
     * modules as this signature lists them. All seven parameter types are distinct, so passing
     * them in the wrong order does not compile.
     */
    public SingletonComponentImpl(StorageModule storageModule, ApiServiceModule apiServiceModule,
            DatabaseModule databaseModule, ApplicationContextModule applicationContextModule,
            ApplicationModule applicationModule, ApiModule apiModule, WidgetModule widgetModule) {
        this.storageModule = storageModule;
        this.apiServiceModule = apiServiceModule;
        this.databaseModule = databaseModule;
        this.applicationContextModule = applicationContextModule;
        this.applicationModule = applicationModule;
        this.apiModule = apiModule;
        this.widgetModule = widgetModule;
        // The ids must match the branches of DependencyProvider.get().
        this.adConstantsProvider = DoubleCheck.provider(new DependencyProvider<AdConstants>(this, 0));
        // DoubleCheck.provider only wraps its argument and calls nothing on the
        // DependencyProvider. No binding is built while the constructor runs, so these assignments
        // could appear in any order.
        this.wechatApiProvider = DoubleCheck.provider(new DependencyProvider<IWXAPI>(this, 1));
        this.buyConfigProvider = DoubleCheck.provider(new DependencyProvider<BuyConfig>(this, 2));
        this.gsonProvider = DoubleCheck.provider(new DependencyProvider<Gson>(this, 3));
        this.remoteConfigProvider = DoubleCheck.provider(new DependencyProvider<RemoteConfig>(this, 4));
        this.huaweiRemoteConfigImplProvider = DoubleCheck.provider(new DependencyProvider<HuaweiRemoteConfigImpl>(this, 5));
        this.reviewRepositoryProvider = DoubleCheck.provider(new DependencyProvider<ReviewRepository>(this, 6));
        this.reviewServiceProvider = DoubleCheck.provider(new DependencyProvider<ReviewService>(this, 7));
        this.retrofitProvider = DoubleCheck.provider(new DependencyProvider<Retrofit>(this, 8));
        this.okHttpClientProvider = DoubleCheck.provider(new DependencyProvider<OkHttpClient>(this, 9));
        this.userPreferenceProvider = DoubleCheck.provider(new DependencyProvider<UserPreference>(this, 10));
        this.reviewPreferenceStoreProvider = DoubleCheck.provider(new DependencyProvider<ReviewPreferenceStore>(this, 11));
        this.adSdkInitializerProvider = DoubleCheck.provider(new DependencyProvider<AdSDKInitializer>(this, 12));
        this.analyseProvider = DoubleCheck.provider(new DependencyProvider<Analyse>(this, 13));
        this.huaweiAnalyseProvider = DoubleCheck.provider(new DependencyProvider<HuaweiAnalyse>(this, 14));
        this.loginPayManagerProvider = DoubleCheck.provider(new DependencyProvider<LoginPayManager>(this, 15));
        this.alipayRepositoryProvider = DoubleCheck.provider(new DependencyProvider<AlipayRepository>(this, 16));
        this.alipayRepositoryImplProvider = DoubleCheck.provider(new DependencyProvider<AlipayRepositoryImpl>(this, 17));
        this.alipayServiceProvider = DoubleCheck.provider(new DependencyProvider<AlipayService>(this, 18));
        this.userEventRepositoryProvider = DoubleCheck.provider(new DependencyProvider<UserEventRepository>(this, 19));
        this.wechatRepositoryProvider = DoubleCheck.provider(new DependencyProvider<WechatRepository>(this, 20));
        this.wechatRepositoryImplProvider = DoubleCheck.provider(new DependencyProvider<WechatRepositoryImpl>(this, 21));
        this.wechatServiceProvider = DoubleCheck.provider(new DependencyProvider<WechatService>(this, 22));
        this.activationCodeServiceProvider = DoubleCheck.provider(new DependencyProvider<ActivationCodeService>(this, 23));
        this.userActivityServiceProvider = DoubleCheck.provider(new DependencyProvider<UserActivityService>(this, 24));
        this.unFinishedOrderPreferenceProvider = DoubleCheck.provider(new DependencyProvider<UnFinishedOrderPreference>(this, 25));
        this.payEventBusProvider = DoubleCheck.provider(new DependencyProvider<PayEventBus>(this, 26));
        this.appPreferenceProvider = DoubleCheck.provider(new DependencyProvider<AppPreference>(this, 27));
        this.appPreferenceImplProvider = DoubleCheck.provider(new DependencyProvider<AppPreferenceImpl>(this, 28));
        this.appStringsProvider = DoubleCheck.provider(new DependencyProvider<AppStrings>(this, 29));
        // Ids run from 0 to 29 and then resume at 32. Each id in this constructor is used exactly
        // once, so no two fields share a DoubleCheck or a cached object.
        this.fileContractProvider = DoubleCheck.provider(new DependencyProvider<FileContract>(this, 32));
        this.couponPreferenceProvider = DoubleCheck.provider(new DependencyProvider<CouponPreference>(this, 33));
        this.fileDataSourceProvider = DoubleCheck.provider(new DependencyProvider<FileDataSource>(this, 34));
        this.fileEntityDaoProvider = DoubleCheck.provider(new DependencyProvider<FileEntityDao>(this, 35));
        this.appDataBaseProvider = DoubleCheck.provider(new DependencyProvider<AppDataBase>(this, 36));
        this.trashEntityDaoProvider = DoubleCheck.provider(new DependencyProvider<TrashEntityDao>(this, 37));
        this.trashDataSourceProvider = DoubleCheck.provider(new DependencyProvider<TrashDataSource>(this, 38));
        this.fileSystemItemDataSourceProvider = DoubleCheck.provider(new DependencyProvider<FileSystemItemDataSource>(this, 39));
        this.fileEntityDataSourceProvider = DoubleCheck.provider(new DependencyProvider<FileEntityDataSource>(this, 40));
        this.fileItemFactoryProvider = DoubleCheck.provider(new DependencyProvider<FileItemFactory>(this, 41));
        this.fileSortFilterRepositoryProvider = DoubleCheck.provider(new DependencyProvider<FileSortFilterRepository>(this, 42));
        // Last provider. Every final field is assigned before the constructor returns, and
        // DoubleCheck.provider returns a non-null wrapper, so a built component holds no null
        // provider.
        this.mediaStoreSaverProvider = DoubleCheck.provider(new DependencyProvider<MediaStoreSaver>(this, 43));
    }

    /**
     * The view models' ResourceHandler, a new one over the application context on every call.
     */
    public static ResourceHandlerImpl sharedManager(SingletonComponentImpl singletonComponent) {
        // The component comes in as an argument rather than through this, so a caller that holds
        // only a reference to the root can build the handler. The Context is read from the module
        // again on each call.
        return new ResourceHandlerImpl(
                ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
    }

    /**
     * Fills four fields of the given application: one is deferred, and the other three are
     * resolved before this method returns.
     */
    @Override
    public void injectZipApplication(ZipApplication zipApplication) {
        // When DoubleCheck.lazy is given a provider that is already a DoubleCheck, it returns that
        // same object. The Analyse is therefore built only when the application first calls get()
        // on it, and it is the same instance every other user of analyseProvider receives.
        zipApplication.analyse = DoubleCheck.lazy(analyseProvider);
        // This get() and the two after it build their bindings during injection, including
        // anything their DependencyProvider branches need.
        zipApplication.sdkInitializer = adSdkInitializerProvider.get();
        zipApplication.userPreference = userPreferenceProvider.get();
        zipApplication.reviewRepository = reviewRepositoryProvider.get();
    }

    /**
     * Lets code that has no field injection fetch the singleton BuyConfig. The first call, from
     * here or from any other user of the provider, builds it; later calls return the cached
     * object.
     */
    @Override
    public BuyConfig injectBuyConfig() {
        return buyConfigProvider.get();
    }

    /**
     * Shares its cache with wechatApiProvider, so the IWXAPI returned here and the one injected
     * elsewhere are one object.
     */
    @Override
    public IWXAPI injectWechatAPI() {
        return wechatApiProvider.get();
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        // No module sets the flag, so Hilt keeps its default.
        return Collections.emptySet();
    }

    /**
     * Not cached: each call creates a new SingletonComponentSupplier, and every one of them points
     * back at this same root component.
     */
    @Override
    public SingletonComponentSupplier retainedComponentBuilder() {
        // The supplier built with this component builds the retained components.
        return new SingletonComponentSupplier(this);
    }
}
