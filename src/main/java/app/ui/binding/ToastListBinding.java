/*
 * Covers a list screen: a ConstraintLayout root with an ActionToolbar, an AlphaToast, a sort
 * layout with its text, and a RecyclerView. inflate creates the tree from R.layout.toast_list,
 * attaches it to the parent only when asked and hands the root to bind. bind finds the five
 * children in a fixed order (toolbar, toast, sort layout, list, sort text) and returns a filled
 * instance, or throws a NullPointerException naming the first id absent. Callers then use the
 * fields to reach the toolbar, toast, sort layout and list.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.app.core.views.common.ActionToolbar;
import com.evnetra.app.core.views.common.AlphaToast;
import com.evnetra.welnezo.R;

public final class ToastListBinding implements ViewBinding {

    /**
     * rootLayout and layoutSort are both ConstraintLayout, so passing them in swapped order
     * compiles but binds the wrong views.
     */
    public ToastListBinding(@NonNull ConstraintLayout rootLayout, @NonNull ActionToolbar toolbar,
            @NonNull AlphaToast toast, @NonNull ConstraintLayout layoutSort,
            @NonNull RecyclerView listView, @NonNull TextView statusText) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.toast = toast;
        this.layoutSort = layoutSort;
        this.listView = listView;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns rootLayout, the outer view, not layoutSort.
        return rootLayout;
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ActionToolbar toolbar;
    @NonNull
    public final AlphaToast toast;
    @NonNull
    public final ConstraintLayout layoutSort;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final TextView statusText;

            @NonNull
            public static ToastListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                    boolean attachToParent) {
                        // attachToRoot is false, so the parent only supplies layout params;
                        // attaching happens in the next step if requested.
                        View root = inflater.inflate(R.layout.toast_list, parent, false);
                        if (attachToParent) {
                                    parent.addView(root);
                        }
                        // bind checks the fresh tree, so a layout missing any of the five ids
                        // throws during inflate.
                        return bind(root);
            }

            @NonNull
            public static ToastListBinding bind(@NonNull View rootView) {
                        // Follows the lookups; if the toolbar and toast are found but layout_sort
                        // is not, it is left at R.id.layout_sort and the list and text are never
                        // searched.
                        int id;
                        missingId: {
                                    id = R.id.toolbar_more_stories;
                                    ActionToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                    if (toolbar == null) {
                                                break missingId;
                                    }

                                    id = R.id.alpha_toast;
                                    AlphaToast toast = ViewBindings.findChildViewById(rootView, id);
                                    if (toast == null) {
                                                break missingId;
                                    }

                                    id = R.id.layout_sort;
                                    // Only a descendant can match, so the root, also a
                                    // ConstraintLayout, is never returned for this id.
                                    ConstraintLayout layoutSort = ViewBindings.findChildViewById(rootView, id);
                                    if (layoutSort == null) {
                                                break missingId;
                                    }

                                    id = R.id.recycler_more_stories;
                                    RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
                                    if (listView == null) {
                                                break missingId;
                                    }

                                    id = R.id.text_sort;
                                    TextView statusText = ViewBindings.findChildViewById(rootView, id);
                                    if (statusText == null) {
                                                break missingId;
                                    }
                                    // Argument order must match the constructor: the cast root
                                    // first and layoutSort fourth.
                                    return new ToastListBinding((ConstraintLayout) rootView,
                                                            toolbar, toast, layoutSort, listView,
                                                            statusText);
                        }
                        // Only reached via a break; the message names the absent view by its full
                        // resource name.
                        String missingId = rootView.getResources().getResourceName(id);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
}
