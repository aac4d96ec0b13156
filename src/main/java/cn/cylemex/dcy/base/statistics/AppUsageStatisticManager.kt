/*
 * Keeps a WebSocket to a statistics endpoint open while the app process is in the foreground and
 * the privacy policy is accepted, and sends a timestamped heartbeat on it every 30 seconds. init
 * registers a process lifecycle observer; its onStart and onStop, together with
 * setPrivacyPolicyAccepted, drive connect and disconnect. Timers run on one main-looper Handler:
 * heartbeatTask reposts itself, and close or failure callbacks move onto the handler before they
 * clear the socket and schedule a reconnect with a doubling delay capped at 60 seconds. The
 * mutable fields are shared between the lifecycle observer, the socket listener and the public
 * setter.
 */
package cn.cylemex.dcy.base.statistics

import android.app.Application
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * App 使用时长统计管理器
 *
 * 功能：
 * 1. 在 App 前台/后台自动连接/断开 WebSocket
 * 2. 周期性发送心跳（带时间戳）用于统计使用时长
 * 3. 隐私政策同意前不上报设备信息
 * 4. 后台时自动关闭连接
 * 5. 断开时启动递增重连机制
 *
 * 初始化方式（在 Application.onCreate() 中调用）：
 * ```
 * AppUsageStatisticManager.init(this, BuildConfig.AG_STATISTIC_KEY)
 * ```
 *
 * 隐私政策同意后调用：
 * ```
 * AppUsageStatisticManager.setPrivacyPolicyAccepted(true)
 * ```
 */
object AppUsageStatisticManager {

    private const val TAG = "AppUsageStatistic"
    /** 统计地址：设置项（系统属性）cylemex.statsUrl，未设置时用发布地址 */
    private val BASE_URL = System.getProperty("cylemex.statsUrl", "wss://api.usage-stats.example/diffusion/ws")
    /** 心跳发送间隔（毫秒） */
    private const val HEARTBEAT_INTERVAL_MS = 30_000L // 30秒
    // 递增重连机制
    private const val INITIAL_RECONNECT_DELAY_MS = 3_000L  // 初始3秒
    /**
     * Upper bound for the doubled delay in scheduleReconnect.
     */
    private const val MAX_RECONNECT_DELAY_MS = 60_000L    // 最大60秒

    private var application: Application? = null
    /**
     * Stays blank until init succeeds; reconnectTask does nothing while it is blank.
     */
    private var statisticKey: String = ""
    // 是否已同意隐私政策
    private var isPrivacyPolicyAccepted: Boolean = false

    /**
     * Lazy, so no client is built until the first connect; OkHttp's ping interval is a
     * protocol-level keep-alive, separate from the heartbeat text messages.
     */
    private val client by lazy {
        OkHttpClient.Builder()
            .pingInterval(30, TimeUnit.SECONDS)
            .build()
    }
    /**
     * Heartbeat, reconnect and the cleanup posted from the listener all run on the main thread
     * through this handler.
     */
    private val handler = Handler(Looper.getMainLooper())
    // WebSocket 连接
    private var webSocket: WebSocket? = null
    // App 前后台状态
    private var isAppInForeground = true
    /**
     * Set only after a non-blank key is given; it guards repeat init calls and every connect.
     */
    private var isInitialized = false
    /**
     * Delay used for the next scheduled reconnect; it is doubled after each schedule and reset on
     * open and on each return to the foreground.
     */
    private var reconnectDelay = INITIAL_RECONNECT_DELAY_MS

    /**
     * Reposts itself only while the app is in the foreground and a socket is set; once either
     * check fails the chain stops until onOpen posts it again. A false result from send is logged
     * but does not change anything.
     */
    private val heartbeatTask = object : Runnable {
        override fun run() {
            if (isAppInForeground && webSocket != null) {
                val heartbeatMsg = "heartbeat_${System.currentTimeMillis()}"
                val success = webSocket?.send(heartbeatMsg) ?: false
                LogUtils.d(TAG, "发送心跳: $heartbeatMsg, 成功=$success")
                // 安排下一次心跳
                handler.postDelayed(this, HEARTBEAT_INTERVAL_MS)
            }
        }
    }

    /**
     * Checks the foreground state and the key; connect then also requires initialization and
     * consent.
     */
    private val reconnectTask = Runnable {
        if (isAppInForeground && statisticKey.isNotBlank()) {
            LogUtils.d(TAG, "执行重连，当前延迟=${reconnectDelay}ms")
            connect()
        }
    }

