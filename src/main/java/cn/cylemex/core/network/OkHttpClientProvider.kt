/*
 * Builds the app's OkHttpClient with 30-second timeouts and three application interceptors that
 * run in order: common headers, then authInterceptor, then body-level logging. The header step
 * reads the current token and the site and region ids on every request, so later changes apply
 * without rebuilding the client. Certificate pinning is added only when certPins yields at least
 * one valid pin.
 */
package cn.cylemex.core.network

import cn.cylemex.core.data.local.AppInfoDataSource
import cn.cylemex.core.data.repository.TokenRepository
import com.blankj.utilcode.util.LogUtils
import java.util.concurrent.TimeUnit
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

class OkHttpClientProvider(
    private val tokenRepository: TokenRepository,
    private val authInterceptor: AuthInterceptor,
    private val appInfoManager: AppInfoDataSource,
    /** 证书锁定主机映射（key=host，value=SHA-256 pin 列表），为空则不启用证书校验。 */
    private val certPins: Map<String, List<String>> = emptyMap()
) {
    private val headerInterceptor = Interceptor { chain ->
        val original: Request = chain.request()
        val token = tokenRepository.token
        val builder = original.newBuilder().apply {
            // 请求未设置 Content-Type 时添加默认值
            if (original.header("Content-Type") == null) {
                header("Content-Type", "application/json")
            }
            // header() replaces any existing value, so only Content-Type is kept from the caller,
            // while Accept, systemType and platform are always overwritten.
            header("Accept", "application/json")
            header("systemType", "android")
            header("platform","android")
        }
        // 自动添加 siteId 和 regionId 到所有请求头
        val siteId = appInfoManager.siteId
        // Zero means unset, so the header is left off; for example, siteId 12 sends "siteId: 12",
        // and siteId 0 sends nothing.
        if (siteId != 0L) {
            builder.header("siteId", siteId.toString())
        }
        val regionId = appInfoManager.regionId
        if (regionId != 0L) {
            builder.header("regionId", regionId.toString())
        }
        // A null or empty token sends no token header.
        if (token != null && token.isNotEmpty()) {
            builder.header("token", token)
        }
        val request = builder
            .method(original.method, original.body)
            .build()
        chain.proceed(request)
    }

    /**
     * 根据 [certPins] 构建证书锁定器。
     * [certPins] 为空或其中没有合法 pin 时返回 null。
     */
    private fun applyCertificatePinner(builder: OkHttpClient.Builder): CertificatePinner? {
        if (certPins.isEmpty()) return null
        val pinnerBuilder = CertificatePinner.Builder()
        // Counts the accepted pins; for example, {"example.com": ["sha256/abc", "md5/def"]} adds
        // one pin and logs one warning, so a pinner is still built.
        var added = 0
        certPins.forEach { (host, pins) ->
            pins.forEach { pin ->
                if (pin.startsWith("sha256/")) {
                    pinnerBuilder.add(host, pin)
                    added++
                } else {
                    // Only the host is logged, not the rejected pin.
                    LogUtils.w("OkHttpClientProvider", "非法证书 pin 已跳过: host=$host")
                }
            }
        }
        if (added == 0) {
            LogUtils.w("OkHttpClientProvider", "certPins 配置均非法，未启用证书锁定")
            return null
        }
        return pinnerBuilder.build()
    }

    private fun getLogger(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor() { message ->
            LogUtils.e("Android-WYC", message)
        }.apply {
            // BODY level writes full request and response bodies through LogUtils.e.
            level = HttpLoggingInterceptor.Level.BODY
            // 日志中隐藏登录凭证
            redactHeader("token")
        }
    }

    fun createClient(): OkHttpClient {
        // Logging is added last so it records the headers set by the earlier interceptors, with
        // token redacted.
        val builder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(headerInterceptor)
            .addInterceptor(authInterceptor)
            .addInterceptor(getLogger())
        applyCertificatePinner(builder)?.let { builder.certificatePinner(it) }
        return builder.build()
    }
}
