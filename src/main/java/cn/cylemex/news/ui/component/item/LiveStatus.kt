/*
 * Three states for a live stream: living, not started, ended.
 */
package cn.cylemex.news.ui.component.item

enum class LiveStatus {
    LIVING,
    LIVE_NOT_START,
    LIVE_END
}
