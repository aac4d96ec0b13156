/*
 * Provides stateless no-argument callbacks for the consultation and home screens, chosen by the
 * selector. Selector 0 opens the consultation list, 1 opens the add-consult screen, and any other
 * value calls the home screen's do-nothing handler.
 */
package cn.cylemex.news.ui.wanshan;

import kotlin.jvm.functions.Function0;

public final class ScreenAction implements Function0 {
    public final int i;

    public ScreenAction(int i) {
        this.i = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.i) {
            case 0:
                return WanShanConsultationScreenKt.navigateToConsultationList();
            case 1:
                return WanShanConsultationScreenKt.navigateToAddConsult();
            default:
                return WanShanHomeScreenKt.doNothing();
        }
    }
}
