/*
 * Captures the full argument set of a live player view and replays it when invoked as a Function2
 * with a Composer and an int. That set is an ExoPlayer, four booleans, three Function0 callbacks,
 * a label and an int. Kind 0 sends everything to LiveDetailScreenKt, and any other kind sends it
 * to NewsLiveDetailScreenKt. Both targets get the same values in the same order, so two screens
 * share this one holder.
 */
package cn.cylemex.news.ui.screen;

import androidx.compose.runtime.Composer;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class LivePlayerComposable implements Function2 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Function0 callbackOne;
    public final /* synthetic */ Function0 callbackThree;
    public final /* synthetic */ Function0 callbackTwo;
    public final /* synthetic */ boolean flagFour;
    public final /* synthetic */ boolean flagOne;
    public final /* synthetic */ boolean flagThree;
    public final /* synthetic */ boolean flagTwo;
    public final /* synthetic */ int changedBits;
    public final /* synthetic */ String label;
    public final /* synthetic */ ExoPlayer player;

    /**
     * flagFour comes after the three callbacks, both here and in the forwarded calls. The final
     * int is the kind, and the one before it becomes changedBits.
     */
    public LivePlayerComposable(ExoPlayer exoPlayer, boolean z, boolean z2, boolean z3, Function0 function0, Function0 function02, Function0 function03, boolean z4, String str, int i, int i2) {
        this.kind = i2;
        this.player = exoPlayer;
        this.flagOne = z;
        this.flagTwo = z2;
        this.flagThree = z3;
        this.callbackOne = function0;
        this.callbackTwo = function02;
        this.callbackThree = function03;
        this.flagFour = z4;
        this.label = str;
        this.changedBits = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // No default-bits value is held here, unlike the other call holders: only changedBits
        // comes before the Composer and the int from invoke.
        switch (this.kind) {
            case 0:
                return LiveDetailScreenKt.rerunLivePlayerView(this.player, this.flagOne, this.flagTwo, this.flagThree, this.callbackOne, this.callbackTwo, this.callbackThree, this.flagFour, this.label, this.changedBits, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return NewsLiveDetailScreenKt.livePlayerViewEntry(this.player, this.flagOne, this.flagTwo, this.flagThree, this.callbackOne, this.callbackTwo, this.callbackThree, this.flagFour, this.label, this.changedBits, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
