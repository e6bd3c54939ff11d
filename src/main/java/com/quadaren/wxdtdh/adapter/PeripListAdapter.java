/*
 * Binds CityListBean entries to rows with an image loaded by Glide, an optional VIP badge, a title
 * and a hint. Taps are reported by position to ListEventListener.onPeripListItemClick. The list
 * can be replaced through setCityListBeans, which does not refresh the view itself.
 */
package com.quadaren.wxdtdh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quadaren.wxdtdh.R;
import com.quadaren.wxdtdh.bean.CityListBean;
import com.quadaren.wxdtdh.databinding.PeripListItemBinding;
import com.quadaren.wxdtdh.listenenr.ListEventListener;

import java.util.List;

public class PeripListAdapter extends BaseAdapter {
    /**
     * Used only for Glide.with, which ties image requests to this context's lifecycle.
     */
    Context context;
    /**
     * Must be non-null; getCount, getItem and getView all read it directly.
     */
    List<CityListBean> cityListBeans;
    /**
     * Last inflated row binding, used only while building a new row.
     */
    PeripListItemBinding mBinding;
    ListEventListener listener;

    public PeripListAdapter(Context context, List<CityListBean> cityListBeans) {
        this.context = context;
        this.cityListBeans = cityListBeans;
    }

    /**
     * Does not call notifyDataSetChanged; the caller has to.
     */
    public void setCityListBeans(List<CityListBean> cityListBeans) {
        this.cityListBeans = cityListBeans;
    }

    public void setListener(ListEventListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return cityListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return cityListBeans.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // New rows are inflated once and their views cached in a ViewHolder stored as the row tag.
        // Recycled rows reuse that holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            mBinding = PeripListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            convertView = mBinding.getRoot();
            viewHolder.group = mBinding.pliItemGroup;
            viewHolder.pic = mBinding.pliImgPic;
            viewHolder.vip = mBinding.pliImgVip;
            viewHolder.title = mBinding.pliTxtTitle;
            viewHolder.hint = mBinding.pliTxtHint;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CityListBean dataBean = cityListBeans.get(position);
        // Glide loads into the recycled ImageView, replacing any request still pending for its
        // previous row.
        Glide.with(context).load(dataBean.getPic()).into(viewHolder.pic);
        // Resource 0 clears the badge, so recycled rows from VIP items do not keep showing it.
        viewHolder.vip.setImageResource(dataBean.isVip() ? R.drawable.ic_item_vip : 0);
        viewHolder.hint.setText(dataBean.getHint());
        viewHolder.title.setText(dataBean.getTitle());
        // Rebound on each bind so the reported position matches the displayed item; a null
        // listener means taps do nothing.
        viewHolder.group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onPeripListItemClick(position);
                }
            }
        });
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable across list changes.
        return position;
    }

    public static class ViewHolder {
        ImageView pic, vip;
        TextView title, hint;
       FrameLayout group;
    }

}
