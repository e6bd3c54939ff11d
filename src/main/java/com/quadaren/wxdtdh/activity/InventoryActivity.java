/*
 * Shows one of two privacy lists taken from text files in the app assets. The "index" extra picks
 * both the title and the file: 0 gives the SDK sharing list from sdk_privacy.txt, and 1 gives the
 * personal-data list from user_privacy.txt.
 */
package com.quadaren.wxdtdh.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quadaren.wxdtdh.databinding.ActivityInventoryBinding;
import com.jaeger.library.StatusBarUtil;

import java.io.IOException;
import java.io.InputStream;

public class InventoryActivity extends AppCompatActivity {
    private ActivityInventoryBinding mBinding;

    private int privacyIndex;
    /**
     * contents and titles are parallel arrays. An index outside 0..1 throws
     * ArrayIndexOutOfBoundsException in initView.
     */
    private String[] contents;
    private String[] titles;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        mBinding = ActivityInventoryBinding.inflate(getLayoutInflater());
        privacyIndex = getIntent().getIntExtra("index",0);
        contents = new String[]{"sdk_privacy.txt","user_privacy.txt"};
        titles = new String[]{"第三方SDK信息共享清单","个人信息收集清单"};
        setContentView(mBinding.getRoot());
        initView();
    }

    private void initStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    private void initView() {
        mBinding.ainTxtTitle.setText(titles[privacyIndex]);
        loadContentToFile(contents[privacyIndex]);
    }

    /**
     * Reads the asset in one read sized by available(), decodes it as UTF-8 and puts the text in
     * ain_privacy_content. On IOException the stack trace is printed and the text view keeps its
     * layout default.
     */
    private void loadContentToFile(String filename){
        try{
            InputStream inputStream = getAssets().open(filename);
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            String content = new String(buffer,"UTF-8");
            mBinding.ainPrivacyContent.setText(content);
        }catch (IOException e){
            e.printStackTrace();
        }
    }
}
