package ui.base

/**
 * The view model of a screen that only shows what it is given and reports taps back to its caller (confirm
 * dialogs, guides, pages of a pager): it holds no data of its own, only the loading and message events.
 */
class ConfirmViewModel : BaseViewModel()
