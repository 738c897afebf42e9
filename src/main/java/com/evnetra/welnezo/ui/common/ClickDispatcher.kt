/*
 * Wraps a no-argument Kotlin function so that it can be set as a view's click listener.
 */
package com.evnetra.welnezo.ui.common

import android.view.View

class ClickDispatcher(
    private val kind: Int,
    private val listener: Function0<Unit>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 어떤 종류든 클릭을 콜백에 그대로 전달한다.
        when (kind) {
            0 -> {
                listener.invoke()
            }
            1 -> {
                listener.invoke()
            }
            else -> {
                listener.invoke()
            }
        }
    }
}
