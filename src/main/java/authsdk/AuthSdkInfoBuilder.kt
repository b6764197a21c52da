/*
 * Supplies the key string passed to the one-click login SDK through build.
 */
package authsdk

/**
 * 一键登录 SDK 的密钥信息（setAuthSDKInfo 的参数）
 */
class AuthSdkInfoBuilder {
    // The carrier account's secret is not part of this source; an empty one leaves the SDK unauthenticated.
    private val secret = ""

    fun build(): String = secret
}
