/*
 * Zero-argument callback that stores two captured values and, when invoked, calls one of eight
 * static targets chosen by kind. Each target receives both captured values after a cast. The kind
 * must match the types passed to the constructor.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import cn.cylemex.customui.share.SharePlatform;
import cn.cylemex.news.data.module.CommentEntity;
import cn.cylemex.news.ui.viewmodel.NewsCommentViewModel;
import cn.cylemex.news.ui.viewmodel.NewsDetailViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 持有两个捕获值、按 kind 分派到对应方法的无参回调。
 **/
public final class CallbackLambda implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the target in invoke; 0 to 6 pick fixed targets, and any other value reaches the
     * default branch.
     */
    public final int kind;
    /**
     * Declared as Object so one class can serve every kind; invoke casts it to the type its kind
     * expects, and a wrong type throws ClassCastException.
     */
    public final Object first;
    /**
     * Cast the same way as first; for kind 4 both values must be String.
     */
    public final Object second;

    public CallbackLambda(final Object first, final Object second, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // The switch runs on every call; the fields are final, so one instance always reaches the
        // same target.
        switch (kind) {
            case 0:
                return NormalContentScreenKt.onLikeClicked((NewsDetailViewModel) this.first, (State) this.second);
            case 1:
                return cn.cylemex.customui.share.ShareBottomSheetKt.onPlatformSelected((Function1) this.first, (SharePlatform) this.second);
            case 2:
                return cn.cylemex.dcy.base.ui.main.MainScreenKt.handleBackPressed((Context) this.first, (MutableLongState) this.second);
            case 3:
                return cn.cylemex.dcy.base.ui.splash.SplashScreenKt.skipToMainAndMarkSkipped((Function0) this.first, (MutableState) this.second);
            case 4:
                return cn.cylemex.news.ui.component.WxJumpHandler.confirmMiniProgram((String) this.first, (String) this.second);
            case 5:
                return cn.cylemex.news.ui.component.comment.CommentInputPanelKt.sendComment((Function1) this.first, (MutableState) this.second);
            case 6:
                return cn.cylemex.news.ui.component.comment.CommentSectionKt.likeComment((NewsCommentViewModel) this.first, (CommentEntity) this.second);
            default:
                // The default branch passes the two captured values in reverse order: the String
                // in second goes first and the Function1 in first goes last.
                final Function1 function1 = (Function1) this.first;
                return cn.cylemex.user.ui.screen.VerificationCodeInputScreenKt.notifyCaptchaRequested((String) this.second, function1);
        }
    }
}
