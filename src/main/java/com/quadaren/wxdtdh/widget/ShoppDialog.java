/*
 * Shows a centered, non-cancelable dialog from the shopp_dialog layout with three controls:
 * activate, close and exit. The constructor looks up the default display and builds the dialog, so
 * show() can be called at once; setListener returns this for chaining. Each control first
 * dismisses the dialog and then calls its own listener method, one of onActivateClick,
 * onCloseClick or onExitClick, if a listener is set.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.quadaren.wxdtdh.R;

public class ShoppDialog implements View.OnClickListener {
    private Display display;

    private Context context;

    private Dialog dialog;

    private FrameLayout mLayout;
    private TextView mActivate;
    private ImageView mClosed;
    private TextView mExit;

    public ShoppDialog(Context context) {
        this.context = context;

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

        init();
    }

    /**
     * May stay null; each button then only closes the dialog.
     */
    private ShoppDialogListener listener;

    public ShoppDialog setListener(ShoppDialogListener listener) {
        this.listener = listener;
        return this;
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.shopp_dialog, null);

        mLayout = view.findViewById(R.id.sdi_frame_layout);

        mActivate = view.findViewById(R.id.sdi_btn_activate);
        mClosed = view.findViewById(R.id.sdi_btn_close);
        mExit = view.findViewById(R.id.sdi_btn_exit);

        dialog = new Dialog(context, R.style.MarkDialogStyle);
        // Back presses and outside taps are ignored, so one of the three buttons must be used to
        // leave.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);

        // Sets the frame to the full display width in pixels, with its height following the
        // content.
        mLayout.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), FrameLayout.LayoutParams.WRAP_CONTENT));

        mActivate.setOnClickListener(this);
        mClosed.setOnClickListener(this);
        // All three controls share this object as their listener; onClick tells them apart by view
        // id.
        mExit.setOnClickListener(this);
    }

    public void show() {
        dialog.show();
    }

    private void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Every branch dismisses first, then calls the listener, so callbacks run with the dialog
        // already closed.
        switch (v.getId()) {
            case R.id.sdi_btn_activate:
                dismiss();
                if (null != listener) {
                    listener.onActivateClick();
                }
                break;
            case R.id.sdi_btn_close:
                dismiss();
                if (null != listener) {
                    listener.onCloseClick();
                }
                break;
            case R.id.sdi_btn_exit:
                dismiss();
                if (null != listener) {
                    listener.onExitClick();
                }
                break;
            default:
                break;
        }
    }

    public interface ShoppDialogListener {
        void onActivateClick();
        void onCloseClick();
        void onExitClick();
    }
}
