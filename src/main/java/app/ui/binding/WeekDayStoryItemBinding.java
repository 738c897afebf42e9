package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evnetra.welnezo.ui.common.cover.WeekDayStoryItemVerticalView;

/**
 * One weekday story item view under a ConstraintLayout root. getRoot returns the root, not the
 * item view.
 */
public final class WeekDayStoryItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final WeekDayStoryItemVerticalView layoutWeekdayStoryItem;

    public WeekDayStoryItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull WeekDayStoryItemVerticalView layoutWeekdayStoryItem) {
        this.rootView = rootView;
        this.layoutWeekdayStoryItem = layoutWeekdayStoryItem;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
