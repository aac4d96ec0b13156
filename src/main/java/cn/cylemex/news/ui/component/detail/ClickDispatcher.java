/*
 * Forwards a View click, together with the stored Function1 and boolean, to one of three
 * onViewClick handlers. The handler is chosen by the int tag passed first to the constructor.
 */
package cn.cylemex.news.ui.component.detail;

import android.view.View;

import cn.cylemex.news.ui.screen.NewsLiveDetailScreenKt;

import kotlin.jvm.functions.Function1;

public final class ClickDispatcher implements View.OnClickListener {
    public final boolean mutablestate_field;
    public final Function1 mutableState2;
    public final int switching_field;

    /**
     * The constructor takes the tag first but stores the Function1 before the boolean, which is
     * the reverse of their argument order.
     */
    public ClickDispatcher(int i, boolean z, Function1 function1) {
        this.switching_field = i;
        this.mutableState2 = function1;
        this.mutablestate_field = z;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Tag 0 goes to the dual player and 1 to the GSY player. Any other value reaches the live
        // detail screen, so an unexpected tag lands there without any error.
        switch (this.switching_field) {
            case 0:
                DualVideoPlayerKt.onViewClick(this.mutableState2, this.mutablestate_field, view);
                break;
            case 1:
                GSYVideoPlayerKt.onViewClick(this.mutableState2, this.mutablestate_field, view);
                break;
            default:
                NewsLiveDetailScreenKt.onViewClick(this.mutableState2, this.mutablestate_field, view);
                break;
        }
    }
}
