/*
 * Evidence tab that links to the evidence list and explanation screens and loads the forensics
 * list from the server when its view is built. onCreateView looks up the views, registers this
 * fragment as click listener for four entries, shows the loading layout and sends a GET request.
 * The reply is typed as ProofListData and goes to a ProofListCallback that holds this fragment.
 * onClick maps each of the four ids to an activity.
 */
package com.renbevex.czy.ui.homefragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyforensics.dfa.R;
import com.jaeger.library.StatusBarUtil;
import com.renbevex.czy.entity.ProofListData;
import com.renbevex.czy.ui.MainActivity;
import com.renbevex.czy.ui.activityforensics.ForensicsExplainActivity;
import com.renbevex.czy.ui.activityproof.DeleteListActivity;
import com.renbevex.czy.ui.activityproof.MyEvidenceActivity;
import com.renbevex.czy.ui.activityproof.ProofListActivity;
import com.renbevex.czy.ui.base.BaseFragment;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.RequestOption;
import com.renbevex.czy.yasea.http.HttpRequester;

import callback.ProofListCallback;

import app.util.ApiUrls;

/**
 * Content: 证据
 */

public class ProofFragment extends BaseFragment implements View.OnClickListener {

    public View rootView;
    public MainActivity mainActivity;
    public LinearLayout topLayout;
    public TextView explainText;
    //    我的证据
    public LinearLayout evidenceMyLayout;
    public LinearLayout evidenceCzLayout;
    // 回收站
    public LinearLayout evidenceDeleteLayout;
    /**
     * Shown while the list request is pending; this class hides it again only when building or
     * sending the request throws.
     */
    public RelativeLayout loadingLayout;
    public LinearLayout notesLayout;
    /**
     * The counters and progressBar are only looked up in this class; no code here writes to them
     * afterwards.
     */
    public TextView forensicsNumberText;
    public TextView forensicsFiveText;
    public TextView forensicsFreeText;
    public TextView useText;
    public TextView residueText;
    public ProgressBar progressBar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be MainActivity or the cast throws; onCreateView uses this field as the
        // Context for the status bar call and the request.
        mainActivity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_proof, container, false);
        topLayout = rootView.findViewById(R.id.layout_top);
        explainText = rootView.findViewById(R.id.tv_explain);
        evidenceMyLayout = rootView.findViewById(R.id.layout_evidence_my);
        evidenceCzLayout = rootView.findViewById(R.id.layout_evidence_cz);
        evidenceDeleteLayout = rootView.findViewById(R.id.layout_evidence_delete);
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        notesLayout = rootView.findViewById(R.id.layout_notes);
        forensicsNumberText = rootView.findViewById(R.id.tv_forensics_number);
        forensicsFiveText = rootView.findViewById(R.id.tv_forensics_five);
        forensicsFreeText = rootView.findViewById(R.id.tv_forensics_free);
        useText = rootView.findViewById(R.id.tv_use);
        residueText = rootView.findViewById(R.id.tv_residue);
        progressBar = rootView.findViewById(R.id.progressBar);
        StatusBarUtil.setTranslucentForImageView(mainActivity, 0, topLayout);

        explainText.setOnClickListener(this);
        evidenceMyLayout.setOnClickListener(this);
        evidenceCzLayout.setOnClickListener(this);
        evidenceDeleteLayout.setOnClickListener(this);

        // A request is sent each time the view is created, so coming back to this tab after its
        // view was destroyed loads the list again.
        try {
            loadingLayout.setVisibility(View.VISIBLE);
            RequestOption option = new RequestOption();
            option.jsonBody = true;
            // With useCache false, the reply is not cached and a failure is not answered from the
            // cache.
            option.useCache = false;
            option.url = ApiUrls.forensicsListPath;
            option.method = RequestOption.ReqType.GET;
            option.targetClass = ProofListData.class;
            // The callback receives this fragment so the reply can be applied to it. The catch
            // covers only exceptions thrown by these calls before they return, not a failure
            // reported later through the callback.
            new HttpRequester(mainActivity).request(option, new ProofListCallback(ProofFragment.this));
        } catch (Exception e) {
            // On such an exception the user sees a toast that includes the exception message, and
            // the loading layout is hidden so it does not stay on screen.
            ToastUtils.showToast(mainActivity, "登录失败,请稍后重试,未知错误" + e.getMessage());
            loadingLayout.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Each of the four registered ids opens one activity with no extras.
            case R.id.tv_explain:
                startActivity(new Intent(getContext(), ForensicsExplainActivity.class));
                break;
            case R.id.layout_evidence_my:
                startActivity(new Intent(getContext(), ProofListActivity.class));
                break;
            case R.id.layout_evidence_cz:
                startActivity(new Intent(getContext(), MyEvidenceActivity.class));
                break;
            case R.id.layout_evidence_delete:
                startActivity(new Intent(getContext(), DeleteListActivity.class));
                break;
        }
    }

}
