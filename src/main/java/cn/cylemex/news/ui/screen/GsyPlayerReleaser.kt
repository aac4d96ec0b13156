/*
 * Releases all GSYVideoManager players when the owning DisposableEffect is disposed.
 */
package cn.cylemex.news.ui.screen

import androidx.compose.runtime.DisposableEffectResult
import com.shuyu.gsyvideoplayer.GSYVideoManager

class GsyPlayerReleaser : DisposableEffectResult {
    override fun dispose() {
        GSYVideoManager.releaseAllVideos()
    }
}
