package cn.cylemex.news.ui.component.comment
