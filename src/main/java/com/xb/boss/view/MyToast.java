/*
 * Shows short toasts with a custom layout, keeping one static instance so each new message cancels
 * the previous one. initToast inflates a layout with an image and a text view and stores the toast
 * and its image view in static fields. The show overloads then set or hide the image, position the
 * toast and display it. Because these fields are static, every call shares and replaces the same
 * toast.
 */
package com.xb.boss.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.xb.boss.R;
import com.xb.boss.base.MyApplication;

public class MyToast extends Toast{

	private static final int TYPE_HIDE = -1;
    private static final int TYPE_FALSE = 0;
    public static final int TYPE_TRUE = 1;
    private static final int TYPE_ALERT = 2;

    /**
     * Last toast built and its image view; both are replaced on each initToast call.
     */
    private static MyToast toast;
	private static ImageView toast_img;
	public MyToast(Context context) {
		super(context);
	}

	public static void cancelToast(){
		if (toast != null)
			toast.cancel();
	}

	@Override
	public void cancel() {
		try {
			// Exceptions from the platform during cancel or show are ignored so a failing toast
			// does not crash the caller.
			super.cancel();
		} catch (Exception ignored) {
		}
	}
	@Override
	public void show() {
		try {
			super.show();
		} catch (Exception ignored) {
		}
	}
	public static void initToast(Context context, CharSequence text, int imgType) {
		try {
			cancelToast();
			toast = new MyToast(context);
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = null;
			// TYPE_FALSE uses toast_layout and every other type uses img_toast_layout; both must
			// contain toast_img and toast_text.
			if (imgType == TYPE_FALSE) {
                layout = inflater.inflate(R.layout.toast_layout, null);
            } else {
                layout = inflater.inflate(R.layout.img_toast_layout, null);
            }
			toast_img = layout.findViewById(R.id.toast_img);
			TextView title = layout.findViewById(R.id.toast_text);
			title.setText(text);

			toast.setView(layout);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 顯示帶圖片
	 * @param text
	 * @param imgType
     */
	public static void show(CharSequence text, int imgType) {

		initToast(MyApplication.getInstance(), text, imgType);
		toast.setDuration(Toast.LENGTH_SHORT);
		// TYPE_HIDE hides the icon; TYPE_TRUE and TYPE_FALSE get their own icons, and any other
		// value, TYPE_ALERT included, gets the alert icon.
		if (imgType == TYPE_HIDE) {
			toast_img.setVisibility(View.GONE);
		} else {
			if (imgType == TYPE_TRUE) {
				toast_img.setBackgroundResource(R.mipmap.toast_true);
			} else if (imgType == TYPE_FALSE) {
				toast_img.setBackgroundResource(R.mipmap.toast_false);
			} else {
				toast_img.setBackgroundResource(R.mipmap.toast_alert);
			}
			toast_img.setVisibility(View.VISIBLE);
		}
		/**
		 * 設置位置
		 */
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}


	/**
	 * 不帶圖片
	 * @param text
     */
	public static void show(CharSequence text) {

		// Uses the TYPE_FALSE layout but hides its icon, showing text only, 100 pixels above the
		// bottom.
		initToast(MyApplication.getInstance(), text, TYPE_FALSE);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast_img.setVisibility(View.GONE);
		toast.setGravity(Gravity.BOTTOM, 0, 100);
		toast.show();
	}

	
	
}
