/*
 * Attaches the stored token as the Authorization header, or answers some requests locally without
 * calling the network. With no token, paths starting /user, /push or /pull get a local reply. With
 * a token but a changed environment, every request gets one. Both replies are HTTP 200 whose JSON
 * body carries code 401002, for the business layer to treat as expiry.
 */
package net.landevex

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class AuthInterceptor(
    private val tokenProvider: TokenProvider
) : Interceptor {

    private val mediaType = "application/json".toMediaType()

    // 需要登录的路径：/user, /push, /pull 开头
    private fun isAuthPath(url: HttpUrl): Boolean {
        // This is a plain prefix test on the encoded path, so /users or /pullx also match, while
        // /api/user does not.
        val path = url.encodedPath
        return  path.startsWith("/user") ||
                path.startsWith("/push") ||
                path.startsWith("/pull")
    }
    override fun intercept(chain: Interceptor.Chain): Response {

        // Read once per request and used both for the checks and for the header.
        val  currentToken = tokenProvider.token()


            // 无Token或环境变化时的特殊处理
            if (currentToken.isEmpty()) {
                // Without a token, requests to other paths fall through and proceed without an
                // Authorization header.
                val url = chain.request().url
                if (isAuthPath(url)) {
                    return Response.Builder()
                        .message("")
                        .request(chain.request())
                        .protocol(Protocol.HTTP_1_1)
                        .code(200) // 伪造成功码以触发业务层处理
                        .body("{\"code\":401002,\"message\":\"用户已过期\",\"serverMessage\":\"用户已过期，拦截请求\"}"
                            .toResponseBody(mediaType))
                        .build()
                }
            } else {
                // This is checked only when a token exists and applies to every path, not just
                // auth paths.
                if(tokenProvider.environmentChanged()){
                // 环境已变化，返回伪造的401
                    return Response.Builder()
                        .message("")
                        .request(chain.request())
                        .protocol(Protocol.HTTP_1_1)
                        .code(200) // 伪造成功码以触发业务层处理
                        .body("{\"code\":401002,\"message\":\"用户已过期\",\"serverMessage\":\"环境已经发生变化，强制退出\"}"
                            .toResponseBody(mediaType))
                        .build()
                }
            }

            // 添加Authorization头
            val request = chain.request().newBuilder().apply {
                if(currentToken.isNotEmpty()) {
                    // The raw token is sent with no scheme prefix, and addHeader appends rather
                    // than replacing an existing Authorization value.
                    addHeader("Authorization", currentToken)
                }
            }.build()

                return chain.proceed(request)
        }



}
