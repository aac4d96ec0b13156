/*
 * Plain JUnit checks of two rules: the publish codes that publishType gives each report type, and
 * liveStatusOf against a room's start and end times.
 */
package cn.cylemex.news.ui.screen

import cn.cylemex.news.data.module.LiveRoomEntity
import cn.cylemex.news.data.module.ReportType
import cn.cylemex.news.ui.component.item.LiveStatus
import org.junit.Assert.assertEquals
import org.junit.Test

class ReportAndLiveRulesTest {
    @Test
    fun publishButtonSendsThePublishPagesCodesNotTheListTypes() {
        // 发布页：1 爆料、2 爱帮忙、4 问政、5 随手拍（列表类型 3 问政、4 随手拍）
        assertEquals(
            listOf(1, 2, 4, 5),
            listOf(ReportType.Fact, ReportType.Help, ReportType.Politics, ReportType.FollowUp).map(::publishType)
        )
    }

    @Test
    fun liveStatusFollowsStartAndEndTimes() {
        // The room runs from 1000 to 2000; only these two times matter to liveStatusOf here.
        val room = LiveRoomEntity("", "", 0, 0, endTime = 2_000, id = 1, liveIcon = "", liveName = "", liveStatus = 0,
            siteId = 0, startTime = 1_000, streamAddress = "", streamStatus = 0, title = "")
        assertEquals(LiveStatus.LIVE_NOT_START, liveStatusOf(room, 999))
        // At the start time the room is already live, and at the end time it has ended, so the
        // live window includes its start but not its end.
        assertEquals(LiveStatus.LIVING, liveStatusOf(room, 1_000))
        assertEquals(LiveStatus.LIVE_END, liveStatusOf(room, 2_000))
    }
}
