/*
 * Callback for objects that must react when their view is destroyed, as BaseViewModel does.
 */
package ui.base

interface ViewDestroyAware {
    fun onDestroyView()
}
