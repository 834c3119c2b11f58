/*
 * Form screen for entering or editing one party's personal details; on submit it returns them to
 * the caller as a PartyInfoBean. onCreate fills the form from the "bean" extra only when a
 * "position" extra is present. An "apply_uuid" extra locks every field and hides submit, so the
 * screen becomes view-only. viewClick checks the three required fields, copies every field into a
 * new bean and returns it with result code 100 for a new entry or 101 for an edited one. The bound
 * fields must be filled by ButterKnife.bind before any of this runs.
 */
package com.renbevex.czy.ui.activityforensics;

import app.forensics.IdNumberWatcher;
import app.forensics.PartyInfoClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easyforensics.dfa.R;
import com.renbevex.czy.entity.PartyInfoBean;
import com.renbevex.czy.util.NavBar;
import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.ui.BaseActivity;

public class PartyInfoAddActivity extends BaseActivity {
    @BindView(R.id.et_party_name)
    public EditText etPartyName;
    @BindView(R.id.et_party_t_name)
    public EditText etPartyTName;
    @BindView(R.id.et_party_z_name)
    public EditText etPartyZName;
    @BindView(R.id.tv_party_sex)
    public TextView tvPartySex;
    @BindView(R.id.tv_party_evidence_type)
    public TextView tvPartyEvidenceType;
    @BindView(R.id.et_party_id_number)
    public EditText etPartyIdNumber;
    @BindView(R.id.tv_party_birth_date)
    public TextView tvPartyBirthDate;
    @BindView(R.id.et_party_id_address)
    public EditText etPartyIdAddress;
    @BindView(R.id.et_party_phone)
    public EditText etPartyPhone;
    @BindView(R.id.et_party_telephone)
    public EditText etPartyTelephone;
    @BindView(R.id.et_party_email)
    public EditText etPartyEmail;
    @BindView(R.id.et_party_address)
    public EditText etPartyAddress;
    @BindView(R.id.cb_party_receiver_people)
    public CheckBox cbReceiverPeople;
    @BindView(R.id.bt_submit)
    public TextView btSubmit;

    public String[] genderOptions = {"男", "女"};
    public String[] evidenceTypeOptions = {"身份证"};
    public int selectedGenderIndex = 0;
    public int selectedEvidenceTypeIndex = 0;

