package com.evnetra.welnezo.ui.main.common

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import ui.base.BaseViewModel

/**
 * Base of the home, home main tab and more-stories screens: a view binding made by [createBinding], the screen's
 * [viewModel], and a back action taken from [backFunc] when the screen has one.
 */
abstract class BaseViewModelFragment<VM : BaseViewModel, B : ViewBinding> : Fragment() {

    private var _binding: B? = null
    val binding: B get() = _binding!!

    /** True only between onCreateView and onDestroyView. */
    val hasBinding: Boolean get() = _binding != null

    abstract val viewModel: VM

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B
    abstract fun initViews()
    abstract fun observeViewModel()
    abstract fun observeUi()

    /** The screen's own back action; null leaves back presses to the activity. Read once, at attach. */
    open val backFunc: (() -> Unit)? = null

    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            backFunc?.invoke()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (backFunc != null) {
            requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createBinding(inflater, container).also { _binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeViewModel()
        observeUi()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        backPressCallback.remove()
    }
}
