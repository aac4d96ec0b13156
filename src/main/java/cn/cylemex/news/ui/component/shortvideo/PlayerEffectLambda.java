/*
 * Wraps one of two single-argument callbacks whose argument type depends on classId. classId 0
 * treats the argument as a DisposableEffectScope and calls ShortVideoPlayerKt.playerDisposeEffect
 * with the stored flag and url. classId 1 treats it as a Context and calls
 * NewsLiveDetailScreenKt.createLivePlayerView with the stored factory and flag.
 */
package cn.cylemex.news.ui.component.shortvideo;

import android.content.Context;

import androidx.compose.runtime.DisposableEffectScope;

import cn.cylemex.news.ui.screen.NewsLiveDetailScreenKt;

import kotlin.jvm.functions.Function1;

public final class PlayerEffectLambda implements Function1 {
    // Selects which function is called on invoke
    public final int classId;
    // A String url for classId 0, a Function1 factory for classId 1
    public final Object urlOrFactory;
    public final boolean expanded;

    public PlayerEffectLambda(Function1 factory, boolean z) {
        this.classId = 1;
        this.urlOrFactory = factory;
        this.expanded = z;
    }

    public PlayerEffectLambda(boolean z, String url) {
        this.classId = 0;
        this.expanded = z;
        this.urlOrFactory = url;
    }

    @Override
    public final Object invoke(Object p0) {
        // The caller must pass an argument that matches classId; for example, a Context given to a
        // classId 0 instance fails the cast.
        switch (this.classId) {
            case 0:
                return ShortVideoPlayerKt.playerDisposeEffect(this.expanded, (String) this.urlOrFactory, (DisposableEffectScope) p0);
            default:
                return NewsLiveDetailScreenKt.createLivePlayerView((Function1) this.urlOrFactory, this.expanded, (Context) p0);
        }
    }
}
