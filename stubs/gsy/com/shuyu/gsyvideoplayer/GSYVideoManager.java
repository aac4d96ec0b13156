// Stand-in for GSYVideoPlayer's GSYVideoManager (the SDK is served by no registry): the member the app calls, releasing every player view that is still set up.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class GSYVideoManager {
    private static final Set<StandardGSYVideoPlayer> PLAYERS = Collections.newSetFromMap(new WeakHashMap<>());

    /** Stand-in bookkeeping: a player view registers itself while it holds a player. */
    public static void track(StandardGSYVideoPlayer view, boolean active) {
        if (active) PLAYERS.add(view); else PLAYERS.remove(view);
    }

    public static void releaseAllVideos() {
        for (StandardGSYVideoPlayer view : new ArrayList<>(PLAYERS)) view.release();
    }
}
