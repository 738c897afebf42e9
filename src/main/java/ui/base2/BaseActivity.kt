/*
 * Gives activities a shared setup sequence: onCreate builds the subclass's view binding, sets its
 * root as the content view, then calls initViews, initListeners and observeViewModel in that
 * order. onDestroy passes the event on to the view model through onDestroyView.
 */
package ui.base2

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import ui.base.BaseViewModel

abstract class BaseActivity<VM : BaseViewModel, B : ViewBinding> : AppCompatActivity() {

    protected var _binding: B? = null

    /**
     * Throws if read before onCreate assigns the binding.
     */
    val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = createBinding().also { setContentView(it.root) }

        initViews()
        initListeners()
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        getViewModel().onDestroyView()
    }

    abstract fun createBinding(): B

    abstract fun getViewModel(): VM

    abstract fun initViews()

    abstract fun initListeners()

    abstract fun observeViewModel()

}
