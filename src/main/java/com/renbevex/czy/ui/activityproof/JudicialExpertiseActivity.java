/*
 * Hub screen for judicial expertise. initData finds four rows and one image and makes this
 * activity their shared click listener, and onClick dispatches on the tapped view's id. Each row
 * opens its own detail screen. The image saves a bundled picture to external storage and offers it
 * through a share chooser. initData also installs a StrictMode VM policy so that the file Uri from
 * that share can be handed to other apps.
 */
package com.renbevex.czy.ui.activityproof;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.easyforensics.dfa.R;
import com.renbevex.czy.ui.base.BaseActivity;
import com.renbevex.czy.util.LogUtil;
import com.renbevex.czy.util.NavBar;
import com.renbevex.czy.util.PreferenceUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 司法鉴定
 */

public class JudicialExpertiseActivity extends BaseActivity implements View.OnClickListener {
    public LinearLayout layoutAgency;
    public LinearLayout layoutRange;
    public LinearLayout layoutProcedure;
    public LinearLayout layoutTrust;
    public ImageView imageExpertise;

    @Override
    public int getLayoutId() {
        return R.layout.activity_judical_expertise;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        NavBar navBar = new NavBar(this);
        navBar.hideRight();
        navBar.setTitle("\u53f8\u6cd5\u9274\u5b9a");

        layoutAgency = findViewById(R.id.layout_expertise_agency);
        layoutRange = findViewById(R.id.layout_expertise_range);
        layoutProcedure = findViewById(R.id.expertise_procedure);
        layoutTrust = findViewById(R.id.layout_trust_application);
        imageExpertise = findViewById(R.id.iv_expertise);

        layoutAgency.setOnClickListener(this);
        layoutRange.setOnClickListener(this);
        layoutProcedure.setOnClickListener(this);
        layoutTrust.setOnClickListener(this);
        imageExpertise.setOnClickListener(this);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_expertise:
                // The picture is decoded from a bundled mipmap and written as JPEG at quality 100.
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.img_ewma_bg);
                // Folder: external storage root, then the app-name string, then the current
                // username from PreferenceUtils, then fixed subfolders. For example, user u1 gives
                // root/app name/u1/ followed by those subfolders. mkdirs creates every missing
                // level.
                File appDir = new File(Environment.getExternalStorageDirectory(), getString(net.ossrs.yasea.R.string.app_name) + "/" + PreferenceUtils.getUsername(this) + "/"+"\u5176\u5b83/\u516c\u4f17\u53f7/");
                LogUtil.d("appDir: " + appDir);
                if (!appDir.exists()) {
                    appDir.mkdirs();
                }
                String fileName = "\u5e7f\u4e1c\u53f8\u6cd5\u9274\u5b9a\u6240" + ".png";
                // The file name is fixed, so each tap overwrites the previous copy.
                File file = new File(appDir, fileName);
                // Write errors are only printed; the share intent below is still sent with this
                // file's Uri.
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    //通过io流的方式来压缩保存图片
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The picture goes out as EXTRA_STREAM with an image MIME type, so any app that
                // accepts images can be picked.
                Uri uri = Uri.fromFile(file);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("image/*");
                // createChooser shows the app picker with the given title each time instead of
                // using a remembered default.
                startActivity(Intent.createChooser(intent, "\u5206\u4eab\u5230"));

                break;
            // Each of the four rows opens one screen through a plain explicit intent with no
            // extras.
            case R.id.layout_expertise_agency:
                startActivity(new Intent(JudicialExpertiseActivity.this, ExpertiseIntroduceActivity.class));
                break;
            case R.id.layout_expertise_range:
                startActivity(new Intent(JudicialExpertiseActivity.this, ExpertiseScopeActivity.class));
                break;
            case R.id.expertise_procedure:
                startActivity(new Intent(JudicialExpertiseActivity.this, ExpertiseFlowActivity.class));
                break;
            case R.id.layout_trust_application:
                startActivity(new Intent(JudicialExpertiseActivity.this, TrustApplicationActivity.class));
                break;
            default:
                break;
        }
    }
}
