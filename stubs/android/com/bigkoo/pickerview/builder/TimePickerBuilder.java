// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: only the members this app calls.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

/**
 * Collects the look and the columns of a date picker, then builds it.
 */
public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private boolean[] type = {true, true, true, false, false, false};
    private int titleBgColor = 0xFFF5F5F5;
    private int bgColor = 0xFFFFFFFF;
    private int dividerColor = 0xFFD5D5D5;
    private int submitColor = 0xFF057DFF;
    private int cancelColor = 0xFF057DFF;
    private int textColorCenter = 0xFF2A2A2A;
    // Kept, but a plain NumberPicker has one text colour and no line spacing to set.
    private int textColorOut = 0xFFA8A8A8;
    private float lineSpacingMultiplier = 1.6f;
    private int contentTextSize = 18;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setTitleBgColor(int color) {
        titleBgColor = color;
        return this;
    }

    public TimePickerBuilder setBgColor(int color) {
        bgColor = color;
        return this;
    }

    public TimePickerBuilder setDividerColor(int color) {
        dividerColor = color;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        cancelColor = color;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int color) {
        textColorCenter = color;
        return this;
    }

    public TimePickerBuilder setTextColorOut(int color) {
        textColorOut = color;
        return this;
    }

    /** Six flags: year, month, day, hours, minutes, seconds. */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        return this;
    }

    /** Size of the picker text, in sp. */
    public TimePickerBuilder setContentTextSize(int size) {
        contentTextSize = size;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener, type, titleBgColor, bgColor, dividerColor,
                submitColor, cancelColor, textColorCenter, contentTextSize);
    }
}
