/*
 * Binds a ConstraintLayout root holding one WeekDayStoryItemVerticalView with ID
 * layout_weekday_story_item. bind throws a NullPointerException naming that ID if the view is
 * absent, and otherwise returns a binding whose getRoot is the given root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;
import com.evnetra.welnezo.ui.common.cover.WeekDayStoryItemVerticalView;

public final class WeekDayStoryItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final WeekDayStoryItemVerticalView weekDayItem;

    public WeekDayStoryItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull WeekDayStoryItemVerticalView weekDayItem) {
        this.rootView = rootView;
        this.weekDayItem = weekDayItem;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static WeekDayStoryItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The child is found by layout_weekday_story_item and stored as weekDayItem.
            id = R.id.layout_weekday_story_item;
            WeekDayStoryItemVerticalView weekDayItem = ViewBindings.findChildViewById(rootView, id);
            if (weekDayItem == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or the cast throws a ClassCastException.
            return new WeekDayStoryItemBinding((ConstraintLayout) rootView, weekDayItem);
        }
        // getResourceName converts the stored id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
