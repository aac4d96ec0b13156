package scratch

import android.app.Application
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class ProvTest {
    @Test fun prov() {
        val f = com.blankj.utilcode.util.Utils::class.java.getDeclaredField("sApp"); f.isAccessible = true
        println("UTILS " + f.get(null))
        println("PLO " + androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle.currentState)
    }
}
