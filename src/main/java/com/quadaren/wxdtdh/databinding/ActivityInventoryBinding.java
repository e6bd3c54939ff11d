/*
 * Wraps activity_inventory: a LinearLayout root holding two TextViews, which bind finds by id,
 * content first and then title. A missing view stops the search and raises a NullPointerException
 * with its resource name.
 */
package com.quadaren.wxdtdh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadaren.wxdtdh.R;

/**
 * Binding for R.layout.activity_inventory: the list title and its text.
 */
public final class ActivityInventoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ainPrivacyContent;

  @NonNull
  public final TextView ainTxtTitle;

  private ActivityInventoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ainPrivacyContent, @NonNull TextView ainTxtTitle) {
    this.rootView = rootView;
    this.ainPrivacyContent = ainPrivacyContent;
    this.ainTxtTitle = ainTxtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_inventory, parent, false);
    // Attaching is done by hand after inflating, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names exactly the view that was
      // not found.
      id = R.id.ain_privacy_content;
      TextView ainPrivacyContent = ViewBindings.findChildViewById(rootView, id);
      if (ainPrivacyContent == null) {
        break missingId;
      }

      id = R.id.ain_txt_title;
      TextView ainTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (ainTxtTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires the layout's root to be a
      // LinearLayout.
      return new ActivityInventoryBinding((LinearLayout) rootView, ainPrivacyContent, ainTxtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null is what lets every field be marked non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
