/*
 * Connects a CoordinatorLayout root to an ActionToolbar and a BirthDateSettingView inside it. bind
 * looks both up in a fixed order inside a labeled block. Any null stops the search and becomes a
 * NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.app.core.views.common.ActionToolbar;
import com.evnetra.welnezo.R;
import com.evnetra.welnezo.ui.birthdate.BirthDateSettingView;

public final class BirthDateBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final ActionToolbar toolbar;

    @NonNull
    public final BirthDateSettingView birthDateView;

    public BirthDateBinding(@NonNull CoordinatorLayout rootView,
                             @NonNull ActionToolbar toolbar,
                             @NonNull BirthDateSettingView birthDateView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.birthDateView = birthDateView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BirthDateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The toolbar is checked first; if it is absent, the settings view is not looked up at
            // all.
            id = R.id.toolbar_birth_date;
            ActionToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // id is reassigned before each lookup so it always points at the view being searched,
            // which the error path relies on.
            id = R.id.view_birth_date_setting;
            BirthDateSettingView birthDateView = ViewBindings.findChildViewById(rootView, id);
            if (birthDateView == null) {
                break missingId;
            }
            return new BirthDateBinding((CoordinatorLayout) rootView, toolbar, birthDateView);
        }
        // For example, a layout that has the toolbar but no settings view arrives here with id
        // equal to R.id.view_birth_date_setting.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
