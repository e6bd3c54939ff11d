/*
 * Binds a list of NationListBean to rows that show each label and highlight selected entries. Row
 * taps are forwarded by position to ListEventListener.onNationItemClick.
 */
package com.quadaren.wxdtdh.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadaren.wxdtdh.bean.NationListBean;
import com.quadaren.wxdtdh.databinding.NationListItemBinding;
import com.quadaren.wxdtdh.listenenr.ListEventListener;
import com.lihang.ShadowLayout;

import java.util.List;

public class NationListAdapter extends BaseAdapter {
    /**
     * Must be non-null, since getCount and getView dereference it.
     */
    private List<NationListBean> nationListBeans;
    private ListEventListener listener;
    /**
     * Holds the most recently inflated row binding; it is read only during that inflation.
     */
    private NationListItemBinding mBinding;


    public NationListAdapter(List<NationListBean> nationListBeans) {
        this.nationListBeans = nationListBeans;
    }

    /**
     * Swaps the backing list without notifying the view; callers must call notifyDataSetChanged
     * themselves.
     */
    public void setNationListBeans(List<NationListBean> nationListBeans) {
        this.nationListBeans = nationListBeans;
    }

    public void setListener(ListEventListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return nationListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return nationListBeans.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates only when there is no recycled row, keeping child lookups in a tagged
        // ViewHolder.
        if (convertView == null) {
            holder = new ViewHolder();
            mBinding = NationListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder.label = mBinding.nliTxtConnect;
            holder.group = mBinding.nliItemGroup;
            convertView = mBinding.getRoot();
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        NationListBean dataBean = nationListBeans.get(position);
        holder.label.setText(dataBean.getLabel());
        boolean isSelected = dataBean.isSelected();
        // Selected rows get opaque light blue. Unselected rows are reset to 0 (transparent) so a
        // recycled row does not keep a stale highlight.
        holder.group.setLayoutBackground(isSelected ? 0xFFA2CFFF : 0);
        // The click listener is rebound on every call so it reports this row's current position;
        // taps are ignored while no listener is set.
        holder.group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onNationItemClick(position);
                }
            }
        });
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change when the list changes.
        return position;
    }


    private static class ViewHolder {
        TextView label;
        ShadowLayout group;
    }

}
