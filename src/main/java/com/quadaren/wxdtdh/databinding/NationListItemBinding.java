/*
 * Binds one nation_list_item row: a FrameLayout root holding a ShadowLayout group and a TextView.
 * The inflate overloads feed the new root to bind, which finds both children by id. It throws with
 * the first missing id's name, and otherwise returns a binding whose fields stay fixed for its
 * lifetime.
 */
package com.quadaren.wxdtdh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadaren.wxdtdh.R;
import com.lihang.ShadowLayout;

public final class NationListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShadowLayout nliItemGroup;

  @NonNull
  public final TextView nliTxtConnect;

  private NationListItemBinding(@NonNull FrameLayout rootView,
      @NonNull ShadowLayout nliItemGroup, @NonNull TextView nliTxtConnect) {
    this.rootView = rootView;
    this.nliItemGroup = nliItemGroup;
    this.nliTxtConnect = nliTxtConnect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the row; attaching is left to the check
    // below so bind always gets the row root.
    View root = inflater.inflate(R.layout.nation_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NationListItemBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // A root that is not a ViewGroup fails at the first lookup, nli_item_group, because
    // findChildViewById then returns null.
    missingId: {
      id = R.id.nli_item_group;
      ShadowLayout nliItemGroup = ViewBindings.findChildViewById(rootView, id);
      if (nliItemGroup == null) {
        break missingId;
      }

      id = R.id.nli_txt_connect;
      TextView nliTxtConnect = ViewBindings.findChildViewById(rootView, id);
      if (nliTxtConnect == null) {
        break missingId;
      }

      // Requires a FrameLayout root, or the cast throws ClassCastException.
      return new NationListItemBinding((FrameLayout) rootView, nliItemGroup, nliTxtConnect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
