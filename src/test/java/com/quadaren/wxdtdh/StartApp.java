/*
 * Walks through a first launch and prints what a user would see: it resets the phone, resolves the
 * app's launcher intent through the package manager and builds that activity. The privacy dialog
 * is taken as the latest dialog right after the splash is set up, then 同意 is tapped and the looper
 * drained. The clock is then moved four seconds on so the splash's delayed start runs, and the
 * activity it started is built from its intent. print writes each screen's text and that of every
 * dialog still showing, and draw numbers a picture for each of them in the order printed.
 */
package com.quadaren.wxdtdh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (README): launches the app in Robolectric as a phone does, prints each screen and its
 * open dialogs, taps 同意 on the privacy dialog as a new user would, and writes target/screen-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Counts pictures across the whole run, so activity and dialog drawings get screen-1, screen-2
     * and so on in print order.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        TestSupport.freshPhone();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = open(launch);
        Dialog privacy = ShadowDialog.getLatestDialog();
        print(splash);
        System.out.println(">> tap 同意");
        privacy.findViewById(R.id.btn_enter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        print(splash);
        // idleFor advances the main looper's clock, so tasks posted with a delay of up to four
        // seconds run as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        print(open(shadowOf(splash).getNextStartedActivity()));
    }

    private Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        draw(activity.getWindow().getDecorView(), indent(TestSupport.texts(activity.getWindow().getDecorView())));
        // getShownDialogs also lists dialogs shown earlier and since dismissed, hence the
        // isShowing check.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("-- dialog " + dialog.getClass().getSimpleName());
                draw(dialog.getWindow().getDecorView(), indent(TestSupport.texts(dialog.getWindow().getDecorView())));
            }
        }
    }

    private String indent(String texts) {
        // For "A\nB\n" this gives "   A\n   B": trim drops the last newline and each remaining
        // line is indented three spaces.
        return texts.isEmpty() ? "" : "   " + texts.trim().replace("\n", "\n   ");
    }

    private void draw(View view, String texts) {
        System.out.println(texts);
        String file = "target/screen-" + (++screens) + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A view of zero width or height makes createBitmap throw; that lands in the catch,
            // which reports it and lets the run continue.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("   (" + file + ")");
        } catch (Exception | LinkageError e) {
            System.out.println("   (no picture: " + e + ")");
        }
    }
}
