/*
 * Serves as one composable restart callback for many unrelated screens. Three captured objects and
 * a changed flag are stored, and invoke casts them to the argument types of the composable
 * selected by $id, then passes them with the call-time Composer and Integer. Unlike
 * ShareComposableLambda it keeps no default-argument mask, so every target here takes three
 * objects and one flag. Two constructors fix the selector to 9 or 11 with typed parameters; the
 * general one takes it as its second int.
 */
package cn.cylemex.customui.share;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import cn.cylemex.core.config.AppConfig;
import cn.cylemex.core.config.HeaderConfig;
import cn.cylemex.core.data.local.AppInfoDataSource;
import cn.cylemex.core.data.local.UserLocalDataSource;
import cn.cylemex.dcy.base.ui.splash.MainViewModel;
import cn.cylemex.dcy.base.ui.splash.SplashScreenKt;
import cn.cylemex.news.data.module.FileInfoBean;
import cn.cylemex.news.data.module.LiveRoomEntity;
import cn.cylemex.news.data.module.ReportType;
import cn.cylemex.news.ui.activity.MyReportActivityKt;
import cn.cylemex.news.ui.component.BannerConfig;
import cn.cylemex.news.ui.component.HeaderStyle;
import cn.cylemex.news.ui.component.HomeHeaderKt;
import cn.cylemex.news.ui.component.ImagePickerGridKt;
import cn.cylemex.news.ui.component.item.NewsBannerKt;
import cn.cylemex.news.ui.component.item.ServiceStyleKt;
import cn.cylemex.news.ui.model.NewsType;
import cn.cylemex.news.ui.screen.LiveDetailScreenKt;
import cn.cylemex.news.ui.screen.SearchScreenKt;
import cn.cylemex.user.ui.activity.PrivacySettingActivityKt;
import cn.cylemex.user.ui.screen.VerificationCodeInputScreenKt;
import cn.cylemex.user.ui.viewmodel.LoginViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Composable restart lambda shared by several screens; $id selects which composable is re-invoked.
public final class ShareScreenLambda implements Function2 {
    /**
     * The general constructor fills the three object fields positionally from obj, obj2 and obj3,
     * and each case decides which Java type each holds.
     */
    public final Object $content;
    public final Object $onConfirm;
    public final Object $onSkip;
    public final int $$changed;
    public final int $id;

    /**
     * The first int is the changed flag and the second the selector, the reverse of
     * ShareComposableLambda where the selector comes last.
     */
    public ShareScreenLambda(int i, int i2, Object obj, Object obj2, Object obj3) {
        this.$id = i2;
        this.$content = obj;
        this.$onConfirm = obj2;
        this.$onSkip = obj3;
        this.$$changed = i;
    }

    /**
     * Fixes $id to 9; the typed parameters make case 9's casts to String and Function0 succeed.
     */
    public ShareScreenLambda(String content, Function0 onSkip, Function0 onConfirm, int changed) {
        this.$id = 9;
        this.$content = content;
        this.$onSkip = onSkip;
        this.$onConfirm = onConfirm;
        this.$$changed = changed;
    }

    /**
     * Fixes $id to 11; case 11 passes $onSkip first, then $content and $onConfirm, matching the
     * parameter order here.
     */
    public ShareScreenLambda(Function0 onSkip, AppInfoDataSource content, UserLocalDataSource onConfirm, int changed) {
        this.$id = 11;
        this.$onSkip = onSkip;
        this.$content = content;
        this.$onConfirm = onConfirm;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p12) {
        Composer composer = (Composer) p1;
        // Unboxing p12 throws NullPointerException if it is null.
        int intValue = (Integer) p12;
        // Most cases pass $content, $onConfirm, $onSkip in that order; case 9 swaps the last two
        // and case 11 puts $onSkip first. Any unmatched $id, negative or 12 and above, reaches the
        // code input box, which casts $onSkip to LoginViewModel.
        switch (this.$id) {
            case 0:
                return ShareBottomSheetKt.ShareSheetContent((ShareData) this.$content, (Function1) this.$onConfirm, (Function0) this.$onSkip, this.$$changed, composer, intValue);
            case 1:
                return SplashScreenKt.restartSplashTimer$lambda$0((String) this.$content, (String) this.$onConfirm, (String) this.$onSkip, this.$$changed, composer, intValue);
            case 2:
                return SplashScreenKt.SplashNavHost((NavHostController) this.$content, (MainViewModel) this.$onConfirm, (AppConfig) this.$onSkip, this.$$changed, composer, intValue);
            case 3:
                return MyReportActivityKt.ReportTypeItem((String) this.$content, (ReportType) this.$onConfirm, (Function0) this.$onSkip, this.$$changed, composer, intValue);
            case 4:
                return HomeHeaderKt.HomeHeader((Modifier) this.$content, (HeaderConfig) this.$onConfirm, (HeaderStyle) this.$onSkip, this.$$changed, composer, intValue);
            case 5:
                // $onConfirm is cast to Integer without unboxing here, so a null value is passed
                // through rather than failing in this method.
                return ImagePickerGridKt.replayImageAddContainer$lambda$0((String) this.$content, (Integer) this.$onConfirm, (Function0) this.$onSkip, this.$$changed, composer, intValue);
            case 6:
                return NewsBannerKt.recomposeBannerStyleItem((FileInfoBean) this.$content, (BannerConfig.Style) this.$onConfirm, (Function0) this.$onSkip, this.$$changed, composer, intValue);
            case 7:
                return ServiceStyleKt.GridServiceLayout((NewsType.Service) this.$content, (List) this.$onConfirm, (Modifier) this.$onSkip, this.$$changed, composer, intValue);
            case 8:
                return LiveDetailScreenKt.LiveDetailContentById((LiveRoomEntity) this.$content, (Context) this.$onConfirm, (Function0) this.$onSkip, this.$$changed, composer, intValue);
            case 9:
                return SearchScreenKt.updateSearchLogo$lambda$2$lambda$1((String) this.$content, (Function0) this.$onSkip, (Function0) this.$onConfirm, this.$$changed, composer, intValue);
            case 10:
                return SearchScreenKt.searchHistoryForPreviewHeader$lambda$0((List) this.$content, (Function1) this.$onConfirm, (Function1) this.$onSkip, this.$$changed, composer, intValue);
            case 11:
                return PrivacySettingActivityKt.PrivacySettingScreen$lambda$1((Function0) this.$onSkip, (AppInfoDataSource) this.$content, (UserLocalDataSource) this.$onConfirm, this.$$changed, composer, intValue);
            default:
                return VerificationCodeInputScreenKt.recomposeCodeInputBox$lambda$0((String) this.$content, (Function1) this.$onConfirm, (LoginViewModel) this.$onSkip, this.$$changed, composer, intValue);
        }
    }
}
