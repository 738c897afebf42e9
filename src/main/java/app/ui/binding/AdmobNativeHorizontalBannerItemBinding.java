/*
 * Wraps an already-inflated native banner item and its single DirectAdBannerView. Only bind() is
 * offered, so the caller inflates the layout and passes the root in. bind() throws, naming the
 * banner's ID, if that view is not among the root's descendants.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;
import com.evnetra.welnezo.ui.common.cover.admob.direct.DirectAdBannerView;

public final class AdmobNativeHorizontalBannerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DirectAdBannerView directAdBannerView;

  public AdmobNativeHorizontalBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DirectAdBannerView directAdBannerView) {
    this.rootView = rootView;
    this.directAdBannerView = directAdBannerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdmobNativeHorizontalBannerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a ViewGroup has no children to search, so this lookup fails and the
      // error path runs.
      id = R.id.direct_ad_banner_view;
      DirectAdBannerView directAdBannerView = ViewBindings.findChildViewById(rootView, id);
      if (directAdBannerView == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout, so any other root type throws ClassCastException
      // here.
      return new AdmobNativeHorizontalBannerItemBinding((ConstraintLayout) rootView,
          directAdBannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
