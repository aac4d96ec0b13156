/*
 * Draws one comment as a Compose row: an avatar on the left, then a column with the author name
 * and like icon, the comment text, the post time with a reply action, and optionally a shaded box
 * that previews replies. CommentItem keeps no state of its own: the like tint, reply previews and
 * counts all come from the CommentEntity passed in, and taps are only forwarded to the caller's
 * lambdas. ReplyItem renders each nested reply inside that preview box.
 */
package cn.cylemex.news.ui.component.comment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.cylemex.news.R
import cn.cylemex.news.data.module.CommentEntity
import cn.cylemex.news.domain.ext.getCommentPushTime
import cn.cylemex.news.domain.ext.getReplyCommentText
import cn.cylemex.theme.appTheme
import cn.cylemex.theme.primaryRed

import coil.compose.AsyncImage
import coil.request.ImageRequest

@Composable
fun CommentItem(
    comment: CommentEntity,
    replyClick: () -> Unit,
    likeClick: () -> Unit,
    viewMoreClick: (() -> Unit)? = null,
    showMore: Boolean = true,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Both avatar branches below share this modifier, so a remote image and the fallback
        // drawable get the same 38dp circle, clip and divider-coloured border.
        val avatarModifier = Modifier
            .size(38.dp)
            .clip(CircleShape)
            .border(1.dp, appTheme.divider, CircleShape)
        // An empty avatar URL falls back to a local drawable
        val resAvatar = comment.avatar.ifEmpty { R.drawable.ic_empty_tab_art_code }
        // The fallback makes resAvatar a String or an Int, so this branch picks by runtime type: a
        // String URL is loaded asynchronously through Coil with a crossfade, and an Int is treated
        // as a drawable resource id.
        when (resAvatar) {
            is String -> {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current).data(resAvatar).crossfade(true).build(),
                    contentDescription = "Avatar",
                    modifier = avatarModifier
                )
            }

            is Int -> {
                Image(
                    painter = painterResource(resAvatar),
                    contentDescription = "Avatar",
                    modifier = avatarModifier
                )
            }
        }
        Spacer(Modifier.width(12.dp))
        Column(
            modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                // A null userName shows as empty text rather than failing.
                Text(
                    text = comment.userName ?: "", color = primaryRed, fontSize = 14.sp, fontWeight = FontWeight.Bold
                )
                // The weighted spacer takes all leftover width, which pushes the like icon to the
                // far right edge of the row.
                Spacer(Modifier.weight(1f))
                // The icon is tinted red only when userLikeType is exactly 1; any other value gets
                // the secondary colour. Tapping only calls likeClick, so the tint changes only
                // after the caller supplies an updated comment.
                Image(
                    painter = painterResource(R.drawable.ic_tab_select),
                    contentDescription = "Like",
                    colorFilter = ColorFilter.tint(
                        if (comment.userLikeType == 1) primaryRed else appTheme.textSecondary
                    ),
                    modifier = Modifier.size(20.dp).clickable { likeClick.invoke() }
                )
            }
            Spacer(Modifier.height(6.dp))
            // Long comment text is cut off after two lines.
            Text(
                text = comment.getReplyCommentText(),
                modifier = Modifier.fillMaxWidth(),
                fontSize = 15.sp,
                maxLines = 2
            )
            Spacer(Modifier.height(4.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = comment.getCommentPushTime(), color = appTheme.textTertiary, fontSize = 12.sp
                )
                Spacer(Modifier.width(4.dp))
                // Only this label is clickable for replying; the time text beside it is not.
                Text(text = "回复",
                    modifier = Modifier.clickable { replyClick.invoke() },
                    color = appTheme.textPrimary, fontSize = 12.sp)
            }
            Spacer(Modifier.height(6.dp))
            // The preview box needs both a positive count and showMore. For example, with count 0
            // it stays hidden even if replyList holds entries, and passing showMore false hides it
            // regardless of count.
            if (comment.count > 0 && showMore) {
                // clickable comes before padding, so the padded area is part of the tap target.
                // When viewMoreClick is null, the safe call makes a tap do nothing.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.9f)
                        .background(
                            color = appTheme.inputBackground,
                            shape = RoundedCornerShape(4.dp)
                        )
                        .clickable { viewMoreClick?.invoke() }
                        .padding(8.dp)
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        // Every entry in replyList is drawn, whatever count says; a null list
                        // draws no entries but still leaves the box and the link row below.
                        comment.replyList?.forEach {
                            ReplyItem(it)
                            Spacer(Modifier.height(4.dp))
                        }
                        // The link row showing the total number of replies appears only above
                        // three. For example, a count of 3 shows none, while a count of 5 shows
                        // the link with 5 in its label.
                        if (comment.count > 3) {

                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = "查看全部${comment.count}条回复",
                                    color = primaryRed,
                                    fontSize = 12.sp
                                )

                                Spacer(Modifier.width(4.dp))
                                Image(
                                    painter = painterResource(R.drawable.arrow_right),
                                    colorFilter = ColorFilter.tint(primaryRed),
                                    contentDescription = "Arrow"
                                )

                            }
                        }

                    }
                }
            }
        }
    }
}

/**
 * Renders a reply as a single Text built from an annotated string: the author name and a colon in
 * a red span, followed by the reply body in the default style.
 */
@Composable
fun ReplyItem(item: CommentEntity, modifier: Modifier = Modifier) {
    Text(
        text = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = primaryRed,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.W400
                )
            ) {
                // A null userName leaves just the colon in the red span.
                append((item.userName ?: "") + ":")
            }
            // The leading space separates the body from the coloured name prefix.
            append(" " + item.comment)
        },
        fontSize = 13.sp,
        modifier = modifier
    )
}
