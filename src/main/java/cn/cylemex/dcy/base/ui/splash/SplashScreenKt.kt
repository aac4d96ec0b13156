/*
 * Shows the launch screen: a bundled splash image for a configured number of seconds, then any
 * photo or video ads from the view model in order, and finally navigation to the "main" route.
 * SplashScreen reads the ad flow to pick status bar icon colors and builds a navigation callback
 * that clears the back stack. StartScreen holds the timing state and runs one coroutine through
 * the splash, the per-ad countdowns and the exit. SplashContent draws whatever that state selects.
 * parseAdItems is called in several places, and each call rebuilds the list from the current ad
 * value. An isSkipped flag guards every exit path, so navigation runs once whether the timer ends
 * or the user taps skip.
 */
package cn.cylemex.dcy.base.ui.splash

import android.media.MediaPlayer
import android.net.Uri
import android.widget.Toast
import android.widget.VideoView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import cn.cylemex.core.config.AppConfig
import cn.cylemex.core.utils.UiEffect
import cn.cylemex.dcy.base.R
import cn.cylemex.dcy.base.data.model.AdInfoEntity
import cn.cylemex.theme.AutoStatusBarIcons
import cn.cylemex.theme.BlackStatusBarIcons
import cn.cylemex.theme.getAppTheme
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import kotlinx.coroutines.delay
import kotlin.math.abs

@Composable
fun SplashScreen(
    navController: NavHostController,
    viewModel: MainViewModel,
    appConfig: AppConfig,
) {
    val adInfoState = viewModel.adInfo.collectAsState()
    // Black status bar icons are chosen as soon as any usable ad item exists, even while the
    // default splash image is still on screen.
    val hasAd = parseAdItems(adInfoState.value).isNotEmpty()

    if (hasAd) {
        BlackStatusBarIcons()
    } else {
        AutoStatusBarIcons()
    }

    Surface(modifier = Modifier.fillMaxSize(), color = getAppTheme().background) {
        // Remembered per navController so recompositions reuse one lambda; popping up to the start
        // destination inclusively removes the splash from the back stack, so Back cannot return to
        // it.
        val skipToMain = remember(navController) {
            {
                navController.navigate("main") {
                    popUpTo(navController.graph.startDestinationId) {
                        inclusive = true
                    }
                }
            }
        }
        StartScreen(
            viewModel = viewModel,
            appConfig = appConfig,
            hasAd = hasAd,
            skipToMain = skipToMain,
        )
    }
}

@Composable
private fun StartScreen(
    viewModel: MainViewModel,
    appConfig: AppConfig,
    hasAd: Boolean,
    skipToMain: () -> Unit,
) {
    val adInfoState = viewModel.adInfo.collectAsState()
    val context = LocalContext.current
    val splashMode = appConfig.splashMode
    // A zero or negative configured duration becomes 1, so the default splash always stays at
    // least one second (1 * 1000L ms).
    val splashDuration = appConfig.splashDuration.coerceAtLeast(1)

    // These values survive recomposition; pageState starts on the default splash until the timing
    // effect switches it.
    var pageState by remember { mutableStateOf<SplashPageState>(SplashPageState.DefaultSplash) }
    var currentAdIndex by remember { mutableIntStateOf(0) }
    var remainingTime by remember { mutableIntStateOf(0) }
    var isSkipped by remember { mutableStateOf(false) }

    val adInfo = adInfoState.value

    // Runs once on first composition; the loaded result arrives through the adInfo flow, which
    // changes the key of the timing effect below.
    LaunchedEffect(Unit) { viewModel.loadAdInfo() }

    LaunchedEffect(Unit) {
        // Collects one-off effects for as long as the screen is composed; only toasts are acted
        // on.
        viewModel.uiEffect.collect { effect ->
            when (effect) {
                is UiEffect.ShowToast -> Toast.makeText(context, effect.message, Toast.LENGTH_SHORT).show()
                is UiEffect.ShowDialog -> Unit
            }
        }
    }

    // Keyed on adInfo, so when the loaded value replaces the initial one the running timer is
    // cancelled and restarted; e.g. with a 3-second duration and ads arriving after 1 s, the
    // splash shows for about 4 s.
    LaunchedEffect(adInfo) {
        // Returning here stops a restarted effect from doing anything once the user has already
        // left.
        if (isSkipped) return@LaunchedEffect
        pageState = SplashPageState.DefaultSplash

        // Int times Long gives a Long, so the millisecond value cannot overflow Int.
        delay(splashDuration * 1000L)
        if (isSkipped) return@LaunchedEffect

        // Reads the state again instead of the captured adInfo, so the decision uses the latest
        // value after the delay.
        val currentAdInfo = adInfoState.value
        val adItems = parseAdItems(currentAdInfo)
        if (adItems.isEmpty()) {
            if (!isSkipped) {
                isSkipped = true
                skipToMain()
            }
            return@LaunchedEffect
        }

        // Switching the state makes SplashContent draw the first ad in place of the default image.
        pageState = SplashPageState.ShowingAd
        currentAdIndex = 0

        // Ads play one after another; the labeled return leaves the whole effect, not just the
        // current item.
        adItems.forEachIndexed { index, item ->
            if (isSkipped) return@LaunchedEffect
            currentAdIndex = index
            val showTime = when (item) {
                is AdItem.Photo -> item.showTime
                is AdItem.Video -> item.showTime
            }
            var time = showTime
            // Counts down once per second: a showTime of 5 shows 5, 4, 3, 2, 1. remainingTime is
            // never set to 0 here, so the skip button keeps showing 1 until the next ad or
            // navigation.
            while (time > 0 && !isSkipped) {
                remainingTime = time
                delay(1000L)
                time--
            }
        }

        // Reached after the last ad finishes; the flag keeps this from navigating twice if the
        // user tapped skip at the same moment.
        if (!isSkipped) {
            isSkipped = true
            skipToMain()
        }
    }

    // The user-driven exit shares the same flag as the timer paths, so only the first of them
    // calls skipToMain.
    val onSkip = remember(skipToMain) {
        {
            if (!isSkipped) {
                isSkipped = true
                skipToMain()
            }
        }
    }

    SplashContent(
        adInfo = adInfo,
        state = pageState,
        adIndex = currentAdIndex,
        remainingTime = remainingTime,
        splashMode = splashMode,
        config = appConfig,
        showAdLabel = hasAd,
        onSkip = onSkip,
    )
}

