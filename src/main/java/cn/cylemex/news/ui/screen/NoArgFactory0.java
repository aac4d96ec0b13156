/*
 * Turns nine parameterless static helpers into Function0 instances, one helper per id, and invoke
 * returns that helper's result. Ids 0 to 7 each map to one helper, and every other id maps to the
 * WebPageScreenKt helper.
 */
package cn.cylemex.news.ui.screen;

import kotlin.jvm.functions.Function0;

public final class NoArgFactory0 implements Function0 {
   public final int $id;

   public NoArgFactory0(int id) {
      this.$id = id;
   }

   @Override
   public final Object invoke() {
      switch(this.$id) {
      case 0:
         return NewsLiveDetailScreenKt$NewsLiveDetailContent$9.noOp();
      case 1:
         return LiveDetailScreenKt.noOpAction();
      case 2:
         return LiveDetailScreenKt.noOpUnit();
      case 3:
         return LoginPromptScreenKt.navigateToLogin();
      case 4:
         return MessageScreenKt.noOpTopBarClick();
      case 5:
         return MessageScreenKt.noOpMessageItemClick();
      case 6:
         return NewsLiveDetailScreenKt.noOp();
      case 7:
         return SearchScreenKt.unitResult();
      default:
         return WebPageScreenKt.emptyUnitAction();
      }
   }
}
