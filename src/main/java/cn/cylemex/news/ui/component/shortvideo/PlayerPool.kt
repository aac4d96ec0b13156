/*
 * Pools ExoPlayer instances keyed by video URL so that players are reused rather than built per
 * item. init stores the application context once. acquire returns the player already bound to a
 * URL, or else an idle one, or else a new one, and evicts an active entry first when the cap is
 * reached. release unbinds a URL's player and parks it idle. clearAll frees every player and
 * requires init again. The synchronized methods and init's block share one monitor, which guards
 * the plain idle list.
 */
package cn.cylemex.news.ui.component.shortvideo

import android.annotation.SuppressLint
import android.content.Context

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory

import com.blankj.utilcode.util.LogUtils

import java.util.concurrent.ConcurrentHashMap

@OptIn(UnstableApi::class)
@SuppressLint("StaticFieldLeak")
object PlayerPool {

    /**
     * Set by init and cleared by clearAll, after which createNewPlayer fails until init runs
     * again.
     */
    @Volatile
    private var context: Context? = null
    private var initialized = false

    /**
     * Maps each URL to its bound player; MAX_PLAYERS caps this map's size, not the idle count.
     */
    private val activePlayers = ConcurrentHashMap<String, ExoPlayer>()
    // 注意：idlePlayers 不是线程安全的，必须在同步块内操作
    private val idlePlayers = mutableListOf<ExoPlayer>()

    private fun checkInitialized() {
        if (!initialized) {
            throw IllegalStateException("PlayerPool must be initialized with PlayerPool.init(context)")
        }
    }

    @Synchronized
    fun acquire(url: String): ExoPlayer {
        checkInitialized()

        // ✅ 先查 active
        activePlayers[url]?.let {
            LogUtils.d(TAG, "[ACQUIRE] Reusing ACTIVE player for: $url")
            return it
        }

        // ✅ 复用 idle（已在同步块内）
        val idleWasEmpty = idlePlayers.isEmpty()
        val player = idlePlayers.removeFirstOrNull() ?: run {
            // ✅ 控制最大数量
            if (activePlayers.size >= MAX_PLAYERS) {
                // Takes the first entry in the map's iteration order, stops it and frees it for
                // good, so it is never handed out again.
                val oldest = activePlayers.entries.first()
                LogUtils.w(TAG, "[ACQUIRE] Pool full! Evicting oldest: ${oldest.key}")
                safelyReleasePlayer(oldest.value)
                oldest.value.release()
                activePlayers.remove(oldest.key)
            }
            val newPlayer = createNewPlayer()
            LogUtils.d(TAG, "[ACQUIRE] Created NEW player")
            newPlayer
        }

        // ✅ 从空闲池取出的，或尚未分配给该 url 的 player，需要先重置
        if (!idleWasEmpty || !activePlayers.containsKey(url)) {
            safelyResetIdlePlayer(player)
        }

        activePlayers[url] = player
        LogUtils.d(TAG, "[ACQUIRE] Assigned to $url | Active=${activePlayers.size}, Idle=${idlePlayers.size}")
        return player
    }

    @Synchronized
    fun release(url: String) {
        // An unknown or already released URL is only logged, so a second release does nothing.
        val player = activePlayers.remove(url) ?: run {
            LogUtils.w(TAG, "[RELEASE] Ignored: $url not active")
            return
        }
        safelyReleasePlayer(player)
        // Parked players keep their native resources; only clearAll or eviction frees them.
        idlePlayers.add(player)
        LogUtils.d(TAG, "[RELEASE] Released $url | Active=${activePlayers.size}, Idle=${idlePlayers.size}")
    }

    @Synchronized
    fun clearAll() {
        (activePlayers.values + idlePlayers).forEach { safelyReleasePlayer(it); it.release() }
        activePlayers.clear()
        idlePlayers.clear()
        initialized = false
        context = null
        LogUtils.i(TAG, "[CLEAR] All players cleared")
    }

    // ===== 内部工具方法 =====

    private fun createNewPlayer(): ExoPlayer {
        val ctx = checkNotNull(context) { "PlayerPool not initialized. Call init() in Application." }
        return ExoPlayer.Builder(ctx)
            .setMediaSourceFactory(DefaultMediaSourceFactory(DefaultDataSource.Factory(ctx)))
            .build()
    }

    private fun safelyResetIdlePlayer(player: ExoPlayer) {
        player.setVideoSurface(null)
        player.clearMediaItems()
        player.pause()
        player.playWhenReady = false
    }

    // 停止播放并解除 surface，播放器本身保留以便复用
    private fun safelyReleasePlayer(player: ExoPlayer) {
        // Failures are logged and swallowed so that release and clearAll still finish.
        try {
            player.pause()
            player.clearMediaItems()
            player.setVideoSurface(null)
        } catch (e: Exception) {
            LogUtils.e(TAG, "[RELEASE] Error releasing player", e)
        }
    }

    fun init(appContext: Context) {
        // A second call is ignored, so the first context stays until clearAll.
        synchronized(this) {
            if (!initialized) {
                context = appContext.applicationContext
                initialized = true
                LogUtils.d(TAG, "[INIT] PlayerPool initialized")
            }
        }
    }
}
