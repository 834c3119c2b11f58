package com.renbevex.czy.ui.activityforensics;

import app.forensics.FormBeanListToken;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.easyforensics.dfa.R;
import com.google.gson.Gson;
import com.renbevex.czy.entity.NotarizationFormBean;
import com.renbevex.czy.ui.adapter.NotarizationFormAdapter;
import com.renbevex.czy.util.NavBar;
import com.renbevex.czy.yasea.ui.BaseActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills in one form template: one row per field of "fileForm", prefilled from "tpFileData" (a JSON
 * object of title to content). On leaving, the entries go back as that JSON object text in "bean"
 * with the template's "position" (request 1001).
 */
public class FormAddActivity extends BaseActivity implements NavBar.ClickLeftListener {

    public NotarizationFormAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_info);
        NavBar navBar = new NavBar(this);
        navBar.setTitle(getIntent().getStringExtra("titleName"));
        navBar.hideRight();

        // Every row comes from the "fileForm" template. "tpFileData" can only change each row's
        // content, not add or remove rows.
        List<NotarizationFormBean> fields = new Gson().fromJson(getIntent().getStringExtra("fileForm"), new FormBeanListToken(this).getType());
        try {
            // If "tpFileData" is not valid JSON object text, the JSONException is caught and every
            // field keeps its template content.
            JSONObject filled = new JSONObject(getIntent().getStringExtra("tpFileData"));
            for (NotarizationFormBean field : fields) {
                // Titles not in the saved object keep the template's content, so a partly saved
                // form still shows all of its fields.
                field.setContent(filled.optString(field.getTitle(), field.getContent()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter = new NotarizationFormAdapter(this, fields);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Titles are the keys. Two fields with the same title keep only the later content, and a
        // field whose content is null is left out.
        JSONObject filled = new JSONObject();
        try {
            for (NotarizationFormBean field : adapter.items) {
                filled.put(field.getTitle(), field.getContent());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(this, NotarizationFormActivity.class);
        intent.putExtra("bean", filled.toString());
        // The template's position is passed back unchanged so the caller knows which row to
        // update. It is 0 if none was given.
        intent.putExtra("position", getIntent().getIntExtra("position", 0));
        // The result code is 1001, not RESULT_OK, so the caller has to check for 1001.
        setResult(1001, intent);
        // setResult has to come before super.onBackPressed, which finishes the activity. A result
        // set after finishing is not delivered.
        super.onBackPressed();
    }
}
