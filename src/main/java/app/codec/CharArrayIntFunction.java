package app.codec;

import cn.hutool.core.codec.Hashids;

import java.util.function.IntFunction;

/**
 * 按 kind 将字符数组和 int 参数转交给 Hashids 的对应静态方法处理。
 */
public final class CharArrayIntFunction implements IntFunction<Object> {
    
    /**
     * 传给 Hashids 方法的字符数组
     */
    public final char[] chars;
    
    /**
     * 操作类型标识，决定调用 Hashids 的哪个方法
     */
    public final int kind;
    
    /**
     * 构造方法
     *
     * @param chars 字符数组，直接存储字符数组引用
     * @param kind  操作类型标识
     */
    public CharArrayIntFunction(char[] chars, int kind) {
        // The array reference is kept, not copied, so later writes to it show up in every apply
        // call.
        this.chars = chars;
        this.kind = kind;
    }

    @Override
    public Object apply(int index) {
        // Kinds 0 to 2 select l, h and o. Any other value selects j.
        switch (kind) {
            case 0:
                return Hashids.l(chars, index);
            case 1:
                return Hashids.h(chars, index);
            case 2:
                return Hashids.o(chars, index);
            default:
                return Hashids.j(chars, index);
        }
    }

}
