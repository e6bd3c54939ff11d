package com.quadaren.wxdtdh.privacyview;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.quadaren.wxdtdh.R;

/**
 * The first-start consent dialog. Back and outside taps do not close it; only its two buttons,
 * which the caller wires, decide.
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
