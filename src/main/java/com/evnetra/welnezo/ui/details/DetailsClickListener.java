package com.evnetra.welnezo.ui.details;

import android.view.View;

import com.evnetra.welnezo.test.StoryTestRegistry;

/**
 * Has no fields, so one instance can be shared by any number of views.
 */
public final class DetailsClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Only reads the static state; the click has no further effect.
        int firstItemIndex = DetailsFragment.FIRST_ITEM_INDEX;
        boolean storyTestActive = StoryTestRegistry.storyTestActive;
    }
}
