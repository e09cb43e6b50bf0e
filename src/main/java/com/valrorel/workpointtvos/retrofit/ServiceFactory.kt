package com.valrorel.workpointtvos.retrofit

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds Retrofit services (RxJava 2 + Gson) that share one OkHttp client.
 *
 * The system property "api.host" (for example "http://127.0.0.1:8099") replaces scheme, host and
 * port of every base URL, keeping its path; when unset the URLs are used as written.
 */
object ServiceFactory {

    private const val API_HOST_PROPERTY = "api.host"
    private const val DEFAULT_BASE_URL = "https://api.example/api/"

    /**
     * One client is shared by every service. It is lazy, so it is built on the first create call.
     */
    private val client: OkHttpClient by lazy { OkHttpClient.Builder().build() }

    @JvmStatic
    fun <T> create(service: Class<T>): T = create(DEFAULT_BASE_URL, service)

    @JvmStatic
    fun <T> create(baseUrl: String, service: Class<T>): T {
        // Each call builds a new Retrofit; only the OkHttp client is shared.
        val retrofit = Retrofit.Builder()
                .baseUrl(resolveBaseUrl(baseUrl))
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        return retrofit.create(service)
    }

    // The base URL with scheme, host and port taken from the api.host setting, if it is set.
    private fun resolveBaseUrl(baseUrl: String): String {
        // The property is read on every create, so a later change affects only services created
        // afterwards.
        val host = System.getProperty(API_HOST_PROPERTY) ?: return baseUrl
        val target = HttpUrl.get(host)
        return HttpUrl.get(baseUrl).newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build()
                .toString()
    }
}
