/*
 * Builds the app's shared networking stack for Hilt: one OkHttpClient, one Retrofit built on it,
 * and one Gson used by both the Retrofit converter and the token interceptor. The API services
 * come from that Retrofit, and the repository interfaces are bound to their implementations. Each
 * call first passes through AddTokenInterceptor, which adds a bearer token and reads the
 * response's result code. For two specific codes, it posts a refresh request, saves the new token
 * and repeats the original request once. The network-level logger records full bodies of every
 * request except the refresh call.
 */
package com.britefen.user.di

import androidx.annotation.Keep
import com.britefen.user.data.api.ActivationCodeService
import com.britefen.user.data.api.ReviewService
import com.britefen.user.data.api.UserActivityService
import com.britefen.user.data.api.alipay.AlipayService
import com.britefen.user.data.api.wechat.WechatService
import com.britefen.user.data.model.BuyConfig
import com.britefen.user.data.model.Currency
import com.britefen.user.data.model.Result
import com.britefen.user.data.model.SimpleResult
import com.britefen.user.data.model.TimeType
import com.britefen.user.data.model.UserTokenModel
import com.britefen.user.data.model.copyBodyString
import com.britefen.user.data.prefs.UserPreference
import com.britefen.user.data.repository.AlipayRepository
import com.britefen.user.data.repository.AlipayRepositoryImpl
import com.britefen.user.data.repository.WechatRepository
import com.britefen.user.data.repository.WechatRepositoryImpl
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import app.logging.LogManager
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create
import java.net.Proxy
import java.util.concurrent.TimeUnit

@Module
@InstallIn(SingletonComponent::class)
@Keep
class ApiServiceModule {
    @Singleton
    @Provides
    fun provideOkHttpClient(
        userPreference: UserPreference,
        buyConfig: BuyConfig
    ): OkHttpClient {
        val client = OkHttpClient()

        // 日志拦截器
        val loggingInterceptor = HttpLoggingInterceptor {
            LogManager.logTree.tag("okHttp").logInfo(it)
        }
        // BODY level writes headers and whole bodies to the log; redacting Authorization keeps
        // bearer tokens out of it.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        loggingInterceptor.redactHeader("Authorization")

        val builder = client.newBuilder()
        // As a network interceptor, this wrapper runs for every request actually sent, including
        // the refresh POST and the retry. The refresh path is matched by suffix and passed on
        // unlogged.
        builder.networkInterceptors().add(Interceptor { chain ->
            if (chain.request().url.encodedPath.endsWith("/auth/wechat/refresh_token")) {
                chain.proceed(chain.request())
            } else {
                loggingInterceptor.intercept(chain)
            }
        })
        // The same baseUrl builds the refresh URL by plain concatenation, so it must end in "/",
        // which Retrofit also requires.
        val baseUrlStr = buyConfig.baseUrl
        val tokenInterceptor =
            AddTokenInterceptor(userPreference, gson, baseUrl = baseUrlStr)
        // Application interceptor. Each chain.proceed it makes, including the retry, still passes
        // through the logger; the refresh call is not logged.
        builder.interceptors().add(tokenInterceptor)

        // Only read and write timeouts are set; the connect timeout keeps the OkHttp default.
        builder.readTimeout(15L, TimeUnit.SECONDS)
        builder.writeTimeout(15L, TimeUnit.SECONDS)

        // NO_PROXY makes the client connect directly, ignoring any system proxy setting.
        val directProxy = Proxy.NO_PROXY
        builder.proxy(directProxy)
        return builder.build()
    }

