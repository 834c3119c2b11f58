package com.renbevex.czy.ui.activityforensics;

import static com.renbevex.czy.baiduai.FaceChecksTest.faceCheck;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.easyforensics.dfa.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renbevex.czy.baiduai.FaceLoginActivity;
import com.renbevex.czy.ui.MainActivity;
import com.renbevex.czy.ui.activityproof.ProofVideoActivity;
import com.renbevex.czy.ui.gps.CityActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import app.util.ApiUrls;
import testsupport.AppTestCase;

/** Notarization: the office, the application form, the face check and the submission; the list, detail and payment. */
public class NotarizationTest extends AppTestCase {

    /** Opens a picker from the application screen, taps a row's view and hands the pick back. */
    static void pick(NotarizationActivity apply, int rowId, Class<? extends Activity> type, int position) {
        idle(50);   // clicks on the screen are debounced until the looper runs
        apply.findViewById(rowId).performClick();
        Activity picker = next(apply, type);
        row(picker, position, R.id.layout_content).performClick();
        returnTo(apply, picker);
    }

    /** Fills the first template of a form row: a text field and a date from the picker. */
    static void fillForm(NotarizationActivity apply, int rowId) {
        idle(50);
        apply.findViewById(rowId).performClick();
        NotarizationFormActivity forms = next(apply, NotarizationFormActivity.class);
        row(forms, 0, R.id.layout_content).performClick();
        FormAddActivity form = next(forms, FormAddActivity.class);
        ((EditText) row(form, 0, R.id.et_name)).setText("李四");
        row(form, 1, R.id.tv_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 2 is March and the field reads "2024-03-07".
        date.updateDate(2024, 2, 7);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);   // the dialog hands the click on through its handler
        assertEquals("2024-03-07", ((TextView) row(form, 1, R.id.tv_date)).getText().toString());
        form.onBackPressed();
        returnTo(forms, form);
        forms.onBackPressed();
        returnTo(apply, forms);
    }

