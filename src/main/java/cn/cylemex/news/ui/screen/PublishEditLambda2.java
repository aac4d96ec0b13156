/*
 * Re-invokes either the publish screen or the edit nickname screen as a Function2 that Compose
 * calls with a Composer and changed flags. The first constructor fixes id 0 for the publish screen
 * and the second fixes id 1 for the nickname screen; both store their arguments in the same eight
 * data fields. The field names follow the first constructor, so the second stores a Function1 in
 * $viewModel and a view model in selectedImages. invoke casts each field back to what its
 * constructor stored.
 */
package cn.cylemex.news.ui.screen;

import androidx.compose.runtime.Composer;

import cn.cylemex.news.ui.viewmodel.PublishViewModel;
import cn.cylemex.user.ui.activity.EditNicknameActivityKt;
import cn.cylemex.user.ui.viewmodel.EditNicknameViewModel;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PublishEditLambda2 implements Function2 {
   public final int $id;
   public final Object $viewModel;
   public final String $content;
   /**
    * An int in both modes, mediaState or generateKeyProvider, passed right after $content in both
    * branches.
    */
   public final int $mediaState;
   public final Object selectedImages;
   public final String isPublishing;
   public final Function0 errorMessage;
   public final int onContentChange;
   /**
    * With onContentChange, this forms the two trailing int masks; every branch passes
    * onContentChange and then onImagesChanged just before the Composer.
    */
   public final int onImagesChanged;

   public PublishEditLambda2(PublishViewModel viewModel, String content, int mediaState, ArrayList selectedImages, String isPublishing, Function0 errorMessage, int onContentChange, int onImagesChanged) {
      this.$id = 0;
      this.$viewModel = viewModel;
      this.$content = content;
      this.$mediaState = mediaState;
      this.selectedImages = selectedImages;
      this.isPublishing = isPublishing;
      this.errorMessage = errorMessage;
      this.onContentChange = onContentChange;
      this.onImagesChanged = onImagesChanged;
   }

   /**
    * Stores keyAlias, a Function1, in $viewModel and handleConfirmation, an EditNicknameViewModel,
    * in selectedImages. The default branch reads those two fields back with exactly those types.
    */
   public PublishEditLambda2(String publicKey, int generateKeyProvider, String label, Function0 shareDialogVisible, Function1 keyAlias, EditNicknameViewModel handleConfirmation, int title, int hint) {
      this.$id = 1;
      this.$content = publicKey;
      this.$mediaState = generateKeyProvider;
      this.isPublishing = label;
      this.errorMessage = shareDialogVisible;
      this.$viewModel = keyAlias;
      this.selectedImages = handleConfirmation;
      this.onContentChange = title;
      this.onImagesChanged = hint;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      switch(this.$id) {
      case 0: {
         Composer composer = (Composer)arg1;
         int changedFlags = ((Integer)arg2).intValue();
         Function0 onError = this.errorMessage;
         int first = this.onContentChange;
         int second = this.onImagesChanged;
         ArrayList images = (ArrayList)this.selectedImages;
         PublishViewModel model = (PublishViewModel)this.$viewModel;
         String content = this.$content;
         int mediaState = this.$mediaState;
         String publishing = this.isPublishing;
         // Mirrors the first constructor's parameter order: view model, content, mediaState,
         // images, the String, the Function0, then both masks.
         return PublishScreenKt.recomposePublishScreen(model, content, mediaState, images, publishing, onError, first, second, composer, changedFlags);
      }
      default: {
         Composer composer = (Composer)arg1;
         int changedFlags = ((Integer)arg2).intValue();
         String content = this.$content;
         int mediaState = this.$mediaState;
         String publishing = this.isPublishing;
         Function0 onError = this.errorMessage;
         Function1 callback = (Function1)this.$viewModel;
         int first = this.onContentChange;
         int second = this.onImagesChanged;
         EditNicknameViewModel model = (EditNicknameViewModel)this.selectedImages;
         // Mirrors the second constructor's parameter order: String, int, String, the Function0,
         // the Function1, the view model, then the two masks.
         return EditNicknameActivityKt.restartEditNicknameScreen(content, mediaState, publishing, onError, callback, model, first, second, composer, changedFlags);
      }
      }
   }
}
