/*
 * Gives typed, final references to the views of the fragment_scenic layout, whose root is a
 * RelativeLayout. Both inflate overloads read the layout and pass the new root to bind. bind looks
 * up the four required children by id, casts the root and calls the private constructor, so every
 * instance comes from bind and getRoot returns the view bind was given.
 */
package com.quadaren.wxdtdh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadaren.wxdtdh.R;

public final class FragmentScenicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLSecf;

  @NonNull
  public final GridView fscDataGrid;

  @NonNull
  public final TextView fscPageTitle;

  @NonNull
  public final LinearLayout fscTopGroup;

  private FragmentScenicBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLSecf,
      @NonNull GridView fscDataGrid, @NonNull TextView fscPageTitle,
      @NonNull LinearLayout fscTopGroup) {
    this.rootView = rootView;
    this.FLSecf = FLSecf;
    this.fscDataGrid = fscDataGrid;
    this.fscPageTitle = fscPageTitle;
    this.fscTopGroup = fscTopGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScenicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScenicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left false in this call and done by hand below, so the inflater returns
    // the layout root rather than the parent, which is the view bind needs; the parent still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_scenic, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScenicBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Each step writes its id before the lookup, so a break leaves id holding the first missing
    // view's id; when several views are missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.FL_secf;
      FrameLayout FLSecf = ViewBindings.findChildViewById(rootView, id);
      if (FLSecf == null) {
        break missingId;
      }

      id = R.id.fsc_data_grid;
      GridView fscDataGrid = ViewBindings.findChildViewById(rootView, id);
      if (fscDataGrid == null) {
        break missingId;
      }

      id = R.id.fsc_page_title;
      TextView fscPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (fscPageTitle == null) {
        break missingId;
      }

      id = R.id.fsc_top_group;
      LinearLayout fscTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (fscTopGroup == null) {
        break missingId;
      }

      return new FragmentScenicBinding((RelativeLayout) rootView, FLSecf, fscDataGrid,
          fscPageTitle, fscTopGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
