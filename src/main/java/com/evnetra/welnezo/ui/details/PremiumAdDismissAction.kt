/*
 * Dismiss callback of the premium ad offer: closing it makes the details view model show its
 * login-required prompt instead of starting anything.
 */
package com.evnetra.welnezo.ui.details

@Suppress(
    "PrivatePropertyName",
    "ktlint:standard:sub-property",
    "NOTHING_TO_INLINE",
    "DEPRECATION",
    "ConstructorParameterNaming",
    "ktlint:standard:function-naming",
    "ktlint:standard:function-signature",
    "ktlint:standard:wrapping",
)
class PremiumAdDismissAction(
    private val fragment: DetailsFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.showLoginRequired()
    }
}
