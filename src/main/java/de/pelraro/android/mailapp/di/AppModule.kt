/*
 * Builds the app's singleton network stack and repositories for Dagger: one OkHttpClient feeds one
 * Retrofit, which creates every API interface, and the repositories combine those APIs with the
 * shared AccountRepository. The authenticator and the account repository depend on each other
 * through this chain (AccountRepository → AccountApi → Retrofit → OkHttpClient →
 * TokenAuthenticator → AccountRepository). Both ends therefore take a javax.inject Provider, which
 * delays the lookup until first use and so avoids a dependency cycle that Dagger would reject.
 */
package de.pelraro.android.mailapp.di

import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.addressbook.AddressbookApi
import de.pelraro.android.mailapp.addressbook.AddressbookRepositoryImpl
import de.pelraro.android.mailapp.api.ProgressResponseBody
import de.pelraro.android.mailapp.api.NetworkController
import de.pelraro.android.mailapp.api.ResultCallAdapterFactory
import de.pelraro.android.mailapp.api.TokenAuthenticator
import de.pelraro.android.mailapp.api.UserAgentProvider
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.usecase.CheckHasNetworkUseCase
import de.pelraro.android.mailapp.calendar.AlarmTriggerDeserializer
import de.pelraro.android.mailapp.calendar.CalendarApi
import de.pelraro.android.mailapp.calendar.CalendarRepository
import de.pelraro.android.mailapp.calendar.CalendarRepositoryImpl
import de.pelraro.android.mailapp.calendar.model.EventAlarmTrigger
import de.pelraro.android.mailapp.compose.ComposeApi
import de.pelraro.android.mailapp.compose.sendMail.ComposeRepository
import de.pelraro.android.mailapp.login.AccountApi
import de.pelraro.android.mailapp.login.AccountRepository
import de.pelraro.android.mailapp.login.TokenBundleDeserializer
import de.pelraro.android.mailapp.login.model.TokenBundle
import de.pelraro.android.mailapp.mails.folders.MailFolderApi
import de.pelraro.android.mailapp.mails.folders.MailFolderRepository
import de.pelraro.android.mailapp.mails.list.MailListApi
import de.pelraro.android.mailapp.mails.list.MailRepository
import de.pelraro.android.mailapp.mails.usecase.GetGlobalUidsFromCacheUseCase
import de.pelraro.android.mailapp.mails.usecase.WriteGlobalUidsToCacheUseCase
import de.pelraro.android.mailapp.storage.filelist.StorageApi
import de.pelraro.android.mailapp.storage.filelist.StorageRepository
import de.pelraro.android.mailapp.widget.WidgetRepository
import android.util.Log
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import javax.inject.Singleton
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create

