/*
 * Log tag and active-player cap shared with PlayerPool.
 */
@file:JvmName("PlayerPoolKt")

package cn.cylemex.news.ui.component.shortvideo

internal const val TAG = "ShortVideo-PlayerPool"

// 最多同时持有的活跃播放器数量
internal const val MAX_PLAYERS = 8
