/*
 * Turns off underlining for the text it covers, overriding UnderlineSpan's drawing.
 */
package com.xb.boss.view;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

public class NoUnderlineSpan extends UnderlineSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }

}
