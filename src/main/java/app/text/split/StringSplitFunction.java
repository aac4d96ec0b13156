/*
 * Function that splits a String input, passing a fixed ignoreEmpty flag to either SplitIter's or
 * StrSplitter's helper according to mode.
 */
package app.text.split;

import cn.hutool.core.text.StrSplitter;
import cn.hutool.core.text.split.SplitIter;

import java.util.function.Function;

public final class StringSplitFunction implements Function { // mode: 0=SplitIter, otherwise StrSplitter
    public final int mode;

    public final boolean ignoreEmpty;

    public StringSplitFunction(final boolean ignoreEmpty, final int mode) {
        this.mode = mode;
        this.ignoreEmpty = ignoreEmpty;
    }

    @Override
    public final Object apply(final Object text) {
        // Mode 0 uses SplitIter; any other value uses StrSplitter. Non-String input throws
        // ClassCastException.
        return switch (this.mode) {
            default -> StrSplitter.a((String) text, this.ignoreEmpty);
            case 0 -> SplitIter.a((String) text, this.ignoreEmpty);
        };
    }
}
