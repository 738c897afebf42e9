/*
 * Covers a CoordinatorLayout screen with a RecyclerView and an ActionToolbar. inflate builds the
 * tree from R.layout.toolbar_list, attaches it to the parent only when asked and hands the root to
 * bind. bind looks up recycler_property_value and then toolbar_property_value. It returns a new
 * instance when both exist and otherwise throws a NullPointerException naming the first one
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.app.core.views.common.ActionToolbar;
import com.evnetra.welnezo.R;

public final class ToolbarListBinding implements ViewBinding {

    public ToolbarListBinding(@NonNull CoordinatorLayout rootLayout, @NonNull RecyclerView listView,
            @NonNull ActionToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.listView = listView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final ActionToolbar toolbar;

            @NonNull
            public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                    boolean attachToParent) {
                        // The parent only lends layout params here; attachment follows from the
                        // flag.
                        View root = inflater.inflate(R.layout.toolbar_list, parent, false);
                        if (attachToParent) {
                                    parent.addView(root);
                        }
                        // bind runs on the fresh root, so a layout without either id fails at
                        // inflation.
                        return bind(root);
            }

            @NonNull
            public static ToolbarListBinding bind(@NonNull View rootView) {
                        int id;
                        // After a break id holds R.id.recycler_property_value or
                        // R.id.toolbar_property_value, whichever lookup failed first.
                        missingId: {
                                    id = R.id.recycler_property_value;
                                    RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
                                    if (listView == null) {
                                                break missingId;
                                    }

                                    id = R.id.toolbar_property_value;
                                    ActionToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                    if (toolbar == null) {
                                                break missingId;
                                    }
                                    // rootView must be a CoordinatorLayout or this cast throws
                                    // ClassCastException.
                                    return new ToolbarListBinding((CoordinatorLayout) rootView,
                                                            listView, toolbar);
                        }
                        // Reached only after a break; the id is turned into its full resource name
                        // for the message.
                        String missingId = rootView.getResources().getResourceName(id);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
}
