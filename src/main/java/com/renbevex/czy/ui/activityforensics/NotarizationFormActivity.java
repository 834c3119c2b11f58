/*
 * Shows a paged list of form templates, or the list from applyLanguagesPath when the intent has no
 * "doc_type" extra, and hands the user's work back when the screen is left. onCreate sets the
 * title, restores earlier form data from the "tpFileData" extra, wires the adapter and its
 * listeners, then calls loadForms for page 1. Each successful load appends one page to the adapter
 * and pads fileDataList so that index i holds the filled data for adapter item i. onActivityResult
 * stores a filled form at its position. onBackPressed turns templates plus data into a JSON array
 * with result 104, or returns the picked item with result 107.
 */
package com.renbevex.czy.ui.activityforensics;

import app.forensics.FormBeanListToken;
import app.forensics.NotarizationPageListenerImpl;
import app.forensics.NotarizationScrollListener;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ApiCallback;

import com.easyforensics.dfa.R;
import com.google.gson.Gson;
import com.renbevex.czy.entity.NotarizationFormModel;
import com.renbevex.czy.ui.adapter.NotarizationOnPageAdapter;
import com.renbevex.czy.util.NavBar;
import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.HttpRequester;
import com.renbevex.czy.yasea.http.RequestOption;
import com.renbevex.czy.yasea.http.ResultModule;
import com.renbevex.czy.yasea.model.BaseModel;
import com.renbevex.czy.yasea.ui.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.ApiUrls;

