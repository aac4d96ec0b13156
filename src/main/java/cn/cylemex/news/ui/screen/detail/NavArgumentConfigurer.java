/*
 * Configures a navigation argument: invoke casts its input to NavArgumentBuilder and passes it to
 * configureDocIdArgument for variant 0 or to configureTopicIdArgument for any other code,
 * returning that call's result.
 */
package cn.cylemex.news.ui.screen.detail;

import androidx.navigation.NavArgumentBuilder;

import kotlin.jvm.functions.Function1;

/**
 * 导航页参数配置模块。
 */
public final class NavArgumentConfigurer implements Function1 {
    public final int variant;

    /**
     * The variant is the only state, so instances differ only in which argument they configure.
     */
    public NavArgumentConfigurer(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        NavArgumentBuilder navArgument = (NavArgumentBuilder) obj;
        switch (variant) {
            case 0:
                return DetailContentHomeScreenKt$DetailContentHomeScreen$2.configureDocIdArgument(navArgument);
            default:
                return DetailContentHomeScreenKt$DetailContentHomeScreen$2.configureTopicIdArgument(navArgument);
        }
    }
}
