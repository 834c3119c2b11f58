/*
 * Home tab that shows the forensics entries and starts the matching activity when one is tapped.
 * onAttach keeps the host as MainActivity. onCreateView then looks up the entry views, makes the
 * status bar translucent over the top bar, registers this fragment as the one click listener and
 * uses a stored preference to decide whether the cloud entry is shown. onClick maps the tapped
 * view id to an activity. Apart from view references, the fragment keeps only the last intent it
 * built.
 */
package com.renbevex.czy.ui.homefragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.easyforensics.dfa.R;
import com.jaeger.library.StatusBarUtil;
import com.renbevex.czy.ui.MainActivity;
import com.renbevex.czy.ui.activityforensics.AudioForensicsActivity;
import com.renbevex.czy.ui.activityforensics.CloudForensicsActivity;
import com.renbevex.czy.ui.activityforensics.PhotoForensicsActivity;
import com.renbevex.czy.ui.activityforensics.ScreenFloatForensicsActivity;
import com.renbevex.czy.ui.activityforensics.VerifyForensicsActivity;
import com.renbevex.czy.ui.activityforensics.VideoForensicsActivity;
import com.renbevex.czy.ui.activityforensics.WebForensicsActivity;
import com.renbevex.czy.ui.activityproof.JudicialExpertiseActivity;
import com.renbevex.czy.ui.base.BaseFragment;
import com.renbevex.czy.util.PreferenceUtils;

/**
 * Content: 首页
 */

public class MainFragment extends BaseFragment implements View.OnClickListener {

    public View rootView;
    public MainActivity mainActivity;
    public LinearLayout topLayout;
    public TextView locationText;
    //图片取证
    public LinearLayout photoForensicsLayout;
    //视频取证
    public LinearLayout videoForensicsLayout;
    // 音频取证
    public LinearLayout audioForensicsLayout;
    // 电脑屏幕取证
    public LinearLayout screenForensicsLayout;
    // 云端取证
    public LinearLayout cloudForensicsLayout;
    // 司法鉴定
    public LinearLayout judicialExpertiseLayout;
    // pdf存证
    public LinearLayout pdfContractLayout;
    // 存证取证
    public LinearLayout evidenceForensicsLayout;

    /**
     * Holds the intent built by the most recent tap; each case in onClick overwrites it before
     * starting the activity, so it only ever reflects the latest launch.
     */
    public Intent lastIntent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be MainActivity and throws ClassCastException otherwise;
        // onCreateView depends on this field, which is set in time because onAttach runs before
        // onCreateView.
        mainActivity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main, container, false);
        topLayout = rootView.findViewById(R.id.layout_top);
        locationText = rootView.findViewById(R.id.tv_location);
        photoForensicsLayout = rootView.findViewById(R.id.layout_photo_forensics);
        videoForensicsLayout = rootView.findViewById(R.id.layout_video_forensics);
        audioForensicsLayout = rootView.findViewById(R.id.layout_audio_forensics);
        screenForensicsLayout = rootView.findViewById(R.id.layout_screen_forensics);
        cloudForensicsLayout = rootView.findViewById(R.id.layout_cloud_forensics);
        judicialExpertiseLayout = rootView.findViewById(R.id.layout_judicial_expertise);
        pdfContractLayout = rootView.findViewById(R.id.layout_pdf_contract);
        evidenceForensicsLayout = rootView.findViewById(R.id.layout_evidence_forensics);
        // Alpha 0 gives a fully see-through status bar, and topLayout is offset so its content is
        // not drawn underneath it.
        StatusBarUtil.setTranslucentForImageView(mainActivity, 0, topLayout);

        photoForensicsLayout.setOnClickListener(this);
        videoForensicsLayout.setOnClickListener(this);
        audioForensicsLayout.setOnClickListener(this);
        screenForensicsLayout.setOnClickListener(this);
        cloudForensicsLayout.setOnClickListener(this);
        judicialExpertiseLayout.setOnClickListener(this);
        pdfContractLayout.setOnClickListener(this);
        evidenceForensicsLayout.setOnClickListener(this);
        // locationText and pdfContractLayout get this listener, but onClick has no case for their
        // ids, so tapping them starts nothing.
        locationText.setOnClickListener(this);
        // The web entry is looked up only to attach the listener, so no field keeps it; onClick
        // handles its id like the others.
        rootView.findViewById(R.id.layout_webview_forensics).setOnClickListener(this);
        // The location label is fixed text set on every view creation, not read from any stored
        // value.
        locationText.setText("广州市");
        // When the stored flag is true the cloud entry is visible; when false it is set to GONE,
        // so it takes no space and the remaining entries close the gap.
        boolean isExp = PreferenceUtils.getTab(mainActivity);
        if (isExp) {
            cloudForensicsLayout.setVisibility(View.VISIBLE);
        } else {
            cloudForensicsLayout.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onClick(View view) {

        // Five entries (photo, video, audio, screen and web) add the string extra office_id with
        // value "1"; the judicial, cloud and evidence entries start their activity with no extras.
        switch (view.getId()) {
            case R.id.layout_photo_forensics:
                lastIntent = new Intent(getContext(), PhotoForensicsActivity.class);
                lastIntent.putExtra("office_id", "1");
                startActivity(lastIntent);
                break;
            case R.id.layout_video_forensics:
                lastIntent = new Intent(getContext(), VideoForensicsActivity.class);
                lastIntent.putExtra("office_id", "1");
                startActivity(lastIntent);
                break;
            case R.id.layout_audio_forensics:
                lastIntent = new Intent(getContext(), AudioForensicsActivity.class);
                lastIntent.putExtra("office_id", "1");
                startActivity(lastIntent);
                break;
            case R.id.layout_screen_forensics:
                lastIntent = new Intent(getContext(), ScreenFloatForensicsActivity.class);
                lastIntent.putExtra("office_id", "1");
                startActivity(lastIntent);
                break;
            case R.id.layout_judicial_expertise:
                lastIntent = new Intent(getContext(), JudicialExpertiseActivity.class);
                startActivity(lastIntent);
                break;
            case R.id.layout_cloud_forensics:
                lastIntent = new Intent(getContext(), CloudForensicsActivity.class);
                startActivity(lastIntent);
                break;
            case R.id.layout_evidence_forensics:
                lastIntent = new Intent(getContext(), VerifyForensicsActivity.class);
                startActivity(lastIntent);
                break;
            case R.id.layout_webview_forensics:
                lastIntent = new Intent(getContext(), WebForensicsActivity.class);
                lastIntent.putExtra("office_id", "1");
                startActivity(lastIntent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only passes the result on to the base implementation; no request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
