/*
 * Shifts each ViewPager2 page against its position: with offset 100, a page at position 0.5 moves
 * 50 px left, and the centred page stays put.
 */
package com.evnetra.welnezo.holder.home.main.inner.pager;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class ReverseParallaxPageTransformer implements ViewPager2.PageTransformer {
    public final int offset;

    public ReverseParallaxPageTransformer(int offset) {
        this.offset = offset;
    }

    @Override
    public final void transformPage(View view, float position) {
        view.setTranslationX((-position) * ((float) this.offset));
    }
}
