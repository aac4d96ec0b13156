/*
 * Runnable whose kind, fixed at construction, selects the work: 0 calls
 * AppUsageStatisticManager.reconnect(), and any other value only does the field read below.
 */
package cn.cylemex.dcy.base.statistics;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class StatisticsTask implements Runnable {
   public final int kind;

   public StatisticsTask(int kind) {
      this.kind = kind;
   }

   @Override
   public final void run() {
      // Negative or large kind values fall through to the default branch rather than failing.
      switch (this.kind) {
         case 0:
            AppUsageStatisticManager.reconnect();
            return;
         default:
            {
               // Only reads the receiver's static field; the value is not used.
               int value = AlarmManagerSchedulerBroadcastReceiver.a;
               return;
            }
      }
   }
}
