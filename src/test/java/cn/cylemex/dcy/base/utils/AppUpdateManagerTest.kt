package cn.cylemex.dcy.base.utils

import android.app.Application
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class AppUpdateManagerTest {
    @Test
    fun anEarlierUpdateLeftOnDiskIsNotTakenForTheOfferedOne() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val earlier = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk")
        earlier.parentFile!!.mkdirs()
        earlier.writeText("an update downloaded before")
        // The offered version is downloaded, so nothing reports it finished at once.
        val progress = withTimeoutOrNull(1500) { AppUpdateManager(app).downloadApk("http://localhost/update-2.apk", 2).first() }
        assertNull(progress)
        assertFalse(earlier.exists())
    }
}
