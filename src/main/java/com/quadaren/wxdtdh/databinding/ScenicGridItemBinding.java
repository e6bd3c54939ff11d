/*
 * Gives typed access to the four views of one scenic grid cell under a FrameLayout root. inflate
 * creates the cell and passes its root to bind. bind resolves every view by id before the private
 * constructor stores them. A missing view stops the lookups and throws, so no partial binding is
 * ever returned.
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
import com.lihang.ShadowLayout;

/**
 * Binding for one R.layout.scenic_grid_item cell: picture, VIP badge and title in a ShadowLayout.
 */
public final class ScenicGridItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView sgrImgPic;

  @NonNull
  public final ImageView sgrImgVip;

  @NonNull
  public final ShadowLayout sgrItemGroup;

  @NonNull
  public final TextView sliItemTitle;

  private ScenicGridItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView sgrImgPic,
      @NonNull ImageView sgrImgVip, @NonNull ShadowLayout sgrItemGroup,
      @NonNull TextView sliItemTitle) {
    this.rootView = rootView;
    this.sgrImgPic = sgrImgPic;
    this.sgrImgVip = sgrImgVip;
    this.sgrItemGroup = sgrItemGroup;
    this.sliItemTitle = sliItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScenicGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a container with attachToParent false lets the inflater take its layout params without
   * adding the cell. True adds the cell immediately and needs parent to be non-null.
   */
  @NonNull
  public static ScenicGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scenic_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScenicGridItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run picture, VIP badge, group, then title. id is reassigned before each one,
      // so the failure path can report the exact view that was not found.
      id = R.id.sgr_img_pic;
      ImageView sgrImgPic = ViewBindings.findChildViewById(rootView, id);
      if (sgrImgPic == null) {
        break missingId;
      }

      id = R.id.sgr_img_vip;
      ImageView sgrImgVip = ViewBindings.findChildViewById(rootView, id);
      if (sgrImgVip == null) {
        break missingId;
      }

      id = R.id.sgr_item_group;
      ShadowLayout sgrItemGroup = ViewBindings.findChildViewById(rootView, id);
      if (sgrItemGroup == null) {
        break missingId;
      }

      id = R.id.sli_item_title;
      TextView sliItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (sliItemTitle == null) {
        break missingId;
      }

      // The cell layout's top view must be a FrameLayout; any other root class fails this cast
      // with ClassCastException.
      return new ScenicGridItemBinding((FrameLayout) rootView, sgrImgPic, sgrImgVip, sgrItemGroup,
          sliItemTitle);
    }
    // Reached only through break. The resource name of the missing id goes into the message, for
    // example one ending in id/sgr_img_vip when the badge is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