    @Singleton
    @Provides
    fun provideRetrofit(
        okHttpClient: dagger.Lazy<OkHttpClient>,
        buyConfig: BuyConfig
    ): Retrofit {
        // The call factory calls the lazy client only when a request is made, so the OkHttp client
        // is built on the first request rather than when Retrofit is created.
        return Retrofit.Builder()
            .callFactory { request -> okHttpClient.get().newCall(request) }
            .baseUrl(buyConfig.baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    /**
     * Created on first use and shared by the converter and the interceptor, so both parse bodies
     * the same way. Null fields are written out, fields carrying JsonIgnore are skipped, and
     * Currency and TimeType use their own adapters.
     */
    private val gson: Gson by lazy {
        GsonBuilder().run {
            serializeNulls()

            // 忽略 @JsonIgnore 字段
            setExclusionStrategies(object : ExclusionStrategy {
                override fun shouldSkipField(f: FieldAttributes?): Boolean {
                    return f?.getAnnotation(JsonIgnore::class.java) != null
                }

                override fun shouldSkipClass(clazz: java.lang.Class<*>?): Boolean {
                    return false
                }
            })

            registerTypeAdapter(Currency::class.java, Currency.typeAdapter)
            registerTypeAdapter(TimeType::class.java, TimeType.typeAdapter)

            create()
        }
    }


    /**
     * Every service here is created from the same Retrofit, so all their calls share the client,
     * its interceptors and the Gson converter.
     */
    @Provides
    @Singleton
    fun provideReviewService(retrofit: Retrofit): ReviewService = retrofit.create()


    /**
     * 支付宝 Api 服务
     */
    @Singleton
    @Provides
    fun provideAlipayService(
        retrofit: Retrofit
    ): AlipayService {
        return retrofit.create()
    }

    /**
     * 支付宝 仓库类
     */
    @Singleton
    @Provides
    fun provideAlipayRepository(
        alipayRepositoryImpl: AlipayRepositoryImpl
    ): AlipayRepository {
        // Repository providers bind the interface to its injected implementation, so callers
        // depend only on the interface.
        return alipayRepositoryImpl
    }

    /**
     * 微信 Api 服务
     */
    @Singleton
    @Provides
    fun provideWechatService(
        retrofit: Retrofit
    ): WechatService {
        return retrofit.create()
    }

    /**
     * 微信 仓库类服务
     */
    @Singleton
    @Provides
    fun provideWechatRepository(
        wechatRepositoryImpl: WechatRepositoryImpl
    ): WechatRepository {
        return wechatRepositoryImpl
    }

    /**
     * 激活码 Api 服务
     */
    @Singleton
    @Provides
    fun provideActivationCodeService(
        retrofit: Retrofit
    ): ActivationCodeService {
        return retrofit.create()
    }

    @Singleton
    @Provides
    fun provideUserActivityService(retrofit: Retrofit): UserActivityService = retrofit.create()

    /**
     * Keeps no token of its own; it reads the current token from UserPreference on each request
     * instead of caching it.
     */
    class AddTokenInterceptor(
        private val userPreference: UserPreference,
        private val gson: Gson,
        private val baseUrl: String
    ) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            LogManager.logTree.logInfo("thread: ${Thread.currentThread()}, url: ${chain.request().url}")
            // 请求携带当前用户token
            val response = chain.proceed(bearerAuthRequest(chain, token))
            val bodyString = response.body?.copyBodyString() ?: ""
            // An empty or unparseable body gives a SimpleResult with an empty code, which matches
            // neither refresh code, so the original response is returned unchanged.
            val result = try {
                gson.fromJson(bodyString, SimpleResult::class.java) ?: SimpleResult("", null)
            } catch (_: Exception) {
                SimpleResult("", null)
            }

            LogManager.logTree
                .logInfo("result code is ${result.code}, msg: ${result.message}")

            // 拦截器只会在当前请求返回"无效的访问令牌"code,进行token刷新,当请求成功则不需要刷新token
            if (result.code == "10000" || result.code == "10004") {
                // The first response is closed before the chain is used again; only the refresh or
                // retry response reaches the caller.
                response.close()
                // Refresh happens at most once per call: the retry's response is not checked
                // again, so a second matching code goes straight back to the caller.
                return refreshTokenAndRetry(chain)
            }
            return response
        }

        private fun refreshTokenAndRetry(chain: Interceptor.Chain): Response {
            var response = refreshToken(chain)
            // 获取结果，判断是否携带新的token进行重试
            val type: TypeToken<Result<UserTokenModel>> = object :
                TypeToken<Result<UserTokenModel>>() {}
            val bodyString = response.body?.copyBodyString() ?: ""
            // If the refresh body can't be parsed, the refresh response itself is returned to the
            // caller in place of the original.
            val result = try {
                gson.fromJson<Result<UserTokenModel>>(bodyString, type.type)
            } catch (_: Exception) {
                return response
            }
            LogManager.logTree
                .logWarn("无效的访问令牌,尝试刷新令牌-----------response body: ")
            // Only a successful HTTP status with non-null data leads to a retry. A failed status,
            // a null parse result or null data all return the refresh response.
            if (response.isSuccessful) {
                result?.data?.let {
                    val newAccessToken = it.access.content
                    LogManager.logTree.logInfo("刷新令牌成功, 并使用最新的令牌进行请求")
                    // runBlocking holds this OkHttp thread until the new token is saved, so it is
                    // stored before the retry is sent.
                    runBlocking {
                        userPreference.saveAccessToken(newAccessToken)
                        LogManager.logTree.logInfo("缓存最新的令牌")
                    }
                    response.close()
                    // chain.request() is the original request without the earlier header, so the
                    // retry carries only the new bearer token.
                    response = chain.proceed(bearerAuthRequest(chain, newAccessToken))
                    LogManager.logTree
                        .logInfo("使用最新的令牌请求: " + "结果为: ${response.code} ")
                }
            } else {
                LogManager.logTree.logWarn("刷新令牌失败, response body: $bodyString")
            }
            return response
        }

        private fun refreshToken(chain: Interceptor.Chain): Response {
            // The form sends the WeChat user id, empty when absent, and the currently stored
            // access token. The request is built from scratch, so it has no Authorization header.
            val formBuilder = FormBody.Builder()
            formBuilder.add(
                "platformUserId",
                platformUserId
            )
            formBuilder.add("accessToken", token)
            val formBody = formBuilder.build() // 创建表单
            val builder: Request.Builder = Request.Builder() // Builder 是 Request 的静态内部类
            builder.url("${baseUrl}auth/wechat/refresh_token")
                .method("POST", formBody)
            return chain.proceed(builder.build())
        }

        private val token: String
            get() = userPreference.token

        private val platformUserId: String
            get() = userPreference.user.wechatUserId ?: ""

        private fun bearerAuthRequest(
            chain: Interceptor.Chain,
            accessToken: String
        ): Request {
            val requestBuilder = chain.request().newBuilder()
            // addHeader appends, so a request that already had an Authorization header is sent
            // with both values.
            requestBuilder.addHeader("Authorization", "Bearer $accessToken")
            return requestBuilder.build()
        }
    }
}
