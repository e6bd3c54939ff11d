/*
 * Holds typed, final references to the nine views of the fragment_search layout under a
 * RelativeLayout root, including a RecyclerView, a ListView and an EditText. Each inflate overload
 * reads the layout and routes the root through bind, which is also the entry point for a view that
 * is already inflated. bind resolves every child by id and fails as a whole if any one is absent,
 * so a returned binding never holds a null field.
 */
package com.quadaren.wxdtdh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadaren.wxdtdh.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLSech;

  @NonNull
  public final TextView aseListHint;

  @NonNull
  public final LinearLayout aseRecordGroup;

  @NonNull
  public final RecyclerView aseRecordList;

  @NonNull
  public final ListView aseSearchList;

  @NonNull
  public final ImageView fseBtnBack;

  @NonNull
  public final ImageView fseBtnClean;

  @NonNull
  public final EditText fseLocEdit;

  @NonNull
  public final LinearLayout fseTopGroup;

  private FragmentSearchBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLSech,
      @NonNull TextView aseListHint, @NonNull LinearLayout aseRecordGroup,
      @NonNull RecyclerView aseRecordList, @NonNull ListView aseSearchList,
      @NonNull ImageView fseBtnBack, @NonNull ImageView fseBtnClean, @NonNull EditText fseLocEdit,
      @NonNull LinearLayout fseTopGroup) {
    this.rootView = rootView;
    this.FLSech = FLSech;
    this.aseListHint = aseListHint;
    this.aseRecordGroup = aseRecordGroup;
    this.aseRecordList = aseRecordList;
    this.aseSearchList = aseSearchList;
    this.fseBtnBack = fseBtnBack;
    this.fseBtnClean = fseBtnClean;
    this.fseLocEdit = fseLocEdit;
    this.fseTopGroup = fseTopGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params written on the root in XML are not applied, since the
    // inflater has no container to build them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the layout root even when a parent is given;
    // attaching is done separately so bind gets the right view.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    // When this flag is true, addView needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // findChildViewById searches only the root's children and returns null when the root is not a
    // ViewGroup, so that case fails on the first id, FL_sech.
    missingId: {
      id = R.id.FL_sech;
      FrameLayout FLSech = ViewBindings.findChildViewById(rootView, id);
      if (FLSech == null) {
        break missingId;
      }

      id = R.id.ase_list_hint;
      TextView aseListHint = ViewBindings.findChildViewById(rootView, id);
      if (aseListHint == null) {
        break missingId;
      }

      id = R.id.ase_record_group;
      LinearLayout aseRecordGroup = ViewBindings.findChildViewById(rootView, id);
      if (aseRecordGroup == null) {
        break missingId;
      }

      id = R.id.ase_record_list;
      // The lookup is generic, so a view of another class under this id throws ClassCastException
      // at this assignment rather than breaking out.
      RecyclerView aseRecordList = ViewBindings.findChildViewById(rootView, id);
      if (aseRecordList == null) {
        break missingId;
      }

      id = R.id.ase_search_list;
      ListView aseSearchList = ViewBindings.findChildViewById(rootView, id);
      if (aseSearchList == null) {
        break missingId;
      }

      id = R.id.fse_btn_back;
      ImageView fseBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (fseBtnBack == null) {
        break missingId;
      }

      id = R.id.fse_btn_clean;
      ImageView fseBtnClean = ViewBindings.findChildViewById(rootView, id);
      if (fseBtnClean == null) {
        break missingId;
      }

      id = R.id.fse_loc_edit;
      EditText fseLocEdit = ViewBindings.findChildViewById(rootView, id);
      if (fseLocEdit == null) {
        break missingId;
      }

      id = R.id.fse_top_group;
      LinearLayout fseTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (fseTopGroup == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws. The argument order must match the
      // constructor, and the two LinearLayouts and two ImageViews would still compile if swapped.
      return new FragmentSearchBinding((RelativeLayout) rootView, FLSech, aseListHint,
          aseRecordGroup, aseRecordList, aseSearchList, fseBtnBack, fseBtnClean, fseLocEdit,
          fseTopGroup);
    }
    // The message uses the resource name of the id left by the last lookup, which is the one that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
