// CompositionScopedCoroutineScopeCanceller is internal to the Compose runtime
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.util.Base64

import androidx.collection.ArrayMap
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp

import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

import kotlinx.coroutines.CoroutineScope

/**
 * Runs the content lambda with the same composer and changed bitmask, then closes the node, so the
 * caller must already have started a node on this composer.
 */
fun invokeAndEndNode(composer: Composer, changed: Int, function: Function2<Composer, Int, Unit>) {
        function(composer, changed)
        composer.endNode()
    }

/**
 * Encodes the UTF-8 bytes of s with the given Base64 flags and appends them to builder, then
 * appends all of builder's contents to buffer, not only the new part; e.g. builder holding "x:"
 * and s "hi" with NO_WRAP puts "x:aGk=" in buffer.
 */
fun appendBase64(s: String, flags: Int, builder: StringBuilder, buffer: StringBuffer) {
        builder.append(Base64.encodeToString(s.toByteArray(Charsets.UTF_8), flags))
        buffer.append(builder.toString())
    }

/**
 * The replace group is closed before the node, so it must be the innermost open group inside that
 * node; the result only reports whether composition tracing is active.
 */
fun endGroupAndCheckTrace(composer: Composer): Boolean {
        composer.endReplaceGroup()
        composer.endNode()
        return isTraceInProgress()
    }

/**
 * Integer division truncates toward zero: container 100, width 31 and divisor 2 give 34; a wider
 * placeable gives a negative offset, and divisor 0 throws ArithmeticException.
 */
fun horizontalOffset(placeable: Placeable, containerWidth: Int, divisor: Int): Int {
        return (containerWidth - placeable.width) / divisor
    }

/**
 * Linear map with no clamping: value 5, min 2, ratio 0.5 and base 10 give 11.5, and values below
 * min land below base.
 */
fun lerp(value: Float, min: Float, ratio: Float, base: Float): Float {
        return (value - min) * ratio + base
    }

/**
 * Same arithmetic on heights: container 50, height 20 and divisor 2 give 15.
 */
fun verticalOffset(placeable: Placeable, containerHeight: Int, divisor: Int): Int {
        return (containerHeight - placeable.height) / divisor
    }

/**
 * Unsigned multiplication wraps modulo 2^64 on overflow instead of throwing.
 */
fun multiplyULong(x: ULong, y: ULong): ULong {
        return x * y
    }

/**
 * Stores the canceller in the composer's current remembered slot, so the scope is tied to that
 * slot's lifetime in composition; the caller must already be positioned at that slot.
 */
internal fun rememberCoroutineScopeCanceller(
        scope: CoroutineScope, composer: Composer,
    ): CompositionScopedCoroutineScopeCanceller {
        val canceller = CompositionScopedCoroutineScopeCanceller(scope)
        composer.updateRememberedValue(canceller)
        return canceller
    }

/**
 * Order matters: the old replace group is closed and a sibling opened under key before reading, so
 * the value comes from the new group's slot; it is Composer.Empty if nothing was stored yet.
 */
fun startAndGetRemembered(composer: Composer, key: Int): Any? {
        composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }

/**
 * The builder is changed in place and keeps c for later calls.
 */
fun appendCharAndGet(c: Char, message: String, builder: StringBuilder): String {
        builder.append(c)
        val result = builder.toString()
        return result
    }

/**
 * s comes first, so concatInt(7, "id=") gives "id=7".
 */
fun concatInt(i: Int, s: String): String {
        return StringBuilder(s).append(i).toString()
    }

fun concatLong(l: Long, s: String): String {
        return StringBuilder(s).append(l).toString()
    }

fun appendLongAndString(l: Long, s: String, builder: StringBuilder): String {
        builder.append(l)
        builder.append(s)
        return builder.toString()
    }

/**
 * ("(", 1, ", ", 2, ')') gives "(1, 2)".
 */
fun concatMixed(prefix: String, first: Int, separator: String, second: Int, suffix: Char): String {
        return StringBuilder(prefix).append(first).append(separator).append(second).append(suffix).toString()
    }

