/*
 * Adapts three composable calls to the Function2 shape that Compose invokes with a Composer and an
 * Integer of changed flags. Each call forwards those two values together with the values captured
 * at construction. The first constructor fixes the id at 1 for the search history section; the
 * second takes the id from the caller for the other two targets. The untyped fields are cast back
 * per branch, so the constructor and id must match the types that branch expects.
 */
package cn.cylemex.news.ui.screen;

import androidx.compose.runtime.Composer;

import cn.cylemex.user.ui.screen.MineHomeStyleAKt;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
   public final int $id;
   public final Object first;
   public final Function function;
   public final Object second;
   public final Object third;
   /**
    * Changed mask captured at construction; each branch passes it next to the runtime flags, so
    * the target receives both.
    */
   public final int $changed;

   public ComposeContentLambda(List firstProvider, Function1 selectedPageProvider, Function0 onTabClick, Function1 onTabRetry, int $changed) {
      this.$id = 1;
      this.first = firstProvider;
      this.function = selectedPageProvider;
      this.second = onTabClick;
      this.third = onTabRetry;
      this.$changed = $changed;
   }

   /**
    * Serves id 0 and any id other than 1. For id 0, lightColorScheme must be a Long and function a
    * Function1; for the default branch, both must be Function0. Passing 1 here makes invoke cast
    * the String to a List and fail.
    */
   public ComposeContentLambda(String sectionTitle, String subtitle, Object lightColorScheme, Function function, int $changed, int id) {
      this.$id = id;
      this.first = sectionTitle;
      this.second = subtitle;
      this.third = lightColorScheme;
      this.function = function;
      this.$changed = $changed;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      switch(this.$id) {
      case 0: {
         Composer composer = (Composer)arg1;
         int changedFlags = ((Integer)arg2).intValue();
         Function1 iconResId = (Function1)this.function;
         int changed = this.$changed;
         return NewsLiveDetailScreenKt.liveEndedViewEntry((String)this.first, (String)this.second, (Long)this.third, iconResId, changed, composer, changedFlags);
      }
      case 1: {
         Composer liveDetailSlot = (Composer)arg1;
         int changedFlags = ((Integer)arg2).intValue();
         Function1 onItemSelected = (Function1)this.function;
         int changed = this.$changed;
         // Argument order is the List, the Function1 held in function, then second and third,
         // matching the first constructor's parameter order rather than the field order.
         return SearchScreenKt.updateSearchHistorySection((List)this.first, onItemSelected, (Function0)this.second, (Function1)this.third, changed, liveDetailSlot, changedFlags);
      }
      default: {
         Composer composer = (Composer)arg1;
         int changedFlags = ((Integer)arg2).intValue();
         Function0 onClick = (Function0)this.function;
         int changed = this.$changed;
         return MineHomeStyleAKt.headerSectionContent((String)this.first, (String)this.second, (Function0)this.third, onClick, changed, composer, changedFlags);
      }
      }
   }
}
