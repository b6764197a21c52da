/*
 * Copies the custom Accept-Local-Language request header into Accept-Language before the request
 * continues.
 */
package net.landevex

import okhttp3.Interceptor
import okhttp3.Response

class LanguageHeaderInterceptor :Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val newRequest = originalRequest.newBuilder().apply {
            val tempLanguage = originalRequest.header("Accept-Local-Language")
            if(tempLanguage==null){
                this.removeHeader("Accept-Local-Language")
            }else{
                // addHeader appends, so any existing Accept-Language stays, and the custom header
                // is still sent.
                this.addHeader("Accept-Language", tempLanguage )
            }
        }.build()
        return chain.proceed(newRequest)
    }
}
