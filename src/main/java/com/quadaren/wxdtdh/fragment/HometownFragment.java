/*
 * Shows a list of hometown entries read from the local map database and opens a tapped entry's URL
 * in BrowseActivity. createView inflates the binding and calls initView, which attaches an adapter
 * and then has loadHomeData swap in the database rows. Rows flagged VIP open only when
 * MainApp.ISVIP is set; otherwise an ActivateDialog offers ShoppingActivity. The fragment listens
 * on EventBus from createView until onDestroy, and an "isvip" message hides the FLHetn view.
 */
package com.quadaren.wxdtdh.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaren.wxdtdh.MainApp;
import com.quadaren.wxdtdh.activity.BrowseActivity;
import com.quadaren.wxdtdh.activity.ShoppingActivity;
import com.quadaren.wxdtdh.adapter.PeripListAdapter;
import com.quadaren.wxdtdh.bean.CityListBean;
import com.quadaren.wxdtdh.bean.PermissionsResult;
import com.quadaren.wxdtdh.database.DatabaseOperate;
import com.quadaren.wxdtdh.databinding.FragmentHometownBinding;
import com.quadaren.wxdtdh.listenenr.ListEventListener;
import com.quadaren.wxdtdh.widget.ActivateDialog;
import com.hhw.da.core.DaStar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HometownFragment extends BaseFragment implements ListEventListener {

    private FragmentHometownBinding mBinding;
    private PeripListAdapter peripListAdapter;
    /**
     * Click indexes are looked up here, so this must stay the same list instance that loadHomeData
     * hands to the adapter.
     */
    private List<CityListBean> cityListBeans;
    private boolean firstLoad;

    @Override
    public void networkResult(int type, int state, String data) {
        // A nonzero state counts as a network failure. Successful results are ignored
        // because this fragment handles no request codes.
        if(state != 0){
            steLoadingState(false, 1500, "网络异常");
        }
    }

    @Override
    public void permissionsResult(PermissionsResult permissionsResult) {

    }

    public void loadData() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_hetn");
    }

    @Subscribe
    public void onMessgeEvent(String msg){
        if(msg.equals("isvip")) mBinding.FLHetn.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in createView, so events stop reaching this fragment once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentHometownBinding.inflate(inflater, container, false);
        cityListBeans = new ArrayList<>();
        initView();
        // The isRegistered check keeps a recreated view from registering the same subscriber
        // twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        return mBinding.getRoot();
    }

    private void initView(){
        peripListAdapter = new PeripListAdapter(getActivity(), cityListBeans);
        peripListAdapter.setListener(this);
        mBinding.fhmDataList.setAdapter(peripListAdapter);
        loadHomeData();
    }

    private void loadHomeData(){
        cityListBeans = DatabaseOperate.getAllHomeData(MainApp.mapDatabase);
        // The first row is set non-VIP in memory only, so it opens for every user; with three VIP
        // rows, only rows 1 and 2 lead to the dialog.
        if(!cityListBeans.isEmpty()) cityListBeans.get(0).setVip(false);
        peripListAdapter.setCityListBeans(cityListBeans);
        peripListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPeripListItemClick(int index) {
        // Both open paths send tabIndex 2 and the row's URL to BrowseActivity.
        if(cityListBeans.get(index).isVip()){
            if(MainApp.ISVIP){
                startActivity(new Intent(getActivity(), BrowseActivity.class)
                        .putExtra("tabIndex", 2)
                        .putExtra("url", cityListBeans.get(index).getUrl()));
            }else {
                showActivateDialog();
            }
        }else {
            startActivity(new Intent(getActivity(), BrowseActivity.class)
                    .putExtra("tabIndex", 2)
                    .putExtra("url", cityListBeans.get(index).getUrl()));
        }
    }

    @Override
    public void onScenicItemClick(int index) {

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
}