    public static final int NO_POSITION = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_info_add);
        // Binding must come before any field access below, since every view field is null until
        // ButterKnife assigns it.
        ButterKnife.bind(this);
        NavBar mNavBar = new NavBar(this);
        mNavBar.setTitle("当 事 人 信 息");
        mNavBar.hideRight();
        // The bean may be null when no "bean" extra was sent; it is only dereferenced inside the
        // "position" branch, so any caller that passes a position must also pass a bean.
        PartyInfoBean bean = (PartyInfoBean) getIntent().getSerializableExtra("bean");
        if (getIntent().hasExtra("position")) {
            // Prefers the party-specific name and falls back to the generic name, so a bean that
            // only has getName() still shows a name.
            String dsrName = !TextUtils.isEmpty(bean.getDsrName()) ? bean.getDsrName() : bean.getName();
            etPartyName.setText(!TextUtils.isEmpty(dsrName) ? dsrName : "");
            etPartyTName.setText(TextUtils.isEmpty(bean.getTranslated_name()) ? " " : bean.getTranslated_name());
            etPartyZName.setText(TextUtils.isEmpty(bean.getUsed_name()) ? " " : bean.getUsed_name());
            tvPartySex.setText("1".equals(bean.getGender()) ? "男" : "女");
            tvPartyEvidenceType.setText("1".equals(bean.getCertificate_type()) ? "身份证" : "身份证");
            // Same preference order for the ID number: the party-specific number first, then
            // certificate_number.
            etPartyIdNumber.setText(TextUtils.isEmpty(bean.getDsrZjhm()) ? bean.getCertificate_number() : bean.getDsrZjhm());
            tvPartyBirthDate.setText(TextUtils.isEmpty(bean.getBirth_date()) ? " " : bean.getBirth_date());
            etPartyIdAddress.setText(TextUtils.isEmpty(bean.getCertificate_address()) ? " " : bean.getCertificate_address());
            etPartyPhone.setText(TextUtils.isEmpty(bean.getDsrCellPhone()) ? " " : bean.getDsrCellPhone());
            etPartyTelephone.setText(TextUtils.isEmpty(bean.getFixed_phone()) ? " " : bean.getFixed_phone());
            etPartyEmail.setText(TextUtils.isEmpty(bean.getEmail()) ? " " : bean.getEmail());
            etPartyAddress.setText(TextUtils.isEmpty(bean.getContact_address()) ? " " : bean.getContact_address());
            cbReceiverPeople.setChecked(bean.isIs_receiver());

            tvPartyBirthDate.setTextColor(getResources().getColor(R.color.colorDialogTextMessage));
            tvPartySex.setTextColor(getResources().getColor(R.color.colorDialogTextMessage));
            tvPartyEvidenceType.setTextColor(getResources().getColor(R.color.colorDialogTextMessage));
            // An 18-character ID number overrides the stored gender and birth date with values
            // derived by StringUtils from the number itself. getDsrZjhm is checked before
            // certificate_number, matching the fallback order used to fill the ID field above.
            if (!TextUtils.isEmpty(bean.getDsrZjhm()) && bean.getDsrZjhm().length() == 18) {
                tvPartySex.setText(StringUtils.getSex(bean.getDsrZjhm()));
                tvPartyBirthDate.setText(StringUtils.getBirthday(bean.getDsrZjhm()));
                tvPartySex.setTextColor(getResources().getColor(R.color.colorDialogTextMessage));
                tvPartyBirthDate.setTextColor(getResources().getColor(R.color.colorDialogTextMessage));
            } else if (!TextUtils.isEmpty(bean.getCertificate_number()) && bean.getCertificate_number().length() == 18) {
                tvPartySex.setText(StringUtils.getSex(bean.getCertificate_number()));
                tvPartyBirthDate.setText(StringUtils.getBirthday(bean.getCertificate_number()));
                tvPartySex.setTextColor(getResources().getColor(R.color.colorDialogTextMessage));
                tvPartyBirthDate.setTextColor(getResources().getColor(R.color.colorDialogTextMessage));
            }
        } else {
            etPartyName.setText("");
            etPartyIdNumber.setText("");
            etPartyPhone.setText("");
        }
        // With "apply_uuid" present, every input is disabled and submit is removed, so viewClick
        // cannot be reached from the UI.
        if (getIntent().hasExtra("apply_uuid")) {
            etPartyName.setEnabled(false);
            etPartyTName.setEnabled(false);
            etPartyZName.setEnabled(false);
            etPartyIdNumber.setEnabled(false);
            etPartyIdAddress.setEnabled(false);
            etPartyPhone.setEnabled(false);
            etPartyTelephone.setEnabled(false);
            etPartyEmail.setEnabled(false);
            etPartyAddress.setEnabled(false);
            tvPartySex.setEnabled(false);
            tvPartyEvidenceType.setEnabled(false);
            tvPartyBirthDate.setEnabled(false);
            cbReceiverPeople.setEnabled(false);
            btSubmit.setVisibility(View.GONE);
        }
        // The integer tells each shared PartyInfoClickListener which of the three views it serves.
        // The listeners are attached after the prefill above.
        tvPartyBirthDate.setOnClickListener(new PartyInfoClickListener(this, 0));
        tvPartySex.setOnClickListener(new PartyInfoClickListener(this, 1));
        tvPartyEvidenceType.setOnClickListener(new PartyInfoClickListener(this, 2));
        // The watcher is added after the ID field was prefilled, so that initial setText is not
        // reported to it; only later edits are.
        etPartyIdNumber.addTextChangedListener(new IdNumberWatcher(this));
    }

    @OnClick(R.id.bt_submit)
    public void viewClick(View view) {
        // Checks run in this order and stop at the first empty field, showing one toast per submit
        // attempt. TextUtils.isEmpty rejects only zero-length text, so a field prefilled with a
        // single space passes.
        if (TextUtils.isEmpty(etPartyName.getEditableText().toString())) {
            ToastUtils.showToast(this, "请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(etPartyIdNumber.getEditableText().toString())) {
            ToastUtils.showToast(this, "请输入证件号码");
            return;
        }
        if (TextUtils.isEmpty(etPartyPhone.getEditableText().toString())) {
            ToastUtils.showToast(this, "请输入移动电话");
            return;
        }
        PartyInfoBean partyInfoBean = new PartyInfoBean();
        partyInfoBean.setDsrName(etPartyName.getEditableText().toString());
        partyInfoBean.setTranslated_name(etPartyTName.getEditableText().toString());
        partyInfoBean.setUsed_name(etPartyZName.getEditableText().toString());
        // Maps the displayed gender to a code: "1" when the text is exactly "男", and "2" for
        // anything else, including blank.
        partyInfoBean.setGender("男".equals(tvPartySex.getEditableText().toString()) ? "1" : "2");
        "身份证".equals(tvPartyEvidenceType.getEditableText().toString());
        // The certificate type is stored as "1" whatever the evidence-type view shows.
        partyInfoBean.setCertificate_type("1");
        partyInfoBean.setDsrZjhm(etPartyIdNumber.getEditableText().toString());
        partyInfoBean.setBirth_date(tvPartyBirthDate.getEditableText().toString());
        partyInfoBean.setCertificate_address(etPartyIdAddress.getEditableText().toString());
        partyInfoBean.setFixed_phone(etPartyTelephone.getEditableText().toString());
        partyInfoBean.setDsrCellPhone(etPartyPhone.getEditableText().toString());
        partyInfoBean.setEmail(etPartyEmail.getEditableText().toString());
        partyInfoBean.setContact_address(etPartyAddress.getEditableText().toString());
        partyInfoBean.setIs_receiver(cbReceiverPeople.isChecked());

        tvPartySex.setTextColor(getResources().getColor(R.color.colorDialogTextMessage));
        tvPartyBirthDate.setTextColor(getResources().getColor(R.color.colorDialogTextMessage));
        tvPartyEvidenceType.setTextColor(getResources().getColor(R.color.colorDialogTextMessage));
        // This intent is only handed to setResult, so the bean reaches the activity that launched
        // this screen, not a new instance of the named class.
        Intent intent = new Intent(this, PartyInfoActivity.class);
        intent.putExtra("bean", partyInfoBean);
        // The original position is echoed back with code 101 so the receiver can tell which entry
        // was edited. Code 100 means a new entry with no position. The 0 default is never used
        // here, because hasExtra was just checked.
        if (getIntent().hasExtra("position")) {
            intent.putExtra("position", getIntent().getIntExtra("position", 0));
            setResult(101, intent);
        } else {
            setResult(100, intent);
        }
        finish();
    }
}
