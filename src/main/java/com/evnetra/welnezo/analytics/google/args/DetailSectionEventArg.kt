package com.evnetra.welnezo.analytics.google.args

/**
 * The screen section a story's details were opened from, as the analytics events name it. [labelFormat] takes one
 * label (e.g. the weekday) after the section's name.
 */
enum class DetailSectionEventArg(val value: String) {
    ETC("etc"),
    HISTORY("history"),
    WEEK_DAY("week_day"),
    UGC_LIST("ugc_list"),
    UGC_POPULAR("ugc_popular"),
    NOTIFICATION_CENTER("notification_center"),
    FINISH_CHAT_RECOMMEND("finish_chat_recommend"),
    FINISH_CHAT_MANUAL_RECOMMEND("finish_chat_manual_recommend"),
    CREDIT_RECOMMEND("credit_recommend"),
    CREDIT_MANUAL_RECOMMEND("credit_manual_recommend");

    val labelFormat: String get() = "${value}_%s"
}
