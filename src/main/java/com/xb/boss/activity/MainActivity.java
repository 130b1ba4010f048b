/*
 * Hosts four fragments in a pager with a four-item bottom bar, keeping the bar's icons, colours
 * and title in step with the visible page. onCreate builds the pager, asks the server whether an
 * update exists, and then attaches listeners; initListener needs viewpager and ll_bottom already
 * bound and the adapter set. Taps on the bar only change the pager page, and the page-change
 * listener then restyles the bar through checkTab. onRefresh swaps in a fresh set of fragments.
 * The back key closes the activity only when pressed twice within two seconds.
 */
package com.xb.boss.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.xb.boss.R;
import com.xb.boss.adapter.HomeViewPagerAdapter;
import com.xb.boss.base.BaseActivity;
import com.xb.boss.bean.UpdateBean;
import com.xb.boss.dialog.UpdateDialog;
import com.xb.boss.fragment.HomeFragment;
import com.xb.boss.fragment.ShujuFragment;
import com.xb.boss.fragment.WodeFragment;
import com.xb.boss.fragment.ZoushiFragment;
import com.xb.boss.net.APIUrl;
import com.xb.boss.net.MyStringCallback;
import com.xb.boss.view.MyToast;
import com.xb.boss.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
	@BindView(R.id.viewpager)
	NoScrollViewPager viewpager;
	@BindView(R.id.ll_bottom)
	LinearLayout ll_bottom;
	@BindView(R.id.tv_title)
	TextView tv_title;

	private long mExitTime;//上次按返回键的时间

	/**
	 * Both arrays are indexed by bar position, so they need one entry per child of ll_bottom and
	 * the same order as the pager's fragments.
	 */
	private int[] uncheckIcons = {R.mipmap.index, R.mipmap.shuju, R.mipmap.zoushi, R.mipmap.wode};
	private int[] checkedIcons = {R.mipmap.index_selected, R.mipmap.shuju_selected, R.mipmap.zoushi_selected, R.mipmap.wode_selected};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initView();
		checkVersion();
		initListener();
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		initView();
		// The new adapter starts on page 0 without calling onPageSelected, so the bar follows here.
		checkTab(0);
	}

	private void initView() {
		// The list order fixes the page index of each fragment, which checkTab and the bar rely
		// on.
		List<Fragment> list = new ArrayList<>();
		HomeFragment homeFragment = new HomeFragment();
		ShujuFragment shujuFragment = new ShujuFragment();
		ZoushiFragment zoushiFragment = new ZoushiFragment();
		WodeFragment wodeFragment = new WodeFragment();
		list.add(homeFragment);
		list.add(shujuFragment);
		list.add(zoushiFragment);
		list.add(wodeFragment);

		HomeViewPagerAdapter adapter = new HomeViewPagerAdapter(getSupportFragmentManager(), MainActivity.this, list);
		// A limit of 4 keeps up to four pages on each side alive, so all four fragments stay
		// created after the first load.
		viewpager.setOffscreenPageLimit(4);
		viewpager.setAdapter(adapter);
	}

	private void checkVersion() {
		// Sends the OS and current version name; only a status of 0 with a data object whose type
		// is not 0 opens the update dialog.
		OkGo.<String>get(APIUrl.GET_UPDATE_INFO)
				.params("os", "android")
				.params("version", AppUtils.getAppVersionName())
				.execute(new MyStringCallback() {
					@Override
					public void onSucceed(Response<String> response) {
						try {
							JSONObject jsonObject = new JSONObject(response.body());
							if (jsonObject.getInt("status") == 0) {
								Gson gson = new Gson();
								UpdateBean updateBean = gson.fromJson(jsonObject.optString("data"), UpdateBean.class);
								if (updateBean.getType() != 0) {
									UpdateDialog dialog = new UpdateDialog(MainActivity.this, updateBean);
									dialog.show();
								}
							}
						} catch (JSONException e) {
							// Malformed JSON only prints a trace; no dialog and no message are
							// shown.
							e.printStackTrace();
						}
					}
				});
	}

	private void initListener() {
		viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				checkTab(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		for (int i = 0; i < ll_bottom.getChildCount(); i++) {
			final int index = i;
			// index is copied to a final local so each lambda keeps its own position;
			// setCurrentItem then reaches checkTab through onPageSelected when the page changes.
			ll_bottom.getChildAt(i).setOnClickListener(view -> viewpager.setCurrentItem(index));
		}
	}


	private void checkTab(int index) {
		for (int i = 0; i < ll_bottom.getChildCount(); i++) {
			// Each bar child must be a LinearLayout with its icon at position 0 and its label at
			// position 1, or these casts fail.
			LinearLayout linearLayout = (LinearLayout) ll_bottom.getChildAt(i);
			ImageView imageView = (ImageView) linearLayout.getChildAt(0);
			TextView textView = (TextView) linearLayout.getChildAt(1);
			if (i == index) {
				imageView.setImageResource(checkedIcons[i]);
				textView.setTextColor(Color.parseColor("#1397F5"));
			} else {
				imageView.setImageResource(uncheckIcons[i]);
				textView.setTextColor(Color.parseColor("#999999"));
			}
		}

		// An index outside 0 to 3 restyles the bar but leaves the title unchanged.
		switch (index) {
			case 0:
				tv_title.setText("店长助手");
				break;
			case 1:
				tv_title.setText("数据");
				break;
			case 2:
				tv_title.setText("走势");
				break;
			case 3:
				tv_title.setText("我的");
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// mExitTime starts at 0, so the first press always shows the toast; a second press
			// 1500 ms later finishes, while one 2500 ms later shows the toast again and restarts
			// the window.
			if (System.currentTimeMillis() - mExitTime > 2000) {
				MyToast.show("再按一次退出");
				mExitTime = System.currentTimeMillis();
			} else {
				MyToast.cancelToast();
				finish();
			}
			// Returning true consumes the back key, so the default handling never closes the
			// activity on the first press.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
