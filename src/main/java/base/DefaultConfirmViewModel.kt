package base

import ui.base.ConfirmViewModel

/** The confirm view model under the name the home tabs use for their activity-scoped one. */
typealias DefaultConfirmViewModel = ConfirmViewModel
