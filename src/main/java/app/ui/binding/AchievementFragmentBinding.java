/*
 * Holds the achievement fragment's views: the achievement list and the two count texts. inflate()
 * builds the achievement_fragment layout and passes its root to bind(). bind() finds the three
 * children by ID, in order. It returns the binding only when all three exist and otherwise throws,
 * naming the first absent one.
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

import com.evnetra.welnezo.R;

public final class AchievementFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerAchievement;

  @NonNull
  public final TextView textAchievementCount;

  @NonNull
  public final TextView textAchievementCountAll;

  public AchievementFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerAchievement,
      @NonNull TextView textAchievementCount,
      @NonNull TextView textAchievementCountAll) {
    this.rootView = rootView;
    this.recyclerAchievement = recyclerAchievement;
    this.textAchievementCount = textAchievementCount;
    this.textAchievementCountAll = textAchievementCountAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached so that inflate returns the layout's own root. Adding it to
    // the parent is a separate step that runs only on request.
    View root = inflater.inflate(R.layout.achievement_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchievementFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup. A break therefore leaves it at the view that failed, with
    // the recycler checked first, then the count, then the total.
    missingId: {
      id = R.id.recycler_achievement;
      RecyclerView recyclerAchievement = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAchievement == null) {
        break missingId;
      }

      id = R.id.text_achievement_count;
      TextView textAchievementCount = ViewBindings.findChildViewById(rootView, id);
      if (textAchievementCount == null) {
        break missingId;
      }

      id = R.id.text_achievement_count_all;
      TextView textAchievementCountAll = ViewBindings.findChildViewById(rootView, id);
      if (textAchievementCountAll == null) {
        break missingId;
      }
      // Runs only after all three views were found. The cast throws if the layout's root is not a
      // ConstraintLayout.
      return new AchievementFragmentBinding((ConstraintLayout) rootView, recyclerAchievement,
          textAchievementCount, textAchievementCountAll);
    }
    // The ID becomes a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
