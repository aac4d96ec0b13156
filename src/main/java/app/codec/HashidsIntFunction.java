package app.codec;

import cn.hutool.core.codec.Hashids;

import java.util.function.IntFunction;

/**
 * 按 kind 将 int 参数转交给 Hashids 的对应静态方法处理。
 */
public final class HashidsIntFunction implements IntFunction<Object> {
    
    /**
     * 关联的 Hashids 实例
     */
    public final Hashids hashids;
    
    /**
     * 操作类型标识，决定调用 Hashids 的哪个方法
     */
    public final int kind;
    
    /**
     * 构造方法
     *
     * @param hashids 关联的 Hashids 实例
     * @param kind    操作类型标识
     */
    public HashidsIntFunction(Hashids hashids, int kind) {
        this.hashids = hashids;
        this.kind = kind;
    }

    @Override
    public Object apply(int value) {
        // Only kind 0 goes to Hashids.p. Every other kind, including negative values, falls
        // through to Hashids.n, so an unknown kind never throws.
        switch (kind) {
            case 0:
                return Hashids.p(hashids, value);
            default:
                return Hashids.n(hashids, value);
        }
    }
}
