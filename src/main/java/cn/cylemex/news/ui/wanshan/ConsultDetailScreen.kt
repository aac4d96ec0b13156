/*
 * Shows one consultation record. ConsultDetailScreen asks the injected ConsultDetailViewModel to
 * load the record for consultId and observes its consultDetail and isLoading flows. From these it
 * shows one of three bodies: a spinner, the question and answer cards, or an empty-data message.
 * The screen also collects one-shot UI effects from the view model for as long as it stays in
 * composition and shows toast effects. The two private cards hold no state: one draws the
 * question's title and content, the other the answer, converted from HTML, and its reply time.
 */
package cn.cylemex.news.ui.wanshan

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import cn.cylemex.core.utils.UiEffect
import cn.cylemex.core.utils.htmlToPlainText
import cn.cylemex.customui.component.CommonTopAppBar
import cn.cylemex.news.R
import cn.cylemex.news.ui.viewmodel.ConsultDetailViewModel
import cn.cylemex.theme.appTheme
import cn.cylemex.theme.primaryRed

/**
 * 咨询详情界面：顶部「咨询详情」、中部咨询提问卡片、下部回复内容卡片。
 */
@Composable
fun ConsultDetailScreen(
    consultId: Long,
    viewModel: ConsultDetailViewModel = hiltViewModel(),
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // collectAsState recomposes the screen whenever the view model publishes a new value, and
    // these delegated vals read the latest value on each recomposition.
    val consultDetail by viewModel.consultDetail.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()

    // Keyed on consultId, so the load runs on first composition and again only when a different id
    // is passed in; a plain recomposition does not reload.
    LaunchedEffect(consultId) {
        viewModel.loadConsultDetail(consultId)
    }

    // Keyed on Unit, so the collector starts once and keeps running until the screen leaves
    // composition. ShowDialog effects are taken from the flow and ignored here.
    LaunchedEffect(Unit) {
        viewModel.uiEffect.collect { effect ->
            when (effect) {
                is UiEffect.ShowToast -> Toast.makeText(context, effect.message, Toast.LENGTH_SHORT).show()
                is UiEffect.ShowDialog -> { }
            }
        }
    }

    Scaffold(
        topBar = {
            CommonTopAppBar(
                title = "咨询详情",
                onBack = onBack
            )
        },
        contentColor = appTheme.background
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(appTheme.background)
        ) {
            // Branch order matters. The spinner shows only while loading with no data yet. For
            // example, if isLoading is true and consultDetail is non-null, the second branch is
            // taken, so a reload keeps the cards on screen instead of blanking them.
            when {
                isLoading && consultDetail == null -> {
                    Box(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(color = primaryRed)
                    }
                }
                consultDetail != null -> {
                    // A delegated property cannot be smart-cast, so the non-null check above is
                    // repeated as an assertion on the value read in this recomposition.
                    val detail = consultDetail!!
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                            .padding(horizontal = 16.dp, vertical = 16.dp)
                    ) {
                        ConsultQuestionCard(detail.title, detail.content)
                        Spacer(modifier = Modifier.height(16.dp))
                        // An empty string from getAnswerTimeStr makes the card leave out the
                        // reply-time line.
                        ConsultAnswerCard(detail.answer, detail.getAnswerTimeStr())
                    }
                }
                else -> {
                    // Reached when no detail is held and no load is in progress.
                    Box(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "暂无数据",
                            color = appTheme.textTertiary,
                            fontSize = 14.sp
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun ConsultQuestionCard(title: String, content: String) {
    // Shadow and background use the same rounded shape so the card's outline matches its shadow.
    // Padding comes last, so it insets the content inside the painted background.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(3.dp, RoundedCornerShape(8.dp))
            .background(appTheme.surface, RoundedCornerShape(8.dp))
            .padding(10.dp)
    ) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 4 by 18 dp red bar sits beside the heading as a section marker.
            Box(
                modifier = Modifier
                    .width(4.dp)
                    .height(18.dp)
                    .background(primaryRed)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = "网友咨询",
                color = appTheme.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // This top padding adds to the 12 dp spacer above, giving a 24 dp gap below the heading.
        Row(
            modifier = Modifier.padding(top = 12.dp),
            verticalAlignment = Alignment.Top
        ) {
            Text(text = "咨询主题：", color = appTheme.textPrimary, fontSize = 14.sp)
            Spacer(modifier = Modifier.width(8.dp))
            // weight(1f) gives the value the remaining width so it wraps under itself, while the
            // label keeps its natural width.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = appTheme.textPrimary,
                fontSize = 12.sp
            )
        }
        // Modifier order draws the divider. The 20 dp top padding sits outside the background, so
        // only the 1 dp height is painted, and the line appears 20 dp below the row.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp)
                .height(1.dp)
                .background(appTheme.divider)
        )
        Row(
            modifier = Modifier.padding(top = 12.dp),
            verticalAlignment = Alignment.Top
        ) {
            Text(text = "咨询内容：", color = appTheme.textPrimary, fontSize = 14.sp)
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = content,
                modifier = Modifier.weight(1f),
                color = appTheme.textPrimary,
                fontSize = 12.sp
            )
        }
        // A second divider closes the question card below the content row.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp)
                .height(1.dp)
                .background(appTheme.divider)
        )
    }
}

@Composable
private fun ConsultAnswerCard(answer: String, answerTime: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(3.dp, RoundedCornerShape(8.dp))
            .background(appTheme.surface, RoundedCornerShape(8.dp))
            .padding(10.dp)
    ) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // clip keeps the grey background circular behind the 34 dp icon, which fills the whole
            // box.
            Box(
                modifier = Modifier
                    .size(34.dp)
                    .clip(CircleShape)
                    .background(appTheme.inputBackground),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_kefu),
                    contentDescription = "客服",
                    modifier = Modifier.size(34.dp),
                    tint = Color.Unspecified // 使用图片原始颜色
                )
            }
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = "万山融媒体中心",
                color = appTheme.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // An empty answer leaves out the text entirely; any other answer is stripped from HTML to
        // plain text before display.
        if (answer.isNotEmpty()) {
            Text(
                text = answer.htmlToPlainText(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                color = appTheme.textPrimary,
                fontSize = 14.sp
            )
        }
        // An empty time hides the whole line, so the label never appears without a value.
        if (answerTime.isNotEmpty()) {
            Text(
                text = "答复时间：$answerTime",
                modifier = Modifier.padding(top = 8.dp),
                color = appTheme.textTertiary,
                fontSize = 12.sp
            )
        }
    }
}
