package com.lihang;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the ShadowLayout library's com.lihang.ShadowLayout: a FrameLayout whose background
 * colour, corner radius and stroke colour the setters set. It draws them as one rounded
 * GradientDrawable background (no shadow). Until a setter runs, the background from XML stays.
 */
public class ShadowLayout extends FrameLayout {
    private GradientDrawable shape;

    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The drawn shape, made on first use from a plain colour background if there is one. */
    private GradientDrawable shape() {
        if (shape == null) {
            shape = new GradientDrawable();
            if (getBackground() instanceof ColorDrawable) {
                shape.setColor(((ColorDrawable) getBackground()).getColor());
            }
            setBackground(shape);
        }
        return shape;
    }

    public void setLayoutBackground(int color) {
        shape().setColor(color);
    }

    public void setCornerRadius(int radius) {
        shape().setCornerRadius(radius);
    }

    /** A 1dp outline in the given colour. */
    public void setStrokeColor(int color) {
        shape().setStroke(Math.round(getResources().getDisplayMetrics().density), color);
    }
}
