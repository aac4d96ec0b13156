/*
 * Checks that MultiplePermissionsRequester and PermissionRequester, shown in the App with CAMERA
 * already granted, each report the grant once even though their content is recomposed twice.
 * AndroidKeyStoreStandIn is installed once before any test in the class.
 */
package cn.cylemex.customui.permission

import android.Manifest
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import cn.cylemex.dcy.base.App
import cn.cylemex.news.ui.allowNetwork
import cn.cylemex.news.ui.showInApp
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubkeystore.AndroidKeyStoreStandIn

@RunWith(AndroidJUnit4::class)
class PermissionRequesterTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun heldPermissionsAreReportedOnceAcrossRecompositions() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // Both setup steps come before showInApp, so the permission is already held when the
        // requesters first compose.
        allowNetwork(app)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        var allGranted = 0
        var singleGranted = 0
        // Compose state: each change invalidates the content that reads tick.
        var tick by mutableIntStateOf(0)
        showInApp {
            // A new list each time, so every change of tick recomposes the requesters.
            MultiplePermissionsRequester(listOf(PermissionRequest(Manifest.permission.CAMERA, "相机", "拍照 $tick")), onAllGranted = { allGranted++ })
            // tick.let reads tick only so that this requester recomposes too; its request is the
            // same every time.
            tick.let { PermissionRequester(PermissionRequest(Manifest.permission.CAMERA, "相机", "拍照"), onGranted = { singleGranted++ }) }
        }.use {
            compose.waitForIdle()
            // Each change is followed by waitForIdle, so each recomposition finishes before the
            // next one starts.
            tick++
            compose.waitForIdle()
            tick++
            compose.waitForIdle()
            // Still 1 after three compositions: the grant is reported at the first composition
            // only, not again on each recomposition.
            assertEquals(1, allGranted)
            assertEquals(1, singleGranted)
        }
    }
}
