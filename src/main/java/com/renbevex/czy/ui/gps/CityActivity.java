/*
 * Shows a three-column grid of cities fetched from the city list API. onCreate sets the title bar,
 * grid layout, spacing, adapter, item listener and scroll listener, then calls loadCities once.
 * loadCities asks for one page of up to ten cities at the current page number and, on success,
 * passes the list to the adapter; errors and non-OK codes end in a toast.
 */
package com.renbevex.czy.ui.gps;

import app.forensics.ActivityCallbacks;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.easyforensics.dfa.R;
import com.renbevex.czy.entity.CityModel;
import com.renbevex.czy.util.NavBar;
import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.widget.GridSpaceItemDecoration;
import com.renbevex.czy.yasea.adapter.CityAdapter;
import com.renbevex.czy.yasea.http.HttpRequester;
import com.renbevex.czy.yasea.http.RequestOption;
import com.renbevex.czy.yasea.http.ResultModule;
import com.renbevex.czy.yasea.model.BaseModel;
import com.renbevex.czy.yasea.ui.BaseActivity;

import callback.ApiCallback;

import app.citylocation.CityScrollListener;

import app.util.ApiUrls;

import network.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class CityActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public CityAdapter adapter;
    /**
     * Starts empty so the adapter is built with no rows; onSuccess later replaces this reference
     * with the server list.
     */
    public List<CityModel.CityBean> cities = new ArrayList<>();
    /**
     * Page number sent as the page query value.
     */
    public int page = 1;
    /**
     * Size of the last page received, used to decide the adapter flag.
     */
    public int cityCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);

        // 初始化并设置NavBar
        NavBar navBar = new NavBar(this);
        navBar.setTitle("城 市 选 择");
        navBar.hideRight();

        // 初始化RecyclerView
        recyclerView = findViewById(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3); // 每行3列
        recyclerView.setLayoutManager(layoutManager);
        // Both gap sizes are 12 dp, converted to pixels for this screen, for a three-column grid.
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(3, DensityUtils.dip2px(this, 12)
                , DensityUtils.dip2px(this, 12))); // 添加间隙

        // 初始化适配器并绑定到RecyclerView

        adapter = new CityAdapter(this, cities, cities.size() >= 10);

        adapter.listener = new ActivityCallbacks(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new CityScrollListener(this));

        loadCities();

    }


    /**
     * 获取城市列表
     */
    public final void loadCities() {
        try {
            RequestOption option = new RequestOption();
            option.jsonBody = true;
            option.useCache = false;
            // page_size is fixed at 10, which is why ten results count as a full page below; for
            // page 1 the query is ?page=1&page_size=10.
            option.url = ApiUrls.cityListUrl + "?page=" + page + "&page_size=10";
            option.method = RequestOption.ReqType.GET;
            option.targetClass = CityModel.class;

            new HttpRequester(this).request(option, new ApiCallback() {

                @Override
                public void onError(ResultModule result) {
                    // The toast depends on connectivity: with a network it shows the server code
                    // and message, without one a timeout notice.
                    dismissLoading();
                    if (NetworkUtil.isNetworkAvailable(CityActivity.this)) {
                        ToastUtils.
                                showCommonErrorToast(CityActivity.this, "登录失败,请稍后重试", result.code + "", result.msg);
                    } else {
                        ToastUtils.showToast(CityActivity.this, "网络超时！");
                    }
                }

                @Override
                public void onResult(Object o) {
                    dismissLoading();
                    BaseModel model = (BaseModel) o;
                    if (NetworkUtil.isNetworkAvailable(CityActivity.this)) {
                        // With a network, a toast appears only when the reply carries a non-empty
                        // message.
                        if (!StringUtils.isEmptyOrNullStr(model.getMsg())) {
                            ToastUtils.
                                    showCommonErrorToast(CityActivity.this, "登录失败,请稍后重试", model.getCode(), model.getMsg());
                        }
                    } else {
                        ToastUtils.showToast(CityActivity.this, "网络超时！");
                    }
                }

                @Override
                public void onSuccess(Object o) {
                    CityModel cityModel = (CityModel) o;
                    // Any code other than OK stops here with a toast, leaving the list as it was.
                    if (cityModel == null || !cityModel.getCode().equals("OK")) {
                        ToastUtils.
                                showCommonErrorToast(CityActivity.this, "登录失败,请稍后重试", cityModel.getCode(), cityModel.getMsg());
                        return;
                    } else {
                        dismissLoading();
                    }
                    // Replaces the list with this page rather than adding to it.
                    cities = cityModel.getData().getData();
                    cityCount = cityModel.getData().getData().size();
                    // The adapter flag is true only for a full page: 10 cities give true, 7 give
                    // false.
                    if (cityCount >= 10) {

                        // 刷新适配器数据
                        adapter.updateCities(cities, true);
                    } else {
                        // 刷新适配器数据
                        adapter.updateCities(cities, false);
                    }

                }

            });
        } catch (Exception e) {
            // Any exception while building or sending the request ends in a toast with its
            // message, and the loading state is cleared.
            ToastUtils.
                    showToast(this, "登录失败,请稍后重试,未知错误" + e.getMessage());
            dismissLoading();
        }
    }
}
