// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (the SDK is served by no registry): the members the app calls, playing on a media3 ExoPlayer shown in a media3 PlayerView, with the library's back button, title and fullscreen button.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class StandardGSYVideoPlayer extends FrameLayout {
    private final PlayerView playerView;
    private final ImageView backButton;
    private final TextView titleTextView;
    private final ImageView fullscreenButton;
    private ExoPlayer player;
    private String url;
    private boolean pausedByHost;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        playerView = new PlayerView(context);
        addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(androidx.media3.ui.R.drawable.exo_ic_chevron_left);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        top.addView(backButton);
        top.addView(titleTextView);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(androidx.media3.ui.R.drawable.exo_icon_fullscreen_enter);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public ImageView getBackButton() { return backButton; }

    public TextView getTitleTextView() { return titleTextView; }

    public ImageView getFullscreenButton() { return fullscreenButton; }

    /** Sets the source and title; playback begins with startPlayLogic. The cache flag has no stand-in meaning. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        titleTextView.setText(title);
        if (player != null) {
            player.setMediaItem(MediaItem.fromUri(url));
            player.prepare();
        }
        return true;
    }

    public void startPlayLogic() {
        if (url == null) return;
        if (player == null) {
            // Each player view builds its own ExoPlayer here, on its first start, so several views
            // can play at once. The library instead plays through one player shared by
            // GSYVideoManager, so starting one video there stops the video that was playing
            // before.
            player = new ExoPlayer.Builder(getContext()).build();
            playerView.setPlayer(player);
            player.setMediaItem(MediaItem.fromUri(url));
            player.prepare();
            GSYVideoManager.track(this, true);
        }
        player.play();
    }

    public void onVideoPause() {
        if (player != null && player.getPlayWhenReady()) {
            pausedByHost = true;
            player.pause();
        }
    }

    public void onVideoResume() {
        if (player != null && pausedByHost) player.play();
        pausedByHost = false;
    }

    public void release() {
        if (player == null) return;
        playerView.setPlayer(null);
        player.release();
        player = null;
        GSYVideoManager.track(this, false);
    }
}
