/*
 * Wraps an interactive synopsis in its Data case.
 */
package app.welnezo.ending

import app.welnezo.content.StorySynopsis.InteractiveSynopsis

sealed class SynopsisState {
    data class Data(val synopsis: InteractiveSynopsis) : SynopsisState()
}
