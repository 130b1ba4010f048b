/*
 * Shows trend charts for a date range ending today, in three tabs: transaction amounts, orders and
 * users. The range can be narrowed to a region and service area. onCreateView binds the views and
 * builds the tabs, then setDateAndRequest(7) fills beginStr and endStr and calls initData.
 * initData shows the selected tab's layout and sends that tab's POST requests. Every request sends
 * the same four fields: beginStr, endStr, mRegionId and mServiceAreaId. Each success callback
 * parses the reply's "data" with Gson into a field and hands it to a chart builder. The builder
 * loads echarts.html into an EchartView and applies the chart option once the page has finished
 * loading.
 */
package com.xb.boss.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.xb.boss.R;
import com.xb.boss.base.BaseFragment;
import com.xb.boss.bean.CommonChart;
import com.xb.boss.bean.CommonValue;
import com.xb.boss.bean.DepositOrderChart;
import com.xb.boss.bean.MemberGenderAge;
import com.xb.boss.bean.MemberRegister;
import com.xb.boss.dialog.RegionSelectPop;
import com.xb.boss.net.APIUrl;
import com.xb.boss.net.MyStringCallback;
import com.xb.boss.utils.EchartOptionUtil;
import com.xb.boss.view.EchartView;
import com.xb.boss.view.MyToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZoushiFragment extends BaseFragment {
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroy releases it.
     */
    protected Unbinder mBinder;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_region)
    TextView tv_region;
    @BindView(R.id.tv_7_day)
    TextView tv_7_day;
    @BindView(R.id.tv_15_day)
    TextView tv_15_day;
    @BindView(R.id.tv_30_day)
    TextView tv_30_day;
    /**
     * beginStr and endStr are "yyyy-MM-dd" strings set by setDateAndRequest before any request is
     * sent. mRegionId and mServiceAreaId stay null until a region is picked in the popup, and are
     * sent as they are.
     */
    private String mRegionId, mServiceAreaId, beginStr, endStr;
    /**
     * Created on the first region click and then reused, so its listener and selection state carry
     * over between clicks.
     */
    private RegionSelectPop pop;
    /**
     * Uses the device's default time zone, so begin and end are local calendar days.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's host attaches the returned view itself.
        View parentView = inflater.inflate(R.layout.fragment_zoushi, container, false);
        // Binding must come before initView, because initTabLayout and setDateAndRequest use
        // tablayout and tv_date straight away.
        mBinder = ButterKnife.bind(this, parentView);
        initView();
        return parentView;
    }

    private void initView() {
        // The first tab added becomes selected, so the first initData sees position 0. The
        // listener is attached only after the tabs are added, so that automatic selection loads
        // nothing. The first load comes from the explicit setDateAndRequest(7).
        initTabLayout();
        setDateAndRequest(7);
    }

    private void initData() {
        // Charts still loading for an earlier range, region or tab are dropped, so a late answer
        // cannot redraw over the current one.
        OkGo.getInstance().cancelTag(this);
        // Only the layout matching the selected tab stays visible. A position outside 0 to 2, such
        // as -1 with no tab selected, hides nothing and requests nothing. Tabs 0 and 1 both
        // request the cycling order and cycling card charts; their callbacks read the tab again to
        // pick the target view.
        switch (tablayout.getSelectedTabPosition()){
            case 0:
                //交易额
                layout_0.setVisibility(View.VISIBLE);
                layout_1.setVisibility(View.GONE);
                layout_2.setVisibility(View.GONE);
                getCyclingOrderChart();
                getCyclingCardChart();
                getExemptCardChart();
                break;
            case 1:
                //订单
                layout_1.setVisibility(View.VISIBLE);
                layout_0.setVisibility(View.GONE);
                layout_2.setVisibility(View.GONE);
                getCyclingOrderChart();
                getCyclingCardChart();
                getDepositOrderChart();
                break;
            case 2:
                //用户
                layout_2.setVisibility(View.VISIBLE);
                layout_0.setVisibility(View.GONE);
                layout_1.setVisibility(View.GONE);
                getMemberRegisterChart();
                getMemberGender();
                break;
        }
    }

    private MemberGenderAge memberGenderAge;
    /**
     * Sent as a multipart form, unlike the other chart requests. On status 0, the same reply
     * drives both the age pie and the gender pie. Any other status shows the server's "msg" as a
     * toast. A body that is not JSON, or a reply without "status", throws JSONException, which is
     * only printed, so the old charts stay on screen.
     */
    private void getMemberGender() {
        PostRequest<String> request = OkGo.<String>post(APIUrl.MEMBER_GENDER_AGE)
                .tag(this)
                .params("begin", beginStr)
                .params("end", endStr)
                .params("region_id", mRegionId)
                .params("service_area_id", mServiceAreaId)
                .isMultipart(true);
        request.execute(new MyStringCallback() {
            @Override
            public void onSucceed(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    if (json.getInt("status") == 0) {
                        Gson gson = new Gson();
                        memberGenderAge = gson.fromJson(json.optString("data"), MemberGenderAge.class);
                        initMemberAgeChart();
                        initMemberGenderChart();
                    } else {
                        MyToast.show(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private MemberRegister memberRegister;
    /**
     * Feeds the registration line chart on the user tab. A non-zero status only shows the message
     * and leaves the chart untouched.
     */
    private void getMemberRegisterChart() {
        PostRequest<String> request = OkGo.<String>post(APIUrl.MEMBER_REGISTER_CHART)
                .tag(this)
                .params("begin", beginStr)
                .params("end", endStr)
                .params("region_id", mRegionId)
                .params("service_area_id", mServiceAreaId);
        request.execute(new MyStringCallback() {
            @Override
            public void onSucceed(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    if (json.getInt("status") == 0) {
                        Gson gson = new Gson();
                        memberRegister = gson.fromJson(json.optString("data"), MemberRegister.class);
                        initMemberRegisterChart();
                    } else {
                        MyToast.show(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Turns each age entry into a {value, name} map, the shape the pie option is built from.
     * Reloading the page and replacing the WebViewClient means every redraw starts from a fresh
     * page, and only the latest data list is applied. The option is pushed in onPageFinished
     * because the chart script in the page must be loaded first.
     */
    private void initMemberAgeChart() {
        final List<CommonValue> common = memberGenderAge.getAge_data();
        final List dataList = new ArrayList();
        for (int i = 0; i < common.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("value", common.get(i).getValue());
            map.put("name", common.get(i).getName());
            dataList.add(map);
        }
        lineChart_2_1.loadUrl("file:///android_asset/echarts.html");
        lineChart_2_1.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                lineChart_2_1.refreshEchartsWithOption(EchartOptionUtil.getPieChartOptions(dataList));
            }
        });
    }

    /**
     * Same steps as the age pie, but uses gender_data and draws into lineChart_2_2.
     */
    private void initMemberGenderChart() {
        final List<CommonValue> common = memberGenderAge.getGender_data();
        final List dataList = new ArrayList();
        for (int i = 0; i < common.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("value", common.get(i).getValue());
            map.put("name", common.get(i).getName());
            dataList.add(map);
        }
        lineChart_2_2.loadUrl("file:///android_asset/echarts.html");
        lineChart_2_2.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                lineChart_2_2.refreshEchartsWithOption(EchartOptionUtil.getPieChartOptions(dataList));
            }
        });
    }

    /**
     * Builds three parallel arrays indexed by the time list. new_count and cert_count are read at
     * the same indexes, so each must be at least as long as time. For example, time [d1, d2], new
     * [3, 5] and cert [1, 2] give x [d1, d2], y [3, 5] and z [1, 2]. These are drawn as two series
     * labelled 新增数 and 认证数. With a null bean or time list, nothing is redrawn.
     */
    private void initMemberRegisterChart() {
        if (memberRegister != null && memberRegister.getTime() != null) {
            final Object[] x = new Object[memberRegister.getTime().size()];
            final Object[] y = new Object[memberRegister.getTime().size()];
            final Object[] z = new Object[memberRegister.getTime().size()];
            for (int i = 0; i < memberRegister.getTime().size(); i++) {
                x[i] = memberRegister.getTime().get(i);
                y[i] = memberRegister.getNew_count().get(i);
                z[i] = memberRegister.getCert_count().get(i);
            }
            lineChart_2_0.loadUrl("file:///android_asset/echarts.html");
            lineChart_2_0.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    lineChart_2_0.refreshEchartsWithOption(EchartOptionUtil.getLineChartOptions(
                            x,y,z,"新增数","认证数"));
                }
            });
        }
    }

    // 获取押金订单图表
    private DepositOrderChart depositOrderChart;
    /**
     * Requested only on the order tab; drawn as counts into lineChart_1_3.
     */
    private void getDepositOrderChart() {
        PostRequest<String> request = OkGo.<String>post(APIUrl.DEPOSIT_ORDER_CHART)
                .tag(this)
                .params("begin", beginStr)
                .params("end", endStr)
                .params("region_id", mRegionId)
                .params("service_area_id", mServiceAreaId);
        request.execute(new MyStringCallback() {
            @Override
            public void onSucceed(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    if (json.getInt("status") == 0) {
                        Gson gson = new Gson();
                        depositOrderChart = gson.fromJson(json.optString("data"), DepositOrderChart.class);
                        initDepositChart();
                    } else {
                        MyToast.show(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 获取免押卡图表
    private CommonChart exemptCardChart;
    /**
     * Requested only on the amount tab; always drawn as amounts (type 0) into lineChart_0_3.
     */
    private void getExemptCardChart() {
        PostRequest<String> request = OkGo.<String>post(APIUrl.EXEMPT_CARD_CHART)
                .tag(this)
                .params("begin", beginStr)
                .params("end", endStr)
                .params("region_id", mRegionId)
                .params("service_area_id", mServiceAreaId);
        request.execute(new MyStringCallback() {
            @Override
            public void onSucceed(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    if (json.getInt("status") == 0) {
                        Gson gson = new Gson();
                        exemptCardChart = gson.fromJson(json.optString("data"), CommonChart.class);
                        initChart(exemptCardChart, lineChart_0_3, 0);
                    } else {
                        MyToast.show(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 获取单车订单图表
    private CommonChart cyclingOrderChart;
    private void getCyclingOrderChart() {
        PostRequest<String> request = OkGo.<String>post(APIUrl.CYCLING_ORDER_CHART)
                .tag(this)
                .params("begin", beginStr)
                .params("end", endStr)
                .params("region_id", mRegionId)
                .params("service_area_id", mServiceAreaId);
        request.execute(new MyStringCallback() {
            @Override
            public void onSucceed(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    if (json.getInt("status") == 0) {
                        Gson gson = new Gson();
                        cyclingOrderChart = gson.fromJson(json.optString("data"), CommonChart.class);
                        // The tab is read when the reply arrives, not when the request was sent.
                        // initData cancels tagged requests on every tab switch, so the reply
                        // normally belongs to the tab now shown. Tab 0 draws amounts into
                        // lineChart_0_0; otherwise counts go into lineChart_1_0.
                        if (tablayout.getSelectedTabPosition() == 0){
                            initChart(cyclingOrderChart, lineChart_0_0, 0);
                        } else {
                            initChart(cyclingOrderChart, lineChart_1_0, 1);
                        }
                    } else {
                        MyToast.show(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private CommonChart cyclingCardChart;
    private void getCyclingCardChart() {
        PostRequest<String> request = OkGo.<String>post(APIUrl.CYCLING_CARD_CHART)
                .tag(this)
                .params("begin", beginStr)
                .params("end", endStr)
                .params("region_id", mRegionId)
                .params("service_area_id", mServiceAreaId);
        request.execute(new MyStringCallback() {
            @Override
            public void onSucceed(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    if (json.getInt("status") == 0) {
                        Gson gson = new Gson();
                        cyclingCardChart = gson.fromJson(json.optString("data"), CommonChart.class);
                        // Same routing as the cycling order chart: amounts into lineChart_0_1 on
                        // tab 0, otherwise counts into lineChart_1_1.
                        if (tablayout.getSelectedTabPosition() == 0){
                            initChart(cyclingCardChart, lineChart_0_1, 0);
                        } else {
                            initChart(cyclingCardChart, lineChart_1_1, 1);
                        }
                    } else {
                        MyToast.show(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @BindView(R.id.lineChart_0_0)
    EchartView lineChart_0_0;
    @BindView(R.id.lineChart_0_1)
    EchartView lineChart_0_1;
    @BindView(R.id.lineChart_1_0)
    EchartView lineChart_1_0;
    @BindView(R.id.lineChart_1_1)
    EchartView lineChart_1_1;
    @BindView(R.id.lineChart_0_3)
    EchartView lineChart_0_3;   // 免押卡图表
    @BindView(R.id.lineChart_1_3)
    EchartView lineChart_1_3;   // 押金订单图表
    @BindView(R.id.lineChart_2_0)
    EchartView lineChart_2_0;   // 用户注册图表
    @BindView(R.id.lineChart_2_1)
    EchartView lineChart_2_1;   // 用户年龄
    @BindView(R.id.lineChart_2_2)
    EchartView lineChart_2_2;   // 用户性别
    /**
     * type 0 takes the y values from the amount list and labels them 金额. Any other type takes them
     * from the count list and labels them 订单数. The chosen list is indexed by the time list, so it
     * must be at least that long. For example, time [a, b, c] with amount [10, 20, 30] and type 0
     * gives x [a, b, c] and y [10, 20, 30]. Nothing is redrawn if the bean or its time list is
     * null.
     */
    private void initChart(CommonChart chartBean, EchartView lineChart, final int type){
        if (chartBean != null && chartBean.getTime() != null) {
            final Object[] x = new Object[chartBean.getTime().size()];
            final Object[] y = new Object[chartBean.getTime().size()];
            for (int i = 0; i < chartBean.getTime().size(); i++) {
                x[i] = chartBean.getTime().get(i);
                if (type == 0){
                    y[i] = chartBean.getAmount().get(i);
                }else {
                    y[i] = chartBean.getCount().get(i);
                }
            }
            lineChart.loadUrl("file:///android_asset/echarts.html");
            lineChart.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (type == 0){
                        lineChart.refreshEchartsWithOption(EchartOptionUtil.getLineChartOptions(x, y, "金额"));
                    }else {
                        lineChart.refreshEchartsWithOption(EchartOptionUtil.getLineChartOptions(x, y, "订单数"));
                    }
                }
            });
        }
    }

    /**
     * Pairs each time entry with new_count at the same index and draws one series labelled 订单数.
     * new_count must be at least as long as time.
     */
    private void initDepositChart() {
        if (depositOrderChart != null && depositOrderChart.getTime() != null) {
            final Object[] x = new Object[depositOrderChart.getTime().size()];
            final Object[] y = new Object[depositOrderChart.getTime().size()];
            for (int i = 0; i < depositOrderChart.getTime().size(); i++) {
                x[i] = depositOrderChart.getTime().get(i);
                y[i] = depositOrderChart.getNew_count().get(i);
            }
            lineChart_1_3.loadUrl("file:///android_asset/echarts.html");
            lineChart_1_3.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    lineChart_1_3.refreshEchartsWithOption(EchartOptionUtil.getLineChartOptions(x,y,"订单数"));
                }
            });
        }
    }

    public void setDateAndRequest(int days){
        // Subtracting days-1 whole days makes the range include today. For 7, begin is now minus 6
        // × 86,400,000 ms, which is 7 calendar days counting today. The trailing 1000L turns the
        // product into a long before it is multiplied by 1000, so large ranges do not overflow
        // int.
        long beginTimeStamp = System.currentTimeMillis() - (days-1) * 24 * 60 * 60 * 1000L;
        beginStr = format.format(beginTimeStamp);
        endStr = format.format(System.currentTimeMillis());
        tv_date.setText(beginStr + " / " + endStr);
        // Reloads only the currently selected tab. The region fields keep their last values.
        initData();
    }

    /**
     * Three fixed tabs whose positions are the case numbers in initData.
     */
    private void initTabLayout(){
        tablayout.addTab(tablayout.newTab().setText("交易额"));
        tablayout.addTab(tablayout.newTab().setText("订单"));
        tablayout.addTab(tablayout.newTab().setText("用户"));
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs reloads the charts for the new tab with the current range and
                // region. Reselecting the same tab does nothing.
                initData();
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    @OnClick({R.id.tv_region,R.id.tv_7_day,R.id.tv_15_day,R.id.tv_30_day,R.id.tv_check})
    public void doClick(View view){
        switch (view.getId()){
            case R.id.tv_7_day:
                tv_7_day.setTextColor(Color.WHITE);
                tv_15_day.setTextColor(Color.parseColor("#1397F5"));
                tv_30_day.setTextColor(Color.parseColor("#1397F5"));
                tv_7_day.setBackgroundResource(R.drawable.blue_left_r25);
                tv_15_day.setBackground(null);
                tv_30_day.setBackground(null);
                setDateAndRequest(7);
                break;
            case R.id.tv_15_day:
                tv_15_day.setTextColor(Color.WHITE);
                tv_7_day.setTextColor(Color.parseColor("#1397F5"));
                tv_30_day.setTextColor(Color.parseColor("#1397F5"));
                tv_15_day.setBackgroundColor(Color.parseColor("#1397F5"));
                tv_7_day.setBackground(null);
                tv_30_day.setBackground(null);
                setDateAndRequest(15);
                break;
            case R.id.tv_30_day:
                tv_30_day.setTextColor(Color.WHITE);
                tv_7_day.setTextColor(Color.parseColor("#1397F5"));
                tv_15_day.setTextColor(Color.parseColor("#1397F5"));
                tv_30_day.setBackgroundResource(R.drawable.blue_right_r25);
                tv_7_day.setBackground(null);
                tv_15_day.setBackground(null);
                setDateAndRequest(30);
                break;
            case R.id.tv_region:
                if (pop == null) {
                    pop = new RegionSelectPop(getActivity());
                    pop.setSelectFinishListener(new RegionSelectPop.SelectFinishListener() {
                        @Override
                        public void onSelectFinish(String name, String regionId, String serviceId) {
                            // The chosen region and service area ids replace the previous ones and
                            // are sent with every later request until another region is chosen.
                            tv_region.setText("运营区域：" + name);
                            mRegionId = regionId;
                            mServiceAreaId = serviceId;
                            initData();
                        }
                    });
                }
                // rootview is passed as the popup's anchor view.
                pop.show(rootview);
                break;
            case R.id.tv_check:
                initData();
                break;
        }
    }

    /**
     * The three tab containers; initData keeps exactly one of them visible when a tab from 0 to 2
     * is selected.
     */
    @BindView(R.id.layout_0) View layout_0;
    @BindView(R.id.layout_1) View layout_1;
    @BindView(R.id.layout_2) View layout_2;
    @BindView(R.id.rootview) View rootview;

    @Override
    public void onDestroy() {
        // mBinder is only assigned in onCreateView, so this assumes the view was created. The
        // requests still running are cancelled first, so no callback reaches the released views.
        OkGo.getInstance().cancelTag(this);
        mBinder.unbind();
        super.onDestroy();
    }
}
