// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

/**
 * A dialog at the bottom of the screen: a title row with "取消" and "确定", and below it one
 * NumberPicker for the year and, when turned on, one for the month, starting at now.
 * The buttons are tagged "cancel" and "submit"; the pickers are tagged with their column name.
 */
public class TimePickerView extends Dialog {
    private static final String[] TAGS = {"year", "month"};
    private static final int[] MIN = {1990, 1};
    private static final int[] MAX = {2100, 12};

    private final NumberPicker[] pickers = new NumberPicker[2];

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type,
            int titleBgColor, int bgColor, int dividerColor, int submitColor, int cancelColor,
            int textColor, int textSizeSp) {
        super(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        titleRow.setBackgroundColor(titleBgColor);
        TextView cancel = makeButton(context, "取消", cancelColor, "cancel", metrics);
        TextView submit = makeButton(context, "确定", submitColor, "submit", metrics);
        titleRow.addView(cancel);
        titleRow.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        titleRow.addView(submit);
        root.addView(titleRow);

        View divider = new View(context);
        divider.setBackgroundColor(dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        wheels.setBackgroundColor(bgColor);
        Calendar now = Calendar.getInstance();
        // Only year and month columns exist, and flags past the second are ignored, unlike
        // Android-PickerView, which builds each of its six columns whose flag is set.
        for (int i = 0; i < TAGS.length; i++) {
            if (!type[i]) {
                continue;
            }
            int value = i == 0 ? now.get(Calendar.YEAR) : now.get(Calendar.MONTH) + 1;
            NumberPicker picker = new NumberPicker(context);
            picker.setTag(TAGS[i]);
            picker.setMinValue(MIN[i]);
            picker.setMaxValue(MAX[i]);
            picker.setValue(value);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // Colour and size are applied only from API 29, when NumberPicker gained these
            // setters; below that they are dropped, unlike the library, which always styles its
            // wheels.
            if (Build.VERSION.SDK_INT >= 29) {
                picker.setTextColor(textColor);
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        textSizeSp, metrics));
            }
            pickers[i] = picker;
            wheels.addView(picker, new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);

        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            listener.onTimeSelect(pickedDate(), v);
            dismiss();
        });

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static TextView makeButton(Context context, String text, int color, String tag,
            DisplayMetrics metrics) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTag(tag);
        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, metrics);
        int v = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, metrics);
        button.setPadding(h, v, h, v);
        return button;
    }

    /**
     * The first day of the month on the pickers; without a month column, of January.
     */
    private Date pickedDate() {
        Calendar calendar = Calendar.getInstance();
        int month = pickers[1] != null ? pickers[1].getValue() - 1 : Calendar.JANUARY;
        calendar.clear();
        calendar.set(pickers[0].getValue(), month, 1);
        return calendar.getTime();
    }
}
