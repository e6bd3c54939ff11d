/*
 * Hosts either the scenic list or the search page in asc_frame_layout, chosen by the "index"
 * extra: 0 for scenic, 1 for search. The "type" extra is handed to ScenicFragment before it is
 * shown. When leaving the search page with Back, the coordinates chosen in SearchFragment are
 * returned to the caller as a two-element double array under "data".
 */
package com.quadaren.wxdtdh.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.quadaren.wxdtdh.R;
import com.quadaren.wxdtdh.databinding.ActivityScenicBinding;
import com.quadaren.wxdtdh.fragment.ScenicFragment;
import com.quadaren.wxdtdh.fragment.SearchFragment;
import com.jaeger.library.StatusBarUtil;

public class ScenicActivity extends AppCompatActivity {
    private ActivityScenicBinding mBinding;

    private ScenicFragment scenicFragment = new ScenicFragment();
    private SearchFragment searchFragment = new SearchFragment();

    private Fragment[] fragments;
    private int pageIndex;
    private int scenicType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        mBinding = ActivityScenicBinding.inflate(getLayoutInflater());
        fragments = new Fragment[]{scenicFragment,searchFragment};
        pageIndex = getIntent().getIntExtra("index",0);
        scenicType = getIntent().getIntExtra("type",0);
        setContentView(mBinding.getRoot());
        // An index other than 0 or 1 adds no fragment, leaving the frame empty.
        selectPage();
    }

    private void initStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    private void selectPage(){
        switch (pageIndex){
            case 0:
                scenicFragment.setScenicType(scenicType);
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.asc_frame_layout, fragments[0])
                        .show(fragments[0]).commit();
                break;
            case 1:
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.asc_frame_layout, fragments[1])
                        .show(fragments[1]).commit();
                break;
        }
    }

    /**
     * A result is set only when both coordinates are non-zero, so a (0, 0) pair counts as nothing
     * chosen and the caller gets the default result. For example, (31.2, 121.5) is returned as
     * RESULT_OK with data [31.2, 121.5].
     */
    private void resultData(double latitude,double longitude){
        if(latitude!=0 && longitude!=0){
            Intent intent = new Intent();
            intent.putExtra("data",new double[]{latitude,longitude});
            setResult(RESULT_OK,intent);
        }
    }

    @Override
    public void onBackPressed() {
        if(pageIndex == 1){
            // The result is set before super.onBackPressed finishes the activity, so the caller
            // receives it.
            resultData(searchFragment.getLatitude(),searchFragment.getLongitude());
        }
        super.onBackPressed();
    }
}
