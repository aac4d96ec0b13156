package cn.cylemex.dcy.base;

public final class BuildConfig {
}