@Composable
private fun SplashContent(
    adInfo: AdInfoEntity?,
    state: SplashPageState,
    adIndex: Int,
    remainingTime: Int,
    splashMode: String,
    config: AppConfig,
    showAdLabel: Boolean,
    onSkip: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        if (state is SplashPageState.ShowingAd) {
            val adItems = parseAdItems(adInfo)
            // The list is rebuilt here from the current adInfo, which may differ in size from the
            // list the effect is iterating; an out-of-range index draws no ad, leaving only the
            // surface background.
            if (adIndex < adItems.size) {
                when (val item = adItems[adIndex]) {
                    is AdItem.Photo -> {
                        FullScreenAdImage(
                            url = item.url,
                            modifier = Modifier.fillMaxSize(),
                        )
                    }
                    is AdItem.Video -> {
                        VideoAdView(
                            url = item.url,
                            modifier = Modifier.fillMaxSize(),
                        )
                    }
                }
            }
        } else {
            // Every state other than ShowingAd falls back to the bundled splash image with its
            // footer.
            DefaultSplashImage(splashMode, config.icp, config.newLicenseNumber)
        }

        // Top: ad label (left) + skip button (right)
        if (state is SplashPageState.ShowingAd) {
            if (showAdLabel) {
                AdLabel(modifier = Modifier.align(Alignment.TopStart))
            }
            // The skip button appears only while a countdown value is positive.
            if (remainingTime > 0) {
                SkipButton(
                    remainingTime = remainingTime,
                    onSkip = onSkip,
                    modifier = Modifier.align(Alignment.TopEnd),
                )
            }
        }
    }
}

@Composable
private fun DefaultSplashImage(splashMode: String, icp: String, license: String) {
    // "all" gives a full-screen cropped image, "center" gives a half-width centered image, and any
    // other value uses the bottom layout in the else branch.
    val isCenter = splashMode == "center"
    val isAll = splashMode == "all"

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        if (isAll) {
            Image(
                painter = painterResource(id = R.mipmap.app_splash),
                contentDescription = "启动欢迎图片",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            SplashFooterText(
                icp = icp,
                license = license,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 40.dp),
            )
        } else if (isCenter) {
            Image(
                painter = painterResource(id = R.mipmap.app_splash),
                contentDescription = "启动欢迎图片",
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .align(Alignment.Center),
                contentScale = ContentScale.Fit,
            )
            SplashFooterText(
                icp = icp,
                license = license,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 40.dp),
            )
        } else {
            // Fallback layout: footer text sits above a full-width image, both pinned to the
            // bottom and kept clear of the navigation bar.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .navigationBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                SplashFooterText(
                    icp = icp,
                    license = license,
                    modifier = Modifier.padding(bottom = 8.dp),
                )
                Image(
                    painter = painterResource(id = R.mipmap.app_splash),
                    contentDescription = "启动欢迎图片",
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}

