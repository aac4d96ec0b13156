/*
 * Reads one Compose State in two ways behind a single Function0: kind 0 returns itemCountOf(state)
 * and every other kind returns readPageCount(state). Each invoke calls through again, so the
 * result reflects the state's value at call time.
 */
package cn.cylemex.news.ui.screen.shortvideo;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class ShortVideoStateFunction implements Function0 {
    // Selects which of the two lambda bodies this instance runs.
    public final int kind;
    public final State state;

    public ShortVideoStateFunction(State state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ShortVideoListScreenKt.itemCountOf(this.state);
            default:
                return ShortVideoListScreenKt.readPageCount(this.state);
        }
    }
}
