/*
 * Adapts two different callbacks to Function1, with the constructor deciding the kind. The
 * (Function1, String) constructor sets kind 0, which passes the stored function and text along
 * with the incoming KeyboardActionScope. The (String, String) constructor sets kind 1, which
 * passes both strings with the incoming StandardGSYVideoPlayer.
 */
package cn.cylemex.news.ui.screen;

import androidx.compose.foundation.text.KeyboardActionScope;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import kotlin.jvm.functions.Function1;

public final class ScreenEventHandler implements Function1 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ String text;
    public final /* synthetic */ Object value;

    /**
     * The shared value field holds the Function1 for kind 0 and the second String for kind 1.
     */
    public ScreenEventHandler(Function1 function1, String str) {
        this.kind = 0;
        this.value = function1;
        this.text = str;
    }

    public ScreenEventHandler(String str, String str2) {
        this.kind = 1;
        this.text = str;
        this.value = str2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return SearchScreenKt$SearchTopBar$1.submitSearchKeyword((Function1) this.value, this.text, (KeyboardActionScope) obj);
            default:
                return NewsLiveDetailScreenKt.setUpAndStartPlayback(this.text, (String) this.value, (StandardGSYVideoPlayer) obj);
        }
    }
}
