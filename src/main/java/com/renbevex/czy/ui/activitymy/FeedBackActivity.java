/*
 * Feedback form screen: the user types a question and contact details, attaches photos in a grid,
 * and submits everything as one multipart upload. Tapping any grid cell opens a camera/album
 * action sheet. Each picked image arrives in onPickReturn, is compressed into the user's folder on
 * external storage, and is appended to imageFiles, which the grid adapter holds by reference.
 * Submitting needs a non-empty question, then posts the token, the fields and the files to the
 * feedback endpoint with a FeedBackCallback. Messages sent to messageHandler show the outcome, and
 * what 0 also resets the form and photo list once its dialog is confirmed.
 */
package com.renbevex.czy.ui.activitymy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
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

import app.pay.ImageSourceItemClickListener;
import app.util.ApiUrls;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import toast.ToastHelper;

/**
 * @Description:意见反馈页面
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener, IPickPhotoListener{

    public EditText questionEdit, nameEdit, telEdit, emailEdit;
    public GridView imageGrid;
    /**
     * The adapter holds this same list, not a copy, so every change here must be followed by
     * gridAdapter.notifyDataSetChanged.
     */
    public List<File> imageFiles = new ArrayList<>();
    public FeedBackGridAdapter gridAdapter;
    /**
     * The handler is created while the activity is built on the main thread, so messages sent from
     * network threads are handled where views may be changed.
     */
    public Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // msg.obj must be non-null; its text is both toasted and shown in the dialog.
                    ToastHelper.getInstance(FeedBackActivity.this).show(msg.obj.toString(),null);
                    showSingleButtonDialog(msg.obj.toString(), "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // The form is cleared only after the user confirms, so it stays filled
                            // while the message is on screen; the photo files stay on disk and
                            // only the list is emptied.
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
            // Returning false lets the Handler also run its own handleMessage, which this
            // anonymous Handler does not override.
            return false;
        }
    });

    @Override
    public void initData() {

        NavBar navBar = new NavBar(this);
        navBar.hideRight();
        navBar.setTitle("意见反馈");
        questionEdit = findViewById(R.id.edit_question);
        imageGrid = findViewById(R.id.gv_feedback);
        nameEdit = findViewById(R.id.edit_name);
        telEdit = findViewById(R.id.edit_tel);
        emailEdit = findViewById(R.id.edit_email);
        Button commitButton = findViewById(R.id.btn_commit_feedback);
        commitButton.setOnClickListener(this);
        gridAdapter = new FeedBackGridAdapter(imageFiles, this);
        imageGrid.setAdapter(gridAdapter);
        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // These inherited fields are set just before the sheet is shown, and every cell,
                // thumbnail or add tile, opens the same sheet.
                pickListener = FeedBackActivity.this;
                cropEnabled = false;
                alertView = new AlertView(null, null, "取消",
                        null, new String[]{"拍照", "从相册中选择"}, FeedBackActivity.this, AlertView.Style.ActionSheet,
                        new ImageSourceItemClickListener(FeedBackActivity.this));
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

            // With no list, only the add tile is shown.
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
            // Cells are never looked up through getItem or getItemId; getView reads files by
            // position directly.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            GridItemHolder holder;

            // Recycled cells keep their holder in the tag, so the child lookups run once per
            // inflated view.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_feedback_grid, parent, false);
                holder = new GridItemHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (GridItemHolder) convertView.getTag();
            }

            // Positions inside the list show a thumbnail with a delete button, and the single
            // position past the end is the add tile.
            if (files != null && position < files.size()) {
                final File file = files.get(position);
                RequestBuilder<Drawable> imageRequest = Glide.with(context).asDrawable();
                imageRequest.load(file);
                imageRequest.apply(new RequestOptions().priority(Priority.HIGH));
                imageRequest.into(holder.imageView);
                holder.deleteButton.setVisibility(View.VISIBLE);

                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Delete removes the compressed copy from disk as well as from the list.
                        // The captured position stays correct because notifyDataSetChanged rebinds
                        // every cell.
                        if (file.exists()) {
                            file.delete();
                        }
                        files.remove(position);
                        notifyDataSetChanged();
                    }
                });

            } else {
                RequestManager requestManager = Glide.with(context);
                Integer addIcon = R.mipmap.icon_add;
                RequestBuilder<Drawable> imageRequest = requestManager.asDrawable();
                // a resource id also signs the request with a key from the app's version code
                imageRequest.load(addIcon);
                imageRequest.apply(new RequestOptions().centerCrop().priority(Priority.HIGH));
                imageRequest.into(holder.imageView);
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
                // Only the question is required; name, phone and email may be sent empty.
                if (TextUtils.isEmpty(questionEdit.getText().toString())) {
                    showSingleButtonDialog("反馈意见不能为空", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    // A new client is built for each submission, separate from the shared
                    // HttpManager client.
                    OkHttpClient httpClient = new OkHttpClient();
                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    builder.setType(MultipartBody.FORM);
                    builder.addFormDataPart("token", PreferenceUtils.getToken(this));
                    builder.addFormDataPart("info", questionEdit.getText().toString());
                    builder.addFormDataPart("name",nameEdit.getText().toString());
                    builder.addFormDataPart("telephone", telEdit.getText().toString());
                    builder.addFormDataPart("email",emailEdit.getText().toString());
                    LogUtil.d("图片数组的长度： " + imageFiles.size());
                    // Every attachment goes under the same part name file[], keeps its own file
                    // name and is declared as image/jpeg.
                    for (int i = 0; i < imageFiles.size();i++) {
                        String fileName = imageFiles.get(i).getName();
                        builder.addFormDataPart("file[]", fileName, RequestBody.create(MediaType.get("image/jpeg"), imageFiles.get(i)));
                    }
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(ApiUrls.origin + "/api/user/feedback");
                    requestBuilder.post(builder.build());
                    Call httpCall = httpClient.newCall(requestBuilder.build());
                    httpCall.enqueue(new FeedBackCallback(this));
                }
                break;
        }
    }

    @Override
    public void onPickReturn(Uri uri, Bitmap bitmap, File file, String path) {
        LogUtil.d("path: " + path);
        LogUtil.d("name: " + file.getName());
        LogUtil.d("path: " + file.getParent());
        // The picked file is replaced by the compressed copy that BitmapUtil returns. The copy is
        // written under external storage in folders named for the app, the user and otherFile, and
        // keeps the original file name. It is the file that gets uploaded and later deleted.
        file = BitmapUtil.compressByQuality(Environment.getExternalStorageDirectory().toString() + "/" + getString(net.ossrs.yasea.R.string.app_name) + "/" + PreferenceUtils.getUsername(this) + "/" + getString(R.string.otherFile) + "/", file.getName(), bitmap, 100, 500);
        imageFiles.add(file);
        gridAdapter.notifyDataSetChanged();
    }
}
