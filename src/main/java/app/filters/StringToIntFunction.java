/*
 * Parses each String as a signed decimal int; null, text that is not a number, or a value outside
 * the int range throws NumberFormatException.
 */
package app.filters;

import java.util.function.ToIntFunction;

public final class StringToIntFunction implements ToIntFunction {
    public StringToIntFunction() {
    }

    @Override // java.util.function.ToIntFunction
    public final int applyAsInt(Object obj) {
        return Integer.parseInt((String) obj);
    }
}
