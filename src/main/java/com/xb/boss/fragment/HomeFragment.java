/*
 * Shows a dashboard of today's and yesterday's figures for ride orders, cycling cards, exempt
 * cards, members and vehicle states, with the weather on top, all filtered by a chosen region and
 * service area. initData starts six independent GET requests, all tagged with this fragment. Each
 * callback reads a status and data reply, turns data into a bean with Gson, and writes straight
 * into views that ButterKnife bound. The same initData runs when the view is created, on pull-down
 * refresh, and after the region popup reports a choice, which stores the two ids that every
 * request reads. Only the weather callbacks end the refresh indicator, and onDestroy cancels the
 * tagged requests before it unbinds the views.
 */
package com.xb.boss.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.xb.boss.R;
import com.xb.boss.base.BaseFragment;
import com.xb.boss.bean.HomeCyclingCard;
import com.xb.boss.bean.HomeCyclingOrder;
import com.xb.boss.bean.HomeExemptCard;
import com.xb.boss.bean.HomeMember;
import com.xb.boss.bean.HomeVehTotal;
import com.xb.boss.bean.Weather;
import com.xb.boss.dialog.RegionSelectPop;
import com.xb.boss.net.APIUrl;
import com.xb.boss.net.MyStringCallback;
import com.xb.boss.view.MyToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页
 */
public class HomeFragment extends BaseFragment {
    /**
     * Clock label, written only when a weather reply succeeds, and the weather summary label.
     */
    @BindView(R.id.tv_refresh_time)
    TextView tv_refresh_time;
    @BindView(R.id.tv_weather)
    TextView tv_weather;

    /**
     * Ride-order block: today's amount and count, yesterday's figures, and two percentages, each
     * paired with an icon that getCyclingOrder picks from the value.
     */
    @BindView(R.id.tv_cycling_order_amount)
    TextView tv_cycling_order_amount;
    @BindView(R.id.tv_cycling_order_count)
    TextView tv_cycling_order_count;
    @BindView(R.id.tv_cycling_order_yesterday_amount)
    TextView tv_cycling_order_yesterday_amount;
    @BindView(R.id.tv_cycling_order_yesterday_count)
    TextView tv_cycling_order_yesterday_count;
    @BindView(R.id.tv_cycling_order_amount_percent)
    TextView tv_cycling_order_amount_percent;
    @BindView(R.id.iv_cycling_order_amount_percent)
    ImageView iv_cycling_order_amount_percent;
    @BindView(R.id.tv_cycling_order_count_percent)
    TextView tv_cycling_order_count_percent;
    @BindView(R.id.iv_cycling_order_count_percent)
    ImageView iv_cycling_order_count_percent;

    /**
     * Cycling-card block, laid out like the ride-order block and filled by getCyclingCard.
     */
    @BindView(R.id.tv_cycling_card_amount)
    TextView tv_cycling_card_amount;
    @BindView(R.id.tv_cycling_card_count)
    TextView tv_cycling_card_count;
    @BindView(R.id.tv_cycling_card_yesterday_amount)
    TextView tv_cycling_card_yesterday_amount;
    @BindView(R.id.tv_cycling_card_yesterday_count)
    TextView tv_cycling_card_yesterday_count;
    @BindView(R.id.tv_cycling_card_amount_percent)
    TextView tv_cycling_card_amount_percent;
    @BindView(R.id.iv_cycling_card_amount_percent)
    ImageView iv_cycling_card_amount_percent;
    @BindView(R.id.tv_cycling_card_count_percent)
    TextView tv_cycling_card_count_percent;
    @BindView(R.id.iv_cycling_card_count_percent)
    ImageView iv_cycling_card_count_percent;

    /**
     * Exempt-card block, with the same layout, filled by getExemptCard.
     */
    @BindView(R.id.tv_exempt_card_amount)
    TextView tv_exempt_card_amount;
    @BindView(R.id.tv_exempt_card_count)
    TextView tv_exempt_card_count;
    @BindView(R.id.tv_exempt_yesterday_amount)
    TextView tv_exempt_yesterday_amount;
    @BindView(R.id.tv_exempt_yesterday_count)
    TextView tv_exempt_yesterday_count;
    @BindView(R.id.tv_exempt_amount_percent)
    TextView tv_exempt_amount_percent;
    @BindView(R.id.iv_exempt_amount_percent)
    ImageView iv_exempt_amount_percent;
    @BindView(R.id.tv_exempt_count_percent)
    TextView tv_exempt_count_percent;
    @BindView(R.id.iv_exempt_count_percent)
    ImageView iv_exempt_count_percent;

