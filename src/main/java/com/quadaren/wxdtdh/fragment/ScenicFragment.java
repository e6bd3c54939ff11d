/*
 * Shows a grid of scenic spots from the local map database, taking one of two lists chosen by
 * scenicType, and opens a tapped spot's URL in BrowseActivity. setScenicType has to be called
 * before the view is created: createView builds the titles, then initView reads scenicType to set
 * the page title, and loadScenicData uses it to pick the data source. Spots flagged VIP open only
 * when MainApp.ISVIP is set; otherwise an ActivateDialog leads to ShoppingActivity.
 */
package com.quadaren.wxdtdh.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.quadaren.wxdtdh.MainApp;
import com.quadaren.wxdtdh.activity.BrowseActivity;
import com.quadaren.wxdtdh.activity.ShoppingActivity;
import com.quadaren.wxdtdh.adapter.ScenicGridAdapter;
import com.quadaren.wxdtdh.bean.PermissionsResult;
import com.quadaren.wxdtdh.bean.ScenicDataBean;
import com.quadaren.wxdtdh.database.DatabaseOperate;
import com.quadaren.wxdtdh.databinding.FragmentScenicBinding;
import com.quadaren.wxdtdh.listenenr.ListEventListener;
import com.quadaren.wxdtdh.widget.ActivateDialog;
import com.hhw.da.core.DaStar;

import java.util.ArrayList;
import java.util.List;

public class ScenicFragment extends BaseFragment implements ListEventListener, AbsListView.OnScrollListener {

    private FragmentScenicBinding mBinding;
    private int scenicType;
    private ScenicGridAdapter scenicGridAdapter;
    private List<ScenicDataBean> scenicDataBeans;
    private String[] titles, scenicTag;
    private boolean loadComplete;
    private int pageIndex;

    @Override
    public void networkResult(int type, int state, String data) {
        // A successful reply to request code 100 is only logged; a failure of any type ends the
        // loading state with the network error message.
        if(state == 0){
            switch (type){
                case 100:
                    Log.e("networkResult 100", data);
                    break;
            }
        }else {
            steLoadingState(false, 1500, "网络异常");
        }
    }

    @Override
    public void permissionsResult(PermissionsResult permissionsResult) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_secf");
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentScenicBinding.inflate(inflater, container, false);
        scenicDataBeans = new ArrayList<>();
        titles = new String[]{"国内景点", "VR景点"};
        scenicTag = new String[]{"baidu", "google", "720yun"};
        initView();
        return mBinding.getRoot();
    }

    /**
     * Valid values are 0 and 1. titles has two entries, so any other value makes initView throw
     * ArrayIndexOutOfBoundsException, and loadScenicData has no case for it. If this is never
     * called, scenicType stays 0.
     */
    public void setScenicType(int type){
        scenicType = type;
    }

    private void initView(){
        Log.d("sdfasdfasdfass", "" + scenicType);
        mBinding.fscPageTitle.setText(titles[scenicType]);
        // The adapter starts on the empty list from createView; loadScenicData replaces it with
        // the database rows right after.
        scenicGridAdapter = new ScenicGridAdapter(getActivity(), scenicDataBeans);
        scenicGridAdapter.setListener(this);
        mBinding.fscDataGrid.setAdapter(scenicGridAdapter);
        mBinding.fscDataGrid.setOnScrollListener(this);
        loadScenicData();
    }

    private void loadScenicData(){
        // Type 0 reads getAllBaiduData, and type 1 reads getAll720yunData with 300 as its extra
        // argument. In both cases the first spot is set non-VIP in memory, so one spot opens for
        // every user.
        switch (scenicType){
            case 0:
                scenicDataBeans = DatabaseOperate.getAllBaiduData(MainApp.mapDatabase);
                if(!scenicDataBeans.isEmpty()) scenicDataBeans.get(0).setVip(false);
                break;
            case 1:
                scenicDataBeans = DatabaseOperate.getAll720yunData(MainApp.mapDatabase, 300);
                if(!scenicDataBeans.isEmpty()) scenicDataBeans.get(0).setVip(false);
                break;
        }
        // The adapter gets the new list instance, so it and onScenicItemClick index the same data.
        scenicGridAdapter.setScenicDataBeans(scenicDataBeans);
        scenicGridAdapter.notifyDataSetChanged();
    }

    private void showActivateDialog(){
        ActivateDialog activateDialog = new ActivateDialog(getActivity());
        activateDialog.setListener(new ActivateDialog.ActivateDialogListener() {
            @Override
            public void onCloseClick() {

            }

            @Override
            public void onActivateClick() {
                // Closing the dialog does nothing; only this button leads anywhere.
                startActivity(new Intent(getActivity(), ShoppingActivity.class));
            }
        }).show();
    }

    @Override
    public void onPeripListItemClick(int index) {

    }

    @Override
    public void onScenicItemClick(int index) {
        // A non-VIP user stops here on a VIP spot, and everyone else falls through. Type 0 opens
        // the URL with tabIndex 2 and type 1 with tabIndex 1; any other type opens nothing.
        if(scenicDataBeans.get(index).isVip()){
            if(!MainApp.ISVIP){
                showActivateDialog();
                return;
            }
        }
        switch (scenicType){
            case 0:
                startActivity(new Intent(getActivity(), BrowseActivity.class)
                        .putExtra("tabIndex", 2)
                        .putExtra("url", scenicDataBeans.get(index).getUrl()));
                break;
            case 1:
                startActivity(new Intent(getActivity(), BrowseActivity.class)
                        .putExtra("tabIndex", 1)
                        .putExtra("url", scenicDataBeans.get(index).getUrl()));
                break;
        }
    }

    @Override
    public void onSearchItemClick(int index) {

    }

    @Override
    public void onNationItemClick(int index) {

    }

    @Override
    public void onRecordItemClick(int index) {

    }

    @Override
    public void onItemClick(int index) {

    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
