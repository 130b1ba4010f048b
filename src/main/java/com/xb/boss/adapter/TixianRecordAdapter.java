/*
 * A RecyclerView adapter that lists settlement records, showing for each the amount with a
 * currency suffix, the region, the service area, a shortened date and a status label chosen from a
 * numeric code. add replaces everything held and redraws. Each row's views are found by the
 * ButterKnife binding when a ViewHolder is built, and onBindViewHolder fills them for the record
 * at that position.
 */
package com.xb.boss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xb.boss.R;
import com.xb.boss.bean.TixianRecord;

import java.util.ArrayList;
import java.util.List;

public class TixianRecordAdapter extends RecyclerView.Adapter<TixianRecordAdapter.ViewHolder> {

    /**
     * Owned by the adapter: add copies the given records in, so later changes to the caller's list
     * are not seen.
     */
    private List<TixianRecord> list = new ArrayList<>();
    Context context;

    public TixianRecordAdapter(Context context){
        this.context = context;
    }
    /**
     * Replaces the whole content rather than appending; a null argument makes addAll throw.
     */
    public void add(List<TixianRecord> list){
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflating against the parent without attaching gives the row the parent's layout params,
        // and RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tixian_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TixianRecord bean = list.get(position);

        // The spacer is hidden only above the first row. Both branches are needed because holders
        // are recycled across positions.
        if(position == 0){
            holder.space.setVisibility(View.GONE);
        }else{
            holder.space.setVisibility(View.VISIBLE);
        }
        holder.tv_settle_amount.setText(bean.getSettle_amount()+" 元");
        holder.tv_region_name.setText(bean.getRegion_name());
        holder.tv_service_area_name.setText(bean.getService_area_name());
        // Keeps only the first ten characters of the date string, so a nineteen-character value is
        // cut to ten. A string shorter than ten characters makes substring throw.
        holder.tv_date.setText(bean.getDate().substring(0, 10));

        // Status codes 0 to 3 each map to a fixed label; any other code leaves the label as it
        // was.
        switch (bean.getSettle_status()){
            case 0:
                holder.tv_tixian_status.setText("未提现");
                break;
            case 1:
                holder.tv_tixian_status.setText("提现失败");
                break;
            case 2:
                holder.tv_tixian_status.setText("已提现");
                break;
            case 3:
                holder.tv_tixian_status.setText("线下转账");
                break;
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The fields are package-private so the generated binding class can assign them directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.space)
        View space;

        @BindView(R.id.tv_settle_amount)
        TextView tv_settle_amount;

        @BindView(R.id.tv_region_name)
        TextView tv_region_name;

        @BindView(R.id.tv_service_area_name)
        TextView tv_service_area_name;

        @BindView(R.id.tv_date)
        TextView tv_date;

        @BindView(R.id.tv_tixian_status)
        TextView tv_tixian_status;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated binding. The returned Unbinder is
            // not kept, so these bindings are never cleared.
            ButterKnife.bind(this, itemView);
        }
    }
}
