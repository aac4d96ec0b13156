/*
 * Shows a share bottom sheet driven by a ShareLauncher. ShareSection draws a ModalBottomSheet only
 * while launcher.shareData is non-null, ShareContent lays out the options, and ShareOptionItem
 * draws each icon-and-label tile. Choosing an option calls handleShareAction, which hands the data
 * to ShareManager.platformProvider or copies the URL to the clipboard, and then the launcher is
 * dismissed. Cancel and outside dismissal also go through launcher.dismiss(), and
 * rememberShareLauncher keeps one launcher across recompositions.
 */
package cn.cylemex.customui.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.cylemex.customui.R
import cn.cylemex.theme.appTheme

/**
 * Stateless layout: it reports taps through onShareAction and onCancel and reads only articleId
 * from shareData, to decide whether the report row appears.
 */
@Composable
fun ShareContent(
    shareData: ShareData,
    onShareAction: (SharePlatform) -> Unit,
    onCancel: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Title
        Text(
            text = "分享",
            color = appTheme.textPrimary,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(bottom = 16.dp),
        )

        // Row 1: Main platforms — weight 自动分配宽度，无 invisible 填充
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 0.dp, horizontal = 8.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // a to b to c groups as (a to b) to c, so each entry is Pair<Pair<SharePlatform,
            // String>, Int>, and list order is the left-to-right tile order.
            val platforms =
                listOf(
                    SharePlatform.WECHAT to "微信" to R.drawable.customui_ic_share_wechat,
                    SharePlatform.WECHAT_MOMENTS to "朋友圈" to R.drawable.customui_ic_share_moments,
                    SharePlatform.QQ to "QQ" to R.drawable.customui_ic_share_qq,
                    SharePlatform.QQ_ZONE to "QQ空间" to R.drawable.customui_ic_share_qzone,
                    SharePlatform.COPY_LINK to "复制链接" to R.drawable.customui_ic_share_link,
                )
            // The outer pair splits into the inner platform/label pair and the drawable id, and
            // the next line splits the inner pair.
            for ((key, iconRes) in platforms) {
                val (platform, label) = key
                // Each tile gets weight 1f, so the five tiles split the row width equally.
                ShareOptionItem(
                    iconRes = iconRes,
                    text = label,
                    modifier = Modifier.weight(1f),
                    onClick = { onShareAction(platform) },
                )
            }
        }

        // Row 2: Report (only for article sources)
        if (shareData.articleId != null) {
            // The second row exists only when articleId is non-null, which matches the REPORT
            // branch of handleShareAction needing an id.
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 0.dp, horizontal = 8.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Built inline rather than with ShareOptionItem so the icon can get its own
                // background, size and inner padding.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clickable { onShareAction(SharePlatform.REPORT) }
                        .padding(vertical = 8.dp, horizontal = 4.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The 42dp box with 10dp padding on each side leaves 22dp for the drawable
                    // itself (42 - 2 × 10).
                    Image(
                        painter = painterResource(R.drawable.customui_ic_share_report),
                        contentDescription = null,
                        modifier = Modifier
                            .size(42.dp)
                            .background(Color(0xFFF3F3F3))
                            .clip(CircleShape)
                            .padding(10.dp),
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = "举报",
                        color = appTheme.textPrimary,
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center,
                    )
                }
                // Four weight-1 spacers plus the weight-1 report tile total 5, so the tile takes
                // one fifth of the row and lines up under the first tile above.
                Spacer(modifier = Modifier.weight(1f))
                Spacer(modifier = Modifier.weight(1f))
                Spacer(modifier = Modifier.weight(1f))
                Spacer(modifier = Modifier.weight(1f))
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Cancel button
        TextButton(
            onClick = onCancel,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 0.dp),
        ) {
            Text("取消")
        }

        Spacer(modifier = Modifier.height(8.dp))
    }
}

@Composable
fun ShareOptionItem(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    text: String,
    onClick: () -> Unit,
) {
    // The caller's modifier, such as a row weight, is applied first, and clickable comes before
    // padding, so the padded area also takes taps.
    Column(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(vertical = 8.dp, horizontal = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(42.dp),
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = text,
            color = appTheme.textPrimary,
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShareSection(
    launcher: ShareLauncher,
    modifier: Modifier = Modifier,
) {
    // Read into a local so the null check smart-casts and the same value goes to both the content
    // and the share handler.
    val currentShareData = launcher.shareData
    if (currentShareData != null) {
        // skipPartiallyExpanded = true opens the sheet straight to its full height rather than a
        // half state.
        val sheetState =
            rememberModalBottomSheetState(
                skipPartiallyExpanded = true,
            )
        // Captured during composition because the click lambdas below run outside composition and
        // cannot read LocalContext.
        val context = LocalContext.current

        // With dragHandle = null there is no handle, and back or outside taps go through
        // onDismissRequest to launcher.dismiss().
        ModalBottomSheet(
            onDismissRequest = { launcher.dismiss() },
            modifier = modifier,
            sheetState = sheetState,
            containerColor = appTheme.background,
            contentColor = appTheme.textPrimary,
            tonalElevation = 0.dp,
            dragHandle = null,
        ) {
            // The share action runs before dismiss. When the provider is missing,
            // handleShareAction returns after its toast and the sheet still closes.
            ShareContent(
                shareData = currentShareData,
                onShareAction = { platform ->
                    handleShareAction(platform, currentShareData, context)
                    launcher.dismiss()
                },
                onCancel = { launcher.dismiss() },
            )
        }
    }
}

/**
 * "ShareLink" is the clip's label, and text is stored as the plain-text content.
 */
private fun copyTextToClipboard(
    context: Context,
    text: String,
) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("ShareLink", text)
    clipboard.setPrimaryClip(clip)
}

/**
 * The provider check runs before the platform switch, so while ShareManager.platformProvider is
 * null no option runs, COPY_LINK included; only the toast is shown.
 */
internal fun handleShareAction(
    platform: SharePlatform,
    data: ShareData,
    context: Context,
) {
    val provider = ShareManager.platformProvider
    if (provider == null) {
        Toast.makeText(context, "分享功能未初始化", Toast.LENGTH_SHORT).show()
        return
    }

    when (platform) {
        SharePlatform.WECHAT -> provider.shareToWeChat(context, data)
        SharePlatform.WECHAT_MOMENTS -> provider.shareToWeChatMoments(context, data)
        SharePlatform.QQ -> provider.shareToQQ(context, data)
        SharePlatform.QQ_ZONE -> provider.shareToQZone(context, data)
        // Copying needs only data.url and is done here rather than by the provider. No
        // confirmation is shown.
        SharePlatform.COPY_LINK -> {
            copyTextToClipboard(context, data.url)
        }
        SharePlatform.REPORT -> {
            // Copied to a local so the null check smart-casts. If articleId is null, REPORT does
            // nothing.
            val articleId = data.articleId
            if (articleId != null) provider.navigateToReport(context, articleId)
        }
    }
}

/**
 * remember has no keys, so the launcher is created once per call site and keeps the first
 * onDismiss it got. Later lambdas passed on recomposition are not used.
 */
@Composable
fun rememberShareLauncher(onDismiss: () -> Unit = {}): ShareLauncher =
    remember {
        ShareLauncher(onDismiss = onDismiss)
    }
