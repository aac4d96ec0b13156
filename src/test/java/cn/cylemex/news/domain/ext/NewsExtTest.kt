/*
 * Checks that getReplyCommentText colours a reply's two parts differently. In "@小明: 说得好" (8
 * characters), the span 0–4 covers "@小明:" and the span 4–8 covers " 说得好", so the space belongs to
 * the second span.
 */
package cn.cylemex.news.domain.ext

import android.app.Application
import androidx.test.ext.junit.runners.AndroidJUnit4
import cn.cylemex.news.data.module.CommentEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class NewsExtTest {
    @Test
    fun aReplyShowsTheNameAndTheReplyInTheirOwnColours() {
        val text = CommentEntity(comment = "@小明: 说得好").getReplyCommentText()
        assertEquals("@小明: 说得好", text.text)
        assertEquals(listOf(0 to 4, 4 to 8), text.spanStyles.map { it.start to it.end })
        assertNotEquals(text.spanStyles[0].item.color, text.spanStyles[1].item.color)
    }
}
