/*
 * Restart callback for screen composables that keeps one screen argument plus two ints, changed
 * and defaults, and forwards all of them when called with a Composer and an Integer. Variant picks
 * the screen and the type the argument is cast to: 0 LiveViewModel, 1 MessageViewModel, 2 a List
 * for the tag channel home, 3 ConsultationViewModel, and any other code TravelViewModel. The
 * stored ints are passed unchanged on every call, while the Integer is whatever the caller
 * supplies that time.
 */
package cn.cylemex.news.ui.screen;

import androidx.compose.runtime.Composer;

import cn.cylemex.news.ui.viewmodel.ConsultationViewModel;
import cn.cylemex.news.ui.viewmodel.LiveViewModel;
import cn.cylemex.news.ui.viewmodel.MessageViewModel;
import cn.cylemex.news.ui.viewmodel.TravelViewModel;
import cn.cylemex.news.ui.wanshan.WanShanConsultationScreenKt;
import cn.cylemex.news.ui.wanshan.WanShanTravelScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * 各屏幕 Composable 的 Function2 Lambda。
 */
public final class ScreenComposable2 implements Function2 {
    public final int variant;

    /**
     * Its runtime type must match the variant, since each branch casts it to a different class and
     * a mismatch throws ClassCastException.
     */
    public final Object argument;

    public final int changed;

    public final int defaults;

    /**
     * Parameter order differs from field order: the two ints come first, then the variant, then
     * the argument.
     */
    public ScreenComposable2(int changed, int defaults, int i, Object argument) {
        this.variant = i;
        this.argument = argument;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        int variant = this.variant;
        Composer composer = (Composer) composerObj;
        int intValue = ((Integer) flagsObj).intValue();
        switch (variant) {
            case 0: {
                int changed = this.changed;
                int defaults = this.defaults;
                return LiveScreenKt.recomposeLiveScreen((LiveViewModel) this.argument, changed, defaults, composer, intValue);
            }
            case 1: {
                int changed = this.changed;
                int defaults = this.defaults;
                return MessageScreenKt.recomposeMessageScreen((MessageViewModel) this.argument, changed, defaults, composer, intValue);
            }
            case 2: {
                int changed = this.changed;
                int defaults = this.defaults;
                return TagChannelHomeScreenKt.recomposeTagChannelHome((List) this.argument, changed, defaults, composer, intValue);
            }
            case 3: {
                int changed = this.changed;
                int defaults = this.defaults;
                return WanShanConsultationScreenKt.recomposeWanShanConsultationScreen((ConsultationViewModel) this.argument, changed, defaults, composer, intValue);
            }
            default: {
                int changed = this.changed;
                int defaults = this.defaults;
                return WanShanTravelScreenKt.restartWanShanTravelScreen((TravelViewModel) this.argument, changed, defaults, composer, intValue);
            }
        }
    }
}
