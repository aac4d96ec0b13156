/*
 * Holds three untyped values and hands them to one of three no-argument actions: scrolling to the
 * comment area, launching the image picker, or navigating to the publish screen. No field name
 * fits every branch, so each branch casts the three fields to the types its helper needs. The
 * caller must supply values of those types, in that order, for the id it passes.
 */
package cn.cylemex.news.ui.screen;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import cn.cylemex.news.data.module.ReportType;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class ScopeLauncherAction0 implements Function0 {
   public final int $id;
   public final Object context;
   public final Object requestEditNicknameForResult;
   public final Object scrollState;

   /**
    * For id 0, pass a CoroutineScope, a MutableFloatState and a ScrollState. For id 1, pass a
    * SnapshotStateList and two ManagedActivityResultLauncher objects. For other ids, pass a
    * String, a ReportType and a Context. A non-null mismatch only throws when invoke runs.
    */
   public ScopeLauncherAction0(Object scope, Object listState, Object commentOffsetY, int id) {
      this.$id = id;
      this.context = scope;
      this.requestEditNicknameForResult = listState;
      this.scrollState = commentOffsetY;
   }

   @Override
   public final Object invoke() {
      switch(this.$id) {
      case 0: {
         CoroutineScope scope = (CoroutineScope)this.context;
         MutableFloatState offsetState = (MutableFloatState)this.requestEditNicknameForResult;
         ScrollState scroll = (ScrollState)this.scrollState;
         return NewsLiveDetailScreenKt$NewsLiveDetailContent$9.scrollToComment(scope, offsetState, scroll);
      }
      case 1: {
         SnapshotStateList images = (SnapshotStateList)this.context;
         ManagedActivityResultLauncher firstLauncher = (ManagedActivityResultLauncher)this.requestEditNicknameForResult;
         ManagedActivityResultLauncher secondLauncher = (ManagedActivityResultLauncher)this.scrollState;
         return PublishScreenKt$PublishScreen$3.launchImagePicker(images, firstLauncher, secondLauncher);
      }
      default: {
         String text = (String)this.context;
         ReportType type = (ReportType)this.requestEditNicknameForResult;
         Context appContext = (Context)this.scrollState;
         return ReportListScreenKt.navigateToPublish(text, type, appContext);
      }
      }
   }
}
