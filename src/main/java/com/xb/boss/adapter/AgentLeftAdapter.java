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

/**
 * The fixed left column beside AgentDataAdapter's rows: the time of each AgentDayPage, with the
 * same alternating row backgrounds.
 */
public class AgentLeftAdapter extends BaseAdapter {

    Context context;
    List<AgentDayPage> list = new ArrayList<>();

    public AgentLeftAdapter(Context context) {
        this.context = context;
    }

    public void setData(List list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_agent_left, null);
        }
        TextView tv_time = convertView.findViewById(R.id.tv_time);
        tv_time.setText(list.get(position).getTime());
        if (position % 2 == 1) {
            convertView.setBackgroundColor(Color.parseColor("#DBEDFC"));
        } else {
            convertView.setBackgroundColor(Color.WHITE);
        }
        return convertView;
    }
}
