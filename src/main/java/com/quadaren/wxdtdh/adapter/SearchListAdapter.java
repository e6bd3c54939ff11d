/*
 * Binds SearchListBean results to rows showing a name and a location. Row taps are passed by
 * position to ListEventListener.onSearchItemClick. setSearchBeans swaps the backing list, after
 * which the caller must refresh the list view.
 */
package com.quadaren.wxdtdh.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadaren.wxdtdh.bean.SearchListBean;
import com.quadaren.wxdtdh.databinding.SearchListItemBinding;
import com.quadaren.wxdtdh.listenenr.ListEventListener;

import java.util.List;

public class SearchListAdapter extends BaseAdapter {

    /**
     * Must be non-null, because getCount and getView use it directly.
     */
    private List<SearchListBean> searchListBeans;
    private ListEventListener listener;
    /**
     * Binding from the most recent inflation, used only while creating that row.
     */
    private SearchListItemBinding mBinding;

    public SearchListAdapter(List<SearchListBean> searchListBeans) {
        this.searchListBeans = searchListBeans;
    }

    /**
     * Only replaces the reference; no change notification is sent.
     */
    public void setSearchBeans(List<SearchListBean> searchListBeans) {
        this.searchListBeans = searchListBeans;
    }

    public void setListener(ListEventListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return searchListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return searchListBeans.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflates only when no recycled row is passed in, caching the name, location and
        // container views in a tagged ViewHolder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            mBinding = SearchListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            convertView = mBinding.getRoot();
            viewHolder.name = mBinding.schTxtName;
            viewHolder.location = mBinding.schTxtLocation;
            viewHolder.group = mBinding.schItemGroup;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SearchListBean dataBean = searchListBeans.get(position);
        // Both texts are set on every bind, so recycled rows never show a previous result's
        // values.
        viewHolder.name.setText(dataBean.getName());
        viewHolder.location.setText(dataBean.getLocation());
        // Rebound each time so the callback gets this row's position; with no listener set, taps
        // are ignored.
        viewHolder.group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSearchItemClick(position);
                }
            }
        });
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids shift whenever the results change.
        return position;
    }

    static class ViewHolder {
        TextView name, location;
        LinearLayout group;
    }
}
