/*
 * Function0 that holds a millisecond timestamp and a kind: invoke() passes the timestamp to
 * AppPlatformShareProvider.openArticleReport$lambda$1 when kind is 0, and to Time.a for every
 * other kind.
 */
package cn.cylemex.dcy.base.share;

import coil.util.Time;

import kotlin.jvm.functions.Function0;

public final class TimedShareAction implements Function0 {
   public final int kind;
   public final long timeMillis;

   public TimedShareAction(long timeMillis, int kind) {
      this.kind = kind;
      this.timeMillis = timeMillis;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return AppPlatformShareProvider.openArticleReport$lambda$1(this.timeMillis);
         default:
            return Time.a(this.timeMillis);
      }
   }
}
