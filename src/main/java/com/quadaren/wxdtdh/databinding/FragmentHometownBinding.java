/*
 * Wraps fragment_hometown: a LinearLayout root holding the FrameLayout FL_hetn and the ListView
 * fhm_data_list. bind checks FL_hetn first and then the list, and throws a NullPointerException
 * naming the first that is missing, so both fields of a returned binding are non-null.
 */
package com.quadaren.wxdtdh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadaren.wxdtdh.R;

/**
 * Binding for R.layout.fragment_hometown: the home-town list and its ad container.
 */
public final class FragmentHometownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout FLHetn;

  @NonNull
  public final ListView fhmDataList;

  private FragmentHometownBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout FLHetn,
      @NonNull ListView fhmDataList) {
    this.rootView = rootView;
    this.FLHetn = FLHetn;
    this.fhmDataList = fhmDataList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHometownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHometownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hometown, parent, false);
    // attachToParent true adds the root to parent, which must then be non-null; inflating with
    // attach false first still gives the root the parent's LayoutParams when a parent is passed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHometownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If FL_hetn is absent the list is never looked up, so the message names only the first
      // missing view.
      id = R.id.FL_hetn;
      FrameLayout FLHetn = ViewBindings.findChildViewById(rootView, id);
      if (FLHetn == null) {
        break missingId;
      }

      id = R.id.fhm_data_list;
      ListView fhmDataList = ViewBindings.findChildViewById(rootView, id);
      if (fhmDataList == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; another type throws
      // ClassCastException.
      return new FragmentHometownBinding((LinearLayout) rootView, FLHetn, fhmDataList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
