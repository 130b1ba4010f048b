/*
 * Shows agent order figures for a chosen month or year and region. The figures appear as a table
 * split into a fixed left list and a horizontally scrolled data list, plus a line chart of amounts
 * in month mode. setDateAndRequest is the entry point: it cancels requests tagged with this
 * activity, resets paging, derives begin and end from the mode and date, and starts a chain of
 * page requests. Month mode pages through day rows and then loads the chart; year mode pages
 * through month rows. Picking a region from the popup stores its ids and restarts the chain with
 * the same begin and end. The fields begin, end, the region ids, p, p_total and rows are shared by
 * every request and callback.
 */
package com.xb.boss.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.xb.boss.R;
import com.xb.boss.adapter.AgentDataAdapter;
import com.xb.boss.adapter.AgentLeftAdapter;
import com.xb.boss.base.BaseActivity;
import com.xb.boss.bean.AgentDayPage;
import com.xb.boss.bean.CommonChart;
import com.xb.boss.dialog.RegionSelectPop;
import com.xb.boss.net.APIUrl;
import com.xb.boss.net.MyStringCallback;
import com.xb.boss.utils.DateUtils;
import com.xb.boss.utils.EchartOptionUtil;
import com.xb.boss.view.EchartView;
import com.xb.boss.view.MyToast;
import com.xb.boss.view.NoscrollListView;
import com.xb.boss.view.SyncHorizontalScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单页
 */
public class OrderActivity extends BaseActivity {
	@BindView(R.id.lv_left)
	NoscrollListView mLeft;
	@BindView(R.id.data_horizontal)
	SyncHorizontalScrollView mDataHorizontal;
	@BindView(R.id.header_horizontal)
	SyncHorizontalScrollView mHeaderHorizontal;
	@BindView(R.id.lv_data)
	NoscrollListView mData;

	@BindView(R.id.tv_date)
	TextView tv_date;
	@BindView(R.id.tv_region)
	TextView tv_region;

	@BindView(R.id.container)
	LinearLayout container;
	/**
	 * Created on the first chart load and reused afterwards.
	 */
	private EchartView lineChart;

	private String begin;
	private String end;
	private String mRegionId;//区域Id
	private String mServiceAreaId;//区域下 服务区 的Id

	private AgentLeftAdapter mLeftAdapter;
	private AgentDataAdapter mDataAdapter;
	private RegionSelectPop pop;
	/**
	 * Latest chart payload; initChart reads it to build the axes.
	 */
	private CommonChart agentDayChart;
	/**
	 * Set once in initData; switching between month and year requests the period containing this
	 * date, not the last date picked.
	 */
	private Date todayDate;

