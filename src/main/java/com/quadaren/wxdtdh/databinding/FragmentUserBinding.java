/*
 * Exposes the twelve views of the fragment_user layout as final fields on one object under a
 * RelativeLayout root: mostly LinearLayout entries, plus FrameLayout groups, an ImageView and a
 * TextView. Views reach the fields only through bind, called directly or by either inflate
 * overload. bind resolves each id in a fixed order, casts the root and hands everything to the
 * private constructor in one call, so a partial binding is never built.
 */
package com.quadaren.wxdtdh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadaren.wxdtdh.R;

public final class FragmentUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cdAccount;

  @NonNull
  public final FrameLayout FLUser;

  @NonNull
  public final LinearLayout fusBtnCollect;

  @NonNull
  public final LinearLayout fusBtnIssues;

  @NonNull
  public final LinearLayout fusBtnPact;

  @NonNull
  public final LinearLayout fusBtnPrivacy;

  @NonNull
  public final LinearLayout fusBtnService;

  @NonNull
  public final LinearLayout fusBtnShare;

  @NonNull
  public final FrameLayout fusTopGroup;

  @NonNull
  public final FrameLayout fusVipGroup;

  @NonNull
  public final ImageView ivHeaderimage;

  @NonNull
  public final TextView tvNickname;

  /**
   * The parameters put FLUser before cdAccount, unlike the field order above. The six fusBtn
   * LinearLayouts that follow share one type, so only the position of each argument in bind
   * decides which field gets which view.
   */
  private FragmentUserBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLUser,
      @NonNull LinearLayout cdAccount, @NonNull LinearLayout fusBtnCollect,
      @NonNull LinearLayout fusBtnIssues, @NonNull LinearLayout fusBtnPact,
      @NonNull LinearLayout fusBtnPrivacy, @NonNull LinearLayout fusBtnService,
      @NonNull LinearLayout fusBtnShare, @NonNull FrameLayout fusTopGroup,
      @NonNull FrameLayout fusVipGroup, @NonNull ImageView ivHeaderimage,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.FLUser = FLUser;
    this.cdAccount = cdAccount;
    this.fusBtnCollect = fusBtnCollect;
    this.fusBtnIssues = fusBtnIssues;
    this.fusBtnPact = fusBtnPact;
    this.fusBtnPrivacy = fusBtnPrivacy;
    this.fusBtnService = fusBtnService;
    this.fusBtnShare = fusBtnShare;
    this.fusTopGroup = fusTopGroup;
    this.fusVipGroup = fusVipGroup;
    this.ivHeaderimage = ivHeaderimage;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the result is the layout root; with true, the inflater
    // would return the parent instead, which is not the view bind expects.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    // A true flag requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error. id always holds the id currently being looked up, so the error names the first
    // missing one.
    missingId: {
      id = R.id.FL_user;
      FrameLayout FLUser = ViewBindings.findChildViewById(rootView, id);
      if (FLUser == null) {
        break missingId;
      }

      // Lookups search the root's children and their subtrees; if an id appears more than once,
      // the first child subtree that contains it wins.
      id = R.id.cd_account;
      LinearLayout cdAccount = ViewBindings.findChildViewById(rootView, id);
      if (cdAccount == null) {
        break missingId;
      }

      id = R.id.fus_btn_collect;
      LinearLayout fusBtnCollect = ViewBindings.findChildViewById(rootView, id);
      if (fusBtnCollect == null) {
        break missingId;
      }

      id = R.id.fus_btn_issues;
      LinearLayout fusBtnIssues = ViewBindings.findChildViewById(rootView, id);
      if (fusBtnIssues == null) {
        break missingId;
      }

      id = R.id.fus_btn_pact;
      LinearLayout fusBtnPact = ViewBindings.findChildViewById(rootView, id);
      if (fusBtnPact == null) {
        break missingId;
      }

      id = R.id.fus_btn_privacy;
      LinearLayout fusBtnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (fusBtnPrivacy == null) {
        break missingId;
      }

      id = R.id.fus_btn_service;
      LinearLayout fusBtnService = ViewBindings.findChildViewById(rootView, id);
      if (fusBtnService == null) {
        break missingId;
      }

      id = R.id.fus_btn_share;
      LinearLayout fusBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (fusBtnShare == null) {
        break missingId;
      }

      id = R.id.fus_top_group;
      FrameLayout fusTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (fusTopGroup == null) {
        break missingId;
      }

      id = R.id.fus_vip_group;
      FrameLayout fusVipGroup = ViewBindings.findChildViewById(rootView, id);
      if (fusVipGroup == null) {
        break missingId;
      }

      id = R.id.iv_headerimage;
      ImageView ivHeaderimage = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderimage == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new FragmentUserBinding((RelativeLayout) rootView, FLUser, cdAccount, fusBtnCollect,
          fusBtnIssues, fusBtnPact, fusBtnPrivacy, fusBtnService, fusBtnShare, fusTopGroup,
          fusVipGroup, ivHeaderimage, tvNickname);
    }
    // getResourceName gives the id's full resource name for the message; it throws
    // Resources.NotFoundException for an id it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
