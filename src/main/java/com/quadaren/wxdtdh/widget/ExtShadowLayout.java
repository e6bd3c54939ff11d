/*
 * A ShadowLayout that refuses every touch-down in its own onTouchEvent and otherwise keeps the
 * parent's touch handling.
 */
package com.quadaren.wxdtdh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lihang.ShadowLayout;

public class ExtShadowLayout extends ShadowLayout {
    public ExtShadowLayout(Context context) {
        super(context);
    }

    public ExtShadowLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ExtShadowLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false for ACTION_DOWN reports the gesture as unhandled, so under standard
        // Android dispatch the rest of that gesture is not routed to this view; all other actions
        // go on to super.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return false;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
