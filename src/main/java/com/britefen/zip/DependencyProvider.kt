/*
 * Builds the objects that the app's dependency graph hands out, from one Provider class that picks
 * a construction recipe by the integer id it was created with. Each branch reads its dependencies
 * from other providers on the SingletonComponentImpl passed in, so one get can cascade through
 * several constructions, such as a repository pulling preferences, Retrofit and an HTTP client.
 * Dependencies needed only later are wrapped with Dagger's DoubleCheck.lazy, which defers the
 * inner provider's get until first use and then caches that result. Ids must match the types
 * callers expect, because the final cast to T is unchecked.
 */
package com.britefen.zip

import android.content.Context
import androidx.room.Room
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.user.adapter.MixedTypeAdapter
import com.britefen.ad.AdPlatform
import com.britefen.user.data.UserEventRepository
import com.britefen.user.data.model.BuyConfig
import com.britefen.user.data.model.Currency
import com.britefen.user.data.model.PriceCardType
import com.britefen.user.data.model.TimeType
import com.britefen.user.data.prefs.CouponPreferenceImpl
import com.britefen.user.data.prefs.ReviewPreferenceStore
import com.britefen.user.data.prefs.UnFinishedOrderPreference
import com.britefen.user.data.prefs.UnFinishedOrderPreferenceImpl
import com.britefen.user.data.prefs.UserPreference
import com.britefen.user.data.prefs.UserPreferenceImpl
import com.britefen.user.data.repository.AlipayRepository
import com.britefen.user.data.repository.AlipayRepositoryImpl
import com.britefen.user.data.repository.ReviewRepositoryImpl
import com.britefen.user.data.repository.WechatRepository
import com.britefen.user.data.repository.WechatRepositoryImpl
import com.britefen.user.di.ApiServiceModule_ProvideActivationCodeServiceFactory
import com.britefen.user.di.ApiServiceModule_ProvideAlipayRepositoryFactory
import com.britefen.user.di.ApiServiceModule_ProvideAlipayServiceFactory
import com.britefen.user.di.ApiServiceModule_ProvideOkHttpClientFactory
import com.britefen.user.di.ApiServiceModule_ProvideRetrofitFactory
import com.britefen.user.di.ApiServiceModule_ProvideReviewServiceFactory
import com.britefen.user.di.ApiServiceModule_ProvideUserActivityServiceFactory
import com.britefen.user.di.ApiServiceModule_ProvideWechatRepositoryFactory
import com.britefen.user.di.ApiServiceModule_ProvideWechatServiceFactory
import com.britefen.user.di.ApplicationModule_ProvideWechatAPIFactory
import com.britefen.user.ui.login.LoginPayManager
import com.britefen.zip.data.FileDataSource
import com.britefen.zip.data.FileEntityDataSourceImpl
import com.britefen.zip.data.FileDataSourceImpl
import com.britefen.zip.data.FileEntityDataSource
import com.britefen.zip.data.FileSortFilterRepository
import com.britefen.zip.data.FileSystemItemDataSourceImpl
import com.britefen.zip.data.TrashDataSourceImpl
import com.britefen.zip.data.analyse.HuaweiAnalyse
import com.britefen.zip.data.database.AppDataBase
import com.britefen.zip.data.database.FileEntityDao
import com.britefen.zip.data.preferenceStore.AppPreference
import com.britefen.zip.data.preferenceStore.AppPreferenceImpl
import com.britefen.zip.data.remoteConfig.HuaweiRemoteConfigImpl
import com.britefen.zip.data.remoteConfig.RemoteConfig
import com.britefen.zip.util.AppStrings
import com.britefen.zip.util.io.FileContract
import com.britefen.zip.util.io.FileContractImpl
import com.tencent.mm.opensdk.openapi.IWXAPI
import app.filedb.MIGRATIONS_1_2
import app.model.FileItemFactory
import i3.ConfigHolder
import javax.inject.Provider
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import app.storage.permission.MediaStoreSaver
import r2.AdConfig
import r2.AdConfigDefaults
import r2.AdSettings
import r2.AdSlot
import r2.AdSlots
import retrofit2.Retrofit
import userevent.UserEventRepositoryImpl
import pay.PayEventBus

/**
 * The providerId selects one branch of get for the whole lifetime of the instance. The same
 * component resolves nested dependencies for every branch.
 */
