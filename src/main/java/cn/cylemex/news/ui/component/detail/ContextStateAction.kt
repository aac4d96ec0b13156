/*
 * A zero-argument function object that holds a target, a context, an extra value and two states,
 * and on each invoke passes them to one of two handlers chosen by kind.
 */
package cn.cylemex.news.ui.component.detail

import android.content.Context
import androidx.compose.runtime.MutableState
import cn.cylemex.news.ui.viewmodel.VideoPlayerViewModel
import cn.cylemex.user.ui.screen.runLoginAction
import cn.cylemex.user.ui.viewmodel.LoginViewModel
import kotlin.jvm.internal.Ref

/** 按 [kind] 分派：0 为视频播放回调，其余为手机号登录回调 */
class ContextStateAction(
    val target: Any?,
    val context: Context,
    val extra: Any?,
    val firstState: MutableState<*>,
    val secondState: MutableState<*>,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // Both branches cast target and extra without checks, so a kind that does not match the
        // supplied types fails with ClassCastException when invoked.
        0 -> runVideoPlayerAction(
            target as VideoPlayerViewModel,
            context,
            extra as String,
            firstState,
            secondState
        )
        else -> runLoginAction(
            target as Ref.ObjectRef<*>,
            context,
            extra as LoginViewModel,
            firstState,
            secondState
        )
    }
}
