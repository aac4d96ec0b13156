/*
 * Checks that the launch-time signature check flags an APK signed with another certificate: the
 * test puts a foreign signature into Robolectric's package info, clears the shared SecurityState,
 * runs verifyOnLaunch, then checks both the flag and the latest toast.
 */
package cn.cylemex.dcy.base.security

import android.app.Application
import android.content.pm.Signature
import android.content.pm.SigningInfo
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class AppSecurityCheckerTest {

    @Test
    fun mismatchedSignatureIsMarkedInvalid() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // 以另一张证书签名的安装包
        val signingInfo = SigningInfo().also { shadowOf(it).setSignatures(arrayOf(Signature("30820122300d06092a864886f70d"))) }
        // The signing info goes into the package manager's mutable package info, so the check
        // reads it as the installed package's own.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo = signingInfo
        // SecurityState outlives a single test, so it is cleared first.
        AppSecurityChecker.SecurityState.clear()

        AppSecurityChecker.verifyOnLaunch(app)

        assertTrue(AppSecurityChecker.SecurityState.isSignatureInvalid())
        assertEquals("Apk签名异常，请重新下载！", ShadowToast.getTextOfLatestToast())
    }
}
