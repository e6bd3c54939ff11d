/*
 * Wraps activity_main, whose RelativeLayout root must contain a SeNavigation with id ama_nav_view;
 * bind finds that view or throws, and getRoot returns the root.
 */
package com.quadaren.wxdtdh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadaren.wxdtdh.R;
import com.elnoren.libsenavigation.widget.SeNavigation;

/**
 * Binding for R.layout.activity_main: the tab navigation under a RelativeLayout root.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id among the root's descendants, never the root itself.
   */
  @NonNull
  public final SeNavigation amaNavView;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull SeNavigation amaNavView) {
    this.rootView = rootView;
    this.amaNavView = amaNavView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built without attaching and added to parent only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single required view, id is always ama_nav_view when the block is left by break.
      id = R.id.ama_nav_view;
      SeNavigation amaNavView = ViewBindings.findChildViewById(rootView, id);
      if (amaNavView == null) {
        break missingId;
      }

      // Casting to RelativeLayout ties bind to layouts with that root type; any other root throws
      // ClassCastException.
      return new ActivityMainBinding((RelativeLayout) rootView, amaNavView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
