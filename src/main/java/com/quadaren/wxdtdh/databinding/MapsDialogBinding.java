/*
 * Binds the maps_dialog layout, whose root is a FrameLayout, to a ShadowLayout and two TextViews
 * found by id. The root itself is kept twice, as rootView and as madFrameLayout. bind checks the
 * three children in order, builds the binding when all exist, and otherwise throws naming the
 * first missing id.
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

public final class MapsDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShadowLayout madBtnActivate;

  @NonNull
  public final TextView madBtnClose;

  /**
   * Refers to the same object as the root returned by getRoot.
   */
  @NonNull
  public final FrameLayout madFrameLayout;

  @NonNull
  public final TextView madTxtLabel;

  private MapsDialogBinding(@NonNull FrameLayout rootView, @NonNull ShadowLayout madBtnActivate,
      @NonNull TextView madBtnClose, @NonNull FrameLayout madFrameLayout,
      @NonNull TextView madTxtLabel) {
    this.rootView = rootView;
    this.madBtnActivate = madBtnActivate;
    this.madBtnClose = madBtnClose;
    this.madFrameLayout = madFrameLayout;
    this.madTxtLabel = madTxtLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call so the returned view is the dialog's layout root.
    View root = inflater.inflate(R.layout.maps_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapsDialogBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.mad_btn_activate;
      ShadowLayout madBtnActivate = ViewBindings.findChildViewById(rootView, id);
      if (madBtnActivate == null) {
        break missingId;
      }

      id = R.id.mad_btn_close;
      TextView madBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (madBtnClose == null) {
        break missingId;
      }

      // Taken from the root directly instead of looked up, because findChildViewById searches only
      // beneath the root and would never match the root's own id; no check or break is needed, and
      // id keeps its previous value until the next step.
      FrameLayout madFrameLayout = (FrameLayout) rootView;

      id = R.id.mad_txt_label;
      TextView madTxtLabel = ViewBindings.findChildViewById(rootView, id);
      if (madTxtLabel == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, and madFrameLayout is passed as that same view.
      return new MapsDialogBinding((FrameLayout) rootView, madBtnActivate, madBtnClose,
          madFrameLayout, madTxtLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
