/*
 * Packs one stored object and a tag into a single-argument callback. The callbacks update a GSY
 * player, create live stream or video player views from a Context, track where content is laid
 * out, and handle comment taps. The stored object's type and the expected argument both depend on
 * the tag.
 */
package cn.cylemex.news.ui.component.detail;

import android.content.Context;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.media3.exoplayer.ExoPlayer;

import cn.cylemex.news.data.module.CommentEntity;
import cn.cylemex.news.ui.viewmodel.VideoPlayerViewModel;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import kotlin.jvm.functions.Function1;

public final class VideoViewCallback implements Function1 {
    public final Object mutablestate_field;
    public final int switching_field;

    /**
     * The object must fit the tag: a MutableState for 0, an ExoPlayer for 1, a MutableFloatState
     * for 2, a Function1 for 3, and a VideoPlayerViewModel otherwise. A mismatch throws
     * ClassCastException on invoke.
     */
    public VideoViewCallback(Object obj, int i) {
        this.switching_field = i;
        this.mutablestate_field = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Tags 1 and 4 or above both build a player view from a Context, but with different
        // players. Tag 2 receives LayoutCoordinates and tag 3 a CommentEntity.
        switch (this.switching_field) {
            case 0:
                return DualVideoPlayerKt.updatePlayer((MutableState) this.mutablestate_field, (StandardGSYVideoPlayer) obj);
            case 1:
                return LiveStreamPlayerKt.createPlayerView((ExoPlayer) this.mutablestate_field, (Context) obj);
            case 2:
                return NewsDetailContentKt.onContentPositioned((MutableFloatState) this.mutablestate_field, (LayoutCoordinates) obj);
            case 3:
                return NewsDetailContentKt.onCommentClick((Function1) this.mutablestate_field, (CommentEntity) obj);
            default:
                return VideoPlayerKt.createPlayerView((VideoPlayerViewModel) this.mutablestate_field, (Context) obj);
        }
    }
}
