/*
 * Shows a centered, non-cancelable dialog from the maps_dialog layout, with an activate area, a
 * close button and a text label. The constructor looks up the default display and builds the
 * dialog, so setLabel, setListener and show() can follow at once, and the setters chain. A click
 * on either control first closes the dialog and then calls the matching listener method if a
 * listener is set.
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
import com.lihang.ShadowLayout;

public class MapsDialog implements View.OnClickListener {
    private Display display;

    private Context context;

    private Dialog dialog;

    private FrameLayout mLayout;
    /**
     * Declared as a ShadowLayout but used as the activate control; it shares this class's click
     * listener.
     */
    private ShadowLayout mActivate;
    private TextView mLabel;
    private TextView mClosed;

    public MapsDialog(Context context) {
        this.context = context;

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

        init();
    }

    /**
     * May stay null; clicks then only dismiss.
     */
    private MapsDialogListener listener;

    public MapsDialog setListener(MapsDialogListener listener) {
        this.listener = listener;
        return this;
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.maps_dialog, null);

        mLayout = view.findViewById(R.id.mad_frame_layout);

        mActivate = view.findViewById(R.id.mad_btn_activate);
        mLabel = view.findViewById(R.id.mad_txt_label);
        mClosed = view.findViewById(R.id.mad_btn_close);

        dialog = new Dialog(context, R.style.MarkDialogStyle);
        // The back key and outside taps cannot close the dialog; only the two controls close it.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);

        // Width equals the display width in pixels and height wraps the content.
        mLayout.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), FrameLayout.LayoutParams.WRAP_CONTENT));

        mActivate.setOnClickListener(this);
        mClosed.setOnClickListener(this);
    }

    /**
     * Works any time after construction because init has already found the label; returns this so
     * the call can be chained with setListener before show().
     */
    public MapsDialog setLabel(String label) {
        this.mLabel.setText(label);
        return this;
    }

    public void show() {
        dialog.show();
    }

    private void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener is told, so a listener can open something
        // new without this dialog still showing.
        switch (v.getId()) {
            case R.id.mad_btn_activate:
                dismiss();
                if (null != listener) {
                    listener.onActivateClick();
                }
                break;
            case R.id.mad_btn_close:
                dismiss();
                if (null != listener) {
                    listener.onCloseClick();
                }
                break;
            default:
                break;
        }
    }

    public interface MapsDialogListener {
        void onActivateClick();
        void onCloseClick();
    }
}
