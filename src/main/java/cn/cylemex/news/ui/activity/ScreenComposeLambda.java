/*
 * Stores the arguments of one of three screen calls, namely topic detail, live cover view and
 * detail content home, and replays them as a Kotlin function of a Composer and an int. The two
 * Object fields hold different types for each variant, so invoke() casts them back according to
 * the constructor that set the variant.
 */
package cn.cylemex.news.ui.activity;

import androidx.compose.runtime.Composer;

import cn.cylemex.news.ui.model.MediaTypeEnum;
import cn.cylemex.news.ui.screen.LiveDetailScreenKt;
import cn.cylemex.news.ui.screen.detail.DetailContentHomeScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenComposeLambda implements Function2 {
    // Selects which screen invoke() recomposes.
    public final int variant;
    public final long number;
    public final Object first;
    public final Object second;
    public final int changed;

    /**
     * The caller passes the variant here. Variant 0 reads first as a String, and values of 2 or
     * more read it as a MediaTypeEnum; second is read as a Function0 in both cases.
     */
    public ScreenComposeLambda(long j, Object obj, Function0 function0, int i, int i2) {
        this.variant = i2;
        this.number = j;
        this.first = obj;
        this.second = function0;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // 0 selects topic detail and 1 selects live cover; every other value goes to detail
        // content home.
        switch (this.variant) {
            case 0:
                return TopicActivityKt.topicDetailPageLambda(this.number, (String) this.first, (Function0) this.second, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                // Here number goes third, after both strings, while the other two screens take it
                // first.
                return LiveDetailScreenKt.liveCoverViewLambda((String) this.first, (String) this.second, this.number, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return DetailContentHomeScreenKt.detailContentHomeScreenLambda(this.number, (MediaTypeEnum) this.first, (Function0) this.second, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * Always sets variant 1 and stores both strings so that invoke() can cast them back for
     * liveCoverViewLambda.
     */
    public ScreenComposeLambda(String str, String str2, long j, int i) {
        this.variant = 1;
        this.first = str;
        this.second = str2;
        this.number = j;
        this.changed = i;
    }
}
