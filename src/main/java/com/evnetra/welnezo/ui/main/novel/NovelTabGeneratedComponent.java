/*
 * Declares the single injection call run by the novel tab fragment base.
 */
package com.evnetra.welnezo.ui.main.novel;

public interface NovelTabGeneratedComponent {
    void injectNovelTabFragment();
}
