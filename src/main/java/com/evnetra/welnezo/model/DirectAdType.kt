/*
 * Names the five placements a direct ad can belong to; asEntity maps each one to an entity type.
 */
package com.evnetra.welnezo.model

enum class DirectAdType {
    Details,
    History,
    Home,
    More,
    Splash
}
