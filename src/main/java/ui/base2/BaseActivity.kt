package ui.base2

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.ui.binding.ActivityContentBinding
import ui.base.BaseViewModel

abstract class BaseActivity<VM : BaseViewModel, B : ViewBinding> : AppCompatActivity() {

    private var _binding: B? = null

    protected val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is unchecked, so createBinding must return a binding of type B; a mismatch only
        // shows up later, where binding is used.
        @Suppress("UNCHECKED_CAST")
        _binding = createBinding().also { setContentView(it.root) } as B

        // These run after setContentView, so binding is already set.
        initViews()
        initListeners()
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        getViewModel().onDestroyView()
    }

    abstract fun createBinding(): ActivityContentBinding

    abstract fun getViewModel(): VM

    abstract fun initViews()

    abstract fun initListeners()

    abstract fun observeViewModel()

}
