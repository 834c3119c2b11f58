package com.renbevex.czy.ui.activityforensics;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.artifex.mupdf.viewer.ReaderView;
import com.artifex.mupdf.viewer.a_2;
import com.easyforensics.dfa.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.renbevex.czy.ui.base.BaseActivity;
import com.renbevex.czy.util.NavBar;
import com.renbevex.czy.util.ToastUtils;

import java.io.File;

import app.forensics.PdfRefreshCallback;
import app.forensics.SignResponseHandler;
import app.util.ApiUrls;

/**
 * 查看报告：带 fix_id 为固证报告，带 verify_id 为校验报告；取得报告地址后下载并显示
 */
public class PdfViewActivity extends BaseActivity {
    public ReaderView readerView;
    public a_2 document;
    public String pdfUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_view;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        NavBar navBar = new NavBar(this);
        navBar.hideRight();
        // Only the presence of "verify_id" counts, not its value. Without it the request uses
        // "fix_id".
        boolean verify = getIntent().hasExtra("verify_id");
        navBar.setTitle(verify ? "校 验 报 告" : "固 证 报 告");
        readerView = findViewById(R.id.reader_view);
        try {
            showLoading();
            AsyncHttpClient client = new AsyncHttpClient();
            // MODE_MULTI_PROCESS rereads the file when it is opened, so login values written by
            // another process are seen.
            SharedPreferences share = getSharedPreferences("DATA_LOGIN", Context.MODE_MULTI_PROCESS);
            // The token goes both into the cookie and into X-CSRFToken, and the two must match.
            // Both are empty strings when no login is stored.
            client.addHeader("cookie", "csrftoken=" + share.getString("csrToken", "") + "; " +
                    "sessionid=" + share.getString("sessionid", ""));
            client.addHeader("X-CSRFToken", share.getString("csrToken", ""));
            RequestParams params = new RequestParams();
            if (verify) {
                params.put("verify_id", getIntent().getStringExtra("verify_id"));
            } else {
                params.put("fix_id", getIntent().getStringExtra("fix_id"));
            }
            client.get(this, verify ? ApiUrls.forensicsVerifyReportPath : ApiUrls.forensicsReportPath, params, new SignResponseHandler(this));
        } catch (Exception e) {
            ToastUtils.showToast(this, "获取报告失败,未知错误" + e.getMessage());
            hideLoading();
        }
    }

    /**
     * 下载报告到下载目录，完成后打开
     */
    public void loadFile(String url) {
        // downloadPath comes from BaseActivity. The directory is made on first use.
        File dir = new File(downloadPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file is named after the URL's last path segment. For example,
        // ".../report/a1.pdf?t=2" saves as "a1.pdf", and a later report with the same name
        // overwrites it.
        File file = new File(dir, Uri.parse(url).getLastPathSegment());
        showLoading();
        // PdfRefreshCallback gets the local path to open once the download is done.
        HttpRequest.download(url, file, new PdfRefreshCallback(this, file.getPath()));
    }

    public a_2 openDocument(String path) {
        return new a_2(path);
    }

    /**
     * 去掉上一个文档的页面
     */
    public void clearState(Object state) {
        readerView.setAdapter(null);
    }

    /**
     * 去掉页面上的选中标记
     */
    public void clearHighlights(Object highlights) {
        readerView.clearChoices();
    }
}
