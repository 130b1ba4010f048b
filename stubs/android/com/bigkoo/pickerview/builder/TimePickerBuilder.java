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
    private boolean[] type;
    private int titleBgColor;
    private int bgColor;
    private int dividerColor;
    private int submitColor;
    private int cancelColor;
    private int textColorCenter;
    private int contentTextSize;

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

    /** Not shown: a plain NumberPicker has one text colour. */
    public TimePickerBuilder setTextColorOut(int color) {
        return this;
    }

    /** Six flags: year, month, day, hours, minutes, seconds; this stand-in shows year and month. */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    /** Not shown: a plain NumberPicker has no line spacing to set. */
    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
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
