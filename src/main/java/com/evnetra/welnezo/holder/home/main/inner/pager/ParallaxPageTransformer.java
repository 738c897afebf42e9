/*
 * Shifts each ViewPager2 page sideways by position times offset, so a page at position 1 with
 * offset 40 moves 40 px right.
 */
package com.evnetra.welnezo.holder.home.main.inner.pager;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class ParallaxPageTransformer implements ViewPager2.PageTransformer {
    public final int offset;

    public ParallaxPageTransformer(int offset) {
        this.offset = offset;
    }

    @Override
    public final void transformPage(View view, float position) {
        view.setTranslationX(position * ((float) this.offset));
    }
}
