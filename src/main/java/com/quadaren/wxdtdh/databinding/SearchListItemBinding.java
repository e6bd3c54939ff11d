/*
 * Holds the three views of one search result row under a FrameLayout root: a container, a name
 * text and a location text. A row is built either by inflate, which hands the new root to bind, or
 * by bind alone on a view inflated elsewhere. Either way all three ids must resolve, or no binding
 * is made.
 */
package com.quadaren.wxdtdh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadaren.wxdtdh.R;

/**
 * Binding for one R.layout.search_list_item row: a place name and its address.
 */
public final class SearchListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout schItemGroup;

  @NonNull
  public final TextView schTxtLocation;

  @NonNull
  public final TextView schTxtName;

  private SearchListItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout schItemGroup,
      @NonNull TextView schTxtLocation, @NonNull TextView schTxtName) {
    this.rootView = rootView;
    this.schItemGroup = schItemGroup;
    this.schTxtLocation = schTxtLocation;
    this.schTxtName = schTxtName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent only decides whether addView is called. Inflation itself never attaches, so the
   * binding's root is always the row, not parent.
   */
  @NonNull
  public static SearchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is group, location, then name. Only the first missing view is reported,
      // even when several are absent.
      id = R.id.sch_item_group;
      LinearLayout schItemGroup = ViewBindings.findChildViewById(rootView, id);
      if (schItemGroup == null) {
        break missingId;
      }

      id = R.id.sch_txt_location;
      TextView schTxtLocation = ViewBindings.findChildViewById(rootView, id);
      if (schTxtLocation == null) {
        break missingId;
      }

      id = R.id.sch_txt_name;
      TextView schTxtName = ViewBindings.findChildViewById(rootView, id);
      if (schTxtName == null) {
        break missingId;
      }

      // The cast needs the row layout's top view to be a FrameLayout.
      return new SearchListItemBinding((FrameLayout) rootView, schItemGroup, schTxtLocation,
          schTxtName);
    }
    // id is the missing one, because each id is assigned just before its lookup and the block is
    // left right after a null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
