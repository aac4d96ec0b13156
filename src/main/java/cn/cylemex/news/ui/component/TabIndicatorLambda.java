/*
 * Makes a tab-click action that hands the captured index and onTabChange callback to one of two
 * tab-row indicator helpers. Variant 0 uses CustomTabRowIndicator's helper; any other value uses
 * CustomTopicTabRowIndicator's helper.
 */
package cn.cylemex.news.ui.component;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TabIndicatorLambda implements Function0 {
    public final int $index;
    public final Function1 $onTabChange;
    public final int variant;

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return CustomTabRowIndicatorKt$CustomTabRowIndicator$2.selectTab(this.$onTabChange, this.$index);
            default:
                return CustomTabRowIndicatorKt$CustomTopicTabRowIndicator$2.selectTab(this.$onTabChange, this.$index);
        }
    }

    public TabIndicatorLambda(int index, int variant, Function1 onTabChange) {
        this.variant = variant;
        this.$onTabChange = onTabChange;
        this.$index = index;
    }
}
