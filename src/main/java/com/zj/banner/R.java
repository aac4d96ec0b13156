package com.zj.banner;

public final class R {
}
