/*
 * A list adapter that shows one row per AgentDayPage record, filling seventeen text fields per row
 * from the record's getters and alternating the row background colour. setData swaps in a new list
 * and asks the list view to redraw. getView then inflates each row layout only once and keeps its
 * TextViews in a ViewHolder stored as the row's tag. Reused rows skip the lookups and are simply
 * rebound to the record at their position.
 */
package com.xb.boss.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xb.boss.R;
import com.xb.boss.bean.AgentDayPage;

import java.util.ArrayList;
import java.util.List;

public class AgentDataAdapter extends BaseAdapter {

    Context context;
    /**
     * Starts empty, so getCount returns 0 until setData is called.
     */
    List<AgentDayPage> list = new ArrayList<>();

    public AgentDataAdapter(Context context){
        this.context = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so it must not be null (getCount calls
     * size on it). It is a raw List, so any element that is not an AgentDayPage fails with a
     * ClassCastException once getView reads it.
     */
    public void setData(List list){
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow a record when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // views are looked up once; otherwise the holder saved in the tag is reused.
        if (convertView==null){
            holder = new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.item_agent_data, null);
            holder.tv_cycling_order_amount = convertView.findViewById(R.id.tv_cycling_order_amount);
            holder.tv_dispatch_amount = convertView.findViewById(R.id.tv_dispatch_amount);
            holder.tv_cycling_order_discount_amount = convertView.findViewById(R.id.tv_cycling_order_discount_amount);
            holder.tv_cycling_order_subtraction_amount = convertView.findViewById(R.id.tv_cycling_order_subtraction_amount);
            holder.tv_cycling_order_gift_amount = convertView.findViewById(R.id.tv_cycling_order_gift_amount);
            holder.tv_cycling_order_refund_amount = convertView.findViewById(R.id.tv_cycling_order_refund_amount);
            holder.tv_cycling_violation_amount = convertView.findViewById(R.id.tv_cycling_violation_amount);
            holder.tv_cycling_violation_refund_amount = convertView.findViewById(R.id.tv_cycling_violation_refund_amount);
            holder.tv_cycling_card_amount = convertView.findViewById(R.id.tv_cycling_card_amount);
            holder.tv_cycling_card_refund_amount = convertView.findViewById(R.id.tv_cycling_card_refund_amount);
            holder.tv_exempt_card_amount = convertView.findViewById(R.id.tv_exempt_card_amount);
            holder.tv_exempt_card_refund_amount = convertView.findViewById(R.id.tv_exempt_card_refund_amount);
            holder.tv_pay_service_amount = convertView.findViewById(R.id.tv_pay_service_amount);
            holder.tv_profit_ratio = convertView.findViewById(R.id.tv_profit_ratio);
            holder.tv_settle_amount = convertView.findViewById(R.id.tv_settle_amount);
            holder.tv_region_name = convertView.findViewById(R.id.tv_region_name);
            holder.tv_service_area_name = convertView.findViewById(R.id.tv_service_area_name);

            // Storing the holder in the tag is what lets the reuse branch below find the cached
            // TextViews without calling findViewById again.
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Every field is set on each call, so a recycled row never shows values left over from the
        // record it showed before.
        AgentDayPage bean = list.get(position);
        holder.tv_cycling_order_amount.setText(bean.getCycling_order_amount());
        holder.tv_dispatch_amount.setText(bean.getDispatch_amount());
        holder.tv_cycling_order_discount_amount.setText(bean.getCycling_order_discount_amount());
        holder.tv_cycling_order_subtraction_amount.setText(bean.getCycling_order_subtraction_amount());
        holder.tv_cycling_order_gift_amount.setText(bean.getCycling_order_gift_amount());
        holder.tv_cycling_order_refund_amount.setText(bean.getCycling_order_refund_amount());
        holder.tv_cycling_violation_amount.setText(bean.getCycling_violation_amount());
        holder.tv_cycling_violation_refund_amount.setText(bean.getCycling_violation_refund_amount());
        holder.tv_cycling_card_amount.setText(bean.getCycling_card_amount());
        holder.tv_cycling_card_refund_amount.setText(bean.getCycling_card_refund_amount());
        holder.tv_exempt_card_amount.setText(bean.getExempt_card_amount());
        holder.tv_exempt_card_refund_amount.setText(bean.getExempt_card_refund_amount());
        holder.tv_pay_service_amount.setText(bean.getPay_service_amount());
        holder.tv_profit_ratio.setText(bean.getProfit_ratio());
        holder.tv_settle_amount.setText(bean.getSettle_amount());
        holder.tv_region_name.setText(bean.getRegion_name());
        holder.tv_service_area_name.setText(bean.getService_area_name());
        // Odd positions get the light blue tint and even positions get white, so position 3 is
        // tinted and position 4 is plain. Both branches must set a colour because a recycled row
        // keeps whatever background it had last.
        if(position % 2==1){
            convertView.setBackgroundColor(Color.parseColor("#DBEDFC"));
        }else{
            convertView.setBackgroundColor(Color.WHITE);
        }
        return convertView;
    }
    /**
     * Caches the seventeen TextViews of one inflated row, filled once in getView.
     */
    class ViewHolder{
        TextView tv_cycling_order_amount;
        TextView tv_dispatch_amount;
        TextView tv_cycling_order_discount_amount;
        TextView tv_cycling_order_subtraction_amount;
        TextView tv_cycling_order_gift_amount;
        TextView tv_cycling_order_refund_amount;
        TextView tv_cycling_violation_amount;
        TextView tv_cycling_violation_refund_amount;
        TextView tv_cycling_card_amount;
        TextView tv_cycling_card_refund_amount;
        TextView tv_exempt_card_amount;
        TextView tv_exempt_card_refund_amount;
        TextView tv_pay_service_amount;
        TextView tv_profit_ratio;
        TextView tv_settle_amount;
        TextView tv_region_name;
        TextView tv_service_area_name;
    }
}
