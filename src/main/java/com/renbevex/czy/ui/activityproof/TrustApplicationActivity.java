/*
 * Runs the delegation application form. initData wires the views and gives the adapter the same
 * fileList object that onPickReturn appends to and the adapter's delete buttons remove from, so
 * both sides see one list and each calls notifyDataSetChanged after a change. initData must run
 * before any click or pick arrives, because it creates the adapter. On submit, six text fields are
 * checked in a fixed order, and a success dialog appears only when all of them are filled.
 */
package com.renbevex.czy.ui.activityproof;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyforensics.dfa.R;
import com.renbevex.czy.ui.base.BaseActivity;
import com.renbevex.czy.util.IPickPhotoListener;
import com.renbevex.czy.util.ListViewHeight;
import com.renbevex.czy.util.LogUtil;
import com.renbevex.czy.util.NavBar;
import com.renbevex.czy.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 委托授权。
 */

public class TrustApplicationActivity extends BaseActivity implements View.OnClickListener, IPickPhotoListener {
    public TextView phoneText;
    public ImageView addTrustImage;
    public ListViewHeight trustListView;
    public Button submitButton;
    public TrustFileAdapter adapter;
    /**
     * Appended to by onPickReturn and shrunk by the adapter's delete buttons; the adapter holds
     * this very list rather than a copy.
     */
    public List<File> fileList = new ArrayList<>();
    public EditText nameEdit, addressEdit, contactsEdit, contactsPhoneEdit, useEdit, matterEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_trust_application;
    }

    @Override
    public void initData() {
        // navbar
        NavBar navBar = new NavBar(this);
        navBar.hideRight();
        navBar.setTitle("委托申请");
        phoneText = findViewById(R.id.tv_tel);
        addTrustImage = findViewById(R.id.iv_add_trust);
        trustListView = findViewById(R.id.lv_trust);
        submitButton = findViewById(R.id.bt_submit);
        nameEdit = findViewById(R.id.et_name);
        addressEdit = findViewById(R.id.et_address);
        contactsEdit = findViewById(R.id.et_contacts);
        contactsPhoneEdit = findViewById(R.id.et_contacts_phone);
        useEdit = findViewById(R.id.et_use);
        matterEdit = findViewById(R.id.et_matter);
        // set click
        phoneText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // The list is handed over by reference, so later adds and removes show up in the list view
        // once it is notified.
        adapter = new TrustFileAdapter(fileList, this);
        trustListView.setAdapter(adapter);
        addTrustImage.setOnClickListener(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tel:
                String tel = phoneText.getText().toString();
                Intent i = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL with a tel: URI only opens the dialer with the shown number filled
                // in; the call itself is left to the user.
                Uri data = Uri.parse("tel:" + tel);
                i.setData(data);
                startActivity(i);
                break;
            case R.id.iv_add_trust:
                // The activity implements IPickPhotoListener, and onPickReturn is where a picked
                // file joins the list.
                pickFile(this);
                break;
            case R.id.bt_submit:
                // Each check stops at the first empty field, so only one message is shown at a
                // time; with both the unit and the phone empty, only the unit prompt appears.
                if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                    ToastUtils.showLong(this, "请填写委托单位");
                    return;
                }
                if (TextUtils.isEmpty(addressEdit.getText().toString())) {
                    ToastUtils.showLong(this, "请填写联系地址");
                    return;
                }
                if (TextUtils.isEmpty(contactsEdit.getText().toString())) {
                    ToastUtils.showLong(this, "请填写联系人");
                    return;
                }
                if (TextUtils.isEmpty(contactsPhoneEdit.getText().toString())) {
                    ToastUtils.showLong(this, "请填写联系电话");
                    return;
                }
                if (TextUtils.isEmpty(useEdit.getText().toString())) {
                    ToastUtils.showLong(this, "请填写鉴定用途");
                    return;
                }
                if (TextUtils.isEmpty(matterEdit.getText().toString())) {
                    ToastUtils.showLong(this, "请填写鉴定事项");
                    return;
                }
                // Reached only when all six fields are non-empty; the dialog's button closes this
                // screen.
                showSingleButtonDialog("提交成功", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                        dialog.dismiss();
                    }
                });
        }
    }

    /**
     * Shows one row per attached file, with the file name and a delete button.
     */
    public class TrustFileAdapter extends BaseAdapter {

        public List<File> files;
        public LayoutInflater inflater;

        public TrustFileAdapter(List<File> list, Context context) {
            this.files = list;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object getItem(int i) {
            // Rows are found by position only, so item and id lookups return placeholders.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
// 当前项的行布局
            final FileViewHolder holder;
            // A new row is inflated only when there is no view to recycle; the holder is stored as
            // the tag so recycled rows skip findViewById.
            if (view == null) {
// create view and tag view attribute
                view = inflater.inflate(R.layout.layout_trust_grid, viewGroup, false);
                holder = new FileViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (FileViewHolder) view.getTag();
            }
            LogUtil.d("size: " + files.size());
            // For a position outside the list, the delete button is hidden so a stale row cannot
            // remove anything.
            if (files == null || position >= files.size()) {
                holder.deleteButton.setVisibility(View.GONE);
                return view;
            }
            final File file = files.get(position);
            holder.fileNameText.setText(file.getName());
            holder.deleteButton.setVisibility(View.VISIBLE);
            // A fresh listener is set on every bind so it captures this row's current position;
            // with files [a, b, c], deleting row 1 removes b, and the refresh rebinds row 1 to c
            // with position 1.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // remove(int) removes by index, not by matching the File object.
                    files.remove(position);
                    TrustFileAdapter.this.notifyDataSetChanged();
                }
            });
            return view;
        }

        public class FileViewHolder {
            public final TextView fileNameText;
            public final Button deleteButton;

            public FileViewHolder(View view) {
                this.fileNameText = view.findViewById(R.id.tv_filename_trusr);
                this.deleteButton = view.findViewById(R.id.bt_del_trust);
            }
        }
    }

    @Override
    public void onPickReturn(Uri uri, Bitmap bitmap, File file, String path) {
        // The file must be non-null, since getName is called on it before anything else.
        LogUtil.d("name: " + file.getName());
        LogUtil.d("path: " + file.getParent());
        // Files are appended at the end with no duplicate check, so picking the same file twice
        // lists it twice.
        fileList.add(file);
        adapter.notifyDataSetChanged();
    }
}
