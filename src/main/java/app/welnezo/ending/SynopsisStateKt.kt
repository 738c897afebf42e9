/*
 * Reads the synopsis from a SynopsisState, giving null unless it is Data.
 */
package app.welnezo.ending

import app.welnezo.content.StorySynopsis.InteractiveSynopsis

fun SynopsisState.synopsisOf(): InteractiveSynopsis? {
    return if (this is SynopsisState.Data) synopsis
    else null
}
