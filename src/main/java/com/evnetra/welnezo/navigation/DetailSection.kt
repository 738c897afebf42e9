/*
 * Home-screen sections whose `getValue()` labels all carry the "홈_" prefix, except `ETC`, which
 * maps to "etc".
 */
package com.evnetra.welnezo.navigation

enum class DetailSection(private val value: String) {
    BANNER("홈_배너"),
    CONTINUE("홈_지난스토리"),
    MONTHLY("홈_월간인기작"),
    GENRE("홈_장르별"),
    FAMOUS_LINE("홈_오늘의명대사"),
    MWS("홈_신작"),
    COMING("홈_오픈예정작"),
    GENERATION("홈_연령별"),
    ENDING("홈_엔딩캐로셀"),
    TEASER("홈_티저영상"),
    FINISHED("홈_완결작"),
    ALL("홈_전체작품"),
    ETC("etc"),
    FEATURED("홈_피쳐드"),
    DROPPED("홈_보물상자"),
    FAVORITE("홈_좋아요");

    fun getValue(): String = this.value
}
