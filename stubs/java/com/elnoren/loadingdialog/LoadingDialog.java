package com.elnoren.loadingdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stand-in for the loading-dialog library's com.elnoren.loadingdialog.LoadingDialog: a small
 * dialog (layout ld_loading_dialog) with an icon and a label. setLoadStatu turns it into a
 * success (green) or failure (red) notice with its own text and closes it after the given time.
 */
public class LoadingDialog extends Dialog {
    private static final int COLOR_OK = 0xFF43A047;
    private static final int COLOR_FAIL = 0xFFE53935;
    private final ImageView imgIcon;
    private final TextView txtLabel;

    /** icon is a drawable resource id; 0 leaves the icon empty. */
    public LoadingDialog(Context context, String label, int icon, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ld_loading_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
        imgIcon = findViewById(R.id.ld_img_icon);
        txtLabel = findViewById(R.id.ld_txt_label);
        txtLabel.setText(label);
        if (icon != 0) {
            imgIcon.setImageResource(icon);
        }
    }

    /** Shows text as success (ok) or failure, then dismisses after ms milliseconds. */
    public void setLoadStatu(boolean ok, int ms, String text) {
        int color = ok ? COLOR_OK : COLOR_FAIL;
        imgIcon.setColorFilter(color);
        txtLabel.setTextColor(color);
        txtLabel.setText(text);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, ms);
    }
}
