/*
 * Acts as a one-argument callback for two screens, with the id choosing how its three captured
 * values are cast. Id 0 reads them as Context, State and State and fills a LazyColumn through
 * MineHomeStyleWanShanKt. Any other id reads them as LoginViewModel, String and MutableState and
 * forwards a TextFieldValue edit to the verification-code screen.
 */
package cn.cylemex.user.ui.screen;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.text.input.TextFieldValue;

import cn.cylemex.user.ui.viewmodel.LoginViewModel;

import kotlin.jvm.functions.Function1;

public final class ScreenContentLambda implements Function1 {
    public final State $isButtonEnabled;
    public final Object $privacyPrefs;
    public final Object $privacyRepository;
    public final int $id;

    public ScreenContentLambda(Object obj, Object obj2, State state, int i) {
        this.$id = i;
        this.$privacyRepository = obj;
        this.$privacyPrefs = obj2;
        this.$isButtonEnabled = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The field names fit neither branch reliably; the casts below set the real types, so
        // pairing an id with the wrong captured objects throws ClassCastException.
        switch (this.$id) {
            case 0:
                LazyListScope LazyColumn = (LazyListScope) obj;
                return MineHomeStyleWanShanKt.mineHomeListContent((Context) this.$privacyRepository, (State) this.$privacyPrefs, this.$isButtonEnabled, LazyColumn);
            default:
                TextFieldValue newValue = (TextFieldValue) obj;
                return VerificationCodeInputScreenKt.onCodeValueChange((LoginViewModel) this.$privacyRepository, (String) this.$privacyPrefs, (MutableState) this.$isButtonEnabled, newValue);
        }
    }
}