@Module
object AppModule {
    @Provides
    @Singleton
    fun provideOkHttpClient(tokenAuthenticator: TokenAuthenticator): OkHttpClient {
        //Retrofit uses OkHttp for connection-handling
        return OkHttpClient.Builder().apply {
            // Redirects are not followed for plain or TLS connections, so a 3xx response reaches
            // the caller unchanged.
            followRedirects(false)
            followSslRedirects(false)
            // With maxRequests = 1 the dispatcher runs at most one enqueued call at a time and
            // queues the rest. Calls issued together therefore finish one after another.
            dispatcher(Dispatcher().apply {
                maxRequests = 1
            })
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            // As an application interceptor, this runs once per call, before any redirect or
            // authenticator retry.
            addInterceptor(UserAgentProvider())
            // As a network interceptor, this runs for every request actually sent, including one
            // retried by the authenticator. It wraps each response body so that reading the body
            // reports progress.
            addNetworkInterceptor(object : Interceptor{
                override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
                    val originalResponse: okhttp3.Response = chain.proceed(chain.request())
                    return originalResponse.newBuilder()
                        .body(originalResponse.body?.let {
                            ProgressResponseBody(it) { bytesRead, contentLength, done ->
                                Log.e("Progress", "bytesRead: $bytesRead, contentLength: $contentLength, done: $done")
                                // Progress goes to whatever listener is stored in this one shared
                                // field at the time of reading; if the field is null, the update
                                // is dropped.
                                NetworkController.mProgressListener?.invoke(bytesRead, contentLength, done)
                            }
                        })
                        .build()
                }
            })
            // OkHttp asks the authenticator for a new request when a response is 401. Returning
            // null gives up and hands the 401 to the caller.
            authenticator(tokenAuthenticator)
        }.build()
    }

    @Provides
    @Singleton
    fun provideRetrofit(client: OkHttpClient): Retrofit {
        // The custom deserializers control how EventAlarmTrigger and TokenBundle JSON is read.
        // Lenient mode accepts JSON that strict parsing would reject.
        val gson = GsonBuilder()
            .registerTypeAdapter(EventAlarmTrigger::class.java, AlarmTriggerDeserializer())
            .registerTypeAdapter(TokenBundle::class.java, TokenBundleDeserializer())
            .setLenient()
            .create()
        // The base URL comes from a string resource, and relative paths in the API interfaces
        // resolve against it. ResultCallAdapterFactory adapts the return types of calls, and Gson
        // converts bodies.
        return Retrofit.Builder()
            .client(client)
            .baseUrl(MailApp.get(R.string.base_url))
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    /**
     * Each API interface gets one Retrofit-generated instance. All of them share the single client
     * above, with its one-at-a-time dispatcher and its authenticator.
     */
    @Provides
    @Singleton
    fun provideAccountApi(retrofit: Retrofit) = retrofit.create<AccountApi>()

    @Provides
    @Singleton
    fun provideComposeApi(retrofit: Retrofit) = retrofit.create<ComposeApi>()

    @Provides
    @Singleton
    fun provideMailFolderApi(retrofit: Retrofit) = retrofit.create<MailFolderApi>()

    @Provides
    @Singleton
    fun provideMailListApi(retrofit: Retrofit) = retrofit.create<MailListApi>()

    @Provides
    @Singleton
    fun provideAddressbookApi(retrofit: Retrofit) = retrofit.create<AddressbookApi>()

    @Provides
    @Singleton
    fun provideCalendarApi(retrofit: Retrofit) = retrofit.create<CalendarApi>()

    @Provides
    @Singleton
    fun provideStorageApi(retrofit: Retrofit) = retrofit.create<StorageApi>()

    /**
     * The Provider delays getting AccountRepository until the authenticator first needs it, which
     * breaks the construction cycle.
     */
    @Provides
    @Singleton
    fun provideTokenAuthenticator(
        provider: Provider<AccountRepository>
    ) = TokenAuthenticator(provider)

    /**
     * AccountApi is also taken through a Provider, so this repository can be built before Retrofit
     * exists.
     */
    @Provides
    @Singleton
    fun provideAccountRepository(
        provider: Provider<AccountApi>,
        hasNetwork: CheckHasNetworkUseCase
    ) = AccountRepository(provider, hasNetwork)

    @Provides
    @Singleton
    fun provideComposeRepository(
        accountRepository: AccountRepository,
        api: ComposeApi
    ) = ComposeRepository(accountRepository, api)

    @Provides
    @Singleton
    fun provideMailFolderRepository(
        accountRepository: AccountRepository,
        api: MailFolderApi
    ) = MailFolderRepository(accountRepository, api)

    @Provides
    @Singleton
    fun provideMailListRepository(
        accountRepository: AccountRepository,
        api: MailListApi,
        hasNetwork: CheckHasNetworkUseCase
    ) = MailRepository(accountRepository, api, hasNetwork)

    /**
     * WidgetRepository gets both MailRepository and the same MailListApi singleton, plus the use
     * cases that read and write global UIDs in the cache.
     */
    @Provides
    @Singleton
    fun provideWidgetListRepository(
        accountRepository: AccountRepository,
        mailListRepository: MailRepository,
        api: MailListApi,
        hasNetwork: CheckHasNetworkUseCase,
        getGlobalUidsFromCacheUseCase: GetGlobalUidsFromCacheUseCase,
        writeGlobalUidsToCacheUseCase: WriteGlobalUidsToCacheUseCase
    ) = WidgetRepository(accountRepository, mailListRepository, api, hasNetwork, getGlobalUidsFromCacheUseCase, writeGlobalUidsToCacheUseCase)

    /**
     * The declared return type is the interface, so this binding satisfies requests for
     * CalendarRepository and not for CalendarRepositoryImpl.
     */
    @Provides
    @Singleton
    fun provideCalendarRepository(
        api: CalendarApi
    ): CalendarRepository = CalendarRepositoryImpl(api)

    @Provides
    @Singleton
    fun provideStorageRepository(
        accountRepository: AccountRepository,
        api: StorageApi
    ) = StorageRepository(accountRepository, api)

    /**
     * The return type is inferred as AddressbookRepositoryImpl, so injection sites must ask for
     * that concrete class; no interface binding is made here.
     */
    @Provides
    @Singleton
    fun provideAddressbookRepository(
        accountRepository: AccountRepository,
        api: AddressbookApi,
        hasNetwork: CheckHasNetworkUseCase
    ) = AddressbookRepositoryImpl(accountRepository, api, hasNetwork)
}