    /**
     * Nine vehicle counts, one per state, all filled in one pass by getVehTotal.
     */
    @BindView(R.id.tv_total_car)
    TextView tv_total_car;
    @BindView(R.id.tv_put_car)
    TextView tv_put_car;
    @BindView(R.id.tv_using_car)
    TextView tv_using_car;
    @BindView(R.id.tv_accident_car)
    TextView tv_accident_car;
    @BindView(R.id.tv_fault_car)
    TextView tv_fault_car;
    @BindView(R.id.tv_repair_car)
    TextView tv_repair_car;
    @BindView(R.id.tv_confiscate_car)
    TextView tv_confiscate_car;
    @BindView(R.id.tv_lose_car)
    TextView tv_lose_car;
    @BindView(R.id.tv_stolen_car)
    TextView tv_stolen_car;

    /**
     * Member block filled by getHomeMember; it has one percentage and icon, where each order and
     * card block has two.
     */
    @BindView(R.id.tv_increase_amount)
    TextView tv_increase_amount;
    @BindView(R.id.tv_member_yesterday_new_count)
    TextView tv_member_yesterday_new_count;
    @BindView(R.id.tv_member_count_percent)
    TextView tv_member_count_percent;
    @BindView(R.id.iv_member_count_percent)
    ImageView iv_member_count_percent;
    @BindView(R.id.tv_total_count)
    TextView tv_total_count;

    /**
     * Clickable label that opens the region popup and then shows the full name that was picked.
     */
    @BindView(R.id.tv_region)
    TextView tv_region;

