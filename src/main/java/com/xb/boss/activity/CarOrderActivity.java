/*
 * Shows a line chart of per-vehicle average amounts for one month and an optional region. Picking
 * a month (setDateAndRequest) or a region (the RegionSelectPop listener) updates the shared fields
 * begin, end, mRegionId and mServiceAreaId. getVehAvg then fetches with all four values, stores
 * the parsed CyclingVehAvg in vehAvg and calls initChart, which draws the result in the EchartView
 * once its chart page has loaded. The first fetch runs in onCreate for the current month, with no
 * region set.
 */
package com.xb.boss.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.xb.boss.base.BaseActivity;
import com.xb.boss.bean.CyclingVehAvg;
import com.xb.boss.dialog.RegionSelectPop;
import com.xb.boss.net.APIUrl;
import com.xb.boss.net.MyStringCallback;
import com.xb.boss.utils.DateUtils;
import com.xb.boss.utils.EchartOptionUtil;
import com.xb.boss.view.EchartView;
import com.xb.boss.view.MyToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CarOrderActivity extends BaseActivity {
    @BindView(R.id.lineChart)
    EchartView lineChart;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_region)
    TextView tv_region;
    @BindView(R.id.rootview)
    View rootview;
    /**
     * The pattern "yyyy-MM" produces both the label text and the month string passed to DateUtils
     * for the range bounds.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
    private RegionSelectPop pop;
    /**
     * These hold the start and end of the selected month and are sent as the begin and end query
     * parameters. Only setDateAndRequest sets them.
     */
    private String begin;
    private String end;

    /**
     * This id and mRegionId stay null until a region is picked in the popup. After that, every
     * later fetch sends them.
     */
    private String mServiceAreaId;

    private CyclingVehAvg vehAvg;

    private String mRegionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_order);
        setDateAndRequest(new Date());
    }

    /**
     * Rewrites the month label and the date range, then fetches again. The chosen region fields
     * are left unchanged, so a new month is queried for the same region.
     */
    public void setDateAndRequest(Date date){
        String yearAndMonth = format.format(date);
        tv_date.setText(yearAndMonth);
        begin = DateUtils.getFirstDayOfMonth(yearAndMonth);
        end = DateUtils.getLastDayOfMonth(yearAndMonth);

        getVehAvg();
    }

    /**
     * 获取所选月份和区域的车均数据
     */
    private void getVehAvg() {
        // An answer for an earlier month or region is dropped, so it cannot land after this one.
        OkGo.getInstance().cancelTag(this);
        showLoading();
        OkGo.<String>get(APIUrl.CYCLING_VEH_AVG)
                .tag(this)
                .params("begin",begin)
                .params("end",end)
                .params("region_id",mRegionId)
                .params("service_area_id",mServiceAreaId)
                .execute(new MyStringCallback() {
                    @Override
                    public void onSucceed(Response<String> response) {
                        hideLoading();
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // Status 0 counts as success: the data object is parsed and the chart
                            // is redrawn. Any other status shows the server's msg and leaves the
                            // previous chart in place.
                            if(object.getInt("status") == 0){
                                vehAvg = new Gson().fromJson(object.optString("data"),CyclingVehAvg.class);
                                initChart();
                            }else{
                                MyToast.show(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A malformed body is only logged; the loading indicator has already
                            // been hidden above.
                            e.printStackTrace();
                        }
                    }
                });
    }


    private void initChart(){
        // With no result or no date list, the chart is left unchanged. Dates and amounts are
        // paired by index, so the i-th amount is plotted at the i-th date.
        if(vehAvg!= null && vehAvg.getDate()!= null){
            Object[] x = new Object[vehAvg.getDate().size()];
            Object[] y = new Object[vehAvg.getDate().size()];
            for (int i = 0;i <vehAvg.getDate().size();i ++){
                x[i] = vehAvg.getDate().get(i);
                y[i] = vehAvg.getVeh_avg_amount_list().get(i);
            }
            // The chart page reloads on every redraw. The options are pushed from onPageFinished,
            // so they reach the page only after it has loaded; the client captures x and y.
            lineChart.loadUrl("file:///android_asset/echarts.html");
            lineChart.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    //页面加载完成后加载数据
                    lineChart.refreshEchartsWithOption(EchartOptionUtil.getLineChartOptions(x,y,"金额"));

                }
            });

        }
    }

    @OnClick({R.id.cv_date,R.id.tv_region})
    public void doClick(View view){
        switch (view.getId()){
            case R.id.cv_date:
                showTimePicker();
                break;
            case R.id.tv_region:
                // The popup is built on the first tap and reused after that, so its listener is
                // registered only once.
                if(pop == null){
                    pop = new RegionSelectPop(this);
                    pop.setSelectFinishListener(new RegionSelectPop.SelectFinishListener() {
                        @Override
                        public void onSelectFinish(String fullName, String region_id, String service_area_id) {
                            tv_region.setText("运营区域："+fullName);
                            mRegionId = region_id;
                            mServiceAreaId = service_area_id;
                            getVehAvg();
                        }
                    });
                }
                pop.show(rootview);
                break;
        }
    }

    /**
     * A new year-and-month picker is built on every tap. Confirming a choice goes through
     * setDateAndRequest.
     */
    public void showTimePicker(){
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                setDateAndRequest(date);
            }
        }).setTitleBgColor(Color.WHITE)//设置标题栏背景色
                .setBgColor(Color.WHITE)//设置选择器背景色
                .setDividerColor(Color.parseColor("#E8E8E8"))//设置分割线的颜色
                .setSubmitColor(Color.parseColor("#202020"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#202020"))//取消按钮文字颜色
                .setTextColorCenter(Color.parseColor("#202020"))//设置选中项文字颜色
                .setTextColorOut(Color.parseColor("#9F9F9F"))//设置没有被选中项的文字颜色
                .setType(new boolean[]{true, true, false, false, false, false})//只显示年和月
                .setLineSpacingMultiplier(2.5f)
                .setContentTextSize(18)//滚轮文字大小
                .build();
        pvTime.show();
    }
}
