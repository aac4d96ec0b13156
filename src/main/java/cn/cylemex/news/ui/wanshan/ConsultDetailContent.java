/*
 * Renders either the question card or the answer card of a consult detail page from a captured
 * title, subtitle and consult id. It works as a two-argument callback that Compose invokes with
 * its Composer and an int.
 */
package cn.cylemex.news.ui.wanshan;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ConsultDetailContent implements Function2 {
    public final int i;
    public final int consultId;
    public final String subtitle;
    public final String title;

    public ConsultDetailContent(String title, String subtitle, int consultId, int i) {
        this.i = i;
        this.title = title;
        this.subtitle = subtitle;
        this.consultId = consultId;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Both casts run before the switch, so a wrong argument type fails whichever card is
        // selected.
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        // Selector 0 shows the question card, and any other value shows the answer card.
        switch (this.i) {
            case 0:
                return ConsultDetailScreenKt.showConsultQuestionCard(this.title, this.subtitle, this.consultId, composer, intValue);
            default:
                return ConsultDetailScreenKt.showConsultAnswerCard(this.title, this.subtitle, this.consultId, composer, intValue);
        }
    }
}
