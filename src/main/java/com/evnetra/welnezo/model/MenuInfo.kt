package com.evnetra.welnezo.model

/**
 * 스토리들어갔을때 사용가능한 메뉴를 관리한다.
 */
data class MenuInfo(
    val storyName: String,
    val new: Boolean,
    val chapterIndex: Int,
    val list: List<Menu>
)
