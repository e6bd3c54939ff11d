/*
 * Displays one of two texts under a matching title: the privacy policy, read from a bundled text
 * asset, or the user agreement, taken from a string resource. The screen closes when its back
 * button is tapped.
 */
package com.quadaren.wxdtdh.privacyview;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quadaren.wxdtdh.R;
import com.jaeger.library.StatusBarUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the user agreement (extra "type" = "Term") or the privacy policy ("Privacy").
 */
public class TermActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
        setContentView(R.layout.activity_term);
        TextView title = findViewById(R.id.ate_txt_title);
        TextView content = findViewById(R.id.ate_txt_content);
        findViewById(R.id.ate_btn_back).setOnClickListener(this);
        // Calling equals on the literal gives false, not an exception, when the extra is missing.
        // Any value other than Privacy, null included, shows the user agreement.
        if ("Privacy".equals(getIntent().getStringExtra("type"))) {
            title.setText("隐私政策");
            content.setText(loadAsset("user_privacy.txt"));
        } else {
            title.setText("用户协议");
            content.setText(getString(R.string.terms_content));
        }
    }

    /**
     * A whole asset as UTF-8 text, or "" when it cannot be read.
     */
    private String loadAsset(String filename) {
        // try-with-resources closes the asset stream whether reading succeeds or fails.
        try (InputStream inputStream = getAssets().open(filename)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decoding happens once, after all bytes are collected, so a multi-byte UTF-8
            // character split across two 4096-byte reads is still decoded whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is given this listener in onCreate.
        if (v.getId() == R.id.ate_btn_back) {
            finish();
        }
    }
}
