package com.quadaren.wxdtdh;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.hms.iap.Iap;
import com.quadaren.wxdtdh.hwAcc.hwConstant;
import com.quadaren.wxdtdh.wxpay.Constant;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** What every test starts from: a phone as the app meets it, and no state left by an earlier test. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Robolectric gives no external storage, which a phone has and MainActivity reads. Statics of
     * the app, the stand-ins and EventBus live on between tests of one sandbox, so they start anew.
     */
    public static void freshPhone() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard");
        MainApp.permission_location = false;
        MainApp.permission_file = false;
        Constant.NICK_NAME = "";
        Constant.HEADER_IMAGE = "";
        hwConstant.OPENID = "";
        Iap.clearOwnedPurchases();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** The texts that a view tree shows, in order, one a line (hidden views left out). */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    /** Runs the main looper until the condition holds, for answers that come from other threads. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("condition not met in 10 s", condition.getAsBoolean());
    }
}
