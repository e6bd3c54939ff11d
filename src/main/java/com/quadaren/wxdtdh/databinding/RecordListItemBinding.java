/*
 * Binds one record_list_item row: a FrameLayout root with a ShadowLayout group and a TextView
 * label. Both inflate overloads inflate the layout and then delegate to bind. bind returns a
 * binding only when both children exist under the root, and otherwise throws with the missing id's
 * resource name.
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

public final class RecordListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShadowLayout rliItemGroup;

  @NonNull
  public final TextView rliItemLabel;

  private RecordListItemBinding(@NonNull FrameLayout rootView,
      @NonNull ShadowLayout rliItemGroup, @NonNull TextView rliItemLabel) {
    this.rootView = rootView;
    this.rliItemGroup = rliItemGroup;
    this.rliItemLabel = rliItemLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the row root, not the parent, is bound; when a parent is given,
    // the root still gets layout params from it.
    View root = inflater.inflate(R.layout.record_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordListItemBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // If both views are missing, only rli_item_group is reported, since the block is left at the
    // first failed lookup.
    missingId: {
      id = R.id.rli_item_group;
      ShadowLayout rliItemGroup = ViewBindings.findChildViewById(rootView, id);
      if (rliItemGroup == null) {
        break missingId;
      }

      id = R.id.rli_item_label;
      TextView rliItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (rliItemLabel == null) {
        break missingId;
      }

      return new RecordListItemBinding((FrameLayout) rootView, rliItemGroup, rliItemLabel);
    }
    // getResourceName throws Resources.NotFoundException when the id is not in the app's
    // resources, replacing the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
