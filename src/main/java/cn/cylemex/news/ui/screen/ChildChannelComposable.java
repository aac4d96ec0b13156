/*
 * Holds the arguments of a child-channel container screen call (a view model, a long id, a
 * Modifier and two int bitmasks) so they can be replayed later through Function2.invoke. That call
 * supplies a Composer and an int. The `kind` chosen in the constructor decides which of four
 * ChildChannelContainerScreenKt entry points receives the stored values. All four get them in the
 * same order, followed by the two invoke arguments.
 */
package cn.cylemex.news.ui.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import cn.cylemex.news.ui.viewmodel.ChildChannelViewModel;

import kotlin.jvm.functions.Function2;

public final class ChildChannelComposable implements Function2 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ int changedBits;
    public final /* synthetic */ int defaultBits;
    public final /* synthetic */ long id;
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ ChildChannelViewModel viewModel;

    /**
     * The constructor order differs from the field order: the last parameter is the kind, and the
     * two ints before it are stored as changedBits and then defaultBits.
     */
    public ChildChannelComposable(ChildChannelViewModel childChannelViewModel, long j, Modifier modifier, int i, int i2, int i3) {
        this.kind = i3;
        this.viewModel = childChannelViewModel;
        this.id = j;
        this.modifier = modifier;
        this.changedBits = i;
        this.defaultBits = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ChildChannelContainerScreenKt.restartContainerScreenFromRecompose(this.viewModel, this.id, this.modifier, this.changedBits, this.defaultBits, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ChildChannelContainerScreenKt.restartContainerScreenFromUpdate(this.viewModel, this.id, this.modifier, this.changedBits, this.defaultBits, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ChildChannelContainerScreenKt.restartContainerScreenFromScope(this.viewModel, this.id, this.modifier, this.changedBits, this.defaultBits, (Composer) obj, ((Integer) obj2).intValue());
            // Any kind other than 0, 1 or 2, negatives included, lands in this default branch.
            default:
                return ChildChannelContainerScreenKt.restartContainerScreenFromLoad(this.viewModel, this.id, this.modifier, this.changedBits, this.defaultBits, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
