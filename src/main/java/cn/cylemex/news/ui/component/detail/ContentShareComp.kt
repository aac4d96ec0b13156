/*
 * Draws a 38dp row of three equal-width rounded buttons: like, share to WeChat friends, and share
 * to WeChat Moments. The like button only forwards its click to the caller. Both share buttons
 * look up the global share provider when tapped and send it a ShareData built from the article.
 * ShareButton gives all three the same themed look.
 */
package cn.cylemex.news.ui.component.detail

import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.cylemex.customui.share.ShareData
import cn.cylemex.customui.share.ShareManager
import cn.cylemex.news.R
import cn.cylemex.news.data.module.NewArticleDetail
import cn.cylemex.news.domain.ext.coverImage
import cn.cylemex.news.domain.ext.shareUrl
import cn.cylemex.news.ui.component.getLikeCount
import cn.cylemex.theme.getAppTheme

/**
 * 共用分享按钮组：点赞 / 微信 / 朋友圈
 */
@Composable
fun ContentShareComp(
    detail: NewArticleDetail?,
    likeOperationClick: () -> Unit
) {

    val context = LocalContext.current
    // With no article the composable emits nothing; the context is read before this check, but no
    // layout is built.
    if (detail==null)return

    // The buttons use fillMaxHeight, so they take this 38dp height; their 18dp corner radius is
    // just under half of it, giving a near-pill shape.
    Row(
        modifier = Modifier
            .height(38.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment  = Alignment.Top) {
        // Spacing is 16dp at each edge and 12dp between buttons; the three weight(1f) buttons
        // split the rest equally, e.g. 360dp wide gives (360 - 32 - 24) / 3 ≈ 101dp each.
        Spacer(Modifier.width(16.dp))
        // Only userLikeType 1 shows the red icon; any other value, including 0, shows the plain
        // one.
        val likeIcon =
            if (detail.userLikeType == 1) R.drawable.ic_like_red else R.drawable.ic_like
        val likeCount = detail.getLikeCount()
        // Icon and count change only when the caller recomposes with an updated detail; the click
        // itself changes nothing here.
        ShareButton(
            iconRes = likeIcon,
            text = likeCount,
            contentDescription = "点赞",
            modifier = Modifier.weight(1f),
            onClick = { likeOperationClick() }
        )
        Spacer(Modifier.width(12.dp))
        ShareButton(
            iconRes = R.drawable.ic_wechat,
            text = "微信",
            contentDescription = "分享到微信好友",
            modifier = Modifier.weight(1f),
            onClick = {
                val provider = ShareManager.platformProvider
                if (provider == null) {
                    // The provider is read at tap time, so one registered after composition is
                    // still used; until then a toast says sharing is not initialized.
                    Toast.makeText(context, "分享功能未初始化", Toast.LENGTH_SHORT).show()
                } else {
                    // ShareData is built on every tap from the detail captured in this
                    // composition.
                    provider.shareToWeChat(
                        context,
                        ShareData(
                            title = detail.title,
                            url = detail.shareUrl(),
                            brief = detail.brief,
                            thumbUrl = detail.coverImage()
                        )
                    )
                }
            }
        )
        Spacer(Modifier.width(12.dp))
        ShareButton(
            iconRes = R.drawable.ic_wechat_circle,
            text = "朋友圈",
            contentDescription = "分享到微信朋友圈",
            modifier = Modifier.weight(1f),
            onClick = {
                val provider = ShareManager.platformProvider
                if (provider == null) {
                    Toast.makeText(context, "分享功能未初始化", Toast.LENGTH_SHORT).show()
                } else {
                    // Builds the same ShareData as the friends button, so field changes must be
                    // made in both lambdas.
                    provider.shareToWeChatMoments(
                        context,
                        ShareData(
                            title = detail.title,
                            url = detail.shareUrl(),
                            brief = detail.brief,
                            thumbUrl = detail.coverImage()
                        )
                    )
                }
            }
        )
        Spacer(Modifier.width(16.dp))
    }

}

@Composable
private fun ShareButton(
    @DrawableRes iconRes: Int,
    text: String,
    contentDescription: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The caller's modifier, such as the row weight, is applied first; the background, border and
    // click area then all cover the full button.
    Row(
        modifier = modifier
            .background(getAppTheme().surface, RoundedCornerShape(18.dp))
            .border(0.5.dp, getAppTheme().shareStroke, RoundedCornerShape(18.dp))
            .fillMaxHeight()
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Center,

        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = contentDescription,
            modifier = Modifier.size(22.dp),
            tint = Color.Unspecified
        )

        // A fixed 10dp gap separates the icon from the label, and the pair is centered as a group.
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = text,
            color = getAppTheme().shareText,
            fontSize = 12.sp,
        )
    }
}
