/*
 * Packs two composable calls into one Function2 that Compose re-invokes with a Composer and
 * changed flags: a search top bar and an image drag verification dialog. The constructor chosen
 * sets the id, and the shared fields hold different types per id, so invoke casts them back as
 * that constructor stored them. Id 0 goes to the search top bar; id 1 falls into the default
 * branch for the dialog.
 */
package cn.cylemex.news.ui.screen;

import androidx.compose.runtime.Composer;

import cn.cylemex.user.ui.component.ImageDragVerifyDialogKt;
import cn.cylemex.user.ui.router.CodeInputEnum;
import cn.cylemex.user.ui.viewmodel.LoginViewModel;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LoginContentLambda implements Function2 {
   public final int $id;
   public final String text;
   public final Function function;
   public final Object field;
   public final Function0 callback;
   public final Object viewModel;
   /**
    * Holds the $changed mask from either constructor and is passed just before the Composer in
    * both branches.
    */
   public final int count;

   /**
    * Stores function in callback, onConfirm in function, codeInputEnum in field and the view model
    * in viewModel. The default branch reads them back in this parameter order.
    */
   public LoginContentLambda(Function0 function, Function2 onConfirm, String imageUrl, CodeInputEnum codeInputEnum, LoginViewModel loginViewModel, int $changed) {
      this.$id = 1;
      this.callback = function;
      this.function = onConfirm;
      this.text = imageUrl;
      this.field = codeInputEnum;
      this.viewModel = loginViewModel;
      this.count = $changed;
   }

   public LoginContentLambda(String phoneState, Function1 onPhoneChange, Function1 onCodeSend, Function0 onCodeSubmit, Function0 onEmailSubmit, int $changed) {
      this.$id = 0;
      this.text = phoneState;
      this.function = onPhoneChange;
      this.field = onCodeSend;
      this.callback = onCodeSubmit;
      this.viewModel = onEmailSubmit;
      this.count = $changed;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      switch(this.$id) {
      case 0: {
         Composer composer = (Composer)arg1;
         int changedFlags = ((Integer)arg2).intValue();
         Function0 onSecondSubmit = (Function0)this.viewModel;
         // Passes text, the two Function1 values, callback, and the Function0 held in viewModel,
         // matching the second constructor's parameter order.
         return SearchScreenKt.updateSearchTopBar(this.text, (Function1)this.function, (Function1)this.field, this.callback, onSecondSubmit, this.count, composer, changedFlags);
      }
      default: {
         Composer composer = (Composer)arg1;
         int changedFlags = ((Integer)arg2).intValue();
         return ImageDragVerifyDialogKt.recomposeDialog(this.callback, (Function2)this.function, this.text, (CodeInputEnum)this.field, (LoginViewModel)this.viewModel, this.count, composer, changedFlags);
      }
      }
   }
}