@Composable
private fun FullScreenAdImage(url: String, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp.dp
    val screenHeightDp = configuration.screenHeightDp.dp
    // Dividing Dp by Dp yields a plain Float aspect ratio, compared below with the image's own
    // ratio.
    val screenRatio = screenWidthDp / screenHeightDp

    val request = ImageRequest.Builder(context)
        .data(url)
        .crossfade(false)
        .build()

    SubcomposeAsyncImage(
        model = request,
        contentDescription = "广告图片",
        modifier = modifier,
        loading = {},
        success = { state ->
            val painter = state.painter

            val size = painter.intrinsicSize
            if (size.width > 0 && size.height > 0) {
                val ratio = size.width / size.height
                // Crop is used only when the shapes are close: a 360x800 screen (0.45) with a
                // 1080x2400 image (0.45) crops to fill, while a square image (1.0, difference
                // 0.55) is fitted with empty bands.
                val scale = if (abs(ratio - screenRatio) < 0.3f) {
                    ContentScale.Crop
                } else {
                    ContentScale.Fit
                }
                Image(
                    painter = painter,
                    contentDescription = "广告图片",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = scale,
                )
            } else {
                // When the painter reports no positive width and height, the ratio test cannot be
                // done, so the image is fitted.
                Image(
                    painter = painter,
                    contentDescription = "广告图片",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit,
                )
            }
        },
        error = {},
    )
}

@Composable
private fun VideoAdView(url: String, modifier: Modifier = Modifier) {
    AndroidView(
        factory = { context ->
            VideoView(context).apply {
                // The tag records the loaded URL so the update block reloads the video only when
                // the URL actually changes.
                tag = url
                setVideoURI(Uri.parse(url))
                // Playback begins only after the media is prepared, scaled to fit inside the view.
                setOnPreparedListener { mp ->
                    mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT)
                    start()
                }
                // Restart on completion so the ad loops
                setOnCompletionListener {
                    start()
                }
                // Returning true marks the error as handled, which suppresses VideoView's own
                // error dialog and its completion callback, so a failed video just shows nothing.
                setOnErrorListener { _, _, _ -> true }
            }
        },
        update = { view ->
            if (view.tag != url) {
                view.tag = url
                view.setVideoURI(Uri.parse(url))
            }
        },
        modifier = modifier,
    )
}

@Composable
private fun SkipButton(remainingTime: Int, onSkip: () -> Unit, modifier: Modifier = Modifier) {
    // The clickable sits after the outer padding and before the background, so the touch area is
    // the dark pill itself, not the status bar or the margins.
    Box(
        modifier = modifier
            .statusBarsPadding()
            .padding(top = 12.dp, end = 20.dp)
            .clickable { onSkip() }
            .background(
                color = Color.Black.copy(alpha = 0.35f),
                shape = RoundedCornerShape(16.dp),
            )
            .padding(horizontal = 14.dp, vertical = 6.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "跳过 ${remainingTime}s",
            color = Color.White,
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
private fun AdLabel(modifier: Modifier = Modifier) {
    // Uses the same modifier order as SkipButton: insets and margins outside, background and inner
    // padding forming the visible tag.
    Text(
        text = "广告",
        modifier = modifier
            .statusBarsPadding()
            .padding(start = 20.dp, top = 12.dp)
            .background(
                color = Color.Black.copy(alpha = 0.4f),
                shape = RoundedCornerShape(4.dp),
            )
            .padding(horizontal = 8.dp, vertical = 4.dp),
        color = Color.White,
        fontSize = 12.sp,
    )
}

@Composable
private fun SplashFooterText(icp: String, license: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (icp.isNotBlank()) {
            Text(
                text = "ICP备案号：$icp",
                modifier = Modifier.padding(horizontal = 16.dp),
                color = getAppTheme().textTertiary,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
        }
        // The spacer is always added, so the footer keeps 8 dp of height even when both texts are
        // blank.
        Spacer(modifier = Modifier.height(8.dp))
        if (license.isNotBlank()) {
            Text(
                text = "互联网新闻许可编号：$license",
                modifier = Modifier.padding(horizontal = 16.dp),
                color = getAppTheme().textTertiary,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Photos come before videos. A photo with a blank url falls back to adCover, entries with no
 * usable URL are dropped, and a showTime of zero or less becomes 3 seconds; e.g. a photo with
 * showTime 0 and a cover only gives Photo(cover, 3).
 */
private fun parseAdItems(adInfo: AdInfoEntity?): List<AdItem> {
    if (adInfo == null) return emptyList()
    val items = mutableListOf<AdItem>()

    adInfo.adPhoto.forEach { photo ->
        val url = photo.url.ifBlank { photo.adCover }
        if (url.isNotBlank()) {
            items.add(AdItem.Photo(url, photo.showTime.takeIf { it > 0 } ?: 3))
        }
    }

    adInfo.adVideo.forEach { video ->
        if (video.url.isNotBlank()) {
            items.add(AdItem.Video(video.url, video.showTime.takeIf { it > 0 } ?: 3))
        }
    }

    return items
}
