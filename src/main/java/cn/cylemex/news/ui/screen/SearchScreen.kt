/*
 * Builds the search page from state the view model exposes: a top bar bound to the keyword, then
 * either a paged result list or a scrolling panel of history and hot-search tags. Every edit goes
 * back through the view model, so the field shows what the view model holds rather than local
 * state. Tapping a tag, a history entry, the search text or the keyboard's search key all end in
 * the same pair of calls: set the keyword, then run the search.
 */
package cn.cylemex.news.ui.screen

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import cn.cylemex.customui.paging.FullScreenPagingList
import cn.cylemex.customui.state.EmptyState
import cn.cylemex.news.ui.viewmodel.SearchViewModel
import cn.cylemex.theme.appTheme
import cn.cylemex.theme.primaryRed

/**
 * 搜索页：搜索栏；未搜索时显示搜索历史与热搜标签，提交后显示分页结果。
 */
@Composable
fun SearchScreen(viewModel: SearchViewModel = hiltViewModel(), onBack: () -> Unit) {
    // Each flow is collected into state, so any change in the view model recomposes the page.
    val keyword by viewModel.searchKeyword.collectAsState()
    val isSearching by viewModel.isSearching.collectAsState()
    val hotSearchList by viewModel.hotSearchList.collectAsState()
    val history by viewModel.searchHistory.collectAsState()
    val showHotLayout by viewModel.showHotLayout.collectAsState()
    val showHistory by viewModel.showHistory.collectAsState()
    // 点标签或历史：填入关键词并搜索
    val search: (String) -> Unit = {
        viewModel.updateKeyword(it)
        viewModel.performSearch(it)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(appTheme.background)
            .statusBarsPadding()
    ) {
        // An empty value, as sent by the clear icon or by deleting the last character, goes to
        // clearSearch; any other value, even spaces, is stored as the keyword.
        SearchTopBar(
            keyword = keyword,
            onKeywordChange = {
                if (it.isEmpty()) viewModel.clearSearch() else viewModel.updateKeyword(it)
            },
            onSearch = search,
            onBack = onBack
        )
        // Results need both the searching flag and a non-blank keyword; otherwise the history and
        // hot-search panel is shown.
        if (isSearching && keyword.isNotBlank()) {
            SearchResultList(viewModel, keyword, Modifier.weight(1f))
        } else {
            // Takes the height left under the top bar and scrolls, because history rows and tags
            // are not lazy and may outgrow the screen.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                // Each section needs its flag from the view model and at least one entry; with
                // neither, the panel stays blank.
                if (showHistory && history.isNotEmpty()) {
                    SearchHistorySection(
                        history = history,
                        onItemClick = search,
                        onClear = viewModel::clearHistory,
                        onDelete = viewModel::removeHistoryItem
                    )
                }
                if (showHotLayout && hotSearchList.isNotEmpty()) {
                    SectionTitle("热门搜索")
                    // Only each hot item's keyWords text is shown and passed to search. No keys
                    // are set, so a repeated tag simply shows twice.
                    SearchTagFlow(tags = hotSearchList.map { it.keyWords }, onTagClick = search)
                }
            }
        }
    }
}

@Composable
private fun SearchTopBar(
    keyword: String,
    onKeywordChange: (String) -> Unit,
    onSearch: (String) -> Unit,
    onBack: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .padding(end = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onBack) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = appTheme.textPrimary)
        }
        Row(
            modifier = Modifier
                .weight(1f)
                .height(36.dp)
                .background(appTheme.inputBackground, RoundedCornerShape(18.dp))
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The field is controlled: unless the view model writes the new keyword back, typed
            // text would not appear.
            BasicTextField(
                value = keyword,
                onValueChange = onKeywordChange,
                modifier = Modifier.weight(1f),
                singleLine = true,
                textStyle = TextStyle(color = appTheme.textPrimary, fontSize = 15.sp),
                cursorBrush = SolidColor(primaryRed),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                // 输入法搜索键：关键词非空才提交
                keyboardActions = KeyboardActions(onSearch = { if (keyword.isNotBlank()) onSearch(keyword) }),
                decorationBox = { inner ->
                    if (keyword.isEmpty()) {
                        // The placeholder shows only for an empty keyword; a keyword of spaces
                        // hides it, yet both search actions still refuse it.
                        Text("请输入搜索关键词", color = appTheme.textTertiary, fontSize = 15.sp)
                    }
                    inner()
                }
            )
            // Clearing sends an empty string through onKeywordChange, so it ends in clearSearch.
            if (keyword.isNotEmpty()) {
                Icon(
                    Icons.Filled.Clear,
                    contentDescription = "清除",
                    tint = appTheme.textTertiary,
                    modifier = Modifier.clickable { onKeywordChange("") }
                )
            }
        }
        // Uses the same non-blank check as the keyboard action, so both ways of submitting behave
        // alike.
        Text(
            text = "搜索",
            color = primaryRed,
            fontSize = 15.sp,
            modifier = Modifier
                .padding(start = 12.dp)
                .clickable { if (keyword.isNotBlank()) onSearch(keyword) }
        )
    }
}

@Composable
private fun SectionTitle(title: String, action: @Composable () -> Unit = {}) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 15.dp, end = 4.dp, top = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weighted title takes the spare width, pushing the optional action to the right edge.
        Text(title, color = appTheme.textPrimary, fontSize = 16.sp, modifier = Modifier.weight(1f))
        action()
    }
}

@Composable
private fun SearchHistorySection(
    history: List<String>,
    onItemClick: (String) -> Unit,
    onClear: () -> Unit,
    onDelete: (String) -> Unit
) {
    SectionTitle("搜索历史") {
        TextButton(onClick = onClear) { Text("清空", color = appTheme.textTertiary, fontSize = 13.sp) }
    }
    // Each entry is a row whose body searches it and whose close button removes only that entry;
    // the button handles its own taps, so deleting does not also search.
    history.forEach { item ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onItemClick(item) }
                .padding(start = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(item, color = appTheme.textSecondary, fontSize = 14.sp, modifier = Modifier.weight(1f))
            IconButton(onClick = { onDelete(item) }) {
                Icon(Icons.Filled.Close, contentDescription = "删除", tint = appTheme.textTertiary)
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun SearchTagFlow(tags: List<String>, onTagClick: (String) -> Unit) {
    // Tags wrap onto new lines, with 10 dp between them in both directions.
    FlowRow(
        modifier = Modifier.padding(15.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        tags.forEach { tag ->
            Text(
                text = tag,
                color = appTheme.textSecondary,
                fontSize = 13.sp,
                modifier = Modifier
                    .background(appTheme.inputBackground, RoundedCornerShape(14.dp))
                    .clickable { onTagClick(tag) }
                    .padding(horizontal = 12.dp, vertical = 6.dp)
            )
        }
    }
}

@Composable
private fun SearchResultList(viewModel: SearchViewModel, keyword: String, modifier: Modifier) {
    // Pull-to-refresh is turned off here. Rows are keyed by docId and grouped for reuse by
    // itemType, and the keyword is only used in the empty message.
    FullScreenPagingList(
        pagingData = viewModel.searchPagingFlow,
        isRefreshing = false,
        onRefresh = {},
        modifier = modifier,
        emptyContent = { EmptyState(message = "没有找到“$keyword”相关内容") },
        itemKey = { it.docId },
        itemContentType = { it.itemType },
        itemContent = searchNewsItemContent
    )
}
