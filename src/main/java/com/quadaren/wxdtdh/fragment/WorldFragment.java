/*
 * Shows a selectable row of nations and a grid of scenic spots for the selected nation, loading
 * further pages as the grid is scrolled to its end. Nation names and country ids come from two
 * parallel string arrays. Picking a nation resets the page, clears the spots and calls
 * loadScenicData with that nation's id. networkResult with type 100 and state 0 passes the
 * response text to parseScenicData, which appends spots and sets loadComplete, the flag the scroll
 * listener checks before loading the next page. Every spot except the very first is marked VIP,
 * and a non-VIP user who taps a VIP spot is shown an activation dialog.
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
import com.quadaren.wxdtdh.R;
import com.quadaren.wxdtdh.activity.ShoppingActivity;
import com.quadaren.wxdtdh.adapter.NationListAdapter;
import com.quadaren.wxdtdh.adapter.ScenicGridAdapter;
import com.quadaren.wxdtdh.bean.NationListBean;
import com.quadaren.wxdtdh.bean.PermissionsResult;
import com.quadaren.wxdtdh.bean.ScenicDataBean;
import com.quadaren.wxdtdh.databinding.FragmentWorldBinding;
import com.quadaren.wxdtdh.listenenr.ListEventListener;
import com.quadaren.wxdtdh.widget.ActivateDialog;
import com.hhw.da.core.DaStar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class WorldFragment extends BaseFragment implements ListEventListener, AbsListView.OnScrollListener {

    private FragmentWorldBinding mBinding;
    /**
     * country[i] pairs with nations[i], and initView expects country to have at least as many
     * entries as nations.
     */
    private String[] country;                   //国家ID列表
    private String[] nations;                   //国家列表
    private List<NationListBean> nationListBeans;   //国家列表数据
    private NationListAdapter nationListAdapter;    //国家地区列表适配
    private List<ScenicDataBean> scenicDataBeans;   //景点数据
    private ScenicGridAdapter scenicGridAdapter;    //景点数据适配
    /**
     * Per-tab page limit with five entries of 2, so tabIndex must stay below 5. Paging stops once
     * pageIndex reaches the limit, which allows pages 0, 1 and 2 for each tab.
     */
    private int[] maxPages;                         //最大页数
    private int pageIndex;                          //当前页数
    private int tabIndex;                           //当前选中Tab
    /**
     * Starts false and is set true only after a page is parsed successfully, so no later page is
     * requested until a response has been handled.
     */
    private boolean loadComplete;                   //加载完成;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_word");
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentWorldBinding.inflate(inflater, container, false);
        maxPages = new int[]{2,2,2,2,2};
        nationListBeans = new ArrayList<>();
        scenicDataBeans = new ArrayList<>();
        initView();
        // The same guard as the other fragments: it avoids a second EventBus registration if
        // createView runs again before onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        return mBinding.getRoot();

    }
    /**
     * "isvip" makes the FLWord container invisible; unlike GONE, it still takes up its space.
     */
    @Subscribe
    public void onMessgeEvent(String aMessage){
        if (aMessage.equals("isvip")){
            mBinding.FLWord.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView(){
        //初始化选择列表
        nations = getResources().getStringArray(R.array.tour_nation_list);
        country = getResources().getStringArray(R.array.nation_country_id);
        for (int i = 0; i < nations.length; ++i){
            nationListBeans.add(new NationListBean(nations[i], country[i], false));
        }
        // The first nation is selected by default, and its spots are loaded right away.
        nationListBeans.get(0).setSelected(true);
        nationListAdapter = new NationListAdapter(nationListBeans);
        scenicGridAdapter = new ScenicGridAdapter(getActivity(), scenicDataBeans);
        nationListAdapter.setListener(this);
        scenicGridAdapter.setListener(this);
        mBinding.fwoNationGrid.setAdapter(nationListAdapter);
        mBinding.fwoDataGrid.setAdapter(scenicGridAdapter);
        mBinding.fwoDataGrid.setOnScrollListener(this);

        //加载列表
        loadScenicData(nationListBeans.get(0).getCountryId());
    }

    /**
     * Shows the loading dialog, then builds the request body with the country id as an int, the
     * current pageIndex, page size 20, province 0 and fixed client fields. A non-numeric countryId
     * makes parseInt throw, which ends in the "data error" state.
     */
    private void loadScenicData(String countryId){
        showLoadingDialog("正在加载", "", 0);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("countryId", Integer.parseInt(countryId));
            jsonObject.put("international", true);
            jsonObject.put("keyword", "");
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("pageSize", 20);
            jsonObject.put("provinceId", 0);
            jsonObject.put("tag", "");
            jsonObject.put("userUpload", false);
            jsonObject.put("agencyChannel", "haiping_lyp");
            jsonObject.put("appMarket", "huawei");
            jsonObject.put("appName", "null");
            jsonObject.put("appPackage", "com.dgssk.tyhddt");
            jsonObject.put("appVersion", "114");
            jsonObject.put("appVersionCode", 114);
            jsonObject.put("application", "MAP_VR");
            jsonObject.put("deviceBrand", "null");
            jsonObject.put("deviceManufacturer", "null");
            jsonObject.put("deviceName", "null");
            jsonObject.put("devicePlatform", "ANDROID");
            jsonObject.put("innerVersion", "1");
            // Logs the assembled body under the tag "json pmes".
            Log.e("json pmes", jsonObject.toString());
        } catch (Exception e){
            e.printStackTrace();
            steLoadingState(false, 1500, "数据异常");
        }
    }

    /**
     * Expects a top-level "data" string that holds a JSON object, whose "content" string holds the
     * array. Each element is parsed again from its string form.
     */
    private void parseScenicData(String data){
        try {
            JSONObject jsonObject = new JSONObject(data);
            jsonObject = new JSONObject(jsonObject.getString("data"));
            JSONArray content = new JSONArray(jsonObject.getString("content"));
            for (int i = 0; i < content.length(); ++i){
                jsonObject = new JSONObject(content.getString(i));
                //过滤经纬度为0及指定id的数据
                if (jsonObject.getDouble("longitude") == 0 || jsonObject.getDouble("latitude") == 0
                        || jsonObject.getInt("id") == 969 || jsonObject.getInt("id") == 684) continue;
                // The nation name comes from the current tabIndex, not from the response. The
                // poster value is appended to a fixed image base, and every spot starts as VIP.
                scenicDataBeans.add(new ScenicDataBean(jsonObject.getString("title"), nations[tabIndex],
                        "https://images.example/" + jsonObject.getString("poster"), "", jsonObject.getString("panoId"),
                        jsonObject.getDouble("longitude"), jsonObject.getDouble("latitude"), true));
            }
            // Only index 0 of the whole list becomes free. If the list is still empty, get(0)
            // throws, the catch shows the error state and loadComplete stays false.
            scenicDataBeans.get(0).setVip(false);
            scenicGridAdapter.notifyDataSetChanged();
            closeLoadingDialog();
            // Set last, so any failure above keeps paging blocked.
            loadComplete = true;
        } catch (Exception e){
            e.printStackTrace();
            steLoadingState(false, 1500, "数据异常");
        }
    }

    private void showActivateDialog(){
        new ActivateDialog(getActivity()).setListener(new ActivateDialog.ActivateDialogListener() {
            @Override
            public void onActivateClick() {
                startActivity(new Intent(getActivity(), ShoppingActivity.class));
            }

            @Override
            public void onCloseClick() {

            }
        }).show();
    }

    @Override
    public void permissionsResult(PermissionsResult pr) {

    }

    @Override
    public void networkResult(int type, int state, String data) {
        // State 0 means success and is routed by type. Any other state shows the network error
        // whatever the type.
        if (state == 0){
            switch (type){
                case 100:{
                    Log.e("networkResult 100", data);
                    parseScenicData(data);
                    break;
                }
            }
        } else {
            steLoadingState(false, 1500, "网络异常");
        }
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onSearchItemClick(int position) {

    }

    @Override
    public void onRecordItemClick(int position) {

    }

    @Override
    public void onPeripListItemClick(int position) {

    }

    @Override
    public void onNationItemClick(int position) {
        // Switching nation starts paging again from page 0 for the new tab.
        tabIndex = position;
        pageIndex = 0;
        for (NationListBean nationListBean:nationListBeans){
            nationListBean.setSelected(false);
        }
        nationListBeans.get(position).setSelected(true);
        nationListAdapter.notifyDataSetChanged();
        // Cleared before loading so the new nation's spots do not mix with the old ones.
        scenicDataBeans.clear();
        loadScenicData(nationListBeans.get(position).getCountryId());
        // Scrolls the grid back to the top for the new nation.
        mBinding.fwoDataGrid.setSelection(0);
    }

    @Override
    public void onScenicItemClick(int position) {
        // Taps on free spots, and any tap by a VIP user, do nothing here.
        if (scenicDataBeans.get(position).isVip() && !MainApp.ISVIP){
            showActivateDialog();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Runs only when scrolling has stopped with the last item visible.
        if (scrollState == SCROLL_STATE_IDLE && absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
            //滑动到底部，加载下一页内容
            // Once pageIndex reaches maxPages for the tab, each further bottom reach only shows the
            // toast.
            if (pageIndex < maxPages[tabIndex]) {
                // Clears the flag before moving to the next page, so repeated bottom hits during a
                // pending load do not request another page.
                if (loadComplete){
                    loadComplete = false;
                    pageIndex ++;
                    loadScenicData(nationListBeans.get(tabIndex).getCountryId());
                }
            } else {
                showToast("没有更多内容了");
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
