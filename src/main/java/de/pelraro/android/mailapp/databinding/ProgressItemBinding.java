/*
 * View binding for a progress row layout that exposes only its root ConstraintLayout and no child
 * views. inflate expands R.layout.progress_item and optionally attaches it. bind wraps the root
 * after a null check and a cast.
 */
package de.pelraro.android.mailapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.pelraro.android.mailapp.R;

public final class ProgressItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ProgressItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then attaches manually, so the inflated view itself reaches bind
    // instead of the parent.
    View root = inflater.inflate(R.layout.progress_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressItemBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this check gives a named
    // NullPointerException for a null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view's type is not ConstraintLayout.
    return new ProgressItemBinding((ConstraintLayout) rootView);
  }
}
