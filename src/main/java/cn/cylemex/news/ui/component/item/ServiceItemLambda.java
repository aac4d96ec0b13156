/*
 * Captures a NewsType.Service, a modifier and an int. On invoke it forwards them, with the
 * received Composer and Integer, to ServiceStyleKt, choosing serviceStyleRestart or
 * serviceContentRestart by classId.
 */
package cn.cylemex.news.ui.component.item;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import cn.cylemex.news.ui.model.NewsType;

import kotlin.jvm.functions.Function2;

public final class ServiceItemLambda implements Function2 {
    // Selects which composable is called on invoke
    public final int classId;
    public final NewsType.Service service;
    public final Modifier modifier;
    public final int changed;

    /**
     * Argument order differs from field order: the last int is classId and the third is changed.
     */
    public ServiceItemLambda(NewsType.Service type, Modifier modifier, int changed, int i) {
        this.classId = i;
        this.service = type;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.classId) {
            case 0:
                return ServiceStyleKt.serviceStyleRestart(this.service, this.modifier, this.changed, (Composer) p0, (Integer) p1);
            // Any classId other than 0 lands here.
            default:
                return ServiceStyleKt.serviceContentRestart(this.service, this.modifier, this.changed, (Composer) p0, (Integer) p1);
        }
    }
}
