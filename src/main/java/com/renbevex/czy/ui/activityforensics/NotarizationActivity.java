/*
 * Runs a notarization application screen in one of two modes, chosen by whether the launching
 * intent carries "apply_uuid". Without it, the user builds a new application by picking the party,
 * matter, use, area, language, forms and copy count on child screens. Each child screen returns
 * through onActivityResult under its own request code, which stores the chosen codes and names in
 * fields and updates the matching label. Submitting checks those fields and then starts face
 * verification, and its result (code 105) builds the JSON body and posts it asynchronously. With
 * "apply_uuid", the screen loads the saved application, bindApplyDetail sets the status row and
 * buttons, and payment results come back through messageHandler, which queries the payment status.
 */
package com.renbevex.czy.ui.activityforensics;

import app.cache.StringHelper;

import app.forensics.NotarizationCallback;
import app.forensics.NotarizationDetailHandler;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easyforensics.dfa.R;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.renbevex.czy.baiduai.FaceLoginActivity;
import com.renbevex.czy.entity.ApplyDetailModel;
import com.renbevex.czy.entity.NotarialModel;
import com.renbevex.czy.entity.PartyInfoBean;
import com.renbevex.czy.util.LogUtil;
import com.renbevex.czy.util.NavBar;
import com.renbevex.czy.util.PreferenceUtils;
import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.ui.BaseActivity;
import com.renbevex.czy.yasea.ui.ResultHandler;

import app.pay.PayClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.util.ApiUrls;

import n3.PayCancelListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pay.PayResult;

/**
 * des:公证申请
 */
public class NotarizationActivity extends BaseActivity {

    /**
     * Selected notarial matter, set by request code 103. Both submitClick and the form pickers in
     * viewClick refuse to go on while it is null, so code 105 can read it without a null check.
     */
    public NotarialModel.InfoData.NotarialBean notarialBean;
    @BindView(R.id.bt_submit)
    public TextView btSubmit;
    /**
     * Parties sent as "dsrsJson". onCreate seeds it with one entry built from the stored user
     * profile. Code 102 replaces the list, and bindApplyDetail clears and refills it in place, so
     * that method needs the list onCreate created.
     */
    public List<PartyInfoBean> parties;
    @BindView(R.id.tv_party)
    public TextView tvParty;
    @BindView(R.id.tv_notarization_organ)
    public TextView tvNotarizationOrgan;
    @BindView(R.id.tv_method_notarial_certificate)
    public TextView tvMethod;
    @BindView(R.id.tv_notarization_matters)
    public TextView tvNotarizationMatters;
    @BindView(R.id.tv_use)
    public TextView tvUse;
    @BindView(R.id.tv_proctor_form)
    public TextView tvProctorForm;
    @BindView(R.id.tv_the_record_form)
    public TextView tvTheRecordForm;
    @BindView(R.id.tv_testimony_form)
    public TextView tvTestimonyForm;
    @BindView(R.id.tv_use_area)
    public TextView tvUseArea;
    @BindView(R.id.tv_translation_language)
    public TextView tvLanguage;
    @BindView(R.id.tv_number)
    public TextView tvNumber;
    /**
     * In a new application these come from the launching intent's "id" and "name" extras.
     * officeUuid is also passed on to the matter and form pickers.
     */
    public String officeUuid;//公证处uuid
    public String officeName;//公证处名称
    public String useCode;//用途code
    public String useName;//用途
    public String useAreaCode;
    public String useAreaName;
    public String languageCode;
    public String languageName;//翻译语言
    /**
     * Rebuilt from scratch on every face-verify result and used only as the body of that submit
     * request.
     */
    public JSONObject requestJson;
    /**
     * JSON arrays returned by the form picker under doc_type "3", "4" and "5". Each array element
     * needs a "templateData" array whose first object has a "tpName", because joinTpNames reads
     * the label from there.
     */
    public String proctorFormJson;
    public String recordFormJson;
    public String testimonyFormJson;
    /**
     * File lists returned with each form. submitClick requires the proctor and testimony lists to
     * be non-empty. They are passed back to the picker when the same form is reopened.
     */
    public List<String> proctorFiles;
    public List<String> recordFiles;
    public List<String> testimonyFiles;
    @BindView(R.id.ll_notarization_status)
    public LinearLayout llStatus;
    @BindView(R.id.tv_notarization_status)
    public TextView tvNotarizationStatus;
    @BindView(R.id.bt_pay)
    public TextView btPay;
    @BindView(R.id.lv_use)
    public ImageView lvUse;
    @BindView(R.id.lv_proctor_form)
    public ImageView lvProctorForm;
    @BindView(R.id.lv_the_record_form)
    public ImageView lvTheRecordForm;
    @BindView(R.id.lv_testimony_form)
    public ImageView lvTestimonyForm;
    @BindView(R.id.lv_use_area)
    public ImageView lvUseArea;
    @BindView(R.id.lv_translation_language)
    public ImageView lvLanguage;
    @BindView(R.id.lv_method_notarial_certificate)
    public ImageView lvMethod;
    @BindView(R.id.bt_video_contact)
    public TextView btVideoContact;
    @BindView(R.id.lv_notarization_matters)
    public ImageView lvNotarizationMatters;
    /**
     * Opened with MODE_MULTI_PROCESS in onCreate. It supplies the cookie and CSRF header for the
     * detail GET and the submit POST.
     */
    public SharedPreferences multiProcessLoginPrefs;
    /**
     * Copy count shown in tvNumber, kept between 1 and 99 by the minus and plus handlers. The
     * request reads the text of tvNumber rather than this field.
     */
    public int copies = 1;
    /**
     * Read by the pay button and the payment-result query for the order number and price. It must
     * be set before either of them runs, otherwise getOrder() throws a NullPointerException.
     */
    public ApplyDetailModel.InfoData applyDetail;//申请详情
    /**
     * Rebuilt on every face-verify result (code 105) from the current form objects.
     */
    public JSONArray attachmentArray = new JSONArray();
    /**
     * Content type of the OkHttp POST body built for request code 105.
     */
    public static final MediaType jsonMediaType = MediaType.get("application/json; charset=utf-8");


