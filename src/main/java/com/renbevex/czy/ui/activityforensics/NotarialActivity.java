package com.renbevex.czy.ui.activityforensics;

import app.forensics.NotarialCityCallback;
import app.forensics.NotarialClickListener;
import app.forensics.NotarialDataCallback;
import app.forensics.NotarialScrollListener;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.easyforensics.dfa.R;
import com.renbevex.czy.entity.CityModel;
import com.renbevex.czy.util.NavBar;
import com.renbevex.czy.yasea.adapter.NotarialAdapter;
import com.renbevex.czy.yasea.http.HttpRequester;
import com.renbevex.czy.yasea.http.RequestOption;
import com.renbevex.czy.yasea.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.util.ApiUrls;

/**
 * 公证处: the notary offices of a city, ten per page. The first city of the city list is shown
 * until another is picked in CityActivity (request 104); the picked office opens the application.
 */
public class NotarialActivity extends BaseActivity {
    /**
     * Set from the first city of the list, or from CityActivity, before any office request. It
     * goes into the office URL as is.
     */
    public String cityUuid;
    public List<CityModel.CityBean> cityList;
    public int totalCount;
    /**
     * 1-based page of offices. It goes back to 1 whenever the city changes.
     */
    public int pageIndex = 1;
    public NotarialAdapter adapter;
    public TextView cityText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notarial);
        NavBar navBar = new NavBar(this);
        navBar.setTitle("公 证 处");
        navBar.hideRight();

        // Starts empty. Office pages are added to adapter.cities as they arrive.
        adapter = new NotarialAdapter(this, new ArrayList<>(), false);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new NotarialScrollListener(this));
        cityText = findViewById(R.id.tv_notarial_city);
        // Tag 0 marks the city picker and tag 1 the submit button. Both go to the same listener
        // class.
        cityText.setOnClickListener(new NotarialClickListener(this, 0));
        findViewById(R.id.bt_submit).setOnClickListener(new NotarialClickListener(this, 1));

        showLoading();
        RequestOption option = new RequestOption();
        option.jsonBody = true;
        // Only the first ten cities are fetched. The first of them becomes the shown city.
        option.url = ApiUrls.cityListUrl + "?page=1&page_size=10";
        option.method = RequestOption.ReqType.GET;
        // Both the city list and the office list are parsed into CityModel.
        option.targetClass = CityModel.class;
        new HttpRequester(this).request(option, new NotarialCityCallback(this));
    }

    /**
     * Requests page pageIndex of the offices of cityUuid.
     */
    public static void requestNotarialList(NotarialActivity activity) {
        RequestOption option = new RequestOption();
        option.jsonBody = true;
        // Ten offices per page. For example, pageIndex 3 asks for offices 21 to 30 of cityUuid.
        option.url = ApiUrls.officeListUrl + "?city_uuid=" + activity.cityUuid + "&page=" + activity.pageIndex + "&page_size=10";
        option.method = RequestOption.ReqType.GET;
        option.targetClass = CityModel.class;
        new HttpRequester(activity).request(option, new NotarialDataCallback(activity));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result of request 104 that carries data switches the city. resultCode is not looked
        // at.
        if (requestCode == 104 && data != null) {
            cityUuid = data.getStringExtra("uuid");
            cityText.setText(data.getStringExtra("name"));
            pageIndex = 1;
            // The selection and the list are reset before the first page of the new city is
            // requested, so offices of two cities never mix.
            adapter.selectedPosition = 0;
            adapter.cities.clear();
            showLoading();
            requestNotarialList(this);
        }
    }
}
