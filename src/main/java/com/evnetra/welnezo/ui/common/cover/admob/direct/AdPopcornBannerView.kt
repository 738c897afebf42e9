package com.evnetra.welnezo.ui.common.cover.admob.direct

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.igaworks.ssp.part.banner.AdPopcornSSPBannerAd

class AdPopcornBannerView(
    context: Context,
    attrs: AttributeSet?,
) : AdPopcornSSPBannerAd(context, attrs) {
    var onFullyVisibleListener: (() -> Unit)? = null
    private var bannerIndex: Int? = null
    val checkMap = mutableMapOf<Int?, Boolean>()

    // 가장 가까운 상위 RecyclerView
    private val parentRv by lazy {
        parent
            .let {
                var parentView = if (it is View) it else null
                while (parentView != null && parentView !is RecyclerView) {
                    parentView = if (parentView.parent is View) parentView.parent as View else null
                }
                parentView
            }?.let {
                if (it is RecyclerView) it else null
            }
    }

    var setOnScrollChangeListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int,
            ) {
                val rv = parentRv
                rv.let { parent ->
                    val targetRect = Rect()
                    this@AdPopcornBannerView.getGlobalVisibleRect(targetRect)
                    val parentRect = Rect()
                    parent?.getGlobalVisibleRect(parentRect)

                    // Counts as fully visible only when the whole height is on screen and the
                    // visible area lies inside the RecyclerView's visible area. With no
                    // RecyclerView ancestor, parentRect stays empty and an empty Rect contains
                    // nothing, so this is never true.
                    val adBannerFullyVisible =
                        targetRect.let { target ->
                            // 해당 뷰가 부모 뷰 내부에서 완전히 보이는지 확인

                            target.bottom - target.top == this@AdPopcornBannerView.height &&
                                parentRect.contains(target)
                        }
                    // A missing entry counts as not yet reported. Setting it to false makes the
                    // listener fire at most once per bannerIndex. A null index is one shared key.
                    val isOnceChecked =
                        checkMap[bannerIndex]
                            ?: true
                    // 한번만 체크전송되도록
                    if (isOnceChecked && adBannerFullyVisible) {
                        checkMap[bannerIndex] = false
                        onFullyVisibleListener?.invoke()
                    }
                }
            }
        }

    fun setAttachedListener(listener: () -> Unit) {
        onFullyVisibleListener = listener
    }

    fun setBannerIndex(index: Int?) {
        bannerIndex = index
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        parentRv?.addOnScrollListener(setOnScrollChangeListener)
    }

    /**
     * The same listener instance added on attach is removed here by identity. Clearing the
     * callback stops a detached banner from reporting.
     */
    override fun onDetachedFromWindow() {
        parentRv?.removeOnScrollListener(setOnScrollChangeListener)
        onFullyVisibleListener = null
        super.onDetachedFromWindow()
    }
}
