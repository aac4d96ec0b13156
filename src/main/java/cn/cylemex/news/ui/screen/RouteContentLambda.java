/*
 * Re-invokes one of three route-keyed composables with the captured route string and changed mask
 * when Compose calls it with a Composer and flags. Id 0 targets the report list helper, 1 the
 * profile screen, and any other id the unknown route screen.
 */
package cn.cylemex.news.ui.screen;

import androidx.compose.runtime.Composer;

import cn.cylemex.dcy.base.ui.mine.ProfileScreenKt;
import cn.cylemex.dcy.base.ui.tabs.UnknownRouteScreenKt;

import kotlin.jvm.functions.Function2;

public final class RouteContentLambda implements Function2 {
   public final int $id;
   public final String route;
   /**
    * Mask from the creating call, passed ahead of the Composer so the target receives both the
    * captured and the runtime flags.
    */
   public final int $changed;

   public RouteContentLambda(String route, int $changed, int id) {
      this.$id = id;
      this.route = route;
      this.$changed = $changed;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      switch(this.$id) {
      case 0: {
         Composer composer = (Composer)arg1;
         int changedFlags = ((Integer)arg2).intValue();
         String currentRoute = this.route;
         return ReportListScreenKt.showOfficialResponse(currentRoute, this.$changed, composer, changedFlags);
      }
      case 1: {
         Composer composer = (Composer)arg1;
         int changedFlags = ((Integer)arg2).intValue();
         String currentRoute = this.route;
         return ProfileScreenKt.recomposeProfileScreen(currentRoute, this.$changed, composer, changedFlags);
      }
      default: {
         Composer composer = (Composer)arg1;
         int changedFlags = ((Integer)arg2).intValue();
         String currentRoute = this.route;
         return UnknownRouteScreenKt.renderUnknownRouteScreen(currentRoute, this.$changed, composer, changedFlags);
      }
      }
   }
}
