/*
 * Base activity that puts renderContent inside a MaterialTheme as its Compose content, then
 * prepares the view model and view in onCreate, and forwards onDestroy to the view model's
 * onDestroyView.
 */
package com.evnetra.app.architecture.base.compose

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import ui.base.BaseViewModel
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity<VM : BaseViewModel> : AppCompatActivity() {
    abstract val viewModel: VM
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                renderContent()
            }
        }
        // initViewModel runs before initView, so view setup can rely on the view model being
        // prepared.
        initViewModel()
        initView()
    }
    override fun onDestroy() {
        super.onDestroy()
        viewModel.onDestroyView()
    }
    @Composable
    abstract fun renderContent()
    abstract fun initView()
    abstract fun initViewModel()
}
