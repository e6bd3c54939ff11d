/*
 * Wraps the views of the map fragment layout so callers reach them through typed fields instead of
 * repeated lookups. Either inflate overload creates the layout and passes its root to bind. A
 * caller that already has an inflated view can call bind directly. bind checks that every required
 * view exists, and only then builds the object through the private constructor. A binding holds
 * only the final view references taken at construction, so it stays tied to the one view tree it
 * was built from.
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
import com.baidu.mapapi.map.MapView;

/**
 * Binding for R.layout.fragment_maps: the map, its search bar, scenic buttons and map controls.
 */
public final class FragmentMapsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLMaps;

  @NonNull
  public final TextView fhoBtnDomestic1;

  @NonNull
  public final TextView fhoBtnDomestic2;

  @NonNull
  public final TextView fhoBtnDomestic3;

  @NonNull
  public final ImageView fhoMapLocation;

  @NonNull
  public final ImageView fhoMapMinus;

  @NonNull
  public final ImageView fhoMapPlus;

  @NonNull
  public final ImageView fhoMapTouch;

  @NonNull
  public final MapView fhoMapView;

  @NonNull
  public final LinearLayout fhoSearchGroup;

  /**
   * Private, so every instance comes through bind, which has already checked each argument for
   * null.
   */
  private FragmentMapsBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLMaps,
      @NonNull TextView fhoBtnDomestic1, @NonNull TextView fhoBtnDomestic2,
      @NonNull TextView fhoBtnDomestic3, @NonNull ImageView fhoMapLocation,
      @NonNull ImageView fhoMapMinus, @NonNull ImageView fhoMapPlus, @NonNull ImageView fhoMapTouch,
      @NonNull MapView fhoMapView, @NonNull LinearLayout fhoSearchGroup) {
    this.rootView = rootView;
    this.FLMaps = FLMaps;
    this.fhoBtnDomestic1 = fhoBtnDomestic1;
    this.fhoBtnDomestic2 = fhoBtnDomestic2;
    this.fhoBtnDomestic3 = fhoBtnDomestic3;
    this.fhoMapLocation = fhoMapLocation;
    this.fhoMapMinus = fhoMapMinus;
    this.fhoMapPlus = fhoMapPlus;
    this.fhoMapTouch = fhoMapTouch;
    this.fhoMapView = fhoMapView;
    this.fhoSearchGroup = fhoSearchGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand below, so the returned root is the
    // layout's own top view rather than parent; a given parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_maps, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in a fixed order inside the labelled block. The first null lookup
   * breaks out with id still set to that view, and the views after it are not searched.
   */
  @NonNull
  public static FragmentMapsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.FL_maps;
      FrameLayout FLMaps = ViewBindings.findChildViewById(rootView, id);
      if (FLMaps == null) {
        break missingId;
      }

      id = R.id.fho_btn_domestic1;
      TextView fhoBtnDomestic1 = ViewBindings.findChildViewById(rootView, id);
      if (fhoBtnDomestic1 == null) {
        break missingId;
      }

      id = R.id.fho_btn_domestic2;
      TextView fhoBtnDomestic2 = ViewBindings.findChildViewById(rootView, id);
      if (fhoBtnDomestic2 == null) {
        break missingId;
      }

      id = R.id.fho_btn_domestic3;
      TextView fhoBtnDomestic3 = ViewBindings.findChildViewById(rootView, id);
      if (fhoBtnDomestic3 == null) {
        break missingId;
      }

      id = R.id.fho_map_location;
      ImageView fhoMapLocation = ViewBindings.findChildViewById(rootView, id);
      if (fhoMapLocation == null) {
        break missingId;
      }

      id = R.id.fho_map_minus;
      ImageView fhoMapMinus = ViewBindings.findChildViewById(rootView, id);
      if (fhoMapMinus == null) {
        break missingId;
      }

      id = R.id.fho_map_plus;
      ImageView fhoMapPlus = ViewBindings.findChildViewById(rootView, id);
      if (fhoMapPlus == null) {
        break missingId;
      }

      id = R.id.fho_map_touch;
      ImageView fhoMapTouch = ViewBindings.findChildViewById(rootView, id);
      if (fhoMapTouch == null) {
        break missingId;
      }

      id = R.id.fho_map_view;
      MapView fhoMapView = ViewBindings.findChildViewById(rootView, id);
      if (fhoMapView == null) {
        break missingId;
      }

      id = R.id.fho_search_group;
      LinearLayout fhoSearchGroup = ViewBindings.findChildViewById(rootView, id);
      if (fhoSearchGroup == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast needs the layout's top view to be a
      // RelativeLayout; a view of another class throws ClassCastException here.
      return new FragmentMapsBinding((RelativeLayout) rootView, FLMaps, fhoBtnDomestic1,
          fhoBtnDomestic2, fhoBtnDomestic3, fhoMapLocation, fhoMapMinus, fhoMapPlus, fhoMapTouch,
          fhoMapView, fhoSearchGroup);
    }
    // For example, if fho_map_touch is absent, id still holds R.id.fho_map_touch, and
    // getResourceName turns it into a name of the form package:id/fho_map_touch for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
