/*
 * Base for screen fragments that pair a view model with a view binding and an optional back-press
 * handler. onCreateView inflates and keeps the binding, and onViewCreated runs the setup hooks in
 * a fixed order. onDestroyView notifies the view model before dropping the binding.
 */
package ui.base2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import ui.base.BaseViewModel

abstract class BaseFragment<VM : BaseViewModel, B : ViewBinding> : Fragment() {

    private var _binding: B? = null
    protected val binding get() = _binding!!
    /**
     * Lets callbacks that may outlive the view check before touching binding.
     */
    val hasBinding get() = _binding != null

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B
    abstract fun getViewModel(): VM
    abstract fun initViews()
    abstract fun initListeners()
    abstract fun observeViewModel()
    /** Screen set-up beyond initViews; runs right after it. */
    open fun setupUi() {}
    /** Observers of the screen's own UI state; runs after observeViewModel. */
    open fun observeUi() {}
    open fun getBackPressAction(): (() -> Unit)? = null

    /**
     * Looks up the action on every press; if it returns null at that moment, the press is still
     * consumed and nothing happens.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            getBackPressAction()?.invoke()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered only when an action exists at attach time; with this fragment as lifecycle
        // owner, it is active only while the fragment is started.
        if(getBackPressAction() != null) {
            requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return createBinding(inflater, container).also { _binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupUi()
        initListeners()
        observeViewModel()
        observeUi()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getViewModel().onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        backPressCallback.remove()
    }

}
