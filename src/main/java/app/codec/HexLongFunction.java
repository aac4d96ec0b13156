package app.codec;

import java.util.function.LongFunction;

/**
 * 将 long 值转换为十六进制字符串。
 */
public final class HexLongFunction implements LongFunction<Object> {
    
    /**
     * 将 long 值转换为十六进制字符串
     *
     * @param value long 值，表示待转换的数字
     * @return Object 十六进制字符串
     */
    @Override
    public Object apply(long value) {
        // No 0x prefix. Negative values print as two's complement, e.g. -1 gives ffffffffffffffff.
        return Long.toHexString(value);
    }
}
