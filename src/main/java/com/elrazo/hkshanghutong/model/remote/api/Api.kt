/*
 * Builds two lazily created Retrofit `ApiService` clients, one for `MyApp.baseUrl` and one for
 * `MyApp.basePicUrl`, and wraps them in `ApiResposity` on request. Both clients share
 * `MyApp.globalOkHttpClient`, the same Gson setup and the RxJava2 call adapter. Each base URL is
 * read only once, on first access, so later changes to it do not reach an already built client.
 */
package com.elrazo.hkshanghutong.model.remote.api

import com.google.gson.GsonBuilder
import com.elrazo.hkshanghutong.analys.CustomGsonConverterFactory
import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.model.remote.ApiResposity
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object Api {

    var isTest = true

    /**
     * Built on the first `provideAppRepo` call; the default `lazy` is synchronized, so concurrent
     * first calls still create one client.
     */
    private val api: ApiService by lazy {
        // The `Z` in the pattern expects a numeric zone offset such as +0800 when dates are parsed
        // and writes one when they are serialized.
        val yyyyMMdd = "yyyy-MM-dd'T'HH:mm:ssZ"
        val gson = GsonBuilder()
                .setDateFormat(yyyyMMdd)
                .serializeNulls() // 允许对NULL的属性的序列化
                .create()
        val retrofit = Retrofit.Builder()
            .baseUrl(MyApp.baseUrl)
            .client(MyApp.globalOkHttpClient)
            .addConverterFactory(CustomGsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        retrofit.create(ApiService::class.java)
    }

    /**
     * Same setup as `api` except the base URL.
     */
    private val api2: ApiService by lazy {
        val yyyyMMdd = "yyyy-MM-dd'T'HH:mm:ssZ"
        val gson = GsonBuilder()
                .setDateFormat(yyyyMMdd)
                .serializeNulls() // 允许对NULL的属性的序列化
                .create()
        val retrofit = Retrofit.Builder()
            .baseUrl(MyApp.basePicUrl)
            .client(MyApp.globalOkHttpClient)
            .addConverterFactory(CustomGsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        retrofit.create(ApiService::class.java)
    }

    /**
     * 基于主服务地址的数据仓库
     */
    fun provideAppRepo(): ApiResposity {
        // Each call returns a new repository, but every repository shares the one cached client.
        return ApiResposity(api)
    }

    /**
     * 基于图片服务地址的数据仓库
     */
    fun provideAppRepo2(): ApiResposity {
        return ApiResposity(api2)
    }

}
