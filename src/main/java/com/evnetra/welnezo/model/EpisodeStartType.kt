/*
 * Lists the ways an episode can be started, each with its lowercase string form.
 */
package com.evnetra.welnezo.model

enum class EpisodeStartType(val type: String) {

    START("start"),
    RESTART("restart");

}
