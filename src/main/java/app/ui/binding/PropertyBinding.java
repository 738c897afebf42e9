package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evnetra.app.core.views.common.PropertyView;

/**
 * A title text and a PropertyView under one ConstraintLayout root. All fields are final and set
 * once here.
 */
public final class PropertyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView propertyTextTitle;

    @NonNull
    public final PropertyView propertyView;

    public PropertyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView propertyTextTitle,
            @NonNull PropertyView propertyView) {
        this.rootView = rootView;
        this.propertyTextTitle = propertyTextTitle;
        this.propertyView = propertyView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
