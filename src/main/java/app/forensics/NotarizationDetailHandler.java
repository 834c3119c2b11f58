/*
 * Loads the detail of one notarization application for NotarizationActivity. On an OK reply it
 * turns the data object into an ApplyDetailModel.InfoData, with applicants and files mapped by
 * Gson and an optional order. It stores the result in the activity's applyDetail and has
 * bindApplyDetail show it. Failures become toasts, with a separate message when no network is
 * available.
 */
package app.forensics;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.renbevex.czy.entity.ApplyDetailModel;
import com.renbevex.czy.entity.PartyInfoBean;
import com.renbevex.czy.ui.activityforensics.NotarizationActivity;
import com.renbevex.czy.util.LogUtil;
import com.renbevex.czy.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import network.NetworkUtil;
import org.json.JSONArray;
import org.json.JSONObject;

public class NotarizationDetailHandler extends JsonHttpResponseHandler {
    public final NotarizationActivity activity;

    public NotarizationDetailHandler(NotarizationActivity context) {
        this.activity = context;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        activity.hideLoading();
        // Network reachability picks the message. With a connection, the status code and error
        // body are shown, a null errorResponse appearing as an empty string; without one, the
        // timeout toast appears.
        if (NetworkUtil.isNetworkAvailable(activity)) {
            ToastUtils.showCommonErrorToast(activity, "登录失败,请稍后重试",
                    statusCode + "", errorResponse != null ? errorResponse.toString() : "");
        } else {
            ToastUtils.showToast(activity, "网络超时！");
        }

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // One catch covers the whole parse: a missing required field makes getString throw, the
        // exception is only printed and nothing is bound.
        try {
            LogUtil.e("-----------" + response.toString());
            activity.hideLoading();
            String msg = response.getString("msg");
            String code = response.getString("code");
            if ("OK".equals(code)) {

                // optString with a null fallback gives null when data is absent, and a data object
                // comes back as its JSON text to be parsed again. Empty or missing data leaves the
                // screen unbound without any message.
                String data = response.optString("data", null);

                if (!TextUtils.isEmpty(data)) {
                    JSONObject dataJson = new JSONObject(data);

                    ApplyDetailModel model = new ApplyDetailModel();

                    ApplyDetailModel.InfoData info = new ApplyDetailModel.InfoData();

                    // All nine fields are required. getString also accepts numbers, so an id of 17
                    // becomes "17".
                    info.setOffice(dataJson.getString("office"));
                    info.setMatter(dataJson.getString("matter"));
                    info.setArea(dataJson.getString("area"));
                    info.setLanguage(dataJson.getString("language"));
                    info.setCertificate_number(dataJson.getString("certificate_number"));
                    info.setService_method(dataJson.getString("service_method"));
                    info.setService_time(dataJson.getString("service_time"));
                    info.setId(dataJson.getString("id"));
                    info.setStatus(dataJson.getString("status"));

                    // applicant must be an array. Each element is serialised back to text and
                    // mapped by Gson onto PartyInfoBean, so keys the bean lacks are ignored and
                    // fields with no key keep their defaults; an empty array gives an empty list.
                    JSONArray jsonArray = dataJson.getJSONArray("applicant");
                    JSONObject jsonObject;
                    Gson gson = new Gson();
                    ArrayList<PartyInfoBean> beans = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        PartyInfoBean bean = gson.fromJson(jsonObject.toString(), PartyInfoBean.class);
                        beans.add(bean);
                    }
                    info.setApplicant(beans);

                    // files is mapped onto PartyInfoBean as well, so only the fields that class
                    // declares are kept.
                    JSONArray eviJsonArray = dataJson.getJSONArray("files");
                    JSONObject eviJsonObject;
                    ArrayList<PartyInfoBean> eviBeans = new ArrayList<>();
                    for (int i = 0; i < eviJsonArray.length(); i++) {
                        eviJsonObject = eviJsonArray.getJSONObject(i);
                        PartyInfoBean bean = gson.fromJson(eviJsonObject.toString(), PartyInfoBean.class);
                        eviBeans.add(bean);
                    }
                    info.setFiles(eviBeans);

                    ApplyDetailModel.InfoData.OrderBean order = new ApplyDetailModel.InfoData.OrderBean();
                    // The order is optional. When it is absent or JSON null, setOrder is not
                    // called and the new OrderBean is discarded; when it is present, all three
                    // fields are required.
                    if (dataJson.has("order") && !dataJson.isNull("order")) {
                        JSONObject orderJson = dataJson.getJSONObject("order");
                        order.setOrder_number(orderJson.getString("order_number"));
                        order.setPay_url(orderJson.getString("pay_url"));
                        order.setPrice(orderJson.getDouble("price"));
                        info.setOrder(order);
                    }

                    model.setData(info);

                    // applyDetail is assigned before binding, so the activity holds the same
                    // object it shows.
                    activity.applyDetail = model.getData();
                    NotarizationActivity.bindApplyDetail(activity, model.getData());
                }
            } else {
                // A code other than OK shows the server's msg unchanged.
                ToastUtils.showShort(activity, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
