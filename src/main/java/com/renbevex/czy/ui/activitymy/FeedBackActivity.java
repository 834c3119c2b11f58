package com.renbevex.czy.ui.activitymy;

import a6.c0_2;
import a6.e_2;
import a6.v_2;
import a6.w_2;
import a6.x_2;
import a6.y_2;
import a6.z_2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import app.callback.FeedBackCallback;

import com.bigkoo.alertview.AlertView;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.easyforensics.dfa.R;
import com.renbevex.czy.ui.base.BaseActivity;
import com.renbevex.czy.util.BitmapUtil;
import com.renbevex.czy.util.IPickPhotoListener;
import com.renbevex.czy.util.LogUtil;
import com.renbevex.czy.util.NavBar;
import com.renbevex.czy.util.PreferenceUtils;

import dialog.AlertDismissListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.pay.PayDialogItemClickListener;

import toast.ToastHelper;

import u0.g_2;

/**
 * @Description:意见反馈页面
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener, IPickPhotoListener{

    public EditText questionEdit, nameEdit, telEdit, emailEdit;
    public GridView imageGrid;
    public List<File> imageFiles = new ArrayList<>();
    public FeedBackGridAdapter gridAdapter;
    public Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastHelper.getInstance(FeedBackActivity.this).show(msg.obj.toString(),null);
                    showSingleButtonDialog(msg.obj.toString(), "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            questionEdit.setText("");
                            emailEdit.setText("");
                            nameEdit.setText("");
                            telEdit.setText("");
                            imageFiles.clear();
                            gridAdapter.notifyDataSetChanged();
                        }
                    });
                    break;
                case 1:
                    ToastHelper.getInstance(FeedBackActivity.this).show(msg.obj.toString(),null);
                    showSingleButtonDialog(msg.obj.toString(), "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    break;
            }
            return false;
        }
    });

    @Override
    public void initData() {

        NavBar navBar = new NavBar(this);
        navBar.hideRight();
        navBar.setTitle("意见反馈");
        questionEdit = (EditText) findViewById(R.id.edit_question);
        imageGrid = (GridView) findViewById(R.id.gv_feedback);
        nameEdit = (EditText) findViewById(R.id.edit_name);
        telEdit = (EditText) findViewById(R.id.edit_tel);
        emailEdit = (EditText) findViewById(R.id.edit_email);
        Button commitButton = findViewById(R.id.btn_commit_feedback);
        commitButton.setOnClickListener(this);
        gridAdapter = new FeedBackGridAdapter(imageFiles, this);
        imageGrid.setAdapter(gridAdapter);
        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pickListener = FeedBackActivity.this;
                cropEnabled = false;
                alertView = new AlertView(null, null, "取消",
                        null, new String[]{"拍照", "从相册中选择"}, FeedBackActivity.this, AlertView.Style.ActionSheet,
                        new PayDialogItemClickListener(FeedBackActivity.this));
                alertView.setCancelable(true)
                        .setOnDismissListener(new AlertDismissListener(FeedBackActivity.this));
                alertView.show();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {

    }

    public class FeedBackGridAdapter extends BaseAdapter {

        public List<File> files;
        public Context context;
        public int maxCount = 9;
        public LayoutInflater inflater;

        public FeedBackGridAdapter(List<File> files, Context context) {
            this.files = files;
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            int voucherSize = 1;

            if (files != null) {
                voucherSize = files.size() + 1;
            }

            if (voucherSize >= maxCount) {
                return files.size();
            } else {
                return voucherSize;
            }
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            GridItemHolder holder;

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_feedback_grid, parent, false);
                holder = new GridItemHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (GridItemHolder) convertView.getTag();
            }

            if (files != null && position < files.size()) {
                final File file = files.get(position);
                u0.f_2 imageRequest = u0.c_2.c(context).i();
                imageRequest.s = file;
                imageRequest.x = true;
                imageRequest.a(new q1.d_2().j(Priority.HIGH));
                imageRequest.e(holder.imageView);
                holder.deleteButton.setVisibility(View.VISIBLE);

                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (file.exists()) {
                            file.delete();
                        }
                        files.remove(position);
                        notifyDataSetChanged();
                    }
                });

            } else {
                g_2 requestManager = u0.c_2.c(context);
                Integer addIcon = R.mipmap.icon_add;
                u0.f_2 imageRequest = requestManager.i();
                imageRequest.s = addIcon;
                imageRequest.x = true;
                // signature key cached per package, derived from the app's version code
                Context loadContext = imageRequest.a_5;
                String packageName = loadContext.getPackageName();
                x0.b versionKey = t1.a_2.a.get(packageName);
                if (versionKey == null) {
                    PackageInfo packageInfo;
                    try {
                        packageInfo = loadContext.getPackageManager().getPackageInfo(loadContext.getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        packageInfo = null;
                    }
                    String version = packageInfo != null ? String.valueOf(packageInfo.versionCode)
                            : UUID.randomUUID().toString();
                    versionKey = new t1.c_2(version);
                    x0.b existingKey = t1.a_2.a.putIfAbsent(packageName, versionKey);
                    if (existingKey != null) {
                        versionKey = existingKey;
                    }
                }
                imageRequest.a(new q1.d_2().n(versionKey));
                imageRequest.a(new q1.d_2().q(DownsampleStrategy.b, new h1.g_2()).j(Priority.HIGH));
                imageRequest.e(holder.imageView);
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.deleteButton.setVisibility(View.GONE);
            }
            return convertView;
        }

        public class GridItemHolder {
            public final ImageView imageView;
            public final Button deleteButton;

            public GridItemHolder(View itemView) {
                imageView = itemView.findViewById(R.id.iv_image);
                deleteButton = itemView.findViewById(R.id.bt_del);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit_feedback:
                if (TextUtils.isEmpty(questionEdit.getText().toString())) {
                    showSingleButtonDialog("反馈意见不能为空", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    x_2 httpClient = new x_2();
                    w_2.a_2 builder = new w_2.a_2();
                    builder.f(w_2.f);
                    builder.a("token", PreferenceUtils.getToken(this));
                    builder.a("info", questionEdit.getText().toString());
                    builder.a("name",nameEdit.getText().toString());
                    builder.a("telephone", telEdit.getText().toString());
                    builder.a("email",emailEdit.getText().toString());
                    LogUtil.d("图片数组的长度： " + imageFiles.size());
                    for (int i = 0; i < imageFiles.size();i++) {
                        String fileName = imageFiles.get(i).getName();
                        builder.b("file[]", fileName, c0_2.create(v_2.a_2.b("image/jpeg"), imageFiles.get(i)));
                    }
                    z_2.a_2 requestBuilder = new z_2.a_2();
                    requestBuilder.p("https://api.appserver.example/api/user/feedback");
                    requestBuilder.k(builder.e());
                    e_2 httpCall = httpClient.c(requestBuilder.b());
                    ((y_2) httpCall).z(new FeedBackCallback(this));
                }
                break;
        }
    }

    @Override
    public void onPickReturn(Uri originalPicturePath, Bitmap bitmap, File file, String fileName) {
        LogUtil.d("path: " + fileName);
        LogUtil.d("name: " + file.getName());
        LogUtil.d("path: " + file.getParent());
        file = BitmapUtil.compressByQuality(Environment.getExternalStorageDirectory().toString() + "/" + getString(net.ossrs.yasea.R.string.app_name) + "/" + PreferenceUtils.getUsername(this) + "/" + getString(R.string.otherFile) + "/", file.getName(), bitmap, 100, 500);
        imageFiles.add(file);
        gridAdapter.notifyDataSetChanged();
    }
}
