/*
 * Paged list of withdrawal records. p is the page last requested and p_total is the page count
 * from the last reply. getRecord fetches page p at 20 records a page, appends the records to
 * totalList and passes that whole list to the adapter. Pull to refresh is turned off. The
 * load-more gesture advances p while it is below p_total. Once the last page has loaded, load more
 * is disabled and the end marker is shown. A reply with no records, or with an error status, hides
 * the list and shows the empty text.
 */
package com.xb.boss.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.xb.boss.R;
import com.xb.boss.adapter.TixianRecordAdapter;
import com.xb.boss.base.BaseActivity;
import com.xb.boss.bean.TixianRecord;
import com.xb.boss.net.APIUrl;
import com.xb.boss.net.MyStringCallback;
import com.xb.boss.view.MyToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TixianRecordActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_lastview)
    TextView tv_lastview;
    private TixianRecordAdapter adapter;
    /**
     * 1-based index of the page last requested, sent as page_index.
     */
    private int p = 1;
    /**
     * Stays 1 until a reply arrives, so a load-more gesture before then fetches nothing because p
     * < p_total is false.
     */
    private int p_total = 1;
    /**
     * Holds every page loaded so far; the full list is passed to adapter.add after each page.
     */
    private List<TixianRecord> totalList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian_record);
        // The adapter is set before the first request, so it exists when the reply comes back.
        initView();
        getRecord();
        initListener();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TixianRecordActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        adapter = new TixianRecordAdapter(TixianRecordActivity.this);
        recyclerview.setAdapter(adapter);
        // Only load more is used; there is no pull-to-refresh path that would reset p or the list.
        smartRefreshLayout.setEnableRefresh(false);
    }


    private void getRecord() {
        showLoading();
        PostRequest<String> request = OkGo.<String>post(APIUrl.GET_TIXIAN_RECORD).tag(this);
        request.params("page_index", p);
        // The page size must match the divisor used to compute p_total.
        request.params("page_size", 20);
        request.isMultipart(true).execute(new MyStringCallback() {
            @Override
            public void onSucceed(Response<String> response) {
                try {
                    hideLoading();
                    // Ends the load-more gesture that started this request; the first load calls
                    // it too.
                    smartRefreshLayout.finishLoadMore();
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        // Page count rounded up: 45 records give 45/20 = 2.25, so 3 pages; 40 give
                        // 2. With 0 records p_total is 0, so the end marker is not shown and load
                        // more only closes the gesture.
                        p_total = (int) Math.ceil((double) data.getInt("total_count") / 20);
                        // Reached only on the last page; after that the load-more gesture is off
                        // and the end marker shows under the list.
                        if (p == p_total) {
                            smartRefreshLayout.setEnableLoadMore(false);
                            tv_lastview.setVisibility(View.VISIBLE);
                        }
                        // The records sit in a nested "data" array read with fastjson; a null or
                        // empty result counts as no records.
                        List<TixianRecord> arr = com.alibaba.fastjson.JSONObject.parseArray(data.optString("data"), TixianRecord.class);
                        if (arr != null && arr.size() > 0) {
                            recyclerview.setVisibility(View.VISIBLE);
                            tv_empty.setVisibility(View.GONE);
                            totalList.addAll(arr);
                            adapter.add(totalList);
                        } else {
                            recyclerview.setVisibility(View.GONE);
                            tv_empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        recyclerview.setVisibility(View.GONE);
                        tv_empty.setVisibility(View.VISIBLE);
                        MyToast.show(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A body that cannot be read is only logged; the loading indicator and the
                    // load-more gesture were already closed above.
                    e.printStackTrace();
                }
            }
        });
    }


    private void initListener() {
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances only while more pages remain; otherwise the gesture is closed at once
                // so its indicator stops.
                if (p < p_total) {
                    p++;
                    getRecord();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }
}
