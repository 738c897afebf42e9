package app.ui.binding;

import androidx.viewbinding.ViewBinding;

/**
 * The binding of a full-screen dialog's layout (FreePassHiltBase, HiltProfileImageListDialog).
 */
public interface LayoutBinding extends ViewBinding {
}
