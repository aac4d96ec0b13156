/*
 * Stores the arguments of a live detail screen call and replays them when invoked as a Function2
 * with a Composer and an int. Those arguments are a long id, a LiveViewModel, a Function0 callback
 * and two int bitmasks. The `kind` chosen at construction selects one of three LiveDetailScreenKt
 * functions, and each receives the stored values in the same order.
 */
package cn.cylemex.news.ui.screen;

import androidx.compose.runtime.Composer;

import cn.cylemex.news.ui.viewmodel.LiveViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LiveViewModelComposable implements Function2 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Function0 callback;
    public final /* synthetic */ int changedBits;
    public final /* synthetic */ int defaultBits;
    public final /* synthetic */ long id;
    public final /* synthetic */ LiveViewModel viewModel;

    /**
     * The id comes first, ahead of the view model, and the last int is the kind.
     */
    public LiveViewModelComposable(long j, LiveViewModel liveViewModel, Function0 function0, int i, int i2, int i3) {
        this.kind = i3;
        this.id = j;
        this.viewModel = liveViewModel;
        this.callback = function0;
        this.changedBits = i;
        this.defaultBits = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return LiveDetailScreenKt.rerunLiveDetailScreenAgain(this.id, this.viewModel, this.callback, this.changedBits, this.defaultBits, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return LiveDetailScreenKt.rerunLiveDetailScreen(this.id, this.viewModel, this.callback, this.changedBits, this.defaultBits, (Composer) obj, ((Integer) obj2).intValue());
            // Any kind outside 0 and 1 reaches this default branch.
            default:
                return LiveDetailScreenKt.rerunLiveDetailScreenWithDefaults(this.id, this.viewModel, this.callback, this.changedBits, this.defaultBits, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
