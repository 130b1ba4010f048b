/*
 * Draws each row of the left column from the inherited list and context.
 */
package com.xb.boss.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xb.boss.R;

/**
 * The fixed left column beside AgentDataAdapter's rows: the same AgentDayPage list, showing each
 * row's time with the same alternating backgrounds.
 */
public class AgentLeftAdapter extends AgentDataAdapter {

    public AgentLeftAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, so the text and the background are always reset
        // below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_agent_left, null);
        }
        TextView tv_time = convertView.findViewById(R.id.tv_time);
        tv_time.setText(list.get(position).getTime());
        // Odd positions are light blue and even ones white, so row 0 is white and row 1 is blue,
        // matching the data rows beside them.
        if (position % 2 == 1) {
            convertView.setBackgroundColor(Color.parseColor("#DBEDFC"));
        } else {
            convertView.setBackgroundColor(Color.WHITE);
        }
        return convertView;
    }
}
