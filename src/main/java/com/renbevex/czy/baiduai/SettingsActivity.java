/*
 * Lets the user pick which liveness actions the face SDK asks for and whether their order is
 * random. onCreate binds seven action checkboxes, tags each with its LivenessTypeEnum, and
 * restores checks from CzyApp.livenessTypes. onCheckedChanged keeps selectedTypes in step with the
 * boxes and refreshes statusText. finish writes selectedTypes and the random box back to CzyApp,
 * where FaceLoginActivity reads livenessRandom.
 */
package com.renbevex.czy.baiduai;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.easyforensics.dfa.R;
import com.renbevex.czy.yasea.system.CzyApp;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends Activity implements CompoundButton.OnCheckedChangeListener {

    public TextView statusText;
    public CheckBox randomCheckBox;
    public CheckBox eyeCheckBox;
    public CheckBox mouthCheckBox;
    public CheckBox headUpCheckBox;
    public CheckBox headDownCheckBox;
    public CheckBox headLeftCheckBox;
    public CheckBox headRightCheckBox;
    public CheckBox headLeftOrRightCheckBox;

    /**
     * The order is the order in which types were checked, with restored ones first in their stored
     * order; this list becomes CzyApp.livenessTypes on finish.
     */
    public List<LivenessTypeEnum> selectedTypes = new ArrayList<>();

    /**
     * A reused buffer for the status line, reset on each refresh.
     */
    public StringBuilder selectedText = new StringBuilder();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baidu_ai_activity_settings);

        // statusText must be bound before any setChecked call below, because the listener
        // refreshes it.
        statusText = findViewById(R.id.settings_liveness_index);

        randomCheckBox = findViewById(R.id.settings_liveness_random);
        eyeCheckBox = findViewById(R.id.settings_liveness_cb1);
        mouthCheckBox = findViewById(R.id.settings_liveness_cb2);
        headUpCheckBox = findViewById(R.id.settings_liveness_cb3);
        headDownCheckBox = findViewById(R.id.settings_liveness_cb4);
        headLeftCheckBox = findViewById(R.id.settings_liveness_cb5);
        headRightCheckBox = findViewById(R.id.settings_liveness_cb6);
        headLeftOrRightCheckBox = findViewById(R.id.settings_liveness_cb7);

        // The random box shows the stored choice (CzyApp.livenessRandom), so leaving without touching
        // it keeps that choice.
        randomCheckBox.setChecked(CzyApp.livenessRandom);

        // onCheckedChanged casts these tags to learn which type a box stands for; the random box
        // has no tag or listener and is read only in finish.
        eyeCheckBox.setTag(LivenessTypeEnum.Eye);
        mouthCheckBox.setTag(LivenessTypeEnum.Mouth);
        headUpCheckBox.setTag(LivenessTypeEnum.HeadUp);
        headDownCheckBox.setTag(LivenessTypeEnum.HeadDown);
        headLeftCheckBox.setTag(LivenessTypeEnum.HeadLeft);
        headRightCheckBox.setTag(LivenessTypeEnum.HeadRight);
        headLeftOrRightCheckBox.setTag(LivenessTypeEnum.HeadLeftOrRight);

        // Listeners are attached before the restore loop, so a setChecked(true) that changes a box
        // also runs onCheckedChanged and adds its type.
        eyeCheckBox.setOnCheckedChangeListener(this);
        mouthCheckBox.setOnCheckedChangeListener(this);
        headUpCheckBox.setOnCheckedChangeListener(this);
        headDownCheckBox.setOnCheckedChangeListener(this);
        headLeftCheckBox.setOnCheckedChangeListener(this);
        headRightCheckBox.setOnCheckedChangeListener(this);
        headLeftOrRightCheckBox.setOnCheckedChangeListener(this);

        // A null list leaves every box as the layout sets it and skips the status refresh.
        List<LivenessTypeEnum> list = CzyApp.livenessTypes;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == LivenessTypeEnum.Eye) {
                    eyeCheckBox.setChecked(true);
                    selectedText.append(LivenessTypeEnum.Eye.name());
                    // The contains checks stop a type being listed twice when the listener has
                    // already added it or the stored list repeats it.
                    if(!selectedTypes.contains(LivenessTypeEnum.Eye)) {
                        selectedTypes.add(LivenessTypeEnum.Eye);
                    }
                }
                if (list.get(i) == LivenessTypeEnum.Mouth) {
                    mouthCheckBox.setChecked(true);
                    selectedText.append(LivenessTypeEnum.Mouth.name());
                    if(!selectedTypes.contains(LivenessTypeEnum.Mouth)) {
                        selectedTypes.add(LivenessTypeEnum.Mouth);
                    }
                }
                if (list.get(i) == LivenessTypeEnum.HeadUp) {
                    headUpCheckBox.setChecked(true);
                    selectedText.append(LivenessTypeEnum.HeadUp.name());
                    if(!selectedTypes.contains(LivenessTypeEnum.HeadUp)) {
                        selectedTypes.add(LivenessTypeEnum.HeadUp);
                    }
                }
                if (list.get(i) == LivenessTypeEnum.HeadDown) {
                    headDownCheckBox.setChecked(true);
                    selectedText.append(LivenessTypeEnum.HeadDown.name());
                    if(!selectedTypes.contains(LivenessTypeEnum.HeadDown)) {
                        selectedTypes.add(LivenessTypeEnum.HeadDown);
                    }
                }
                if (list.get(i) == LivenessTypeEnum.HeadLeft) {
                    headLeftCheckBox.setChecked(true);
                    selectedText.append(LivenessTypeEnum.HeadLeft.name());
                    if(!selectedTypes.contains(LivenessTypeEnum.HeadLeft)) {
                        selectedTypes.add(LivenessTypeEnum.HeadLeft);
                    }
                }
                if (list.get(i) == LivenessTypeEnum.HeadRight) {
                    headRightCheckBox.setChecked(true);
                    selectedText.append(LivenessTypeEnum.HeadRight.name());
                    if(!selectedTypes.contains(LivenessTypeEnum.HeadRight)) {
                        selectedTypes.add(LivenessTypeEnum.HeadRight);
                    }
                }
                if (list.get(i) == LivenessTypeEnum.HeadLeftOrRight) {
                    headLeftOrRightCheckBox.setChecked(true);
                    selectedText.append(LivenessTypeEnum.HeadLeftOrRight.name());
                    if(!selectedTypes.contains(LivenessTypeEnum.HeadLeftOrRight)) {
                        selectedTypes.add(LivenessTypeEnum.HeadLeftOrRight);
                    }
                }
            }
            // The shown text is rebuilt from selectedTypes, replacing what the loop appended.
            updateStatusText();
        }
    }

    /**
     * For selectedTypes [Eye, Mouth] the status reads "Eye Mouth " with a trailing space; an empty
     * list shows an empty line.
     */
    public final void updateStatusText() {
        selectedText.setLength(0);
        for (LivenessTypeEnum type : selectedTypes) {
            selectedText.append(type.name() + " ");
        }
        statusText.setText(selectedText.toString());
    }

    /**
     * Any way of leaving that reaches finish stores the choices, and an empty selection stores an
     * empty list.
     */
    @Override
    public void finish() {
        super.finish();
        // The old shared list is cleared in place before the field is pointed at selectedTypes, so
        // code still holding the old list sees it empty.
        CzyApp.livenessTypes.clear();
        CzyApp.livenessTypes = selectedTypes;
        // 设置“活体”方式
        CzyApp.livenessRandom = randomCheckBox.isChecked();
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity, so pressing back also runs the saving
        // finish above.
        super.onBackPressed();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the seven tagged boxes have this listener, so the cast always yields a type.
        LivenessTypeEnum livenessTypeEnum = (LivenessTypeEnum) buttonView.getTag();
        if (isChecked) {
            if (!selectedTypes.contains(livenessTypeEnum)) {
                selectedTypes.add(livenessTypeEnum);
            }
        } else {
            if (selectedTypes.contains(livenessTypeEnum)) {
                // Passing the enum selects List.remove(Object), which removes by value rather than
                // by index.
                selectedTypes.remove(livenessTypeEnum);
            }
        }
        updateStatusText();
    }
}
