/*
 * Lets the user pick a place either from stored search history or from Baidu suggestion results
 * fetched as they type. Each text change sends a suggestion request, and the asynchronous result
 * refills searchListBeans, hides the history group and shows the suggestion list. Picking a
 * suggestion saves it as a history record and sets the coordinates, while picking a history record
 * only sets them, and both then go back through the activity. The chosen coordinates stay in
 * mLongitude and mLatitude and can be read through the two getters.
 */
package com.quadaren.wxdtdh.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.quadaren.wxdtdh.MainApp;
import com.quadaren.wxdtdh.R;
import com.quadaren.wxdtdh.adapter.RecordListAdapter;
import com.quadaren.wxdtdh.adapter.SearchListAdapter;
import com.quadaren.wxdtdh.bean.PermissionsResult;
import com.quadaren.wxdtdh.bean.RecordListBean;
import com.quadaren.wxdtdh.bean.SearchListBean;
import com.quadaren.wxdtdh.database.DatabaseOperate;
import com.quadaren.wxdtdh.databinding.FragmentSearchBinding;
import com.quadaren.wxdtdh.listenenr.ListEventListener;
import com.hhw.da.core.DaStar;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment implements OnGetSuggestionResultListener, ListEventListener, View.OnClickListener, TextWatcher {

    private FragmentSearchBinding mBinding;
    /**
     * Created in initBaiDuMapSearch during createView and destroyed in onDestroyView, so requests
     * are only valid between those two calls.
     */
    private SuggestionSearch suggestionSearch;      //建议检索
    private List<RecordListBean> recordListBeans;   //历史搜索记录
    /**
     * Created once in initView and then cleared and refilled in place; onSearchItemClick indexes
     * it by adapter position, so it must match what the adapter shows.
     */
    private List<SearchListBean> searchListBeans;   //模糊查询列表
    private RecordListAdapter recordListAdapter;    //历史搜索记录适配
    private SearchListAdapter searchListAdapter;    //模糊搜索适配
    /**
     * Both coordinates stay 0.0 until an item is clicked, and are set by onSearchItemClick or
     * onRecordItemClick just before going back.
     */
    private double mLongitude;                      //经度
    private double mLatitude;                       //纬度

    /**
     * Returns the latitude of the last picked item, or 0.0 if nothing was picked.
     */
    public double getLatitude(){
        return this.mLatitude;
    }

    public double getLongitude(){
        return this.mLongitude;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes height 90 and the container id FL_sech to DaStar once the view exists.
        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_sech");
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The binding must exist before initView runs, because initView wires listeners and
        // adapters onto its views.
        mBinding = FragmentSearchBinding.inflate(inflater, container, false);
        initView();
        initBaiDuMapSearch();
        return mBinding.getRoot();
    }

    private void initView(){
        mBinding.fseBtnBack.setOnClickListener(this);
        mBinding.fseBtnClean.setOnClickListener(this);
        mBinding.fseLocEdit.addTextChangedListener(this);
        searchListBeans = new ArrayList<>();
        // History is read from the shared database only when the view is built, so records
        // inserted later by onSearchItemClick are not added to this list.
        recordListBeans = DatabaseOperate.getAllRecord(MainApp.sqLiteDatabase);
        recordListAdapter = new RecordListAdapter(recordListBeans);
        searchListAdapter = new SearchListAdapter(searchListBeans);
        recordListAdapter.setListener(this);
        searchListAdapter.setListener(this);
        // History items are laid out in two horizontal rows that scroll sideways, and
        // GAP_HANDLING_NONE stops the manager from moving items to fill gaps.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mBinding.aseRecordList.setLayoutManager(manager);
        mBinding.aseRecordList.setAdapter(recordListAdapter);
        mBinding.aseSearchList.setAdapter(searchListAdapter);
    }

    private void initBaiDuMapSearch(){
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the suggestion search; createView builds a new one if the view is created
        // again.
        suggestionSearch.destroy();
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        // The outer try turns any failure in handling the callback into a printed stack trace
        // instead of a crash.
        try {
            //处理sug检索结果
            if(suggestionResult.getAllSuggestions() == null||suggestionResult.getAllSuggestions().isEmpty()){
                // With a missing or empty list, the previous suggestions stay on screen and only a
                // toast is shown.
                showToast("未检索到对应结果");
                Log.e("Baidu map","getAllSuggestions() object is null");
                return;
            }
            // Clears first, so a new result replaces the old rows instead of adding to them.
            searchListBeans.clear();
            for (SuggestionResult.SuggestionInfo suggestionInfo:suggestionResult.getAllSuggestions()){
                // Each entry has its own try, so a suggestion with no point (pt null) is skipped
                // and the rest still load. For example, 5 suggestions with one null pt give 4
                // rows.
                try {
                    //获取在线建议检索结果
                    searchListBeans.add(new SearchListBean(suggestionInfo.key, suggestionInfo.address,
                            suggestionInfo.uid, suggestionInfo.pt.longitude, suggestionInfo.pt.latitude));
                }catch (Exception e){
                    Log.e("Baidu map","SuggestionInfo object is null");
                }
            }

            Log.e("uid",suggestionResult.getAllSuggestions().get(0).uid);
            // The view switches from history to suggestions only after the list has been filled.
            mBinding.aseRecordGroup.setVisibility(View.GONE);
            mBinding.aseSearchList.setVisibility(View.VISIBLE);
            searchListAdapter.setSearchBeans(searchListBeans);
            searchListAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void networkResult(int type, int state, String data) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fse_btn_back:{
                // getActivity() returns null while the fragment is detached, hence the check.
                if (getActivity() != null) getActivity().onBackPressed();
                break;
            }
            case R.id.fse_btn_clean:{   //清空输入框
                // Setting empty text fires onTextChanged with an empty string, which hides the
                // suggestions and shows the history group again.
                mBinding.fseLocEdit.setText("");
                break;
            }
        }
    }

    @Override
    public void permissionsResult(PermissionsResult pr) {

    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onSearchItemClick(int position) {
        // position comes from searchListAdapter and indexes searchListBeans directly.
        String name = searchListBeans.get(position).getName();
        mLongitude = searchListBeans.get(position).getLongitude();
        mLatitude = searchListBeans.get(position).getLatitude();
        // Passes latitude before longitude, in the argument order insertRecordData takes. The
        // coordinates remain in the fields after the screen is left.
        DatabaseOperate.insertRecordData(MainApp.sqLiteDatabase, name, mLatitude, mLongitude);
        getActivity().onBackPressed();
    }

    @Override
    public void onRecordItemClick(int position) {
        // Unlike a suggestion pick, nothing is written to the database here.
        mLongitude = recordListBeans.get(position).getLongitude();
        mLatitude = recordListBeans.get(position).getLatitude();
        getActivity().onBackPressed();
    }

    @Override
    public void onPeripListItemClick(int position) {

    }

    @Override
    public void onNationItemClick(int position) {

    }

    @Override
    public void onScenicItemClick(int position) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        // Empty text clears the suggestions and shows history. Any other text sends a new request
        // keyed by the whole current text, once per change.
        if(text.isEmpty()){
            searchListBeans.clear();
            mBinding.aseSearchList.setVisibility(View.GONE);
            mBinding.aseRecordGroup.setVisibility(View.VISIBLE);
        }else {
            // Every request uses the same fixed city option, and only the keyword varies.
            suggestionSearch.requestSuggestion((new SuggestionSearchOption()).city("中国").keyword(text));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
