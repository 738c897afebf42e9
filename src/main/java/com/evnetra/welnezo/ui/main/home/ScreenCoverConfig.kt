/*
 * Lists the screens and sections where story covers appear, each with an analytics section label
 * and two display flags for the covers shown there. The label is either a fixed text or a pattern
 * with a %s slot to be filled in. The two flags switch the interactive label and the month tag on
 * or off for each entry.
 */
package com.evnetra.welnezo.ui.main.home

/**
 * The order of entries fixes each ordinal and the order returned by values(), so reordering
 * entries changes both.
 */
enum class ScreenCoverConfig(
    val sectionGaParam: String,
    val enableInteractiveLabel: Boolean,
    val showMonthTag: Boolean,
) {
    HOME("홈", false, false),
    HOME_BANNER("홈_배너", false, false),
    HOME_MAIN_TAB_NEW_SECTION("홈_신작스토리", true, false),
    /**
     * showMonthTag is true only here and for INTERACTIVE_MAIN_TAB_MONTHLY_SECTION.
     */
    HOME_MAIN_TAB_MONTHLY_SECTION("홈_월간스토리", false, true),
    HOME_MAIN_TAB_READING_SECTION("홈_읽고있는스토리", false, false),
    HOME_MAIN_TAB_FAVORITE_SECTION("홈_좋아한스토리", false, false),
    /**
     * "n/a" is shared with INTERACTIVE_MAIN_TAB_RECOMMEND_CAROUSEL_SECTION, so the label alone
     * cannot tell these two entries apart.
     */
    HOME_MAIN_TAB_RECOMMEND_CAROUSEL_SECTION("n/a", true, false),
    HOME_MAIN_TAB_RANKING_SECTION("홈_이번주급상승스토리", false, false),
    HOME_MAIN_TAB_ADULT_SECTION("홈_후방주의", false, false),
    HOME_MAIN_TAB_ORIGINAL_SECTION("홈_오리지널스토리", true, false),
    HOME_MAIN_TAB_FINISHED_SECTION("홈_완결스토리", true, false),
    HOME_MAIN_TAB_RECOMMEND_PAGER_SECTION("홈_추천할스토리", false, false),
    /**
     * The %s slot has to be filled, for example with String.format, before use. Sent unformatted,
     * the label keeps the literal %s.
     */
    HOME_MAIN_TAB_GENRE_SECTION("홈_%s", true, false),
    HOME_MAIN_TAB_FEATURED_SECTION("홈_피쳐드", false, false),
    HOME_MAIN_TAB_RANDOM_SECTION("홈_랜덤작품보러가기", false, false),
    HOME_MAIN_TAB_WEB_CONTEST_WINNER_SECTION("홈_웹소설수상작", false, false),
    INTERACTIVE("인터랙티브", false, false),
    INTERACTIVE_MAIN_TAB_BANNER("인터랙티브_배너", false, false),
    INTERACTIVE_MAIN_TAB_NEW_SECTION("인터랙티브_신작스토리", false, false),
    INTERACTIVE_MAIN_TAB_MONTHLY_SECTION("인터랙티브_월간스토리", false, true),
    INTERACTIVE_MAIN_TAB_READING_SECTION("인터랙티브_읽고있는스토리", false, false),
    INTERACTIVE_MAIN_TAB_FAVORITE_SECTION("인터랙티브_좋아한스토리", false, false),
    INTERACTIVE_MAIN_TAB_RECOMMEND_CAROUSEL_SECTION("n/a", false, false),
    INTERACTIVE_MAIN_TAB_RANKING_SECTION("인터랙티브_이번주급상승스토리", false, false),
    INTERACTIVE_MAIN_TAB_ORIGINAL_SECTION("인터랙티브_오리지널스토리", false, false),
    INTERACTIVE_MAIN_TAB_FINISHED_SECTION("인터랙티브_완결스토리", false, false),
    INTERACTIVE_MAIN_TAB_ADULT_SECTION("인터랙티브_후방주의", false, false),
    INTERACTIVE_MAIN_TAB_RECOMMEND_PAGER_SECTION("인터랙티브_추천할스토리", false, false),
    INTERACTIVE_MAIN_TAB_GENRE_SECTION("인터랙티브_%s", false, false),
    INTERACTIVE_MAIN_TAB_RANDOM_SECTION("인터랙티브_랜덤작품보러가기", false, false),
    WEB_NOVEL("웹소설", false, false),
    WEB_NOVEL_MAIN_TAB_BANNER_SECTION("웹소설_배너", false, false),
    WEB_NOVEL_MAIN_TAB_NEW_SECTION("웹소설_신작스토리", false, false),
    WEB_NOVEL_MAIN_TAB_RANKING_SECTION("웹소설_이번주급상승스토리", false, false),
    WEB_NOVEL_MAIN_TAB_FINISHED_SECTION("웹소설_완결스토리", false, false),
    WEB_NOVEL_MAIN_TAB_ADULT_SECTION("웹소설_후방주의", false, false),
    WEB_NOVEL_MAIN_TAB_RECOMMEND_PAGER_SECTION("웹소설_추천할스토리", false, false),
    WEB_NOVEL_MAIN_TAB_GENRE_SECTION("웹소설_%s", false, false),
    WEB_NOVEL_MAIN_TAB_RANDOM_SECTION("웹소설_랜덤작품보러가기", false, false),
    WEB_NOVEL_MAIN_TAB_CONTEST_WINNER_SECTION("웹소설_웹소설수상작", false, false),
    /**
     * The three WEEKDAY_TAB_WEEKDAY entries are the only weekday-tab patterns. Their NEW and FIN
     * siblings are fixed texts.
     */
    HOME_WEEKDAY_TAB_WEEKDAY("홈_요일_%s", false, false),
    HOME_WEEKDAY_TAB_NEW("홈_요일_신작", false, false),
    HOME_WEEKDAY_TAB_FIN("홈_요일_완결", false, false),
    INTERACTIVE_WEEKDAY_TAB_WEEKDAY("인터랙티브_요일_%s", false, false),
    INTERACTIVE_WEEKDAY_TAB_NEW("인터랙티브_요일_신작", false, false),
    INTERACTIVE_WEEKDAY_TAB_FIN("인터랙티브_요일_완결", false, false),
    WEB_NOVEL_WEEKDAY_TAB_WEEKDAY("웹소설_요일_%s", false, false),
    WEB_NOVEL_WEEKDAY_TAB_NEW("웹소설_요일_신작", false, false),
    WEB_NOVEL_WEEKDAY_TAB_FIN("웹소설_요일_완결", false, false),
    /**
     * Here the slot comes first, so the filled value leads the label instead of the tab name.
     */
    HOME_GENRE_TAB("%s_홈", true, false),
    INTERACTIVE_GENRE_TAB("%s_인터랙티브", false, false),
    WEB_NOVEL_GENRE_TAB("%s_웹소설", false, false),
    /**
     * Same label as HOME_MAIN_TAB_ADULT_SECTION, but with the interactive label on. The two adult
     * tabs below likewise repeat their main-tab adult section labels, so a label does not map back
     * to a single entry.
     */
    HOME_TAB_ADULT_TAB("홈_후방주의", true, false),
    INTERACTIVE_TAB_ADULT_TAB("인터랙티브_후방주의", true, false),
    WEB_NOVEL_TAB_ADULT_TAB("웹소설_후방주의", true, false),
    GLOBAL_HOME("홈_글로벌", false, false),
    /**
     * enableInteractiveLabel is on for only two of the five SECTION_MORE entries: this one and
     * HOME_RANKING_SECTION_MORE.
     */
    HOME_SECTION_MORE("", true, false),
    HOME_MONTHLY_SECTION_MORE("", false, false),
    HOME_RANKING_SECTION_MORE("", true, false),
    INTERACTIVE_SECTION_MORE("", false, false),
    WEB_NOVEL_SECTION_MORE("", false, false),
    HISTORY("기록", false, false),
    HISTORY_READING_SECTION("", false, false),
    HISTORY_FAVORITE_SECTION("", false, false),
    CHALLENGE("도전스토리", false, false),
    SEARCH("검색", false, false),
    PROFILE("프로필", false, false),
    CHAT_FINISH_CHAPTER_RECOMMEND_SECTION("", false, false),
}
