/*
 * Covers a ConstraintLayout screen with an ActionToolbar, a RecyclerView and an included layout
 * wrapped in a nested TripleRowBinding. inflate builds the tree from R.layout.toolbar_inner_list,
 * attaches it when asked and calls bind. bind finds action_toolbar, then layout_placeholder, which
 * it binds at once through TripleRowBinding.bind, then recycler_ranking; the first absent id is
 * reported in a NullPointerException. The nested binding's views are reached through innerBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.app.core.views.common.ActionToolbar;
import com.evnetra.welnezo.R;

public final class ToolbarInnerListBinding implements ViewBinding {

    /**
     * innerBinding is a binding object built from the layout_placeholder view, not a view itself.
     */
    public ToolbarInnerListBinding(@NonNull ConstraintLayout rootLayout, @NonNull ActionToolbar actionToolbar,
            @NonNull TripleRowBinding innerBinding, @NonNull RecyclerView recyclerRanking) {
        this.rootLayout = rootLayout;
        this.actionToolbar = actionToolbar;
        this.innerBinding = innerBinding;
        this.recyclerRanking = recyclerRanking;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ActionToolbar actionToolbar;
    @NonNull
    public final TripleRowBinding innerBinding;
    @NonNull
    public final RecyclerView recyclerRanking;

            @NonNull
            public static ToolbarInnerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                    boolean attachToParent) {
                        // Inflating with attachToRoot false lets parent supply layout params while
                        // attachment is left to the flag.
                        View root = inflater.inflate(R.layout.toolbar_inner_list, parent, false);
                        if (attachToParent) {
                                    parent.addView(root);
                        }
                        // Binding right away makes a layout missing any required view fail during
                        // inflate.
                        return bind(root);
            }

            @NonNull
            public static ToolbarInnerListBinding bind(@NonNull View rootView) {
                        // Tracks only this layout's ids; a failure inside the included layout is
                        // reported by TripleRowBinding.bind instead.
                        int id;
                        missingId: {
                                    id = R.id.action_toolbar;
                                    ActionToolbar actionToolbar = ViewBindings.findChildViewById(rootView, id);
                                    if (actionToolbar == null) {
                                                break missingId;
                                    }

                                    id = R.id.layout_placeholder;
                                    View innerBinding = ViewBindings.findChildViewById(rootView, id);
                                    if (innerBinding == null) {
                                                break missingId;
                                    }
                                    // Runs before recycler_ranking is searched, so an error from
                                    // the nested bind propagates first and ends this method.
                                    TripleRowBinding binding_innerBinding = TripleRowBinding.bind(innerBinding);

                                    id = R.id.recycler_ranking;
                                    RecyclerView recyclerRanking = ViewBindings.findChildViewById(rootView, id);
                                    if (recyclerRanking == null) {
                                                break missingId;
                                    }
                                    // The root must be a ConstraintLayout for the cast.
                                    return new ToolbarInnerListBinding((ConstraintLayout) rootView,
                                                            actionToolbar, binding_innerBinding,
                                                            recyclerRanking);
                        }
                        // Only a break leads here, e.g. with R.id.recycler_ranking when the list
                        // is absent.
                        String missingId = rootView.getResources().getResourceName(id);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
}
