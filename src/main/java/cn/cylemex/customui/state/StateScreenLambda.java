/*
 * Packages a deferred call to one of eleven composable functions as a two-argument function that
 * takes a Composer and a boxed int. The constructor captures a subject, an argument and a changed
 * value. Later, invoke supplies the Composer and the int, and lambdaId picks which function
 * receives all five. Subject and argument are stored untyped and cast only inside invoke, so each
 * lambdaId must be paired with matching types when the object is built.
 */
package cn.cylemex.customui.state;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import cn.cylemex.core.config.AppConfig;
import cn.cylemex.core.ui.BaseAppInfoViewModel;
import cn.cylemex.dcy.base.MainActivityKt;
import cn.cylemex.dcy.base.ui.main.MainScreenKt;
import cn.cylemex.dcy.base.ui.splash.MainViewModel;
import cn.cylemex.news.data.module.ConsultEntity;
import cn.cylemex.news.data.module.MineConsultingEntity;
import cn.cylemex.news.data.module.NewsChannelEntity;
import cn.cylemex.news.ui.activity.ChannelListActivityKt;
import cn.cylemex.news.ui.component.TagChannelHeaderKt;
import cn.cylemex.news.ui.component.bar.ArticleActionBarKt;
import cn.cylemex.news.ui.wanshan.MineConsultListScreenKt;
import cn.cylemex.news.ui.wanshan.WanShanConsultationScreenKt;
import cn.cylemex.news.ui.wanshan.WanShanHomeScreenKt;
import cn.cylemex.theme.StatusBarControllerKt;
import cn.cylemex.user.ui.component.MineSettingsListKt;
import cn.cylemex.user.ui.model.MineSettingItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

// Shared recompose lambda; lambdaId selects which composable is re-invoked.
public final class StateScreenLambda implements Function2 {
    /**
     * Selects the target in invoke. Values 0 through 9 map to explicit cases; any other value,
     * including negatives, falls to the settings item call.
     */
    public final int lambdaId;
    /**
     * First argument of the target call. Its required type depends on lambdaId, for example a
     * Throwable for 0 or a NavHostController for 1.
     */
    public final Object subject;
    public final Object argument;
    /**
     * Passed unchanged to the target as the int that comes just before the Composer.
     */
    public final int changed;

    /**
     * Parameter order differs from field order: changed comes first and lambdaId second. Swapping
     * them still compiles but dispatches to the wrong target.
     */
    public StateScreenLambda(int changed, int lambdaId, Object subject, Object argument) {
        this.lambdaId = lambdaId;
        this.subject = subject;
        this.argument = argument;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // A subject or argument of the wrong type for the chosen lambdaId, or a p1 that is not a
        // Composer, fails here with ClassCastException rather than at construction; for example,
        // lambdaId 5 needs a String and a Function0.
        switch (this.lambdaId) {
            case 0:
                return ErrorItemKt.invokeErrorItem((Throwable) this.subject, (Function0) this.argument, this.changed, (Composer) p1, (Integer) p2);
            case 1:
                return MainActivityKt.recomposeMyApp((NavHostController) this.subject, (AppConfig) this.argument, this.changed, (Composer) p1, (Integer) p2);
            case 2:
                return MainScreenKt.recomposeMainScreen((MainViewModel) this.subject, (NavHostController) this.argument, this.changed, (Composer) p1, (Integer) p2);
            case 3:
                return ChannelListActivityKt.invokeChannelListPage((NewsChannelEntity) this.subject, (Function0) this.argument, this.changed, (Composer) p1, (Integer) p2);
            // Cases 4, 8 and 9 take a Function2 or Function4 as argument instead of a Function0,
            // and case 4 takes a Modifier as subject.
            case 4:
                return TagChannelHeaderKt.callTagChannelHeader((Modifier) this.subject, (Function2) this.argument, this.changed, (Composer) p1, (Integer) p2);
            case 5:
                return ArticleActionBarKt.updateCommentActionItem((String) this.subject, (Function0) this.argument, this.changed, (Composer) p1, (Integer) p2);
            case 6:
                return MineConsultListScreenKt.invokeMineConsultItem((MineConsultingEntity) this.subject, (Function0) this.argument, this.changed, (Composer) p1, (Integer) p2);
            case 7:
                return WanShanConsultationScreenKt.recomposeConsultationItem((ConsultEntity) this.subject, (Function0) this.argument, this.changed, (Composer) p1, (Integer) p2);
            case 8:
                return WanShanHomeScreenKt.recomposeWanShanHeader((BaseAppInfoViewModel) this.subject, (Function4) this.argument, this.changed, (Composer) p1, (Integer) p2);
            case 9:
                return StatusBarControllerKt.reinvokeApplyStatusBarStyle((String) this.subject, (Function2) this.argument, this.changed, (Composer) p1, (Integer) p2);
            // Reached for lambdaId 10 and for every id outside 0 to 9, so an unexpected id still
            // casts its values to MineSettingItem and Function0.
            default:
                return MineSettingsListKt.recomposeMineSettingItemView((MineSettingItem) this.subject, (Function0) this.argument, this.changed, (Composer) p1, (Integer) p2);
        }
    }
}
