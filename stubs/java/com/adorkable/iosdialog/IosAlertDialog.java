package com.adorkable.iosdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * Stand-in for the iOS-style alert dialog library's com.adorkable.iosdialog.IosAlertDialog: a
 * plain dialog (layout ios_alert_dialog) with a title, an optional message and up to two buttons.
 * Each button runs its listener, if any, and then closes the dialog.
 */
public class IosAlertDialog {
    private final Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private TextView txtMsg;
    private TextView btnNeg;
    private TextView btnPos;

    public IosAlertDialog(Context context) {
        this.context = context;
    }

    /** Builds the dialog; call it before the setters. */
    public IosAlertDialog init() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ios_alert_dialog);
        txtTitle = dialog.findViewById(R.id.ios_txt_title);
        txtMsg = dialog.findViewById(R.id.ios_txt_msg);
        btnNeg = dialog.findViewById(R.id.ios_btn_neg);
        btnPos = dialog.findViewById(R.id.ios_btn_pos);
        return this;
    }

    public IosAlertDialog setTitle(String title) {
        txtTitle.setText(title);
        return this;
    }

    /** The message shows only when show is true. */
    public IosAlertDialog setMsg(boolean show, String msg) {
        txtMsg.setText(msg);
        txtMsg.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public IosAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        setButton(btnNeg, text, listener);
        return this;
    }

    public IosAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        setButton(btnPos, text, listener);
        return this;
    }

    private void setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
