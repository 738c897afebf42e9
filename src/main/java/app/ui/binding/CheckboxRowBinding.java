/*
 * Holds a FrameLayout row with a checkbox, a primary and a secondary text, and dividers above and
 * below. There is no lookup method, so every view arrives through the constructor, and getRoot
 * returns the FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CheckboxRowBinding implements ViewBinding {

    /**
     * The two texts and the two dividers each share a type, so argument order alone decides which
     * field gets which view.
     */
    public CheckboxRowBinding(@NonNull FrameLayout rootLayout, @NonNull CheckBox checkBox,
            @NonNull TextView primaryText, @NonNull TextView secondaryText,
            @NonNull View topDivider, @NonNull View bottomDivider) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
}
