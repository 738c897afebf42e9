package com.evnetra.welnezo.model.list

/**
 * The kind of a main-tab section. value is the section id sent to the more-stories list (the
 * server's UI section names where it has one); order is the place of the section on the tab, and
 * the tab view models sort their sections by it.
 */
enum class SectionType(val value: String) {
    BANNER("Banner"),
    READING("Reading"),
    NEW("New"),
    MONTHLY("Monthly"),
    RANKING("Ranking"),
    CONTEST_WINNER("ContestWinner"),
    ORIGINAL("Original"),
    RANDOM("Random"),
    GENRE("Genre"),
    ADULT("Adult"),
    FINISHED("Finished");

    val order: Int
        get() = ordinal
}