class DependencyProvider<T>(
    val component: SingletonComponentImpl,
    val providerId: Int,
) : Provider<T> {
    /**
     * Runs the chosen branch anew on every call and keeps nothing, so any caching has to come from
     * whatever wraps this provider. An id with no branch falls to else and throws AssertionError
     * carrying that id.
     */
    override fun get(): T {
        // The suppression covers the casts to T. Because T is erased at runtime, a wrong id for
        // the requested type passes here and only fails later, with ClassCastException, where the
        // caller uses the value.
        @Suppress("UNCHECKED_CAST")
        return when (providerId) {
            // Ad configuration with default settings and a single map entry, Toutiao. That entry's
            // AdSlots receives the four slots in the order they are listed, so argument order
            // decides each slot's position.
            0 -> {
                val settings = AdSettings()
                val platform = AdPlatform.Toutiao
                val firstSlot = AdSlot("YOUR_AD_ID_1", "YOUR_AD_ID_2")
                val secondSlot = AdSlot("YOUR_AD_ID_3", "YOUR_AD_ID_4")
                val thirdSlot = AdSlot("YOUR_AD_ID_5", "YOUR_AD_ID_6")
                val emptySlot = AdSlot("", "")
                val slots = AdSlots(firstSlot, secondSlot, thirdSlot, emptySlot)
                val map = mapOf(platform to slots)
                AdConfig(settings, map) as T
            }
            1 -> {
                val context = component.applicationContextModule.applicationContext
                // The module's factory builds the WeChat API object from the app context and the
                // BuyConfig, so the BuyConfig binding is resolved first.
                ApplicationModule_ProvideWechatAPIFactory.provideWechatAPI(
                    component.applicationModule,
                    context,
                    component.buyConfigProvider.get() as BuyConfig
                ) as T
            }
            2 -> {
                // The Gson instance is requested but not passed on.
                component.gsonProvider.get() as Gson
                // ConfigHolder wraps whichever RemoteConfig the component binds, not a specific
                // implementation.
                val config = component.remoteConfigProvider.get() as RemoteConfig
                ConfigHolder(config) as T
            }
            3 -> {
                // Builds the Gson used elsewhere in the graph. registerTypeAdapter binds each
                // adapter to exactly the class given, and create returns an immutable Gson that
                // can be shared across threads.
                val builder = GsonBuilder()
                builder.registerTypeAdapter(Currency::class.java, Currency.typeAdapter)
                builder.registerTypeAdapter(TimeType::class.java, TimeType.typeAdapter)
                // PriceCardType gets a MixedTypeAdapter instance, unlike the two types above,
                // which use their own companion adapters.
                builder.registerTypeAdapter(PriceCardType::class.java, MixedTypeAdapter(1))
                builder.create() as T
            }
            // Alias binding that returns what the HuaweiRemoteConfigImpl provider yields. This
            // type and that implementation therefore share one instance whenever that provider
            // caches.
            4 -> component.huaweiRemoteConfigImplProvider.get() as HuaweiRemoteConfigImpl as T
            5 -> {
                val gson = component.gsonProvider.get() as Gson
                HuaweiRemoteConfigImpl(gson) as T
            }
            6 -> {
                // The review service is wrapped lazily, so its provider, and anything that
                // provider needs, is not called until the repository first reads it. The context
                // and preference store are resolved now.
                val lazy = DoubleCheck.lazy(component.reviewServiceProvider)
                val context = component.applicationContextModule.applicationContext
                val reviewPreference = component.reviewPreferenceStoreProvider.get() as ReviewPreferenceStore
                ReviewRepositoryImpl(lazy, context, reviewPreference) as T
            }
            // The review service is derived from the component's Retrofit, so building it resolves
            // Retrofit and, through it, everything Retrofit needs.
            7 -> ApiServiceModule_ProvideReviewServiceFactory.provideReviewService(
                component.apiServiceModule,
                component.retrofitProvider.get() as Retrofit
            ) as T
            // The OkHttpClient reaches Retrofit's factory as a Lazy. The client's provider runs
            // only when that Lazy is read, and at most once per Lazy.
            8 -> ApiServiceModule_ProvideRetrofitFactory.provideRetrofit(
                component.apiServiceModule,
                DoubleCheck.lazy(component.okHttpClientProvider),
                component.buyConfigProvider.get() as BuyConfig
            ) as T
            // The HTTP client is built from the user preference and the BuyConfig, so both are
            // resolved before the client exists.
            9 -> ApiServiceModule_ProvideOkHttpClientFactory.provideOkHttpClient(
                component.apiServiceModule,
                component.userPreferenceProvider.get() as UserPreference,
                component.buyConfigProvider.get() as BuyConfig
            ) as T
            10 -> UserPreferenceImpl(component.applicationContextModule.applicationContext) as T
            11 -> ReviewPreferenceStore(component.applicationContextModule.applicationContext) as T
            12 -> AdConfigDefaults() as T
            // Alias binding resolved through the HuaweiAnalyse provider. The instance itself comes
            // from whichever branch backs that provider.
            13 -> component.huaweiAnalyseProvider.get() as HuaweiAnalyse as T
            14 -> HuaweiAnalyse(component.applicationContextModule.applicationContext) as T
            // The login and payment manager takes both payment repositories, the user event
            // repository, the preferences and the WeChat API eagerly. Getting it forces each of
            // those providers to run first, in the order written.
            15 -> {
                val alipayRepository = component.alipayRepositoryProvider.get() as AlipayRepository
                val userPreference = component.userPreferenceProvider.get() as UserPreference
                val wechatRepository = component.wechatRepositoryProvider.get() as WechatRepository
                val userEventRepository = component.userEventRepositoryProvider.get() as UserEventRepository
                val unFinishedOrderPreference =
                    component.unFinishedOrderPreferenceProvider.get() as UnFinishedOrderPreference
                val wxApi = component.wechatApiProvider.get() as IWXAPI
                LoginPayManager(
                    alipayRepository,
                    userPreference,
                    wechatRepository,
                    userEventRepository,
                    unFinishedOrderPreference,
                    wxApi
                ) as T
            }
            // Binds the AlipayRepository interface through the module's factory, passing the
            // concrete implementation from its own provider.
            16 -> ApiServiceModule_ProvideAlipayRepositoryFactory.provideAlipayRepository(
                component.apiServiceModule,
                component.alipayRepositoryImplProvider.get() as AlipayRepositoryImpl
            ) as T
            17 -> {
                val context = component.applicationContextModule.applicationContext
                // Only the Alipay service is lazy here. The WeChat repository and the rest are
                // fetched now, so building this repository also resolves the WeChat repository's
                // dependency chain.
                val lazy = DoubleCheck.lazy(component.alipayServiceProvider)
                val userPreference = component.userPreferenceProvider.get() as UserPreference
                val userEventRepository = component.userEventRepositoryProvider.get() as UserEventRepository
                val wechatRepository = component.wechatRepositoryProvider.get() as WechatRepository
                val unFinishedOrderPreference =
                    component.unFinishedOrderPreferenceProvider.get() as UnFinishedOrderPreference
                val payEventBus = component.payEventBusProvider.get() as PayEventBus
                AlipayRepositoryImpl(
                    context,
                    lazy,
                    userPreference,
                    userEventRepository,
                    wechatRepository,
                    unFinishedOrderPreference,
                    payEventBus
                ) as T
            }
            18 -> ApiServiceModule_ProvideAlipayServiceFactory.provideAlipayService(
                component.apiServiceModule,
                component.retrofitProvider.get() as Retrofit
            ) as T
            19 -> UserEventRepositoryImpl() as T
            20 -> ApiServiceModule_ProvideWechatRepositoryFactory.provideWechatRepository(
                component.apiServiceModule,
                component.wechatRepositoryImplProvider.get() as WechatRepositoryImpl
            ) as T
            21 -> {
                val context = component.applicationContextModule.applicationContext
                // Three API services, the pay event bus and the user event repository are wrapped
                // as Lazies, so their providers run on first use. The preferences and the WeChat
                // API are resolved immediately.
                val wechatService = DoubleCheck.lazy(component.wechatServiceProvider)
                val activationCodeService = DoubleCheck.lazy(component.activationCodeServiceProvider)
                val userActivityService = DoubleCheck.lazy(component.userActivityServiceProvider)
                val userPreference = component.userPreferenceProvider.get() as UserPreference
                val unFinishedOrderPreference =
                    component.unFinishedOrderPreferenceProvider.get() as UnFinishedOrderPreference
                val wxApi = component.wechatApiProvider.get() as IWXAPI
                val payEventBus = DoubleCheck.lazy(component.payEventBusProvider)
                val userEventRepository = DoubleCheck.lazy(component.userEventRepositoryProvider)
                WechatRepositoryImpl(
                    context,
                    wechatService,
                    activationCodeService,
                    userActivityService,
                    userPreference,
                    unFinishedOrderPreference,
                    wxApi,
                    payEventBus,
                    userEventRepository
                ) as T
            }
            // Each API service branch here follows the review service pattern. It resolves the
            // component's Retrofit and asks the module's factory for one interface.
            22 -> ApiServiceModule_ProvideWechatServiceFactory.provideWechatService(
                component.apiServiceModule,
                component.retrofitProvider.get() as Retrofit
            ) as T
            23 -> ApiServiceModule_ProvideActivationCodeServiceFactory.provideActivationCodeService(
                component.apiServiceModule,
                component.retrofitProvider.get() as Retrofit
            ) as T
            24 -> ApiServiceModule_ProvideUserActivityServiceFactory.provideUserActivityService(
                component.apiServiceModule,
                component.retrofitProvider.get() as Retrofit
            ) as T
            25 -> UnFinishedOrderPreferenceImpl(component.applicationContextModule.applicationContext) as T
            26 -> PayEventBus() as T
            // Alias binding for the app preference, resolved through the AppPreferenceImpl
            // provider.
            27 -> component.appPreferenceImplProvider.get() as AppPreferenceImpl as T
            28 -> {
                val context = component.applicationContextModule.applicationContext
                val config = component.remoteConfigProvider.get() as RemoteConfig
                // The app preference reads the RemoteConfig binding, so the remote-config chain is
                // resolved when this is built.
                AppPreferenceImpl(context, config) as T
            }
            29 -> AppStrings(component.applicationContextModule.applicationContext) as T
            32 -> FileContractImpl(component.applicationContextModule.applicationContext) as T
            33 -> CouponPreferenceImpl(component.applicationContextModule.applicationContext) as T
            34 -> {
                val context = component.applicationContextModule.applicationContext
                // The file and trash DAOs are wrapped lazily, so their providers are not called
                // when the data source is built. The preference, strings and file contract are
                // resolved now.
                val fileEntityDao = DoubleCheck.lazy(component.fileEntityDaoProvider)
                val trashEntityDao = DoubleCheck.lazy(component.trashEntityDaoProvider)
                val appPreference = component.appPreferenceProvider.get() as AppPreference
                val appStrings = component.appStringsProvider.get() as AppStrings
                val fileContract = component.fileContractProvider.get() as FileContract
                FileDataSourceImpl(context, fileEntityDao, trashEntityDao, appPreference, appStrings, fileContract) as T
            }
            // DAOs come from whatever AppDataBase the component's database provider returns. If
            // that provider does not cache, each DAO request builds a fresh database object.
            35 -> (component.appDataBaseProvider.get() as AppDataBase).fileEntityDao() as T
            36 -> {
                val context = component.applicationContextModule.applicationContext
                // Room builds the database under the file name given. It runs the registered
                // migration when the on-disk version matches the migration's start version, and it
                // throws instead of opening if it needs a version step that no registered
                // migration covers.
                Room.databaseBuilder(context, AppDataBase::class.java, "zip_database")
                    .addMigrations(MIGRATIONS_1_2).build() as T
            }
            37 -> (component.appDataBaseProvider.get() as AppDataBase).trashEntityDao() as T
            38 -> {
                val context = component.applicationContextModule.applicationContext
                val trashEntityDao = DoubleCheck.lazy(component.trashEntityDaoProvider)
                TrashDataSourceImpl(context, trashEntityDao) as T
            }
            39 -> {
                val context = component.applicationContextModule.applicationContext
                // Only the file entity data source is lazy here. The file data source and the item
                // factory are fetched immediately.
                val fileEntityDataSource = DoubleCheck.lazy(component.fileEntityDataSourceProvider)
                val fileDataSource = component.fileDataSourceProvider.get() as FileDataSource
                val fileItemFactory = component.fileItemFactoryProvider.get() as FileItemFactory
                FileSystemItemDataSourceImpl(context, fileEntityDataSource, fileDataSource, fileItemFactory) as T
            }
            40 -> {
                val context = component.applicationContextModule.applicationContext
                // Unlike the file data source, this one takes its DAO eagerly, so the DAO provider
                // runs as soon as this branch does.
                val fileEntityDao = component.fileEntityDaoProvider.get() as FileEntityDao
                val appStrings = component.appStringsProvider.get() as AppStrings
                FileEntityDataSourceImpl(context, fileEntityDao, appStrings) as T
            }
            41 -> FileItemFactory(component.applicationContextModule.applicationContext) as T
            42 -> FileSortFilterRepository() as T
            43 -> MediaStoreSaver(component.applicationContextModule.applicationContext) as T
            else -> throw AssertionError(providerId)
        }
    }
}

/**
 * The application context held by Hilt's module, read through its generated factory.
 */
val ApplicationContextModule.applicationContext: Context
    get() = ApplicationContextModule_ProvideContextFactory.provideContext(this)
