/*
 * Binds ScenicDataBean items to grid cells showing a Glide-loaded picture, a title and an optional
 * VIP badge. Cell taps are reported by position to ListEventListener.onScenicItemClick. The data
 * list can be replaced through setScenicDataBeans, after which the caller must refresh the
 * adapter.
 */
package com.quadaren.wxdtdh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quadaren.wxdtdh.R;
import com.quadaren.wxdtdh.bean.ScenicDataBean;
import com.quadaren.wxdtdh.databinding.ScenicGridItemBinding;
import com.quadaren.wxdtdh.listenenr.ListEventListener;
import com.lihang.ShadowLayout;

import java.util.List;

public class ScenicGridAdapter extends BaseAdapter {
    /**
     * Used for Glide.with, which scopes image loads to this context's lifecycle.
     */
    private Context context;
    /**
     * Must be non-null; every count and bind reads it directly.
     */
    private List<ScenicDataBean> scenicDataBeans;
    private ListEventListener listener;
    /**
     * Binding of the last cell inflated; it is only read during that inflation.
     */
    private ScenicGridItemBinding mBinding;

    public ScenicGridAdapter(Context context, List<ScenicDataBean> scenicDataBeans) {
        this.context = context;
        this.scenicDataBeans = scenicDataBeans;
    }

    /**
     * Replaces the list without notifying the grid.
     */
    public void setScenicDataBeans(List<ScenicDataBean> scenicDataBeans) {
        this.scenicDataBeans = scenicDataBeans;
    }

    public void setListener(ListEventListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return scenicDataBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return scenicDataBeans.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Cells are inflated only when none is recycled, with their child views cached in the
        // tag's ViewHolder.
        if (convertView == null) {
            holder = new ViewHolder();
            mBinding = ScenicGridItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder.label = mBinding.sliItemTitle;
            holder.pic = mBinding.sgrImgPic;
            holder.vip = mBinding.sgrImgVip;
            holder.group = mBinding.sgrItemGroup;
            convertView = mBinding.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ScenicDataBean dataBean = scenicDataBeans.get(position);
        // Loading into a reused ImageView lets Glide drop the earlier request for that cell.
        Glide.with(context).load(dataBean.getPic()).into(holder.pic);
        holder.label.setText(dataBean.getTitle());
        // Resource 0 clears the badge, so a recycled cell from a VIP item does not keep it.
        holder.vip.setImageResource(dataBean.isVip() ? R.drawable.ic_item_vip : 0);
        // A fresh listener per bind keeps the reported position in step with the displayed item;
        // nothing happens while no listener is set.
        holder.group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onScenicItemClick(position);
                }
            }
        });
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it is not stable across data changes.
        return position;
    }

    private static class ViewHolder {
        ImageView pic, vip;
        TextView label, hint;
        ShadowLayout group;
    }
}
