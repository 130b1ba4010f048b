/*
 * A bottom popup that walks a region hierarchy one level at a time, asking the server for the
 * children of the tapped region and listing them, until a region flagged as last is picked.
 * Breadcrumb views for levels 1 to 3 record the chosen names, and fields keep the chosen ids;
 * tapping a breadcrumb hides it and any deeper ones and reloads that level. When a last region is
 * picked it fetches service areas, saves the ids with SPUtils, reports a slash-joined path through
 * the finish listener and dismisses. Showing dims the host activity's window, and the dismiss
 * listener undims it.
 */
package com.xb.boss.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.xb.boss.R;
import com.xb.boss.adapter.RegionSelcetAdapter;
import com.xb.boss.bean.CommonValue;
import com.xb.boss.bean.RegionBean;
import com.xb.boss.net.APIUrl;
import com.xb.boss.net.MyStringCallback;
import com.xb.boss.utils.DpUtils;
import com.xb.boss.view.MyToast;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RegionSelectPop extends PopupWindow implements View.OnClickListener {
    View popRootView;
    Activity activity;

    RecyclerView recyclerview;
    RegionSelcetAdapter adapter;
    TextView tv_province, tv_city, tv_area, tv_street, tv_all;
    /**
     * Ids chosen at levels 1, 2 and 3; the city and area breadcrumbs reload their level using the
     * id from the level above.
     */
    String lastProvinceId, lastCityId, lastAreaId;
    SelectFinishListener selectFinishListener;
    /**
     * The host activity's window attributes; alpha is changed on this object and written back to
     * dim and undim the activity behind the popup.
     */
    WindowManager.LayoutParams lp;
    Window dialogWindow;

    public RegionSelectPop(Activity activity) {
        this.activity = activity;
        popRootView = LayoutInflater.from(activity).inflate(R.layout.pop_region_select, null);
        setContentView(popRootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is fixed at 350dp, converted to pixels for this activity's display density.
        setHeight(DpUtils.dip2px(activity, 350));
        // A background drawable together with setOutsideTouchable and setFocusable lets outside
        // taps and the back key dismiss the popup.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.pop_anim_style);
        dialogWindow = activity.getWindow();
        lp = dialogWindow.getAttributes();
        initView();
        // The first load sends an empty parent_id, the same request the province breadcrumb makes
        // to return to the first level.
        getRegionList("");
        initListener();

    }

    private void initView() {
        recyclerview = popRootView.findViewById(R.id.recyclerview);
        tv_province = popRootView.findViewById(R.id.tv_province);
        tv_city = popRootView.findViewById(R.id.tv_city);
        tv_area = popRootView.findViewById(R.id.tv_area);
        tv_street = popRootView.findViewById(R.id.tv_street);
        tv_all = popRootView.findViewById(R.id.tv_all);

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(manager);
        adapter = new RegionSelcetAdapter(activity);
        recyclerview.setAdapter(adapter);
    }


    /**
     * 获取地区列表
     */
    private void getRegionList(String parentId) {
        // Sends parent_id to the region endpoint; a status of 0 parses the data array into
        // RegionBean items for the adapter, any other status shows the server's msg, and malformed
        // JSON is only printed.
        OkGo.<String>get(APIUrl.GET_OPEN_REGION)
                .params("parent_id", parentId)
                .execute(new MyStringCallback() {
                    @Override
                    public void onSucceed(Response<String> response) {

                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.getInt("status") == 0) {
                                List<RegionBean> list = com.alibaba.fastjson.JSONObject.parseArray(object.optString("data"), RegionBean.class);
                                adapter.add(list);
                            } else {
                                MyToast.show(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }


                });
    }

    /**
     * 获取服务区信息
     */
    private void getServiceAreaInfo(String region_id) {
        // Called with the id of the region flagged as last; only a status of 0 with a non-empty
        // data array completes the selection.
        OkGo.<String>get(APIUrl.LIST_BY_USER)
                .params("region_id", region_id)
                .execute(new MyStringCallback() {
                    @Override
                    public void onSucceed(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.getInt("status") == 0) {
                                List<CommonValue> list = com.alibaba.fastjson.JSONObject.parseArray(object.optString("data"), CommonValue.class);
                                if (list != null && list.size() > 0) {
                                    // The saved and reported region id is lastAreaId, the level-3
                                    // pick, not the region_id argument of this request; only the
                                    // first service area in the list is used.
                                    SPUtils.getInstance().put("region_id", lastAreaId);
                                    SPUtils.getInstance().put("service_area_id", list.get(0).getId());
                                    tv_street.setText(list.get(0).getName());
                                    // The breadcrumbs keep their text after being hidden, so the
                                    // path always joins four parts; for example, province P, city
                                    // C, area A and service area S give "P/C/A/S".
                                    String provinceName = tv_province.getText().toString()+"/";
                                    String cityName = tv_city.getText().toString()+"/";
                                    String areaName = tv_area.getText().toString()+"/";
                                    String streetName = tv_street.getText().toString();
                                    selectFinishListener.onSelectFinish(provinceName+cityName+areaName+streetName,lastAreaId,list.get(0).getId());
                                    // Dismissing here also runs the dismiss listener, which
                                    // restores the host window's alpha.
                                    dismiss();
                                } else {
                                    MyToast.show("未获取到服务区信息");
                                }
                            } else {
                                MyToast.show(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }


                });
    }

    private void initListener() {
        tv_province.setOnClickListener(this);
        tv_city.setOnClickListener(this);
        tv_area.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        adapter.setItemCLickListener(new RegionSelcetAdapter.ItemClickListener() {
            @Override
            public void onItemClick(RegionBean bean) {
                // Levels 1 to 3 update their breadcrumb and remembered id; any other level changes
                // no breadcrumb but still drives the next request below.
                switch (bean.getLevel()) {
                    case 1:
                        tv_province.setVisibility(View.VISIBLE);
                        tv_province.setText(bean.getName());
                        lastProvinceId = bean.getId();
                        break;
                    case 2:
                        tv_city.setVisibility(View.VISIBLE);
                        tv_city.setText(bean.getName());
                        lastCityId = bean.getId();
                        break;
                    case 3:
                        tv_area.setVisibility(View.VISIBLE);
                        tv_area.setText(bean.getName());
                        lastAreaId = bean.getId();
                        break;

                }
                // The item's last flag, not its level, decides between finishing with a
                // service-area lookup and loading the next level's children.
                if (bean.isIs_last()) {
                    getServiceAreaInfo(bean.getId());
                } else {
                    getRegionList(bean.getId());
                }

            }
        });
        popRootView.findViewById(R.id.iv_close).setOnClickListener(this);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the dimming from show, whichever way the popup was closed.
                lp.alpha = 1.0f;
                dialogWindow.setAttributes(lp);
            }
        });
    }

    /**
     * rootview serves only as the anchor for showAtLocation; the popup sits at the bottom edge
     * with zero offsets.
     */
    public void show(View rootview) {

        lp.alpha = 0.7f; // 0.0-1.0
        dialogWindow.setAttributes(lp);
        this.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                this.dismiss();
                break;
            case R.id.tv_province:
                // Going back to the first level clears all three breadcrumbs, since every deeper
                // choice becomes stale.
                tv_province.setVisibility(View.GONE);
                tv_city.setVisibility(View.GONE);
                tv_area.setVisibility(View.GONE);
                getRegionList("");
                break;
            case R.id.tv_city:
                tv_city.setVisibility(View.GONE);
                tv_area.setVisibility(View.GONE);
                // Reloads the chosen province's children, so the city and area breadcrumbs are
                // hidden first.
                getRegionList(lastProvinceId);
                break;
            case R.id.tv_area:
                tv_area.setVisibility(View.GONE);
                getRegionList(lastCityId);
                break;
            case R.id.tv_all:
                // Choosing all stores empty strings for both ids and reports a fixed label with
                // empty ids, instead of a region path.
                SPUtils.getInstance().put("region_id", "");
                SPUtils.getInstance().put("service_area_id", "");
                selectFinishListener.onSelectFinish("全部","","");
                this.dismiss();
                break;
        }
    }

    public void setSelectFinishListener(SelectFinishListener selectFinishListener) {
        this.selectFinishListener = selectFinishListener;
    }

    public interface SelectFinishListener {
        /**
         * name is the displayed path or the fixed all label; the two ids match the values just
         * saved with SPUtils.
         */
        void onSelectFinish(String name,String region_id,String service_area_id);
    }
}
