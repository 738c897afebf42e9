/*
 * Binds a ConstraintLayout row with a TextView found by text_name and a PropertyView found by
 * view_property. bind checks them in that order, throws a NullPointerException naming the first
 * one that is missing, and otherwise builds the binding around the given root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.app.core.views.common.PropertyView;
import com.evnetra.welnezo.R;

public final class PropertyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView textName;

    @NonNull
    public final PropertyView viewProperty;

    /**
     * textName and viewProperty have different types, so a swapped call does not compile.
     */
    public PropertyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textName,
            @NonNull PropertyView viewProperty) {
        this.rootView = rootView;
        this.textName = textName;
        this.viewProperty = viewProperty;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PropertyBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so the error path below reports the view that was missing.
        missingId: {
            id = R.id.text_name;
            TextView textName = ViewBindings.findChildViewById(rootView, id);
            if (textName == null) {
                break missingId;
            }

            id = R.id.view_property;
            PropertyView viewProperty = ViewBindings.findChildViewById(rootView, id);
            if (viewProperty == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout; any other type throws a ClassCastException.
            return new PropertyBinding((ConstraintLayout) rootView, textName, viewProperty);
        }
        // When both views are missing, only text_name is reported, because its lookup runs first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