	@BindView(R.id.iv_month)
	ImageView iv_month;
	@BindView(R.id.iv_year)
	ImageView iv_year;
	@BindView(R.id.text_month)
	TextView text_month;
	@BindView(R.id.text_year)
	TextView text_year;
	@BindView(R.id.rootview)
	View rootview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order);
		initView();
		initData();
	}

	/**
	 * p is sent as page_index, and each page request asks for 20 rows. Each answered page is
	 * added to rows and the next one requested until p_total; a new date or region cancels the
	 * pages still loading and starts again at 1.
	 */
	private int p = 1, p_total = 1;
	/**
	 * One list feeds both adapters, so the left column and the data columns stay row-aligned.
	 */
	private List<AgentDayPage> rows = new ArrayList<>();
	private int operateType = 0;//0为看月数据， 1为看年数据
	/**
	 * Six picker-column flags for the time picker; month mode turns on the first two, year mode
	 * only the first.
	 */
	private boolean[] monthType = {true, true, false, false, false, false};
	private boolean[] yearType = {true, false, false, false, false, false};
	/**
	 * The formatted text is shown in tv_date and also used to build begin and end.
	 */
	private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
	private SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");


	private void initData() {
		todayDate = new Date();
		setDateAndRequest(todayDate);
	}

	private void initView() {
		// Each scroll view is given the other, so scrolling the header or the data part moves both
		// horizontally.
		mDataHorizontal.setScrollView(mHeaderHorizontal);
		mHeaderHorizontal.setScrollView(mDataHorizontal);

		mLeftAdapter = new AgentLeftAdapter(this);
		mLeft.setAdapter(mLeftAdapter);

		mDataAdapter = new AgentDataAdapter(this);
		mData.setAdapter(mDataAdapter);
	}

	/**
	 * 获取年（月数据）数据
	 */
	private void getAgentMonthPage() {
		showLoading();
		// The tag lets cancelTag in setDateAndRequest and the region listener drop a chain still
		// in flight.
		OkGo.<String>post(APIUrl.AGENT_MONTH_PAGE)
				.tag(this)
				.params("begin_date", begin)
				.params("end_date", end)
				.params("region_id", mRegionId)
				.params("service_area_id", mServiceAreaId)
				.params("page_index", p)
				.params("page_size", 20)
				.isMultipart(true)
				.execute(new MyStringCallback() {
					@Override
					public void onSucceed(Response<String> response) {
						hideLoading();
						try {
							JSONObject jsonObject = new JSONObject(response.body());
							if (jsonObject.getInt("status") == 0) {
								JSONObject dataJSONObject = jsonObject.getJSONObject("data");
								List<AgentDayPage> agentList = com.alibaba.fastjson.JSONObject.parseArray(dataJSONObject.optString("data"), AgentDayPage.class);
								// Pages are counted by ceiling: a total_count of 45 gives 45 / 20
								// = 2.25, so 3 pages; 40 gives 2; 0 gives 0, so no further page is
								// requested.
								p_total = (int) Math.ceil((double) dataJSONObject.getInt("total_count") / 20);
								// Only page 1 clears the list; later pages append, so the table
								// grows as pages arrive.
								if (p == 1) rows.clear();
								rows.addAll(agentList);
								mLeftAdapter.setData(rows);
								mDataAdapter.setData(rows);
								// Pages are requested one at a time, each from the previous page's
								// callback, so rows are kept in page order.
								if (p < p_total) {
									p++;
									getAgentMonthPage();
								}
							} else {
								// A non-zero status shows the server's msg and stops the chain;
								// JSON errors stop it silently.
								MyToast.show(jsonObject.getString("msg"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	private void getAgentDayChart() {
		showLoading();
		OkGo.<String>post(APIUrl.AGENT_DAY_CHART)
				.tag(this)
				.params("begin", begin)
				.params("end", end)
				.params("region_id", mRegionId)
				.params("service_area_id", mServiceAreaId)
				.isMultipart(true)
				.execute(new MyStringCallback() {
					@Override
					public void onSucceed(Response<String> response) {
						hideLoading();
						try {
							JSONObject jsonObject = new JSONObject(response.body());
							if (jsonObject.getInt("status") == 0) {
								Gson gson = new Gson();
								agentDayChart = gson.fromJson(jsonObject.optString("data"), CommonChart.class);
								initChart();
							} else {
								MyToast.show(jsonObject.getString("msg"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	private void initChart() {
		// The container is empty only before the first chart, so the EchartView is added once and
		// refilled on later calls.
		if (container.getChildCount() == 0) {
			lineChart = new EchartView(OrderActivity.this);
			lineChart.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			container.addView(lineChart);
			container.setVisibility(View.VISIBLE);
		}
		// Without a payload or time list nothing is drawn; amounts are read at the same indexes as
		// times, so getAmount needs at least as many entries.
		if (agentDayChart != null && agentDayChart.getTime() != null) {
			final Object[] x = new Object[agentDayChart.getTime().size()];
			final Object[] y = new Object[agentDayChart.getTime().size()];
			for (int i = 0; i < agentDayChart.getTime().size(); i++) {
				x[i] = agentDayChart.getTime().get(i);
				y[i] = agentDayChart.getAmount().get(i);
			}
			// The chart page is reloaded on each call, and the new option is pushed only in
			// onPageFinished, after the page has loaded.
			lineChart.loadUrl("file:///android_asset/echarts.html");
			lineChart.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					// x and y are final locals, so the callback draws the values from this call
					// even if agentDayChart is replaced later.
					lineChart.refreshEchartsWithOption(EchartOptionUtil.getLineChartOptions(x, y, "金额"));
				}
			});
		}
	}


	/**
	 * Same paging as getAgentMonthPage, but for day rows and ending with the chart request.
	 */
	private void getAgentDayPage() {
		showLoading();
		OkGo.<String>post(APIUrl.AGENT_DAY_PAGE)
				.tag(this)
				.params("begin_date", begin)
				.params("end_date", end)
				.params("region_id", mRegionId)
				.params("service_area_id", mServiceAreaId)
				.params("page_index", p)
				.params("page_size", 20)
				.isMultipart(true)
				.execute(new MyStringCallback() {
					@Override
					public void onSucceed(Response<String> response) {
						hideLoading();
						try {
							JSONObject jsonObject = new JSONObject(response.body());
							if (jsonObject.getInt("status") == 0) {
								JSONObject dataJSONObject = jsonObject.getJSONObject("data");
								List<AgentDayPage> agentList = com.alibaba.fastjson.JSONObject.parseArray(dataJSONObject.optString("data"), AgentDayPage.class);
								p_total = (int) Math.ceil((double) dataJSONObject.getInt("total_count") / 20);
								if (p == 1) rows.clear();
								rows.addAll(agentList);
								mLeftAdapter.setData(rows);
								mDataAdapter.setData(rows);
								if (p < p_total) {
									p++;
									getAgentDayPage();
									return;
								}
								// The chart request is chained only after the last day page.
								// Year mode never requests it, and doClick hides the container
								// there.
								getAgentDayChart();
							} else {
								MyToast.show(jsonObject.getString("msg"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	public void showTimePicker() {
		// A new picker is built on each call, so its columns follow operateType at the moment it
		// opens.
		TimePickerView pvTime = new TimePickerBuilder(OrderActivity.this, new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				setDateAndRequest(date);
			}
		})
				.setTitleBgColor(Color.WHITE)
				.setBgColor(Color.WHITE)
				.setDividerColor(Color.parseColor("#E8E8E8"))
				.setSubmitColor(Color.parseColor("#202020"))
				.setCancelColor(Color.parseColor("#202020"))
				.setTextColorCenter(Color.parseColor("#202020"))
				.setTextColorOut(Color.parseColor("#9F9F9F"))
				.setType(operateType == 0 ? monthType : yearType)
				.setLineSpacingMultiplier(2.5f)
				.setContentTextSize(18)
				.build();

		pvTime.show();
	}

	public void setDateAndRequest(Date date) {
		// Cancelling first keeps callbacks from the old range from appending to rows after paging
		// restarts.
		OkGo.getInstance().cancelTag(this);
		p = 1;
		if (operateType == 0) {
			String dateStr = monthFormat.format(date);
			tv_date.setText(dateStr);
			// Month mode covers the month from its first to its last day, as given by DateUtils
			// for the month text.
			begin = DateUtils.getFirstDayOfMonth(dateStr);
			end = DateUtils.getLastDayOfMonth(dateStr);
			getAgentDayPage();
		} else {
			String dateStr = yearFormat.format(date);
			tv_date.setText(dateStr);
			// Year mode covers the whole calendar year through fixed day strings appended to the
			// year text.
			begin = dateStr + "-01-01";
			end = dateStr + "-12-31";
			getAgentMonthPage();
		}
	}

	@OnClick({R.id.cv_date, R.id.ll_month, R.id.ll_year, R.id.tv_region})
	public void doClick(View v) {
		// The month and year cases restyle the two toggles and reload from todayDate in the new
		// mode.
		switch (v.getId()) {
			case R.id.ll_month:
				operateType = 0;
				iv_month.setImageResource(R.mipmap.year_selected);
				iv_year.setImageResource(R.mipmap.year);
				text_month.setTextColor(Color.parseColor("#1397F5"));
				text_year.setTextColor(Color.parseColor("#9F9F9F"));
				container.setVisibility(View.VISIBLE);
				setDateAndRequest(todayDate);
				break;
			case R.id.ll_year:
				operateType = 1;
				iv_month.setImageResource(R.mipmap.year);
				iv_year.setImageResource(R.mipmap.year_selected);
				text_month.setTextColor(Color.parseColor("#9F9F9F"));
				text_year.setTextColor(Color.parseColor("#1397F5"));
				container.setVisibility(View.GONE);
				setDateAndRequest(todayDate);
				break;
			case R.id.cv_date:
				showTimePicker();
				break;
			case R.id.tv_region:
				// The popup and its listener are created on first use and reused on later taps.
				if (pop == null) {
					pop = new RegionSelectPop(OrderActivity.this);
					pop.setSelectFinishListener(new RegionSelectPop.SelectFinishListener() {
						@Override
						public void onSelectFinish(String fullName, String region_id, String service_area_id) {
							tv_region.setText("运营区域：" + fullName);
							mRegionId = region_id;
							mServiceAreaId = service_area_id;
							// Same reset as setDateAndRequest, but begin and end stay as they
							// were, so only the region changes.
							OkGo.getInstance().cancelTag(OrderActivity.this);
							p = 1;
							if (operateType == 0) {
								getAgentDayPage();
							} else {
								getAgentMonthPage();
							}
						}
					});
				}
				pop.show(rootview);
				break;
		}
	}
}
