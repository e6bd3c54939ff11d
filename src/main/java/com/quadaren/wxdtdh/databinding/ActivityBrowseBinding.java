/*
 * Resolves the three views of activity_browse once and keeps them in final fields. Both inflate
 * overloads end in bind, which looks the ids up in a fixed order and throws a NullPointerException
 * naming the first one absent, so a returned binding never holds a null view.
 */
package com.quadaren.wxdtdh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadaren.wxdtdh.R;

/**
 * Binding for R.layout.activity_browse: back control, WebView holder and ad container.
 */
public final class ActivityBrowseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout FLBrwr;

  @NonNull
  public final ImageView abrBtnBack;

  @NonNull
  public final FrameLayout abrWebGroup;

  private ActivityBrowseBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout FLBrwr,
      @NonNull ImageView abrBtnBack, @NonNull FrameLayout abrWebGroup) {
    this.rootView = rootView;
    this.FLBrwr = FLBrwr;
    this.abrBtnBack = abrBtnBack;
    this.abrWebGroup = abrWebGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root afterwards lets the parent supply
    // LayoutParams while attachToParent alone decides on attaching; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_browse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowseBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view it sought,
    // and the lines after the block turn that id into the error message.
    missingId: {
      id = R.id.FL_brwr;
      FrameLayout FLBrwr = ViewBindings.findChildViewById(rootView, id);
      if (FLBrwr == null) {
        break missingId;
      }

      id = R.id.abr_btn_back;
      ImageView abrBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (abrBtnBack == null) {
        break missingId;
      }

      id = R.id.abr_web_group;
      FrameLayout abrWebGroup = ViewBindings.findChildViewById(rootView, id);
      if (abrWebGroup == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws ClassCastException.
      return new ActivityBrowseBinding((LinearLayout) rootView, FLBrwr, abrBtnBack, abrWebGroup);
    }
    // The message carries the full resource name, such as package:id/abr_web_group when the web
    // holder is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
