/*
 * Binds the perip_list_item layout: two ImageViews, a FrameLayout group and two TextViews under a
 * FrameLayout root, each held as a final field. Callers use inflate for a new row or bind for an
 * existing view, and both paths end in bind. bind resolves the five ids in a fixed order and
 * either returns a complete binding or throws naming the first absent id.
 */
package com.quadaren.wxdtdh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadaren.wxdtdh.R;

public final class PeripListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView pliImgPic;

  @NonNull
  public final ImageView pliImgVip;

  /**
   * A child FrameLayout found by id, separate from the root frame returned by getRoot.
   */
  @NonNull
  public final FrameLayout pliItemGroup;

  @NonNull
  public final TextView pliTxtHint;

  @NonNull
  public final TextView pliTxtTitle;

  private PeripListItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView pliImgPic,
      @NonNull ImageView pliImgVip, @NonNull FrameLayout pliItemGroup,
      @NonNull TextView pliTxtHint, @NonNull TextView pliTxtTitle) {
    this.rootView = rootView;
    this.pliImgPic = pliImgPic;
    this.pliImgVip = pliImgVip;
    this.pliItemGroup = pliItemGroup;
    this.pliTxtHint = pliTxtHint;
    this.pliTxtTitle = pliTxtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeripListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeripListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the row root so bind can cast it.
    View root = inflater.inflate(R.layout.perip_list_item, parent, false);
    // A true flag needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeripListItemBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Each id is stored before its lookup so the error message after the block can name whichever
    // view was missing.
    missingId: {
      id = R.id.pli_img_pic;
      ImageView pliImgPic = ViewBindings.findChildViewById(rootView, id);
      if (pliImgPic == null) {
        break missingId;
      }

      id = R.id.pli_img_vip;
      ImageView pliImgVip = ViewBindings.findChildViewById(rootView, id);
      if (pliImgVip == null) {
        break missingId;
      }

      id = R.id.pli_item_group;
      FrameLayout pliItemGroup = ViewBindings.findChildViewById(rootView, id);
      if (pliItemGroup == null) {
        break missingId;
      }

      id = R.id.pli_txt_hint;
      TextView pliTxtHint = ViewBindings.findChildViewById(rootView, id);
      if (pliTxtHint == null) {
        break missingId;
      }

      id = R.id.pli_txt_title;
      TextView pliTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (pliTxtTitle == null) {
        break missingId;
      }

      // The image pair and the text pair each share a type, so only argument order decides which
      // field each view lands in; the root must be a FrameLayout for the cast.
      return new PeripListItemBinding((FrameLayout) rootView, pliImgPic, pliImgVip, pliItemGroup,
          pliTxtHint, pliTxtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
