/*
 * Names four dialog outcomes; none of the cases carries any data.
 */
package app.welnezo.ending

sealed class EndingDialogState {
    object Retry : EndingDialogState()
    object Continue : EndingDialogState()
    object Share2 : EndingDialogState()

    object Close: EndingDialogState()
}
