package com.evnetra.welnezo.analytics.google.args

/**
 * How a story or chapter is started, as the analytics events name it. The ordinal is what the start
 * requests send, so the order of the constants is part of the contract.
 */
enum class StartTypeEventArg(val value: String) {
    FIRST_START("first_start"),
    CONTINUE("continue"),
    TIME_LEAP("time_leap"),
}