    /** An application made through the server's API, as the application screen posts it after its face check; its reply data. */
    JsonObject apply() throws Exception {
        // The face check stores FACE_VERIFY_TOKEN in DATA_LOGIN, and the application must send it.
        FaceLoginActivity face = faceCheck(new Intent());
        String reply = callServer(ApiUrls.applyAddUrl, "gzcName", "北京市第一公证处", "gzsxCode", "M02", "gzsxName", "学历公证",
                "sydName", "美国", "fyyzName", "英语", "certificate_number", "2", "dsrsJson", "[{\"dsrName\":\"张三\"}]",
                "face_verify_token", face.getSharedPreferences("DATA_LOGIN", 0).getString("FACE_VERIFY_TOKEN", ""));
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data");
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void applicationIsFilledFaceCheckedAndSubmitted() throws Exception {
        // Each test logs in with its own number, so "count":1 and row 0 refer only to that test's
        // applications.
        MainActivity main = logIn("13900000001", "Abc12345");
        main.tabs[2].performClick();
        idle(50);
        main.fragments[2].getView().findViewById(R.id.layout_evidence_long_video).performClick();
        ProofVideoActivity videos = next(main, ProofVideoActivity.class);
        videos.findViewById(R.id.title_right).performClick();
        NotarialActivity offices = next(videos, NotarialActivity.class);
        // The office list first loads the current city's two offices.
        idleUntil(() -> offices.adapter.cities.size() == 2);
        offices.cityText.performClick();
        CityActivity cities = next(offices, CityActivity.class);
        idleUntil(() -> cities.adapter.cities.size() > 1);
        row(cities, 1, 0).performClick();
        returnTo(offices, cities);
        assertEquals("上海市", offices.cityText.getText().toString());
        // The old and new lists both have two offices, so only the first uuid "c2-o1" shows the
        // reload for the picked city.
        idleUntil(() -> offices.adapter.cities.size() == 2 && offices.adapter.cities.get(0).getUuid().equals("c2-o1"));
        // Row 1 of the new list is 上海市第二公证处.
        row(offices, 1, 0).performClick();
        offices.findViewById(R.id.bt_submit).performClick();
        NotarizationActivity apply = next(offices, NotarizationActivity.class);
        assertEquals("上海市第二公证处", apply.tvNotarizationOrgan.getText().toString());
        apply.btSubmit.performClick();   // nothing picked yet: refused before the face check
        assertEquals("请选择公证事项", ShadowToast.getTextOfLatestToast());
        // Refused before the face check, so no screen is started.
        assertEquals(null, nextIntent(apply));

        pick(apply, R.id.layout_notarization_matters, NotarizationMattersActivity.class, 1);
        pick(apply, R.id.layout_use, NotarizationUseActivity.class, 1);
        // The area picker is the same screen as the use picker, and row 2 of it is 日本.
        pick(apply, R.id.layout_use_area, NotarizationUseActivity.class, 2);
        // Translation languages are picked from NotarizationFormActivity.
        pick(apply, R.id.ll_translation_language, NotarizationFormActivity.class, 0);
        assertEquals("学历公证", apply.tvNotarizationMatters.getText().toString());
        assertEquals("日本", apply.tvUseArea.getText().toString());

        idle(50);
        apply.findViewById(R.id.layout_party).performClick();
        PartyInfoActivity parties = next(apply, PartyInfoActivity.class);
        parties.findViewById(R.id.title_right).performClick();
        PartyInfoAddActivity party = next(parties, PartyInfoAddActivity.class);
        party.etPartyName.setText("王五");
        // The birth date is read from digits 7–14 of the ID number: 19850506 gives 1985-05-06.
        party.etPartyIdNumber.setText("110101198505061234");
        assertEquals("1985-05-06", party.tvPartyBirthDate.getText().toString());
        party.tvPartySex.performClick();
        // Item 1 of the sex dialog is sent as gender "2", as the detail check below shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        party.tvPartyEvidenceType.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        party.etPartyPhone.setText("13700000000");
        party.btSubmit.performClick();
        returnTo(parties, party);
        parties.onBackPressed();
        returnTo(apply, parties);
        // The party already on the form (张三) and the one just added are joined with a comma.
        assertEquals("张三,王五", apply.tvParty.getText().toString());

        fillForm(apply, R.id.layout_proctor_form);
        fillForm(apply, R.id.layout_testimony_form);
        assertEquals("学历公证代书模板", apply.tvProctorForm.getText().toString());
        // A filled template is kept as JSON of its fields, and the untouched 内容 stays "".
        assertEquals("{\"姓名\":\"李四\",\"日期\":\"2024-03-07\",\"内容\":\"\"}", apply.proctorFiles.get(0));
        idle(50);
        // One tap; the submission later carries certificate_number "2".
        apply.findViewById(R.id.ll_number_add).performClick();

        idle(50);
        String addUrl = ApiUrls.applyAddUrl;
        ApiUrls.applyAddUrl = "http://127.0.0.1:1/";   // nothing answers there: the user is told
        apply.btSubmit.performClick();
        faceCheck(apply);
        // The connection error's own message is shown to the user.
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Failed to connect"));
        // A failed submission must not leave the loading dialog up.
        assertFalse(apply.loadingDialog.isShowing());
        ApiUrls.applyAddUrl = addUrl;

        idle(50);
        apply.btSubmit.performClick();
        faceCheck(apply);
        // Once submitted, the button reads 撤 销 and the status block appears.
        idleUntil(() -> "撤 销".equals(apply.btSubmit.getText().toString()));
        assertEquals(View.VISIBLE, apply.llStatus.getVisibility());

        String list = callServer(ApiUrls.applyListUrl);
        // The message passed to assertTrue is the whole reply, so a failure shows what the server
        // listed.
        assertTrue(list, list.contains("\"gzcName\":\"上海市第二公证处\"") && list.contains("\"count\":1"));
        String uuid = JsonParser.parseString(list).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("uuid").getAsString();
        String detail = callServer(ApiUrls.applyDetailPath + "?apply_uuid=" + uuid);
        // The added party is stored with its ID number and gender "2", along with the count and
        // area picked.
        assertTrue(detail, detail.contains("\"dsrName\":\"王五\",\"dsrZjhm\":\"110101198505061234\",\"gender\":\"2\"")
                && detail.contains("\"certificate_number\":\"2\"") && detail.contains("\"area\":\"日本\""));

        // 撤 销 (the button after submitting) sends nothing more
        idle(50);
        apply.btSubmit.performClick();
        idle(200);
        assertTrue(callServer(ApiUrls.applyListUrl).contains("\"count\":1"));
    }

    @Test
    public void listedApplicationOpensItsDetail() throws Exception {
        MainActivity main = logIn("13900000002", "Abc12345");
        JsonObject made = apply();
        main.tabs[2].performClick();
        idle(50);
        main.fragments[2].getView().findViewById(R.id.layout_evidence_long_video).performClick();
        ProofVideoActivity videos = next(main, ProofVideoActivity.class);
        View first = row(videos, 0, R.id.layout_content);
        // A new application is listed as 待付款.
        assertEquals("待付款", text(videos, R.id.tv_video_status));
        first.performClick();
        NotarizationActivity detail = next(videos, NotarizationActivity.class);
        assertEquals(made.get("apply_uuid").getAsString(), detail.getIntent().getStringExtra("apply_uuid"));
        idleUntil(() -> detail.applyDetail != null);
        assertEquals("北京市第一公证处", detail.tvNotarizationOrgan.getText().toString());
        assertEquals("学历公证", detail.tvNotarizationMatters.getText().toString());
        assertEquals("张三", detail.tvParty.getText().toString());
        assertEquals("待付款", detail.tvNotarizationStatus.getText().toString());
        // 去支付 shows only while the application is unpaid.
        assertEquals(View.VISIBLE, detail.btPay.getVisibility());
    }

    @Test
    public void applicationIsPaidOnlyOnceItsOrderIsPaid() throws Exception {
        logIn("13900000003", "Abc12345");
        JsonObject made = apply();
        Intent intent = new Intent().putExtra("apply_uuid", made.get("apply_uuid").getAsString());
        // Started directly with apply_uuid, as the list does; the screen loads the detail from the
        // server.
        NotarizationActivity detail = Robolectric.buildActivity(NotarizationActivity.class, intent).setup().get();
        idleUntil(() -> detail.applyDetail != null);

        payByAlipay(detail);
        // Payment is decided by the server's order state, and the cancelled Alipay result alone
        // pays nothing.
        idleUntil(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, detail.btPay.getVisibility());

        // Marks the order paid on the test server, so the next check finds it paid.
        server.markPaid(made.get("order_number").getAsString());
        payByAlipay(detail);
        // Once paid, the status becomes 待公证, 去支付 hides and the video contact button shows.
        idleUntil(() -> "待公证".equals(detail.tvNotarizationStatus.getText().toString()));
        assertEquals(View.GONE, detail.btPay.getVisibility());
        assertEquals(View.VISIBLE, detail.btVideoContact.getVisibility());
    }

    /** 去支付, then 支付 with Alipay chosen in the dialog: the Alipay stand-in cancels, the app asks the server. */
    static void payByAlipay(NotarizationActivity detail) {
        idle(50);
        detail.btPay.performClick();
        // The dialog shows the order amount with one decimal.
        assertEquals("金额：￥400.0元", ((TextView) detail.dialog.findViewById(R.id.message)).getText().toString());
        detail.dialog.findViewById(R.id.pay_ali).performClick();
        detail.dialog.findViewById(R.id.positiveButton).performClick();
    }
}
