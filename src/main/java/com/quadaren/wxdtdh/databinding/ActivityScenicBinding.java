/*
 * Wraps activity_scenic: a RelativeLayout root and the FrameLayout asc_frame_layout. bind resolves
 * that frame or throws a NullPointerException with its resource name, and both inflate overloads
 * go through bind.
 */
package com.quadaren.wxdtdh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadaren.wxdtdh.R;

/**
 * Binding for R.layout.activity_scenic: the frame that holds the scenic or search fragment.
 */
public final class ActivityScenicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Resolved once in bind, so code using this binding reaches the frame here without calling
   * findViewById.
   */
  @NonNull
  public final FrameLayout ascFrameLayout;

  private ActivityScenicBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout ascFrameLayout) {
    this.rootView = rootView;
    this.ascFrameLayout = ascFrameLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScenicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root neither gets container LayoutParams nor is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScenicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scenic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScenicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this lookup fails, id stays asc_frame_layout and the code after the block reports it.
      id = R.id.asc_frame_layout;
      FrameLayout ascFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (ascFrameLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a different root type fails the cast with
      // ClassCastException.
      return new ActivityScenicBinding((RelativeLayout) rootView, ascFrameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