import network.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotarizationFormActivity extends BaseActivity implements NavBar.ClickLeftListener {

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    /**
     * Built only in onBackPressed, so it stays null until the user leaves the screen in form mode.
     */
    public JSONArray templateJsonArray; //模板数据
    /**
     * Holds only the page returned by the latest load; the accumulated list lives in
     * adapter.items.
     */
    public List<NotarizationFormModel.InfoData.MattersFormBean> mattersForms;
    public NotarizationOnPageAdapter adapter;
    /**
     * Read only by onBackPressed in the no-"doc_type" branch; while it is null, no result is set
     * there.
     */
    public NotarizationFormModel.InfoData.MattersFormBean selectedMatter;
    public static final int NO_RESULT_CODE = 0;

    /**
     * 1-based page number written into the query string; loadForms sends whatever value it holds.
     */
    public int currentPage = 1;
    /**
     * Total item count reported by the server; combined with the fixed page size of 10 to tell
     * whether more pages follow.
     */
    public int totalCount = 0;
    /**
     * Entries are JSON object strings aligned by index with adapter.items; a blank template holds
     * "{}".
     */
    public List<String> fileDataList;//存的用户填写的表单数据，返回用

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_info);
        // Binding has to run before mRecyclerView is used below, because ButterKnife assigns the
        // field.
        ButterKnife.bind(this);

        NavBar navBar = new NavBar(this);
        // Form mode: "4", "3" and "5" each get their own title, and any other value keeps the
        // NavBar default. Earlier form data is restored only in this mode.
        if(getIntent().hasExtra("doc_type")) {
            if ("4".equals(getIntent().getStringExtra("doc_type"))) {
                navBar.setTitle("笔 录 表 单");
            } else if ("3".equals(getIntent().getStringExtra("doc_type"))) {
                navBar.setTitle("代 书 表 单");
            }else if ("5".equals(getIntent().getStringExtra("doc_type"))) {
                navBar.setTitle("证 词 表 单");
            }

            if(getIntent().hasExtra("tpFileData") && getIntent().getSerializableExtra("tpFileData") !=null){
                fileDataList = (List<String>) getIntent().getSerializableExtra("tpFileData");
            }
        }else {
            navBar.setTitle("翻 译 语 言");
        }
        navBar.hideRight();

        // The adapter starts empty and is filled page by page from loadForms.
        adapter = new NotarizationOnPageAdapter(this, new ArrayList<>(), false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnScrollListener(new NotarizationScrollListener(this));
        adapter.listener = new NotarizationPageListenerImpl(this);

        // Runs last, so the adapter and listeners exist before the first page arrives.
        loadForms();
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    public final void loadForms() {
        try {
            showLoading();
            RequestOption requestOption = new RequestOption();
            // Both modes request 10 items per page, and onSuccess assumes that size when it checks
            // for further pages.
            requestOption.jsonBody = true;
            requestOption.useCache = false;
            if(getIntent().hasExtra("doc_type")) {
                // The office, matter code and doc type extras are copied from the intent into the
                // query, so they filter the templates returned.
                requestOption.url = ApiUrls.mattersFormUrl + "?page=" + currentPage + "&page_size=10&office_uuid=" + getIntent().getStringExtra("office_uuid")+ "&matter_code="+  getIntent().getStringExtra("matter_code")+ "&doc_type="+  getIntent().getStringExtra("doc_type");
            }else{
                requestOption.url = ApiUrls.applyLanguagesPath + "?page=" + currentPage + "&page_size=10";
            }
            requestOption.method = RequestOption.ReqType.GET;
            requestOption.targetClass = NotarizationFormModel.class;

            HttpRequester requester = new HttpRequester(this);
            requester.request(requestOption, new ApiCallback() {

                @Override
                public void onResult(Object obj) {
                    dismissLoading();
                    BaseModel model = (BaseModel) obj;
                    if (NetworkUtil.isConnected(NotarizationFormActivity.this)) {
                        if (!StringUtils.isEmptyOrNullStr(model.getMsg())) {
                            ToastUtils.showCommonErrorToast(NotarizationFormActivity.this, "登录失败,请稍后重试", model.getCode(), model.getMsg());
                        }
                    } else {
                        ToastUtils.showToast(NotarizationFormActivity.this, "网络超时！");
                    }
                }

                @Override
                public void onError(ResultModule resultModule) {
                    dismissLoading();
                    if (NetworkUtil.isConnected(NotarizationFormActivity.this)) {
                        ToastUtils.showCommonErrorToast(NotarizationFormActivity.this, "登录失败,请稍后重试", resultModule.code + "", resultModule.msg);
                    } else {
                        ToastUtils.showToast(NotarizationFormActivity.this, "网络超时！");
                    }
                }

                @Override
                public void onSuccess(Object obj) {
                    dismissLoading();
                    NotarizationFormModel formModel = (NotarizationFormModel) obj;
                    // Only a response code of "OK" updates the list; any other code shows the
                    // server's code and message.
                    if (formModel != null && formModel.getCode().equals("OK")) {

                        mattersForms = formModel.getData().getData();
                        totalCount = formModel.getData().getCount();
                        if (mattersForms != null) {
                            // Each template of this page that has no entry yet, earlier data
                            // kept, gets a blank slot, so every loaded template has one.
                            if (fileDataList == null || fileDataList.size() == 0) {
                                fileDataList = new ArrayList<>();
                            }
                            // adapter.items does not yet hold this page, so the sum counts it
                            // once. Example: 10 items loaded, 10 new ones and 10 stored strings
                            // pad the list to 20. A restored list of 25 needs no padding.
                            while (fileDataList.size() < adapter.items.size() + mattersForms.size()) {
                                fileDataList.add("{}");
                            }
                        }

                        if (mattersForms != null && mattersForms.size() > 0) {
                            // Example with totalCount 25: 25/10+1 = 3, so pages 1 and 2 pass true
                            // and page 3 passes false.
                            if (totalCount / 10 + 1 > currentPage) {
                                adapter.appendItems(mattersForms, true);
                            } else {
                                adapter.appendItems(mattersForms, false);
                            }
                        } else {
                            // An empty or null page is still passed to the adapter, with false.
                            adapter.appendItems(null, false);
                        }
                        // The adapter's loading flag is cleared only on an "OK" response.
                        adapter.loading = false;
                    } else {
                        ToastUtils.showCommonErrorToast(NotarizationFormActivity.this, "登录失败,请稍后重试", formModel.getCode(), formModel.getMsg());
                    }
                }
            });
        } catch (java.lang.Exception e) {
            // Covers exceptions thrown while the request is built or sent; the spinner shown above
            // is dismissed here.
            ToastUtils.showToast(this, e.getMessage());
            dismissLoading();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case 1001:
                // Position defaults to 0 and must be within fileDataList, which is sized by the
                // padding in loadForms, or set throws.
                if (data != null && data.hasExtra("bean")) {
                    int position = data.getIntExtra("position", 0);
                    String fileData = data.getStringExtra("bean");
                    fileDataList.set(position, fileData);
                }
                break;
            default:
                break;
        }
        // The superclass is called for every request code, including 1001.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if(getIntent().hasExtra("doc_type")){ //笔录、代书，证词表单
            try {
                // Nothing is built when no templates or no form data exist, so templateJsonArray
                // keeps its earlier value, which is null on a first exit.
                if (adapter.items!=null && adapter.items.size() != 0 && fileDataList != null && fileDataList.size() != 0) {
                    Gson gson = new Gson();
                    templateJsonArray = new JSONArray();
                    // i is the adapter position and also indexes fileDataList. Templates with an
                    // empty fileForm are skipped, but gzsFS still records their position, so the
                    // output may skip numbers, for example "0" and "2".
                    for (int i = 0; i < adapter.items.size(); i++) {
                        NotarizationFormModel.InfoData.MattersFormBean tpFileForm = adapter.items.get(i);
                        String fileForm = tpFileForm.getFileForm();
                        if (!StringUtils.isEmpty(fileForm)) {
                            JSONObject data = new JSONObject();
                            data.put("gzsxCode", getIntent().getStringExtra("gzsxCode"));
                            data.put("gzsxName", getIntent().getStringExtra("gzsxName"));
                            data.put("gzsFS", "" + i);
                            data.put("rzFS", "0");
                            JSONArray array = new JSONArray();
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("tpUuid", tpFileForm.getUuid());
                            jsonObject.put("tpName", tpFileForm.getName());
                            // The template's fileForm JSON is parsed into a list with the type
                            // from FormBeanListToken. Each element is then written back through
                            // Gson into a JSONObject for tpFileForm.
                            List fileFormBeanList = (List) gson.fromJson(fileForm, new FormBeanListToken(this).getType());
                            if (fileFormBeanList != null) {
                                JSONArray fileFormArray = new JSONArray();
                                for (int j = 0; j < fileFormBeanList.size(); j++) {
                                    fileFormArray.put(new JSONObject(gson.toJson(fileFormBeanList.get(j))));
                                }
                                jsonObject.put("tpFileForm", fileFormArray);
                            }
                            // Each entry must be a valid JSON object string; the "{}" padding
                            // gives untouched templates an empty object.
                            jsonObject.put("tpFileData", new JSONObject(fileDataList.get(i)));
                            array.put(jsonObject);
                            data.put("templateData", array);
                            templateJsonArray.put(data);
                        }
                    }
                }
            } catch (JSONException e) {
                // A JSONException ends the loop early and leaves templateJsonArray with the
                // entries built so far; the result below is still set.
                e.printStackTrace();
            }

            Intent intent = new Intent(this, NotarizationActivity.class);
            intent.putExtra("doc_type", getIntent().getStringExtra("doc_type"));
            // no forms were loaded yet: hand back an empty array
            intent.putExtra("jsonArray", templateJsonArray != null ? templateJsonArray.toString() : new JSONArray().toString());
            // The raw strings go back as well, so a later visit can restore them through the
            // "tpFileData" extra.
            intent.putExtra("tpFileData", (Serializable) fileDataList);
            setResult(104, intent);
        }else{
            Intent intent = new Intent(this, NotarizationActivity.class);
            // With no selection, no result is set, so the caller receives Android's default
            // cancelled result with no data.
            if(selectedMatter!=null) {
                intent.putExtra("fyyzName", selectedMatter.getName());
                intent.putExtra("fyyzCode", selectedMatter.getData());
                setResult(107, intent);
            }
        }
        // Called after setResult, so the result is already in place when the activity finishes.
        super.onBackPressed();
    }
}
