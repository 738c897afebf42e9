// Stand-in for the Airbridge SDK's co.ab180.airbridge.event.StandardEventCategory (the registry does not serve the
// SDK): the standard categories the app sends.
package co.ab180.airbridge.event

enum class StandardEventCategory(val value: String) {
    HOME_VIEW("airbridge.ecommerce.home.viewed"),
    ORDER_COMPLETED("airbridge.ecommerce.order.completed"),
    SIGN_UP("airbridge.user.signup"),
}
