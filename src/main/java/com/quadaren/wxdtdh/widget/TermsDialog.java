/*
 * Shows the terms text from the terms_content string resource in a centered, non-cancelable dialog
 * that only its close button can dismiss. There is no listener: the caller builds the dialog,
 * calls show(), and may call the public dismiss() itself.
 */
package com.quadaren.wxdtdh.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quadaren.wxdtdh.R;

public class TermsDialog implements View.OnClickListener {
    private Display display;

    private Context context;

    private Dialog dialog;

    private FrameLayout mLayout;
    private TextView mClosed;
    private TextView mContent;

    public TermsDialog(Context context) {
        this.context = context;

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

        init();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.terms_dialog, null);

        mLayout = view.findViewById(R.id.ted_frame_layout);
        mContent = view.findViewById(R.id.ted_terms_content);
        mClosed = view.findViewById(R.id.ted_btn_close);

        dialog = new Dialog(context, R.style.MarkDialogStyle);
        // With cancel turned off, the back key and outside taps leave the dialog open.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);

        // Width is the display width in pixels; height follows the content.
        mLayout.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), FrameLayout.LayoutParams.WRAP_CONTENT));

        // The text is set once here, so each instance always shows the same resource string.
        mContent.setText(R.string.terms_content);

        mClosed.setOnClickListener(this);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only mClosed has this listener, so any click that arrives here closes the dialog.
        dismiss();
    }
}
