/*
 * Binds the fragment_world layout: a RelativeLayout root with one FrameLayout, two GridViews and a
 * LinearLayout, held as final fields. inflate reads the layout and delegates to bind, which finds
 * each child by id under the root and builds the binding only when all four exist; otherwise it
 * throws with the missing id's name.
 */
package com.quadaren.wxdtdh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadaren.wxdtdh.R;

public final class FragmentWorldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLWord;

  @NonNull
  public final GridView fwoDataGrid;

  @NonNull
  public final GridView fwoNationGrid;

  @NonNull
  public final LinearLayout fwoTopGroup;

  /**
   * fwoDataGrid and fwoNationGrid are both GridViews, so swapping them here or in bind still
   * compiles; only their position keeps them apart.
   */
  private FragmentWorldBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLWord,
      @NonNull GridView fwoDataGrid, @NonNull GridView fwoNationGrid,
      @NonNull LinearLayout fwoTopGroup) {
    this.rootView = rootView;
    this.FLWord = FLWord;
    this.fwoDataGrid = fwoDataGrid;
    this.fwoNationGrid = fwoNationGrid;
    this.fwoTopGroup = fwoTopGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_world, parent, false);
    // Needs a non-null parent when true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorldBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // id is set before each lookup, so a break leaves it naming the view not found; lookups stop
    // at the first miss.
    missingId: {
      id = R.id.FL_word;
      FrameLayout FLWord = ViewBindings.findChildViewById(rootView, id);
      if (FLWord == null) {
        break missingId;
      }

      id = R.id.fwo_data_grid;
      GridView fwoDataGrid = ViewBindings.findChildViewById(rootView, id);
      if (fwoDataGrid == null) {
        break missingId;
      }

      id = R.id.fwo_nation_grid;
      GridView fwoNationGrid = ViewBindings.findChildViewById(rootView, id);
      if (fwoNationGrid == null) {
        break missingId;
      }

      id = R.id.fwo_top_group;
      LinearLayout fwoTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (fwoTopGroup == null) {
        break missingId;
      }

      return new FragmentWorldBinding((RelativeLayout) rootView, FLWord, fwoDataGrid, fwoNationGrid,
          fwoTopGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
