/*
 * Feeds a RecyclerView with at most ten RecordListBean labels. Each card's stroke is coloured from
 * a fixed eight-colour cycle, and taps are reported by position to
 * ListEventListener.onRecordItemClick. The list can be swapped with setRecordListBeans, which does
 * not notify the RecyclerView.
 */
package com.quadaren.wxdtdh.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaren.wxdtdh.bean.RecordListBean;
import com.quadaren.wxdtdh.databinding.RecordListItemBinding;
import com.quadaren.wxdtdh.listenenr.ListEventListener;
import com.lihang.ShadowLayout;

import java.util.List;

public class RecordListAdapter extends RecyclerView.Adapter<RecordListAdapter.ViewHolder> {

    /**
     * Must be non-null; only its first ten entries are ever shown.
     */
    private List<RecordListBean> recordListBeans;
    private ListEventListener listener;
    /**
     * Eight stroke colours indexed by position modulo their count.
     */
    private int[] itemColors;
    /**
     * Binding from the latest onCreateViewHolder; each ViewHolder keeps its own references.
     */
    private RecordListItemBinding mBinding;

    public void setRecordListBeans(List<RecordListBean> recordListBeans) {
        this.recordListBeans = recordListBeans;
    }

    public void setListener(ListEventListener listener) {
        this.listener = listener;
    }

    public RecordListAdapter(List<RecordListBean> recordListBeans) {
        this.recordListBeans = recordListBeans;
        itemColors = new int[]{0xFFB14AFD, 0xFFFB9400, 0xFFFDD500, 0xFFFF1E74, 0xFF79CA00, 0xFFF77163, 0xFF4DABFF, 0xFF00D8FD};

    }

    @NonNull
    @Override
    public RecordListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mBinding = RecordListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(mBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordListAdapter.ViewHolder holder, int position) {
        RecordListBean recordListBean = recordListBeans.get(position);
        // Colours repeat every eight rows; for example, position 9 gives 9 % 8 = 1, the second
        // colour 0xFFFB9400.
        holder.group.setStrokeColor(itemColors[position % itemColors.length]);
        holder.label.setText(recordListBean.getLabel());
        // Captures the position passed to this bind; taps are ignored while no listener is set.
        holder.group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onRecordItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the visible rows at ten: 15 records show 10 rows, 3 records show 3.
        return Math.min(recordListBeans.size(), 10);
    }

    /**
     * Holds the label and card views taken from the binding once at creation, so binding does not
     * look them up again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView label;
        ShadowLayout group;

        public ViewHolder(@NonNull RecordListItemBinding binding) {
            super(binding.getRoot());
            label = binding.rliItemLabel;
            group = binding.rliItemGroup;
        }
    }


}
