package com.hhw.da.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hhw.da.DaKpInter;
import com.hhw.da.DataListener;

/**
 * Stand-in for the ad SDK's com.hhw.da.core.DaStar: it fetches no ads and shows plain placeholder
 * panels reading 广告 instead: a splash ad (getDaKp), banners (getDaBlsAd) and a full-screen ad
 * (getDaQpAd).
 */
public class DaStar {
    /** How long the splash ad stays when 跳过 is not tapped. */
    public static final long SPLASH_MS = 3000;
    private static DaStar instance;
    private SplashAd splashAd;

    public static DaStar get() {
        if (instance == null) {
            instance = new DaStar();
        }
        return instance;
    }

    /** The stand-in needs no set-up: it answers success at once. */
    public void init(Context context, String channel, DataListener listener) {
        listener.success();
    }

    /**
     * Covers the activity with a splash ad that ends on its 跳过 button or after SPLASH_MS; it then
     * starts next and finishes the activity.
     */
    public void getDaKp(Activity activity, Class<?> next) {
        splashAd = new SplashAd(activity, next);
    }

    /** The splash ad of getDaKp, or null before it (and after its destroy()). */
    public DaKpInter getDaKpBean() {
        return splashAd;
    }

    /**
     * Puts a banner heightDp high into the ViewGroup whose id name is containerIdName, replacing
     * what it held; nothing happens if the activity has no such view. heightKey and containerKey
     * only name the two values that follow them.
     */
    public void getDaBlsAd(Activity activity, String heightKey, int heightDp, String containerKey, String containerIdName) {
        int id = activity.getResources().getIdentifier(containerIdName, "id", activity.getPackageName());
        View container = id == 0 ? null : activity.findViewById(id);
        if (!(container instanceof ViewGroup)) {
            return;
        }
        TextView banner = text(activity, "广告", 16);
        banner.setGravity(Gravity.CENTER);
        banner.setBackgroundColor(0xFF546E7A);
        float density = activity.getResources().getDisplayMetrics().density;
        ((ViewGroup) container).removeAllViews();
        ((ViewGroup) container).addView(banner, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, Math.round(heightDp * density)));
    }

    /** Shows a full-screen ad in a dialog that its 关闭 button dismisses. */
    public void getDaQpAd(Activity activity) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(panel(activity, "关闭", v -> dialog.dismiss()));
        dialog.show();
    }

    private static TextView text(Context context, String text, float sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(sizeSp);
        return view;
    }

    /** A full panel reading 广告, with a close button at its top right. */
    private static FrameLayout panel(Context context, String closeText, View.OnClickListener onClose) {
        int dp = Math.round(context.getResources().getDisplayMetrics().density);
        FrameLayout panel = new FrameLayout(context);
        panel.setBackgroundColor(0xFF37474F);
        panel.setClickable(true);
        panel.addView(text(context, "广告", 28), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = text(context, closeText, 14);
        close.setBackgroundColor(0x88000000);
        close.setPadding(12 * dp, 6 * dp, 12 * dp, 6 * dp);
        close.setOnClickListener(onClose);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        params.setMargins(0, 40 * dp, 16 * dp, 0);
        panel.addView(close, params);
        return panel;
    }

    /** The splash ad: ends once, by 跳过 or by its timer (run). */
    private final class SplashAd implements DaKpInter, Runnable {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Activity activity;
        private final Class<?> next;
        private boolean ended;

        SplashAd(Activity activity, Class<?> next) {
            this.activity = activity;
            this.next = next;
            activity.addContentView(panel(activity, "跳过", v -> run()), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            handler.postDelayed(this, SPLASH_MS);
        }

        @Override
        public void run() {
            if (ended) {
                return;
            }
            ended = true;
            handler.removeCallbacks(this);
            activity.startActivity(new Intent(activity, next));
            activity.finish();
        }

        /** The placeholder keeps counting while shown; there is nothing to take up again. */
        @Override
        public void resume() {
        }

        @Override
        public void destroy() {
            handler.removeCallbacks(this);
            if (splashAd == this) {
                splashAd = null;
            }
        }

        @Override
        public boolean getNeedFinish() {
            return ended;
        }
    }
}