    /**
     * Pull-down container; its indicator is ended only from the weather request's callbacks.
     */
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Kept so that onDestroy can release the bindings made in onCreateView.
     */
    protected Unbinder mBinder;
    /**
     * Day of month plus time: the 5th at 09:07:03 becomes "05日 09:07:03"; month and year are not
     * shown.
     */
    private SimpleDateFormat format = new SimpleDateFormat("dd日 HH:mm:ss");
    /**
     * Built on the first region click and reused afterwards, so its finish listener is attached
     * only once.
     */
    private RegionSelectPop pop;
    /**
     * Selected region id, unset until the popup reports a choice; each request reads it when the
     * request is built, so a new value takes effect at the next initData.
     */
    private String mRegionId;
    /**
     * Selected service area id, set together with the region id; five requests send it, but the
     * weather request does not.
     */
    private String mServiceAreaId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before initData, because the request callbacks write into these fields
        // and would find them unset otherwise.
        mBinder = ButterKnife.bind(this, view);
        initData();
        initListener();
        return view;
    }

    private void initListener() {
        // Pull-up loading is turned off, so the only gesture is pull-down, which reruns the full
        // six-request load.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
    }

    private void initData() {
        // An answer from an earlier region or refresh is dropped, so it cannot land after a later one.
        OkGo.getInstance().cancelTag(this);
        // The six requests run side by side and their replies can arrive in any order; each one
        // writes only its own views, so some blocks can update while others keep old values.
        getWeather();
        getCyclingOrder();
        getCyclingCard();
        getExemptCard();
        getHomeMember();
        getVehTotal();
    }

    private void getCyclingOrder() {
        // The server wraps its answer in status and data: status 0 means data holds the object,
        // and any other status shows msg in a toast. Only JSONException is caught, and it is just
        // printed, so a missing status or msg leaves the views unchanged and shows no toast.
        OkGo.<String>get(APIUrl.HOME_CYCLING_ORDER)
                .tag(this)
                .params("region_id", mRegionId)
                .params("service_area_id", mServiceAreaId)
                .execute(new MyStringCallback() {
                    @Override
                    public void onSucceed(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getInt("status") == 0) {
                                HomeCyclingOrder cyclingOrder = new Gson().fromJson(jsonObject.optString("data"), HomeCyclingOrder.class);
                                tv_cycling_order_amount.setText(cyclingOrder.getToday_amount());
                                tv_cycling_order_count.setText(cyclingOrder.getToday_count());
                                tv_cycling_order_yesterday_amount.setText("昨日:" + cyclingOrder.getYesterday_amount());
                                tv_cycling_order_yesterday_count.setText("昨日:" + cyclingOrder.getYesterday_count());
                                // Day-over-day value gives the first percentage and its icon; for
                                // example 85 shows "85%" with xiajiang, while exactly 100 is not
                                // below 100 and shows shangsheng.
                                tv_cycling_order_amount_percent.setText(cyclingOrder.getDod() + "%");
                                if (cyclingOrder.getDod() < 100) {
                                    iv_cycling_order_amount_percent.setImageResource(R.mipmap.xiajiang);
                                } else {
                                    iv_cycling_order_amount_percent.setImageResource(R.mipmap.shangsheng);
                                }
                                // The week-over-week value uses the same threshold of 100 for the
                                // second percentage and icon.
                                tv_cycling_order_count_percent.setText(cyclingOrder.getWow() + "%");
                                if (cyclingOrder.getWow() < 100) {
                                    iv_cycling_order_count_percent.setImageResource(R.mipmap.xiajiang);
                                } else {
                                    iv_cycling_order_count_percent.setImageResource(R.mipmap.shangsheng);
                                }
                            } else {
                                /**请求失败，提示服务器返回的错误信息*/
                                MyToast.show(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getCyclingCard() {
        // Same reply handling and layout as getCyclingOrder, sent to HOME_CYCLING_CARD and written
        // into the cycling-card views.
        OkGo.<String>get(APIUrl.HOME_CYCLING_CARD)
                .tag(this)
                .params("region_id", mRegionId)
                .params("service_area_id", mServiceAreaId)
                .execute(new MyStringCallback() {
                    @Override
                    public void onSucceed(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getInt("status") == 0) {
                                HomeCyclingCard cyclingCard = new Gson().fromJson(jsonObject.optString("data"), HomeCyclingCard.class);
                                tv_cycling_card_amount.setText(cyclingCard.getToday_amount());
                                tv_cycling_card_count.setText(cyclingCard.getToday_count());
                                tv_cycling_card_yesterday_amount.setText("昨日:" + cyclingCard.getYesterday_amount());
                                tv_cycling_card_yesterday_count.setText("昨日:" + cyclingCard.getYesterday_count());
                                // Threshold check as in the order block; for example 120 shows
                                // "120%" with shangsheng, and 60 shows "60%" with xiajiang.
                                tv_cycling_card_amount_percent.setText(cyclingCard.getDod() + "%");
                                if (cyclingCard.getDod() < 100) {
                                    iv_cycling_card_amount_percent.setImageResource(R.mipmap.xiajiang);
                                } else {
                                    iv_cycling_card_amount_percent.setImageResource(R.mipmap.shangsheng);
                                }
                                tv_cycling_card_count_percent.setText(cyclingCard.getWow() + "%");
                                if (cyclingCard.getWow() < 100) {
                                    iv_cycling_card_count_percent.setImageResource(R.mipmap.xiajiang);
                                } else {
                                    iv_cycling_card_count_percent.setImageResource(R.mipmap.shangsheng);
                                }
                            } else {
                                /**请求失败，提示服务器返回的错误信息*/
                                MyToast.show(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getExemptCard() {
        // Same reply handling as the other card requests, sent to HOME_EXEMPT_CARD and written
        // into the exempt-card views.
        OkGo.<String>get(APIUrl.HOME_EXEMPT_CARD)
                .tag(this)
                .params("region_id", mRegionId)
                .params("service_area_id", mServiceAreaId)
                .execute(new MyStringCallback() {
                    @Override
                    public void onSucceed(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getInt("status") == 0) {
                                HomeExemptCard exemptCard = new Gson().fromJson(jsonObject.optString("data"), HomeExemptCard.class);
                                tv_exempt_card_amount.setText(exemptCard.getToday_amount());
                                tv_exempt_card_count.setText(exemptCard.getToday_count());
                                tv_exempt_yesterday_amount.setText("昨日:" + exemptCard.getYesterday_amount());
                                tv_exempt_yesterday_count.setText("昨日:" + exemptCard.getYesterday_count());
                                // The day-over-day and week-over-week icons each switch at 100, so
                                // 100 and above use shangsheng and anything lower uses xiajiang.
                                tv_exempt_amount_percent.setText(exemptCard.getDod() + "%");
                                if (exemptCard.getDod() < 100) {
                                    iv_exempt_amount_percent.setImageResource(R.mipmap.xiajiang);
                                } else {
                                    iv_exempt_amount_percent.setImageResource(R.mipmap.shangsheng);
                                }
                                tv_exempt_count_percent.setText(exemptCard.getWow() + "%");
                                if (exemptCard.getWow() < 100) {
                                    iv_exempt_count_percent.setImageResource(R.mipmap.xiajiang);
                                } else {
                                    iv_exempt_count_percent.setImageResource(R.mipmap.shangsheng);
                                }
                            } else {
                                /**请求失败，提示服务器返回的错误信息*/
                                MyToast.show(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getVehTotal() {
        // Vehicle totals carry no percentages or icons; each bean getter goes to one label, for
        // example used_count into the in-use label and traffic_accident into the accident label.
        OkGo.<String>get(APIUrl.GET_VEH_TOTAL)
                .tag(this)
                .params("region_id", mRegionId)
                .params("service_area_id", mServiceAreaId)
                .execute(new MyStringCallback() {
                    @Override
                    public void onSucceed(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getInt("status") == 0) {
                                HomeVehTotal vehTotal = new Gson().fromJson(jsonObject.optString("data"), HomeVehTotal.class);
                                // The counts are written without prefixes, unlike the yesterday
                                // labels elsewhere, which get "昨日:".
                                tv_total_car.setText(vehTotal.getTotal_count());
                                tv_put_car.setText(vehTotal.getPut_count());
                                tv_using_car.setText(vehTotal.getUsed_count());
                                tv_accident_car.setText(vehTotal.getTraffic_accident());
                                tv_fault_car.setText(vehTotal.getFault_count());
                                tv_repair_car.setText(vehTotal.getRepair_count());
                                tv_confiscate_car.setText(vehTotal.getConfiscate_count());
                                tv_lose_car.setText(vehTotal.getLose_count());
                                tv_stolen_car.setText(vehTotal.getStolen_count());
                            } else {
                                /**请求失败，提示服务器返回的错误信息*/
                                MyToast.show(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getHomeMember() {
        // Member figures: today's new members, yesterday's new members, a percentage, and the
        // overall member count.
        OkGo.<String>get(APIUrl.GET_HOME_MEMBER)
                .tag(this)
                .params("region_id", mRegionId)
                .params("service_area_id", mServiceAreaId)
                .execute(new MyStringCallback() {
                    @Override
                    public void onSucceed(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getInt("status") == 0) {
                                HomeMember homeMember = new Gson().fromJson(jsonObject.optString("data"), HomeMember.class);
                                tv_increase_amount.setText(homeMember.getToday_new_count());
                                tv_member_yesterday_new_count.setText("昨日:" + homeMember.getYesterday_new_count());
                                tv_member_count_percent.setText(homeMember.getCount_percent() + "%");
                                tv_total_count.setText(homeMember.getMember_count());
                                // One threshold of 100 chooses the icon; for example 99 shows
                                // "99%" with xiajiang.
                                if (homeMember.getCount_percent() < 100) {
                                    iv_member_count_percent.setImageResource(R.mipmap.xiajiang);
                                } else {
                                    iv_member_count_percent.setImageResource(R.mipmap.shangsheng);
                                }
                            } else {
                                /**请求失败，提示服务器返回的错误信息*/
                                MyToast.show(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getWeather() {
        // Weather is filtered by region id only, and this is the one request that also overrides
        // onError.
        OkGo.<String>get(APIUrl.GET_HOME_WEATHER)
                .tag(this)
                .params("region_id", mRegionId)
                .execute(new MyStringCallback() {
                    @Override
                    public void onSucceed(Response<String> response) {
                        try {
                            // The pull-down indicator is ended here, once the weather request
                            // answers and before its body is parsed, or in onError when it fails,
                            // so it stops whatever the other five requests are still doing.
                            smartRefreshLayout.finishRefresh();
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getInt("status") == 0) {
                                // optString gives an empty string when data is absent, and Gson
                                // returns null for empty input, so the check leaves the weather
                                // label as it was while the time below still updates.
                                Weather weather = new Gson().fromJson(jsonObject.optString("data"), Weather.class);
                                if (weather != null) {
                                    // Pieces are joined with spaces, with ℃ added to the
                                    // temperature; a temperature of 25 gives a line that starts
                                    // "25℃ ".
                                    tv_weather.setText(weather.getTemperature() + "℃ " + weather.getWeather() + " " + weather.getWind_direction() + " " + weather.getWind_power());
                                }
                                // Set only on status 0, so the time marks the last accepted
                                // weather reply, whatever the other five requests returned.
                                tv_refresh_time.setText(format.format(new Date()));
                            } else {
                                /**请求失败，提示服务器返回的错误信息*/
                                MyToast.show(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        smartRefreshLayout.finishRefresh();
                    }
                });
    }

    @OnClick({R.id.tv_region})
    public void doClick(View v) {
        if (v.getId() == R.id.tv_region) {
            if (pop == null) {
                pop = new RegionSelectPop(getActivity());
                pop.setSelectFinishListener(new RegionSelectPop.SelectFinishListener() {
                    @Override
                    public void onSelectFinish(String fullName, String region_id, String service_area_id) {
                        tv_region.setText("运营区域：" + fullName);
                        mRegionId = region_id;
                        mServiceAreaId = service_area_id;
                        initData();
                    }
                });
            }
            // The popup is anchored to the refresh layout and shown on every click, whether it was
            // just built or reused.
            pop.show(smartRefreshLayout);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the requests still running, so no callback reaches the released views, then
        // releases the bindings made in onCreateView before the base class tears down.
        OkGo.getInstance().cancelTag(this);
        mBinder.unbind();
        super.onDestroy();
    }
}
