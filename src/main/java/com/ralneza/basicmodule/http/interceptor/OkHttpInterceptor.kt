/*
 * Returns a new HttpLoggingInterceptor on each call, set to BODY level so headers and bodies go to
 * its logger.
 */
package com.ralneza.basicmodule.http.interceptor

import okhttp3.logging.HttpLoggingInterceptor

class OkHttpInterceptor {

    fun interceptor(): HttpLoggingInterceptor {

        val httpLoggingInterceptor =
            HttpLoggingInterceptor {

            }
        // 打印的为日志的级别
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        return httpLoggingInterceptor
    }

}
