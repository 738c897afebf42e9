/*
 * Single teardown hook that BaseFragment calls from its own onDestroyView.
 */
package base

interface Cleanable {
    fun onDestroyView()
}