    /**
     * 支付宝支付
     */
    public Handler messageHandler = new Handler() {
        // The Handler is created with the no-argument constructor while the activity is
        // constructed, so messages run on the main thread and can touch views directly.
        @Override
        public void handleMessage(Message msg) {
            // what == 1 is sent with the raw payment result map, what == 3 with the fix id of an
            // order paid already, and what == 2 with an auth result map. The numbers match the ids
            // handed to PayClickListener and PayCancelListener in submitClick.
            switch (msg.what) {
                // Cases 1 and 3 fall through to the same code. Only case 1 carries a map, so for
                // case 3 the result stays null and the key scan is skipped.
                case 1:
                case 3:
                    Map<String, String> result = msg.what == 1 ? (Map<String, String>) msg.obj : null;
                    if (result != null) {
                        Iterator<String> iterator = result.keySet().iterator();
                        while (iterator.hasNext()) {
                            String str = iterator.next();
                            if (TextUtils.equals(str, "resultStatus")) {
                                String resultstatus = result.get(str);
                            } else if (TextUtils.equals(str, "result")) {
                                String result1 = result.get(str);
                            } else if (TextUtils.equals(str, "memo")) {
                                String result2 = result.get(str);
                            }
                        }
                    }
                    // Passed to ResultHandler for the payment-status GET. On success it shows the
                    // returned status in the colour also used for "待公证", shows the video-contact
                    // button, and hides both pay and submit.
                    PayCallback callback = new PayCallback() {
                        @Override
                        public void onSuccess(String status, String sn) {
                            //按钮文字、颜色、显示隐藏
                            tvNotarizationStatus.setText(status);
                            tvNotarizationStatus.setTextColor(Color.parseColor("#439FFF"));
                            llStatus.setVisibility(View.VISIBLE);
                            btVideoContact.setVisibility(View.VISIBLE);
                            btPay.setVisibility(View.GONE);
                            btSubmit.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(String status, String sn) {

                        }
                    };
                    // The status query is keyed by the order number of the loaded application and
                    // appended as a path segment. For example, order number N gives
                    // alipayResultPath + N + "/".
                    String orderNumber = applyDetail.getOrder().getOrder_number();
                    try {
                        // The loading indicator is shown before the request. If building the
                        // request throws, the catch below hides it again.
                        showLoading();
                        RequestParams params = new RequestParams();
                        AsyncHttpClient client = new AsyncHttpClient();
                        // Connect and response timeouts are set in milliseconds, so 100000 allows
                        // 100 seconds each.
                        client.setConnectTimeout(100000);
                        client.setResponseTimeout(100000);
                        client.setMaxConnections(100000);
                        // The session is sent both as a cookie and as an X-CSRFToken header. An
                        // empty string is sent if the user is not logged in. This block reads
                        // loginPrefs from the base class, not multiProcessLoginPrefs.
                        client.addHeader("cookie", "csrftoken=" + loginPrefs.getString("csrToken", "") + "; sessionid=" + loginPrefs.getString("sessionid", ""));
                        client.addHeader("X-CSRFToken", loginPrefs.getString("csrToken", ""));
                        String url = ApiUrls.alipayResultPath + orderNumber + "/";
                        Log.e("getPayResult", "-----------" + ApiUrls.alipayResultPath + orderNumber);
                        // The GET runs asynchronously. ResultHandler gets the callback above and
                        // is constructed with false as its third argument.
                        client.get(NotarizationActivity.this, url, params, new ResultHandler(NotarizationActivity.this, callback, false));
                    } catch (Exception e) {
                        // Any exception while setting up the client shows a toast with the
                        // exception message appended to the fixed text, then hides loading.
                        ToastUtils.showToast(NotarizationActivity.this, StringHelper.newBuilderOf("登录失败,请稍后重试,未知错误").append(e.getMessage()).toString());
                        dismissLoading();
                    }
                    break;
                case 2:
                    // PayResult wraps the auth map. A success toast needs both resultStatus "9000"
                    // and resultCode "200". Any other combination, including a missing field,
                    // shows the failure toast. Both toasts append the PayResult's string form.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj, true);
                    if (TextUtils.equals(payResult.resultStatus, "9000") && TextUtils.equals(payResult.resultCode, "200")) {
                        ToastUtils.showToast(NotarizationActivity.this, getString(R.string.auth_success) + payResult);
                    } else {
                        ToastUtils.showToast(NotarizationActivity.this, getString(R.string.auth_failed) + payResult);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A child screen that returns no Intent, for example after Back, leaves every field
        // untouched. super is still called for every code.
        if (data != null) {
            if (requestCode == 102) {//当事人信息
                // The party list replaces the current one entirely. The label shows the
                // comma-joined names, or keeps its old text if the joined string is empty.
                parties = (List<PartyInfoBean>) data.getSerializableExtra("list");
                setTextIfNotEmpty(tvParty, getPartyNames());

            } else if (requestCode == 103) {//公证事项
                // Labels are set only for non-empty text, so a matter with an empty name updates
                // the field but not the label.
                notarialBean = (NotarialModel.InfoData.NotarialBean) data.getSerializableExtra("bean");
                setTextIfNotEmpty(tvNotarizationMatters, notarialBean.getGzsxName());
            } else if (requestCode == 105) {
                // Request code 105 is the face-verification screen started by submitClick. Its
                // token is put in the body as "face_verify_token".
                String faceVerifyToken = data.getStringExtra("face_verify_token");
                showLoading();
                // Starting with a fresh array on each result keeps a repeated verification from
                // adding the same form entries twice.
                attachmentArray = new JSONArray();
                try {
                    // Each code and name pair goes in exactly as stored. A pair that was never
                    // picked is left as null, and JSONObject.put with a null value removes that
                    // key.
                    requestJson = new JSONObject();
                    Gson gson = new Gson();
                    requestJson.put("lyLx", "1");
                    requestJson.put("gzcUuid", officeUuid);
                    requestJson.put("gzcName", officeName);
                    requestJson.put("ytCode", useCode);
                    requestJson.put("ytName", useName);
                    requestJson.put("sydCode", useAreaCode);
                    requestJson.put("sydName", useAreaName);
                    requestJson.put("fyyzCode", languageCode);
                    requestJson.put("fyyzName", languageName);

                    // notarialBean is non-null here because submitClick checks it before starting
                    // face verification.
                    requestJson.put("gzsxCode", notarialBean.getGzsxCode());
                    requestJson.put("gzsxName", notarialBean.getGzsxName());
                    try {
                        // The forms are copied in a fixed order: proctor, then record, then
                        // testimony. Each object gets "gzsFS" set to the current copy count text.
                        // For example, tvNumber "2" with one proctor and one testimony form gives
                        // two entries, each with "gzsFS":"2".
                        if (!StringUtils.isEmpty(proctorFormJson)) {//代书表单
                            JSONArray cFormArray = new JSONArray(proctorFormJson);
                            for (int i = 0; i < cFormArray.length(); i++) {
                                JSONObject object = (JSONObject) cFormArray.get(i);
                                object.put("gzsFS", tvNumber.getText().toString());
                                attachmentArray.put(object);
                            }
                        }
                        if (!StringUtils.isEmpty(recordFormJson)) {//笔录表单
                            JSONArray cFormArray = new JSONArray(recordFormJson);
                            for (int i = 0; i < cFormArray.length(); i++) {
                                JSONObject object = (JSONObject) cFormArray.get(i);
                                object.put("gzsFS", tvNumber.getText().toString());
                                attachmentArray.put(object);
                            }
                        }
                        if (!StringUtils.isEmpty(testimonyFormJson)) {//证词表单
                            JSONArray cFormArray = new JSONArray(testimonyFormJson);
                            for (int i = 0; i < cFormArray.length(); i++) {
                                JSONObject object = (JSONObject) cFormArray.get(i);
                                object.put("gzsFS", tvNumber.getText().toString());
                                attachmentArray.put(object);
                            }
                        }
                    } catch (Exception e) {
                        // A malformed form string stops copying at that point, but the request is
                        // still built. In that case the entries copied before the failure stay in
                        // attachmentArray.
                        e.printStackTrace();
                    }


                    // The attachment array and the party list go in as JSON text strings nested
                    // inside the body, not as nested JSON arrays.
                    requestJson.put("gzsxJson", attachmentArray.toString());
                    // Gson serializes the current parties list, including the default party from
                    // onCreate if the party screen was never used.
                    requestJson.put("dsrsJson", gson.toJson(parties));
                    requestJson.put("face_verify_token", faceVerifyToken);//人脸校验完成后的token
                    // The copy count is sent twice: here at the top level, and as "gzsFS" inside
                    // each form entry.
                    requestJson.put("certificate_number", tvNumber.getText().toString());
                    LogUtil.e("--------" + requestJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();

                }

                // The submit request goes through a different HTTP client than the GET calls, but
                // sends the same cookie and CSRF headers, read here from multiProcessLoginPrefs.
                OkHttpClient client = new OkHttpClient(); //第一步
                //请求的json参数
                RequestBody body = RequestBody.create(jsonMediaType, requestJson.toString());
                //动态传入url
                Request.Builder builder = new Request.Builder();
                // The POST goes to applyAddUrl with the JSON body and the same cookie and CSRF
                // pair used by the detail GET.
                builder.url(ApiUrls.applyAddUrl);
                builder.post(body);
                builder.addHeader("cookie", "csrftoken=" + multiProcessLoginPrefs.getString("csrToken", "") + "; sessionid=" + multiProcessLoginPrefs.getString("sessionid", ""));
                //动态传入token
                builder.addHeader("X-CSRFToken", multiProcessLoginPrefs.getString("csrToken", ""));
                Call call = client.newCall(builder.build()); //第二步
                NotarizationCallback callback = new NotarizationCallback(this);
                // enqueue returns at once. The response is delivered to NotarizationCallback on an
                // OkHttp background thread, not on the main thread.
                call.enqueue(callback);//第三步

            } else if (requestCode == 104) {
                // The picker echoes back the doc_type it was opened with. "3", "4" and "5" select
                // the proctor, record and testimony slots, and any other value changes nothing.
                String tag = data.getStringExtra("doc_type");
                if ("3".equals(tag)) {//代书表单
                    proctorFormJson = data.getStringExtra("jsonArray");
                    proctorFiles = (List<String>) data.getSerializableExtra("tpFileData");
                } else if ("4".equals(tag)) {//笔录表单
                    recordFormJson = data.getStringExtra("jsonArray");
                    recordFiles = (List<String>) data.getSerializableExtra("tpFileData");
                } else if ("5".equals(tag)) {//证词表单
                    testimonyFormJson = data.getStringExtra("jsonArray");
                    testimonyFiles = (List<String>) data.getSerializableExtra("tpFileData");
                }

                // All three labels are refreshed after each return, but only for forms that
                // already have JSON. If joinTpNames fails it returns null, and the label keeps its
                // previous text.
                if (!StringUtils.isEmpty(proctorFormJson)) {
                    setTextIfNotEmpty(tvProctorForm, joinTpNames(proctorFormJson));
                }
                if (!StringUtils.isEmpty(recordFormJson)) {
                    setTextIfNotEmpty(tvTheRecordForm, joinTpNames(recordFormJson));
                }
                if (!StringUtils.isEmpty(testimonyFormJson)) {
                    setTextIfNotEmpty(tvTestimonyForm, joinTpNames(testimonyFormJson));
                }
            } else if (requestCode == 106) {//使用用途
                // Codes 106, 107 and 108 each store a code and name pair. submitClick needs both
                // halves of every pair to be non-empty.
                useCode = data.getStringExtra("ytCode");
                useName = data.getStringExtra("ytName");
                setTextIfNotEmpty(tvUse, useName);
            } else if (requestCode == 107) {
                // Code 107 comes from NotarizationFormActivity opened for the translation
                // language, without a doc_type.
                languageCode = data.getStringExtra("fyyzCode");
                languageName = data.getStringExtra("fyyzName");
                setTextIfNotEmpty(tvLanguage, languageName);
            } else if (requestCode == 108) {//使用区域
                // Use area (108) and use (106) come from the same picker, told apart by its "type"
                // extra in viewClick.
                useAreaCode = data.getStringExtra("sydCode");
                useAreaName = data.getStringExtra("sydName");
                setTextIfNotEmpty(tvUseArea, useAreaName);
            }
        }
        // The base class gets every result after the fields are set, whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notarization);
        ButterKnife.bind(this);
        NavBar navBar = new NavBar(NotarizationActivity.this);
        navBar.setTitle("公 证 申 请");
        navBar.hideRight();
        // These prefs are read later by the detail GET and the submit POST for the session cookie
        // and CSRF token.
        multiProcessLoginPrefs = getSharedPreferences("DATA_LOGIN", Context.MODE_MULTI_PROCESS);
        // The default party comes from the stored profile, with fixed blank extras and certificate
        // type "1".
        parties = new ArrayList<>();
        PartyInfoBean bean = new PartyInfoBean();
        bean.setDsrName(PreferenceUtils.getUsername(this));
        bean.setDsrZjhm(PreferenceUtils.getIdCardNumber(this));
        bean.setDsrCellPhone(PreferenceUtils.getPhoneNumber(this));
        bean.setTranslated_name("");//英文名
        bean.setUsed_name("");//曾用名
        bean.setCertificate_type("1");//证件类型
        bean.setCertificate_address("");//证件签发地址
        bean.setFixed_phone("");//固定电话
        bean.setEmail("");//电子邮箱
        bean.setContact_address("");//联系地址
        bean.setIs_receiver(false);
        // Birth date and gender are derived only for an 18-character ID number. Gender is stored
        // as "1" when StringUtils.getSex returns "男" and as "2" otherwise.
        if (!TextUtils.isEmpty(bean.getDsrZjhm()) && bean.getDsrZjhm().length() == 18) {//根据身份证号算出出生日期，性别
            bean.setBirth_date(StringUtils.getBirthday(bean.getDsrZjhm()));
            bean.setGender("男".equals(StringUtils.getSex(bean.getDsrZjhm())) ? "1" : "2");
        }
        parties.add(bean);
        // The presence of "apply_uuid" selects detail mode. viewClick checks the same extra to
        // block most edits.
        if (getIntent().hasExtra("apply_uuid")) {//申请详情
            try {
                showLoading();
                RequestParams params = new RequestParams();
                AsyncHttpClient client = new AsyncHttpClient();
                client.setConnectTimeout(100000);
                client.setResponseTimeout(100000);
                client.setMaxConnections(100000);
                client.addHeader("cookie", "csrftoken=" + multiProcessLoginPrefs.getString("csrToken", "") + "; sessionid=" + multiProcessLoginPrefs.getString("sessionid", ""));
                client.addHeader("X-CSRFToken", multiProcessLoginPrefs.getString("csrToken", ""));
                // The detail GET passes apply_uuid as a query parameter and hands the response to
                // NotarizationDetailHandler. Unlike the payment query, it passes null as the
                // context argument.
                client.get(null, ApiUrls.applyDetailPath + "?apply_uuid=" + getIntent().getStringExtra("apply_uuid"), params, new NotarizationDetailHandler(this));
            } catch (Exception e) {
                ToastUtils.showToast(this, StringHelper.newBuilderOf("登录失败,请稍后重试,未知错误").append(e.getMessage()).toString());
                dismissLoading();
            }
            //申请详情不可编辑，隐藏箭头
            lvMethod.setVisibility(View.INVISIBLE);
            // Hiding the arrows keeps the layout while showing those rows are fixed. The matching
            // clicks in viewClick return early in this mode.
            lvLanguage.setVisibility(View.INVISIBLE);
            lvUseArea.setVisibility(View.INVISIBLE);
            lvNotarizationMatters.setVisibility(View.INVISIBLE);
            lvUse.setVisibility(View.INVISIBLE);
        } else {
            // In a new application the office comes from the intent. If "id" is missing,
            // officeUuid stays null and the matter and form pickers receive null.
            officeUuid = getIntent().getStringExtra("id");
            officeName = getIntent().getStringExtra("name");

            tvNotarizationOrgan.setText(officeName);
            setTextIfNotEmpty(tvParty, PreferenceUtils.getUsername(this));
            // The submit button is shown here for a new application. In detail mode only
            // bindApplyDetail shows it, with the revoke label.
            btSubmit.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Joins party names with commas and no trailing comma. Each party uses getDsrName, or getName
     * when that is empty. For example, parties A and B give "A,B".
     */
    public final String getPartyNames() {
        String names = "";
        // A null or empty list returns "", so setTextIfNotEmpty leaves the party label as it was.
        if (parties != null && parties.size() > 0) {
            for (int i = 0; i < parties.size(); i++) {
                // The last index is handled separately so that only the last name is appended
                // without a comma.
                if (i == parties.size() - 1) {
                    if (StringUtils.isEmpty(parties.get(i).getDsrName())) {
                        names = StringHelper.newBuilderOf(names).append(parties.get(i).getName()).toString();
                    } else {
                        names = StringHelper.newBuilderOf(names).append(parties.get(i).getDsrName()).toString();
                    }
                } else {
                    if (StringUtils.isEmpty(parties.get(i).getDsrName())) {
                        names = StringHelper.newBuilderOf(names).append(parties.get(i).getName()).append(",").toString();
                    } else {
                        names = StringHelper.newBuilderOf(names).append(parties.get(i).getDsrName()).append(",").toString();
                    }
                }
            }
        }
        return names;
    }

    //拼接表单中的tpName
    public final String joinTpNames(String json) {
        // Builds a comma-joined list of the "tpName" of the first templateData entry in each form
        // object. For example, two forms named X and Y give "X,Y".
        String s = "";
        try {
            // Any parse error, a missing key or an empty templateData array drops the whole result
            // and returns null instead of a partial string.
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                if (i != jsonArray.length() - 1) {
                    s += jsonObject.getJSONArray("templateData").getJSONObject(0).getString("tpName") + ",";
                } else {
                    s += jsonObject.getJSONArray("templateData").getJSONObject(0).getString("tpName");
                }
            }
            return s;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Updates the view only for non-empty text and switches it to the message text colour at the
     * same time. An empty value therefore keeps the placeholder text and colour.
     */
    public void setTextIfNotEmpty(TextView tv, String str) {
        if (!StringUtils.isEmpty(str)) {
            tv.setText(str);
            tv.setTextColor(getResources().getColor(R.color.colorDialogTextMessage));
        }
    }

    @OnClick({R.id.bt_submit, R.id.bt_pay, R.id.bt_video_contact})
    public void submitClick(View v) {
        if (v.getId() == R.id.bt_submit) {//发起申请
            // In detail mode with status "待审核" this button carries the revoke label, and clicking
            // it returns without doing anything.
            if ("撤 销".equals(btSubmit.getText().toString())) {
                return;
            }
            // Checks run in a fixed order and stop at the first failure with a toast: party,
            // matter, area, language, use, proctor form, then testimony form. The record form is
            // optional.
            if (parties == null || parties.size() == 0) {
                ToastUtils.showShort(this, "请选择当事人");
                return;
            }
            if (notarialBean == null) {
                ToastUtils.showShort(this, "请选择公证事项");
                return;
            }
            if (StringUtils.isEmpty(useAreaCode) || StringUtils.isEmpty(useAreaName)) {
                ToastUtils.showToast(this, "请选择使用地区");
                return;
            }
            if (StringUtils.isEmpty(languageCode) || StringUtils.isEmpty(languageName)) {
                ToastUtils.showToast(this, "请选择翻译语言");
                return;
            }
            if (StringUtils.isEmpty(useCode) || StringUtils.isEmpty(useName)) {
                ToastUtils.showToast(this, "请选择公证用途");
                return;
            }
            // A form counts as chosen only when it has both JSON and at least one file.
            if (StringUtils.isEmpty(proctorFormJson) || proctorFiles == null || proctorFiles.size() == 0) {
                ToastUtils.showToast(this, "请选择代书表单");
                return;
            }

            if (StringUtils.isEmpty(testimonyFormJson) || testimonyFiles == null || testimonyFiles.size() == 0) {
                ToastUtils.showToast(this, "请选择证词表单");
                return;
            }
            //启动刷脸，获取token
            Intent intent = new Intent(this, FaceLoginActivity.class);
            // The application is not sent here. It is sent in onActivityResult when face
            // verification returns with request code 105 and data.
            startActivityForResult(intent, 105);


        } else if (v.getId() == R.id.bt_pay) {//去支付
            // The price is divided by 100 for display, so a price of 2500 is shown as 25.0.
            SpannableStringBuilder builder = new SpannableStringBuilder(StringHelper.newBuilderOf("金额：￥").append(applyDetail.getOrder().getPrice().doubleValue() / 100.0).append("元").toString());
            // The pay listener gets the order number, messageHandler and id 1, which case 1 of the
            // handler answers.
            PayClickListener positive = new PayClickListener(this, applyDetail.getOrder().getOrder_number(), messageHandler, 1);
            // The cancel listener is given id 2, the same number handled as the auth result in
            // messageHandler.
            PayCancelListener negative = new PayCancelListener(this, 2);
            dialog = dialogBuilder.setMessage(builder).setPositiveButton("支付", positive).setNegativeButton("取消", negative).showPay().createTwoButtonDialog();
            dialog.show();

        }
    }

    /**
     * @param detail 申请详情
     */
    public static void bindApplyDetail(NotarizationActivity notarizationActivity, ApplyDetailModel.InfoData detail) {

        // Static so that the detail response handler can fill this activity once the server
        // returns. It writes the office, area, matter, language and certificate number into their
        // labels, with empty values skipped except for the office.
        notarizationActivity.tvNotarizationOrgan.setText(detail.getOffice());
        // The username is set first. The joined party names below overwrite it whenever they are
        // non-empty.
        notarizationActivity.setTextIfNotEmpty(notarizationActivity.tvParty, PreferenceUtils.getUsername(notarizationActivity));
        notarizationActivity.setTextIfNotEmpty(notarizationActivity.tvUseArea, detail.getArea());
        notarizationActivity.setTextIfNotEmpty(notarizationActivity.tvNotarizationMatters, detail.getMatter());
        notarizationActivity.setTextIfNotEmpty(notarizationActivity.tvLanguage, detail.getLanguage());
        notarizationActivity.setTextIfNotEmpty(notarizationActivity.tvNumber, detail.getCertificate_number());


        //传递当事人信息
        notarizationActivity.parties.clear();
        // The list is refilled in place, so the list object created in onCreate is kept.
        notarizationActivity.parties.addAll(detail.getApplicant());
        notarizationActivity.setTextIfNotEmpty(notarizationActivity.tvParty, notarizationActivity.getPartyNames());

        // Each known status sets the status text and colour and decides which buttons show. A
        // status matching none of these branches leaves the status row and buttons as they were
        // laid out.
        if ("待审核".equals(detail.getStatus())) {//申请状态   按钮(撤销)
            notarizationActivity.tvNotarizationStatus.setText(detail.getStatus());
            notarizationActivity.tvNotarizationStatus.setTextColor(Color.parseColor("#01B4E8"));
            notarizationActivity.llStatus.setVisibility(View.VISIBLE);
            notarizationActivity.btVideoContact.setVisibility(View.GONE);
            notarizationActivity.btPay.setVisibility(View.GONE);

            notarizationActivity.btSubmit.setVisibility(View.VISIBLE);
            notarizationActivity.btSubmit.setText("撤 销");

        } else if ("审核不通过".equals(detail.getStatus())) {//不显示后继按钮
            // A rejected application shows its status, and all action buttons are hidden, with
            // submit kept invisible rather than gone.
            notarizationActivity.tvNotarizationStatus.setText(detail.getStatus());
            notarizationActivity.tvNotarizationStatus.setTextColor(Color.parseColor("#D2575F"));

            notarizationActivity.llStatus.setVisibility(View.VISIBLE);
            notarizationActivity.btVideoContact.setVisibility(View.GONE);
            notarizationActivity.btPay.setVisibility(View.GONE);

            notarizationActivity.btSubmit.setVisibility(View.INVISIBLE);

        } else if ("待公证".equals(detail.getStatus())) {//按钮(申请视频办理)
            // Only the video-contact button remains for this status.
            notarizationActivity.tvNotarizationStatus.setText(detail.getStatus());
            notarizationActivity.tvNotarizationStatus.setTextColor(Color.parseColor("#439FFF"));

            notarizationActivity.llStatus.setVisibility(View.VISIBLE);
            notarizationActivity.btVideoContact.setVisibility(View.VISIBLE);
            notarizationActivity.btPay.setVisibility(View.GONE);

            notarizationActivity.btSubmit.setVisibility(View.GONE);

        } else if ("已完成".equals(detail.getStatus()) || "已撤销".equals(detail.getStatus())) {
            // Finished and revoked applications share one grey style and show no action buttons.
            notarizationActivity.tvNotarizationStatus.setText(detail.getStatus());
            notarizationActivity.tvNotarizationStatus.setTextColor(Color.parseColor("#4D4D4D"));

            notarizationActivity.llStatus.setVisibility(View.VISIBLE);
            notarizationActivity.btVideoContact.setVisibility(View.GONE);
            notarizationActivity.btPay.setVisibility(View.GONE);

            notarizationActivity.btSubmit.setVisibility(View.INVISIBLE);

        } else if ("待付款".equals(detail.getStatus())) {//按钮(去支付)
            // Only the pay button remains. Its click opens the dialog built in submitClick.
            notarizationActivity.tvNotarizationStatus.setText(detail.getStatus());
            notarizationActivity.tvNotarizationStatus.setTextColor(Color.parseColor("#439FFF"));

            notarizationActivity.llStatus.setVisibility(View.VISIBLE);
            notarizationActivity.btVideoContact.setVisibility(View.GONE);
            notarizationActivity.btSubmit.setVisibility(View.GONE);
            notarizationActivity.btPay.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.layout_notarization_matters, R.id.layout_study_certificate_materials, R.id.layout_the_record_form,
            R.id.layout_party, R.id.layout_use, R.id.layout_proctor_form, R.id.layout_use_area, R.id.ll_translation_language,
            R.id.layout_testimony_form, R.id.ll_number_minus, R.id.ll_number_add})
    public void viewClick(View v) {
        // In detail mode every branch except the party row and the form rows returns early, so
        // those fields cannot be changed.
        switch (v.getId()) {
            case R.id.layout_party:
                Intent partyIntent = new Intent(this, PartyInfoActivity.class);
                partyIntent.putExtra("list", (Serializable) parties);
                // The party screen opens in both modes, and in detail mode it also gets
                // apply_uuid.
                if (getIntent().hasExtra("apply_uuid")) {
                    partyIntent.putExtra("apply_uuid", getIntent().getStringExtra("apply_uuid"));
                }
                startActivityForResult(partyIntent, 102);
                break;
            case R.id.layout_notarization_matters:
                if (getIntent().hasExtra("apply_uuid")) {
                    return;
                }
                Intent notarialMatIntent = new Intent(this, NotarizationMattersActivity.class);
                notarialMatIntent.putExtra("id", officeUuid);
                startActivityForResult(notarialMatIntent, 103);
                break;
            case R.id.layout_use:
            case R.id.layout_use_area:
                if (getIntent().hasExtra("apply_uuid")) {
                    return;
                }
                Intent notarialUseIntent = new Intent(this, NotarizationUseActivity.class);
                // The type extra is set to "1" and then overwritten: "1" for use and "2" for use
                // area. Use returns under 106 and area under 108.
                notarialUseIntent.putExtra("type", "1");
                if (v.getId() == R.id.layout_use) {
                    notarialUseIntent.putExtra("type", "1");
                } else {
                    notarialUseIntent.putExtra("type", "2");
                }
                startActivityForResult(notarialUseIntent, v.getId() == R.id.layout_use ? 106 : 108);
                break;
            case R.id.ll_number_minus:
                if (getIntent().hasExtra("apply_uuid")) {
                    return;
                }
                // The minus button stops at 1 and the plus button stops at 99, each showing a
                // toast at its limit.
                if (copies > 1) {
                    copies--;
                    tvNumber.setText(copies + "");
                } else {
                    ToastUtils.showToast(this, "最少1份");
                }
                break;
            case R.id.ll_translation_language://翻译语言
                if (getIntent().hasExtra("apply_uuid")) {
                    return;
                }
                // The language picker is NotarizationFormActivity started without any extras and
                // answered under 107.
                Intent intent = new Intent(this, NotarizationFormActivity.class);
                startActivityForResult(intent, 107);

                break;
            case R.id.ll_number_add:
                if (getIntent().hasExtra("apply_uuid")) {
                    return;
                }
                if (copies < 99) {
                    copies++;
                    tvNumber.setText(copies + "");
                } else {
                    ToastUtils.showToast(this, "最大99份");
                }
                break;
            case R.id.layout_proctor_form:
            case R.id.layout_the_record_form:
            case R.id.layout_testimony_form:
                // The form pickers need the matter first, because they send its code and name
                // along with the office uuid.
                if (notarialBean != null) {
                    Intent formIntent = new Intent(this, NotarizationFormActivity.class);
                    formIntent.putExtra("office_uuid", officeUuid);
                    formIntent.putExtra("matter_code", notarialBean.getGzsxCode());
                    formIntent.putExtra("gzsxName", notarialBean.getGzsxName());
                    formIntent.putExtra("gzsxCode", notarialBean.getGzsxCode());
                    // The view's tag ("3", "4" or "5") becomes doc_type and selects which saved
                    // file list is passed back in. onActivityResult uses the same value to choose
                    // the slot.
                    formIntent.putExtra("doc_type", v.getTag().toString());
                    if ("3".equals(v.getTag().toString())) {//代书表单
                        formIntent.putExtra("tpFileData", (Serializable) proctorFiles);
                    } else if ("4".equals(v.getTag().toString())) {//笔录表单
                        formIntent.putExtra("tpFileData", (Serializable) recordFiles);
                    } else if ("5".equals(v.getTag().toString())) {//证词表单
                        formIntent.putExtra("tpFileData", (Serializable) testimonyFiles);
                    }
                    // All three forms share request code 104 and are told apart only by the
                    // returned doc_type.
                    startActivityForResult(formIntent, 104);
                } else {
                    ToastUtils.showShort(this, "请先选择公证事项");
                }
                break;
        }
    }
}
