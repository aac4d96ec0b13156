/*
 * Restart callback holding a text, an int, a Function0 and a changed value, which it forwards with
 * the Composer and an Integer to MessageScreenKt.recomposeMessageStatItem when variant is 0, or to
 * ReportScreenKt.callTopBar otherwise. The variant is set by which constructor runs, not passed
 * in.
 */
package cn.cylemex.news.ui.screen;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * MessageScreen.kt 和 ReportScreen.kt 中带文本参数的 Function2 Lambda。
 */
public final class TextComposable implements Function2 {
    public final int variant;

    public final String text;

    public final int number;

    public final Function0 action;

    public final int changed;

    /**
     * The order text, number, action selects variant 0; swapping the middle two parameters selects
     * the other constructor and variant 1, so the overloads differ only in where the Function0
     * sits.
     */
    public TextComposable(String text, int number, Function0 action, int changed) {
        this.variant = 0;
        this.text = text;
        this.number = number;
        this.action = action;
        this.changed = changed;
    }

    public TextComposable(String text, Function0 action, int number, int changed) {
        this.variant = 1;
        this.text = text;
        this.action = action;
        this.number = number;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerObj;
                // The Integer is unboxed inside each branch, and a null value throws
                // NullPointerException.
                int intValue = ((Integer) flagsObj).intValue();
                String text = this.text;
                Function0 action = this.action;
                int changed = this.changed;
                return MessageScreenKt.recomposeMessageStatItem(text, this.number, action, changed, composer, intValue);
            }
            default: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Integer) flagsObj).intValue();
                String text = this.text;
                int number = this.number;
                int changed = this.changed;
                return ReportScreenKt.callTopBar(text, number, this.action, changed, composer, intValue);
            }
        }
    }
}
