/*
 * Function0 for a click handler with two variants chosen by constructor. Kind 0 runs
 * PhotoBrowseActivityKt.onSaveConfirmed with a storage permission helper, result launcher,
 * context, list and three mutable states. Kind 1 runs MainScreenKt.onUpdateButtonClick with an
 * update manager, view model, coroutine scope, three states and context. invoke only casts the
 * fields back and passes them on.
 */
package cn.cylemex.dcy.base.ui;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import cn.cylemex.dcy.base.ui.main.MainScreenKt;
import cn.cylemex.dcy.base.ui.splash.MainViewModel;
import cn.cylemex.dcy.base.utils.AppUpdateManager;
import cn.cylemex.dcy.base.utils.StoragePermissionHelper;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class ScreenContentLambda implements Function0 {
   public final int kind;
   /**
    * Both variants share these fields; in kind 0 the scope field holds a List, not a
    * CoroutineScope.
    */
   public final Object primary;
   public final Object secondary;
   public final Object scope;
   public final State stateA;
   public final State stateB;
   public final State stateC;
   public final Context context;

   public ScreenContentLambda(StoragePermissionHelper primary, ManagedActivityResultLauncher secondary, Context context, List scope, MutableState stateA, MutableState stateB, MutableIntState stateC) {
      kind = 0;
      this.primary = primary;
      this.secondary = secondary;
      this.context = context;
      this.scope = scope;
      this.stateA = stateA;
      this.stateB = stateB;
      this.stateC = stateC;
   }

   /**
    * Kind 1 keeps its states as read-only State, so its branch never casts them to MutableState.
    */
   public ScreenContentLambda(AppUpdateManager primary, MainViewModel secondary, CoroutineScope scope, State stateA, State stateB, State stateC, Context context) {
      kind = 1;
      this.primary = primary;
      this.secondary = secondary;
      this.scope = scope;
      this.stateA = stateA;
      this.stateB = stateB;
      this.stateC = stateC;
      this.context = context;
   }

   @Override
   public final Object invoke() {
      switch (kind) {
         case 0:
            return PhotoBrowseActivityKt.onSaveConfirmed((StoragePermissionHelper) primary, (ManagedActivityResultLauncher) secondary, context, (List) scope, (MutableState) stateA, (MutableState) stateB, (MutableIntState) stateC);
         // Only the constructors set kind, to 0 or 1, so this branch serves kind 1.
         default:
            return MainScreenKt.onUpdateButtonClick((AppUpdateManager) primary, (MainViewModel) secondary, (CoroutineScope) scope, stateA, stateB, stateC, context);
      }
   }
}
