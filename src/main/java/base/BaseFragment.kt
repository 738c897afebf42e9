/*
 * Base fragment that routes back presses through Navigator and tears down subclass state when its
 * view is destroyed.
 */
package base

import android.content.Context
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.utils.clearMainActivityState
import androidx.navigation.fragment.findNavController

abstract class BaseFragment : Fragment() {
    abstract fun getCleanable(): Cleanable
    abstract fun clearBindings()

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Navigator.navigateWithArgs(findNavController(), null)
        }
    }

    /**
     * Overrides must return the same instance on every call, since onAttach registers the callback
     * and onDetach removes whatever this returns at that time.
     */
    open fun getOnBackPressedCallback(): OnBackPressedCallback = backPressedCallback

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(this, getOnBackPressedCallback())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the framework's own teardown, then calls the subclass's cleanable before its
        // bindings are cleared.
        clearMainActivityState()
        getCleanable().onDestroyView()
        clearBindings()
    }

    final override fun onDetach() {
        super.onDetach()
        getOnBackPressedCallback().remove()
    }
}
