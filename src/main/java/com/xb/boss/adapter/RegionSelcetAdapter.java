/*
 * Shows the names of the current region level and reports a tapped row's RegionBean to one
 * listener. add swaps in the rows of the next level, onBindViewHolder fills each row and wires its
 * click, and setItemCLickListener supplies the receiver.
 */
package com.xb.boss.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xb.boss.R;
import com.xb.boss.bean.RegionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per region of the level being picked in RegionSelectPop.
 */
public class RegionSelcetAdapter extends RecyclerView.Adapter<RegionSelcetAdapter.ViewHolder> {

    /**
     * Owned by the adapter; callers' lists are copied into it, never kept.
     */
    private List<RegionBean> list = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public RegionSelcetAdapter(Activity activity) {
    }

    /**
     * Replaces the current rows.
     */
    public void add(List<RegionBean> list) {
        // Clearing before adding makes each call a full replacement, not an append; a null list
        // would throw at addAll.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_region, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The bean is captured per bind, so a click reports the region the row showed when it was
        // last bound.
        final RegionBean bean = list.get(position);
        holder.tv_name.setText(bean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check, so setItemCLickListener must be called before any row
                // can be tapped.
                itemClickListener.onItemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setItemCLickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(RegionBean bean);
    }

    /**
     * Caches the name view so that binding does not search the row again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
