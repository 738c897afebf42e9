/*
 * A plain enum of six direct-ad kinds with no attached values.
 */
package com.evnetra.welnezo.usecase.entities.home

enum class DirectAdTypeEntity {
    Details,
    History,
    Home,
    More,
    Splash,
    ChapterEnding,
}
