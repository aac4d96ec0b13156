/*
 * Runs FileUploadRepository over the Retrofit that NetworkModule builds, against a local
 * StubServer whose URL reaches it through the cylemex.baseUrl system property. It checks how each
 * outcome becomes a NetResult: success carries the data, a server error code becomes an
 * ApiException, a failed connection an IOException, and a cancelled call yields nothing. Each test
 * instance starts its own server, and tearDown closes it.
 */
package cn.cylemex.core.data.repository

import cn.cylemex.core.di.NetworkModule
import cn.cylemex.core.network.ApiException
import cn.cylemex.core.utils.NetResult
import cn.cylemex.core.utils.handle
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.StubServer
import org.robolectric.annotation.Config
import org.junit.runner.RunWith
import androidx.test.ext.junit.runners.AndroidJUnit4
import android.app.Application

/** FileUploadRepository (a BaseRepository) through NetworkModule's Retrofit against the stand-in server. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class BaseRepositoryTest {

    private val server = StubServer.start(0, null)

    @After
    fun tearDown() {
        // Closing a server twice is expected to be harmless here, because the first test already
        // closes it before tearDown runs.
        server.close()
        // Clearing the property keeps this server's URL from reaching later tests in the same JVM.
        System.clearProperty("cylemex.baseUrl")
    }

    /** Maps a result through handle, as the ViewModels do. */
    private fun <T> NetResult<T>.outcome(): Any? {
        // Stays null only if handle calls neither branch. Otherwise it holds the success's data or
        // the failure's exception, so one assertion can check either kind.
        var out: Any? = null
        handle(onSuccess = { out = it.data }, onFailure = { out = it.exception })
        return out
    }

    @Test
    fun successServerErrorCodeAndExceptionBecomeTheRightNetResult() = runBlocking {
        // Set before provideRetrofit is called, because the Retrofit built there is where the test
        // expects the base URL to be read.
        System.setProperty("cylemex.baseUrl", server.baseUrl())
        val repository = FileUploadRepository(
            NetworkModule.provideFileUploadApi(NetworkModule.provideRetrofit(OkHttpClient()))
        )

        val exist = repository.checkFileExist("k1", 10, 1).outcome()
        assertEquals("k1", (exist as cn.cylemex.core.network.FileUploadResult).fileKey)

        val empty = File.createTempFile("empty", ".jpg").apply { deleteOnExit() }
        // An empty temp file: the server refuses it with code 400 and its own message, and the
        // repository must turn that into an ApiException carrying both, not a Success.
        val refused = repository.uploadFile(empty, "k2", "a.jpg", 1).outcome() as ApiException
        assertEquals(400, refused.code)
        assertEquals("未收到文件", refused.message)

        // With the server closed, the next call cannot connect, so the Failure carries the
        // IOException itself instead of an ApiException.
        server.close()
        assertTrue(repository.checkFileExist("k1", 10, 1).outcome() is IOException)
    }

    @Test
    fun aCancelledCallEndsWithoutAResult() = runBlocking {
        // No base URL is set here, because the block passed to apiCallStrict never sends a
        // request.
        val repository = FileUploadRepository(
            NetworkModule.provideFileUploadApi(NetworkModule.provideRetrofit(OkHttpClient()))
        )
        // This handshake makes sure the cancel arrives while the block is suspended inside
        // apiCallStrict. Without it, cancelAndJoin could cancel the coroutine before the call
        // began.
        val started = CompletableDeferred<Unit>()
        var outcome: Any? = "none"
        val caller = launch {
            outcome = repository.apiCallStrict<Unit> { started.complete(Unit); awaitCancellation() }.outcome()
        }
        started.await()
        caller.cancelAndJoin()
        // The value is still "none", so the assignment never ran: cancellation ended the call
        // instead of being turned into a Failure that handle would report.
        assertEquals("none", outcome)
    }
}