    /**
     * 初始化
     *
     * @param application Application 实例
     * @param key 账号 AppKey
     */
    fun init(application: Application, key: String) {
        // A second call is ignored even with a different key; a blank key leaves the manager
        // uninitialized, so a later call with a non-blank key still works.
        if (isInitialized) return
        if (key.isBlank()) {
            LogUtils.w(TAG, "statisticKey 为空，不启动使用时长统计")
            return
        }
        this.application = application
        this.statisticKey = key
        isInitialized = true
        // 注册 App 生命周期监听
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())
        LogUtils.d(TAG, "AppUsageStatisticManager 初始化完成，statisticKey=$key")
    }

    /**
     * 设置隐私政策同意状态，同意后开始上报统计，撤销后断开连接
     */
    fun setPrivacyPolicyAccepted(accepted: Boolean) {
        isPrivacyPolicyAccepted = accepted
        LogUtils.d(TAG, "隐私政策同意状态: $accepted")
        // Accepting connects only when initialized and in the foreground; otherwise the next
        // onStart connects. Withdrawing consent disconnects even before init.
        if (accepted && isInitialized && isAppInForeground) {
            connect()
        } else if (!accepted) {
            disconnect()
        }
    }

    /** 构建 WebSocket URL（带设备信息，无隐私政策同意之前不上报） */
    private fun buildWebSocketUrl(): String {
        // Without consent the three device fields are sent as empty values; the SDK level and
        // network type are sent in every case.
        val deviceId = if (isPrivacyPolicyAccepted) DeviceUtils.getAndroidID() else ""
        val brand = if (isPrivacyPolicyAccepted) DeviceUtils.getManufacturer() else ""
        val deviceModel = if (isPrivacyPolicyAccepted) DeviceUtils.getModel() else ""
        val appKey = statisticKey
        val osVersion = Build.VERSION.SDK_INT
        val network = NetworkUtils.getNetworkType()
        return "$BASE_URL?appKey=$appKey&deviceId=$deviceId&appType=1&brand=$brand&deviceModel=$deviceModel&os=android&osVersion=$osVersion&access=$network"
    }

    /**
     * 连接 WebSocket
     */
    private fun connect() {
        if (!isInitialized || !isAppInForeground) return
        // 隐私政策未同意不建立连接
        if (!isPrivacyPolicyAccepted) return
        // Closing any previous socket and cancelling its heartbeat and pending reconnect first
        // means only one socket is referenced at a time.
        disconnect()
        val url = buildWebSocketUrl()
        LogUtils.d(TAG, "连接 WebSocket: $url")
        val request = Request.Builder()
            .url(url)
            .build()
        // Assigned before the socket opens; the heartbeat starts only in onOpen.
        webSocket = client.newWebSocket(request, StatisticWebSocketListener())
    }

    /**
     * 断开 WebSocket
     */
    private fun disconnect() {
        // Callbacks are removed before closing so no heartbeat is sent on the closing socket. Code
        // 1000 is the WebSocket normal-closure code.
        handler.removeCallbacks(heartbeatTask)
        handler.removeCallbacks(reconnectTask)
        webSocket?.close(1000, "主动断开")
        // Clearing the field makes the closed socket fail the identity check in onClosed and
        // onFailure, so an intended disconnect does not schedule a reconnect.
        webSocket = null
    }

    /**
     * WebSocket 监听器
     */
    class StatisticWebSocketListener : WebSocketListener() {
        /**
         * Runs on OkHttp's thread. Any queued heartbeat is removed before posting, so only one
         * heartbeat chain runs.
         */
        override fun onOpen(webSocket: WebSocket, response: Response) {
            LogUtils.d(TAG, "WebSocket 连接成功")
            resetReconnectDelay()
            // 开始周期发送心跳
            handler.removeCallbacks(heartbeatTask)
            handler.post(heartbeatTask)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            LogUtils.d(TAG, "收到消息: $text")
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            LogUtils.d(TAG, "WebSocket 正在关闭: code=$code, reason=$reason")
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            LogUtils.d(TAG, "WebSocket 已关闭: code=$code, reason=$reason")
            // A socket that connect() already replaced must not clear or reconnect the new one.
            // The object name is needed here because the parameter shadows the webSocket field.
            handler.post {
                if (AppUsageStatisticManager.webSocket !== webSocket) return@post
                AppUsageStatisticManager.webSocket = null
                handler.removeCallbacks(heartbeatTask)
                scheduleReconnect()
            }
        }

        /**
         * OkHttp reports here both a connection that never opened and an error on an open socket;
         * the cleanup matches onClosed.
         */
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            LogUtils.e(TAG, "WebSocket 连接失败: ${t.message}", t)
            handler.post {
                if (AppUsageStatisticManager.webSocket !== webSocket) return@post
                AppUsageStatisticManager.webSocket = null
                handler.removeCallbacks(heartbeatTask)
                scheduleReconnect()
            }
        }
    }

    /**
     * 安排递增重连
     */
    private fun scheduleReconnect() {
        // While in the background, nothing is scheduled; the next onStart connects instead.
        if (!isAppInForeground) return
        handler.removeCallbacks(reconnectTask)
        // Posts with the current delay and then doubles it, so the logged value is the delay for
        // the following attempt: with 3000 pending, it logs 6000.
        handler.postDelayed(reconnectTask, reconnectDelay)
        // 递增延迟：3s -> 6s -> 12s -> 24s -> 48s -> 最大60s
        reconnectDelay = minOf(reconnectDelay * 2, MAX_RECONNECT_DELAY_MS)
        LogUtils.d(TAG, "计划 ${reconnectDelay}ms 后重连")
    }

    /**
     * 重置重连延迟（连接成功后调用）
     */
    private fun resetReconnectDelay() {
        reconnectDelay = INITIAL_RECONNECT_DELAY_MS
    }

    /**
     * App 生命周期监听器
     */
    class AppLifecycleObserver : DefaultLifecycleObserver {
        /**
         * Resetting before connect means the first retry after returning to the foreground waits 3
         * seconds, however far the backoff had grown.
         */
        override fun onStart(owner: LifecycleOwner) {
            isAppInForeground = true
            LogUtils.d(TAG, "App 进入前台，尝试连接")
            // 重置重连延迟
            resetReconnectDelay()
            connect()
        }

        override fun onStop(owner: LifecycleOwner) {
            // With the flag false, connect, scheduleReconnect and any queued task do nothing until
            // the next onStart.
            isAppInForeground = false
            LogUtils.d(TAG, "App 进入后台，断开连接")
            disconnect()
        }
    }
}
