package cn.cylemex.dcy.base.statistics

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class AppUsageStatisticManagerTest {

    @Test
    fun reportsToTheStatisticsSocketOnlyWithAKey() {
        StubServer.start(0, StubServer.DEFAULT_AES_KEY).use { server ->
            System.setProperty("cylemex.statsUrl", server.statsUrl())
            val app = ApplicationProvider.getApplicationContext<Application>()

            AppUsageStatisticManager.init(app, "")
            AppUsageStatisticManager.setPrivacyPolicyAccepted(true)
            Thread.sleep(300)
            assertEquals(emptyList<String>(), server.statisticsEvents())

            AppUsageStatisticManager.init(app, "stat-key")
            AppUsageStatisticManager.setPrivacyPolicyAccepted(true)
            val deadline = System.currentTimeMillis() + 10_000
            while (server.statisticsEvents().none { it.startsWith("message heartbeat_") } &&
                System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            val events = server.statisticsEvents()
            assertTrue(events.toString(), events.first().startsWith("connect /diffusion/ws?appKey=stat-key&"))
            assertTrue(events.toString(), events.any { it.startsWith("message heartbeat_") })
            AppUsageStatisticManager.setPrivacyPolicyAccepted(false)
            System.clearProperty("cylemex.statsUrl")
        }
    }
}
