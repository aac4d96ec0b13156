/*
 * Binds one MutableState to fifteen no-argument actions across several screens: the comment sheet,
 * report tab switches, visibility toggles and report type selection. The id chosen at construction
 * decides which helper receives the state. Ids 0 to 13 map one to one, and any other id goes to
 * selectPoliticsType. Each helper reads or writes the state itself.
 */
package cn.cylemex.news.ui.screen;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class StateActionCallback0 implements Function0 {
   public final int $id;
   /**
    * Despite its name, this holds the MutableState passed in; a state of the wrong value type for
    * the chosen id is not checked here.
    */
   public final MutableState exoPlayer;

   public StateActionCallback0(MutableState state, int id) {
      this.$id = id;
      this.exoPlayer = state;
   }

   @Override
   public final Object invoke() {
      // Several ids pair up on one screen: 3 and 4 for the report detail tabs, 5 and 6 for the
      // report list's my tab, 7 and 8 for the report screen's my tab, and 12 to 14 for report type
      // selection.
      switch(this.$id) {
      case 0:
         return NewsLiveDetailScreenKt$NewsLiveActionBar$1.checkLoginAndOpenComment(this.exoPlayer);
      case 1:
         return NewsLiveDetailScreenKt$NewsLiveActionBar$1.showCommentSheet(this.exoPlayer);
      case 2:
         return NewsLiveDetailScreenKt$NewsLiveActionBar$3.closeCommentSheet(this.exoPlayer);
      case 3:
         return ReportDetailScreenKt$ReportDetailScreen$3$1.selectFirstTab(this.exoPlayer);
      case 4:
         return ReportDetailScreenKt$ReportDetailScreen$3$1.selectSecondTab(this.exoPlayer);
      case 5:
         return ReportListScreenKt$ReportListScreen$5$1$1.setShowMyTabFalse(this.exoPlayer);
      case 6:
         return ReportListScreenKt$ReportListScreen$5$1$1.setShowMyTabTrue(this.exoPlayer);
      case 7:
         return ReportScreenKt$ReportScreen$3$1$1.hideMyTab(this.exoPlayer);
      case 8:
         return ReportScreenKt$ReportScreen$3$1$1.showMyTab(this.exoPlayer);
      case 9:
         return LiveDetailScreenKt.toggleControlsVisibility(this.exoPlayer);
      case 10:
         return LiveDetailScreenKt.toggleDescriptionVisibility(this.exoPlayer);
      case 11:
         return NewsLiveDetailScreenKt.hideActionSheet(this.exoPlayer);
      case 12:
         return ReportScreenKt.selectFactType(this.exoPlayer);
      case 13:
         return ReportScreenKt.selectHelpType(this.exoPlayer);
      default:
         return ReportScreenKt.selectPoliticsType(this.exoPlayer);
      }
   }
}
