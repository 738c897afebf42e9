package app.ui.binding;

import androidx.viewbinding.ViewBinding;

/**
 * The binding an activity sets as its content view (ui.base2.BaseActivity.createBinding).
 */
public interface ActivityContentBinding extends ViewBinding {
}
