/*
 * Function2 acting as a composable body for navigation destinations and list items. invoke unpacks
 * the Composer and the boxed changed mask. Then, by kind, it casts four untyped fields and passes
 * them, with flags and changed, to the main nav graph (0), mine list (1), comment input panel (2),
 * service style item (3), my report list (4), report detail (5), about us (6), account setting
 * (7), or the login password screen (any other kind). Several constructors store parameters in
 * fields with different names, so the constructor's assignments decide which field a branch reads,
 * not the argument position.
 */
package cn.cylemex.dcy.base.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import cn.cylemex.core.config.AppConfig;
import cn.cylemex.core.data.local.AppInfoDataSource;
import cn.cylemex.core.wx.WeChatBindHandler;
import cn.cylemex.news.data.module.NewsChannelEntity;
import cn.cylemex.news.data.module.ReportType;
import cn.cylemex.news.ui.activity.MineListActivityKt;
import cn.cylemex.news.ui.component.comment.CommentInputPanelKt;
import cn.cylemex.news.ui.component.item.ServiceStyleKt;
import cn.cylemex.news.ui.model.ServiceStyle;
import cn.cylemex.news.ui.screen.MyReportListScreenKt;
import cn.cylemex.news.ui.screen.ReportDetailScreenKt;
import cn.cylemex.news.ui.viewmodel.MineListViewModel;
import cn.cylemex.news.ui.viewmodel.ReportViewModel;
import cn.cylemex.user.ui.activity.AboutUsActivityKt;
import cn.cylemex.user.ui.activity.AccountSettingActivityKt;
import cn.cylemex.user.ui.screen.LoginPasswordScreenKt;
import cn.cylemex.user.ui.viewmodel.AboutUsViewModel;
import cn.cylemex.user.ui.viewmodel.AccountSettingViewModel;
import cn.cylemex.user.ui.viewmodel.LoginViewModel;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NavContentRenderer implements Function2 {
   public final int kind;
   /**
    * Which object each field holds depends on kind; each branch casts the fields to the types it
    * needs, and a mismatch throws ClassCastException inside invoke.
    */
   public final Object primaryArg;
   public final Object secondaryArg;
   public final Object tertiaryArg;
   public final Object quaternaryArg;
   public final int flags;
   public final int changed;

   /**
    * General constructor: the parameters rotate into the fields, with secondaryArg going to
    * tertiaryArg, tertiaryArg to quaternaryArg and quaternaryArg to secondaryArg. Example for kind
    * 0: passing (navController, "home", a Map, modifier) leaves tertiaryArg = "home",
    * quaternaryArg = the Map and secondaryArg = the modifier, which is what branch 0 casts.
    */
   public NavContentRenderer(Object primaryArg, Object secondaryArg, Object tertiaryArg, Object quaternaryArg, int flags, int changed, int kind) {
      this.kind = kind;
      this.primaryArg = primaryArg;
      this.tertiaryArg = secondaryArg;
      this.quaternaryArg = tertiaryArg;
      this.secondaryArg = quaternaryArg;
      this.flags = flags;
      this.changed = changed;
   }

   /**
    * Fixes kind 3 and stores each parameter in the field of the same name.
    */
   public NavContentRenderer(NewsChannelEntity primaryArg, Modifier secondaryArg, ServiceStyle tertiaryArg, Function0 quaternaryArg, int flags, int changed) {
      kind = 3;
      this.primaryArg = primaryArg;
      this.secondaryArg = secondaryArg;
      this.tertiaryArg = tertiaryArg;
      this.quaternaryArg = quaternaryArg;
      this.flags = flags;
      this.changed = changed;
   }

   /**
    * The ReportType parameter goes to quaternaryArg and the last Object to secondaryArg; branch 4
    * expects that Object to be a Modifier, and branch 5 expects a Function0.
    */
   public NavContentRenderer(ReportViewModel primaryArg, ReportType secondaryArg, String tertiaryArg, Object quaternaryArg, int flags, int changed, int kind) {
      this.kind = kind;
      this.primaryArg = primaryArg;
      this.quaternaryArg = secondaryArg;
      this.tertiaryArg = tertiaryArg;
      this.secondaryArg = quaternaryArg;
      this.flags = flags;
      this.changed = changed;
   }

   /**
    * Fields keep their parameter names here; branch 1 expects primaryArg to be a String and
    * secondaryArg a MineListViewModel, while branch 2 expects a Function1 and a Modifier.
    */
   public NavContentRenderer(String tertiaryArg, Object primaryArg, Function0 quaternaryArg, Object secondaryArg, int flags, int changed, int kind) {
      this.kind = kind;
      this.tertiaryArg = tertiaryArg;
      this.primaryArg = primaryArg;
      this.quaternaryArg = quaternaryArg;
      this.secondaryArg = secondaryArg;
      this.flags = flags;
      this.changed = changed;
   }

   /**
    * Fixes kind 8, which matches no case label, so invoke routes it to the default login password
    * branch.
    */
   public NavContentRenderer(Function0 primaryArg, Function0 tertiaryArg, Modifier secondaryArg, LoginViewModel quaternaryArg, int flags, int changed) {
      kind = 8;
      this.primaryArg = primaryArg;
      this.tertiaryArg = tertiaryArg;
      this.secondaryArg = secondaryArg;
      this.quaternaryArg = quaternaryArg;
      this.flags = flags;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (kind) {
         case 0:
            {
               Composer $composer = (Composer) composerArg;
               // Casting a null changed argument to Integer and unboxing it throws
               // NullPointerException.
               int $changed = (Integer) changedArg;
               NavHostController navController = (NavHostController) primaryArg;
               String startDestination = (String) tertiaryArg;
               return MainNavGraphKt.recomposeMainNavGraph(navController, startDestination, (Map) quaternaryArg, (Modifier) secondaryArg, flags, changed, $composer, $changed);
            }
         case 1:
            {
               Composer $composer = (Composer) composerArg;
               int $changed = (Integer) changedArg;
               String title = (String) tertiaryArg;
               // The String in primaryArg is passed as the type argument, after the title taken
               // from tertiaryArg.
               String type = (String) primaryArg;
               Function0 onBack = (Function0) quaternaryArg;
               return MineListActivityKt.recomposeMineListScreen(title, type, onBack, (MineListViewModel) secondaryArg, flags, changed, $composer, $changed);
            }
         case 2:
            {
               Composer $composer = (Composer) composerArg;
               int $changed = (Integer) changedArg;
               Function1 onTextChange = (Function1) primaryArg;
               Function0 onSend = (Function0) quaternaryArg;
               return CommentInputPanelKt.recomposeCommentInputPanel((String) tertiaryArg, onTextChange, onSend, (Modifier) secondaryArg, flags, changed, $composer, $changed);
            }
         case 3:
            {
               Composer $composer = (Composer) composerArg;
               int $changed = (Integer) changedArg;
               NewsChannelEntity channel = (NewsChannelEntity) primaryArg;
               Modifier modifier = (Modifier) secondaryArg;
               ServiceStyle style = (ServiceStyle) tertiaryArg;
               return ServiceStyleKt.recomposeServiceStyleItem(channel, modifier, style, (Function0) quaternaryArg, flags, changed, $composer, $changed);
            }
         case 4:
            {
               Composer $composer = (Composer) composerArg;
               int $changed = (Integer) changedArg;
               // The Modifier comes from secondaryArg, which the ReportViewModel constructor fills
               // from its last parameter.
               Modifier modifier = (Modifier) secondaryArg;
               return MyReportListScreenKt.recomposeMyReportListScreen((ReportViewModel) primaryArg, (ReportType) quaternaryArg, (String) tertiaryArg, modifier, flags,
                       changed, $composer, $changed);
            }
         case 5:
            {
               Composer $composer = (Composer) composerArg;
               int $changed = (Integer) changedArg;
               // Here secondaryArg holds the back callback instead of a Modifier.
               Function0 onBack = (Function0) secondaryArg;
               return ReportDetailScreenKt.recomposeReportDetailScreen((ReportViewModel) primaryArg, (ReportType) quaternaryArg, (String) tertiaryArg, onBack, flags,
                       changed, $composer, $changed);
            }
         case 6:
            {
               Composer $composer = (Composer) composerArg;
               int $changed = (Integer) changedArg;
               Function0 onBack = (Function0) primaryArg;
               // Branches 6 and 7 share one layout: primaryArg holds the back callback,
               // tertiaryArg and quaternaryArg hold the dependencies, and secondaryArg holds the
               // view model. With the general constructor, that means passing the view model last.
               AppInfoDataSource appInfoDataSource = (AppInfoDataSource) tertiaryArg;
               AppConfig appConfig = (AppConfig) quaternaryArg;
               return AboutUsActivityKt.recomposeAboutUsScreen(onBack, appInfoDataSource, appConfig, (AboutUsViewModel) secondaryArg, flags, changed, $composer, $changed);
            }
         case 7:
            {
               Composer $composer = (Composer) composerArg;
               int $changed = (Integer) changedArg;
               Function0 onBack = (Function0) primaryArg;
               return AccountSettingActivityKt.recomposeAccountSettingScreen(onBack, (WeChatBindHandler) tertiaryArg, (Function1) quaternaryArg,
                       (AccountSettingViewModel) secondaryArg, flags, changed, $composer, $changed);
            }
         // Reached for kind 8, and for any kind outside 0 to 7 passed to a constructor that takes
         // kind.
         default:
            {
               Composer $composer = (Composer) composerArg;
               int $changed = (Integer) changedArg;
               Function0 onBack = (Function0) primaryArg;
               Function0 onClickPassword = (Function0) tertiaryArg;
               LoginViewModel viewModel = (LoginViewModel) quaternaryArg;
               return LoginPasswordScreenKt.recomposeLoginPasswordScreen(onBack, onClickPassword, (Modifier) secondaryArg, viewModel, flags, changed, $composer, $changed);
            }
      }
   }
}