fun concatThree(first: String, second: String, third: String): String {
        return StringBuilder(first).append(second).append(third).toString()
    }

fun appendIntChar(builder: StringBuilder, i: Int, c: Char): String {
        builder.append(i)
        builder.append(c)
        return builder.toString()
    }

fun appendTwoStrings(builder: StringBuilder, first: String, second: String): String {
        builder.append(first)
        builder.append(second)
        return builder.toString()
    }

/**
 * Returns the builder rather than a String, so callers can keep appending; (5, "n=", ";") holds
 * "n=5;".
 */
fun newBuilderWithInt(value: Int, prefix: String, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(value).append(suffix)
    }

fun newBuilderCheckedAppend(
        append: CharSequence, checkedSecond: String,
        second: CharSequence,
        third: String,
        secondValue: CharSequence,
    ): StringBuilder {
        return StringBuilder().append(secondValue)
    }

fun newBuilderWithFunction1(
        first: CharSequence, secondParam: String, adapter: Function1<Any?, Any?>,
        second: String,
        param: CharSequence,
    ): StringBuilder {
        return StringBuilder().append(param)
    }

fun newBuilderWithFunction2(
        append: CharSequence, secondParam: String, newBuilderHelpers: Function2<Any?, Any?, Any?>,
        second: String, secondValue: CharSequence,
    ): StringBuilder {
        return StringBuilder().append(secondValue)
    }

/**
 * The separator sits between the two ints in the output even though it follows both in the
 * parameter list: ("[", 3, 4, "..", "]") holds "[3..4]".
 */
fun newBuilderMixed(prefix: String, first: Int, second: Int, separator: String, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(first).append(separator).append(second).append(suffix)
    }

fun newBuilderPair(first: String, second: String): StringBuilder {
        return StringBuilder().append(first).append(second)
    }

fun newBuilderThree(first: String, second: String, third: String): StringBuilder {
        return StringBuilder(first).append(second).append(third)
    }

/**
 * Each Updater.set only stores a value and runs its setter when inserting or when the value
 * differs from the stored one; the key-hash setter is returned for the caller to apply next.
 */
internal fun setNodeParams(
        companion: ComposeUiNode.Companion,
        composer: Composer, measurePolicy: MeasurePolicy,
        localsComposer: Composer, localsMap: CompositionLocalMap,
    ): Function2<ComposeUiNode, Int, Unit> {
        Updater<ComposeUiNode>(composer).set(measurePolicy, companion.SetMeasurePolicy)
        Updater<ComposeUiNode>(localsComposer).set(localsMap, companion.SetResolvedCompositionLocals)
        return companion.SetCompositeKeyHash
    }

@Composable
fun addSpacer(height: Float, companion: Modifier.Companion) {
        // height is read as dp, so 8f gives an 8.dp tall spacer with no width set.
        Spacer(companion.height(Dp(height)))
    }

fun invokeWithSum(first: Int, second: Int, function: Function1<Int, Unit>) {
        // Int addition wraps silently: Int.MAX_VALUE and 1 pass Int.MIN_VALUE.
        function(first + second)
    }

/**
 * Keys are written in order, so if firstKey equals secondKey only secondValue remains.
 */
fun putPair(firstValue: Int, map: ArrayMap<String, Int>, firstKey: String, secondValue: Int, secondKey: String) {
        map[firstKey] = firstValue
        map[secondKey] = secondValue
    }

fun rememberAndApply(
        key: Int,
        composer: Composer,
        changed: Int,
        function: Function2<Any?, Int, Unit>
    ) {
        // The key goes into the current remembered slot first; composer.apply then queues function
        // with changed for the apply phase instead of running it now.
        composer.updateRememberedValue(key)
        composer.apply(changed, function)
    }

fun notifyError(code: Int, message: String, detail: String, listener: IUiListener) {
        // The error is delivered on the calling thread.
        listener.onError(UiError(code, message, detail))
    }
