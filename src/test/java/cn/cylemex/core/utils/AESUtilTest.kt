package cn.cylemex.core.utils

import cn.cylemex.core.data.repository.BaseRepository
import cn.cylemex.core.network.ApiResponse
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import stubserver.StubServer

/** api.md §0.5: gogParam = encryptHex(JSON) in, data = encryptHex(JSON) out, with the server's key. */
class AESUtilTest {

    private interface EncryptedApi {
        @POST("app/encrypt/doc/detail")
        suspend fun detail(@Body body: Map<String, String>): ApiResponse<String>
    }

    @Test
    fun encryptedRequestAndResponseRoundTripWithTheServersKey() = runBlocking {
        System.setProperty("cylemex.aesKey", StubServer.DEFAULT_AES_KEY)
        StubServer.start(0, StubServer.DEFAULT_AES_KEY).use { server ->
            val api = Retrofit.Builder().baseUrl(server.baseUrl()).client(OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create()).build().create(EncryptedApi::class.java)
            val result = BaseRepository().apiRequestAes(
                { api.detail(mapOf("gogParam" to AESUtil.encryptHex("""{"id":1001}"""))) },
                object : TypeToken<Map<String, Any?>>() {}
            )
            assertEquals("数博会在贵阳开幕 大数据新成果集中亮相", (result as NetResult.Success).data["title"])
        }
    }

    @Test
    fun withoutTheKeySettingTheCipherIsRefused() {
        val key = System.clearProperty("cylemex.aesKey")
        try {
            assertThrows(IllegalStateException::class.java) { AESUtil.getSharedAes() }
        } finally {
            if (key != null) System.setProperty("cylemex.aesKey", key)
        }
    }
}
