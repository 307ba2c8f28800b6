/*
 * Process-wide holder for the live main, instruction and setting activities, letting finishAll
 * close them together.
 */
package com.dralavia.abdominalexercise.utils;

import com.dralavia.abdominalexercise.InstructionActivity;
import com.dralavia.abdominalexercise.MainActivity;
import com.dralavia.abdominalexercise.SettingActivity;

public class ActivityRegistry {
    public MainActivity mainActivity;
    public InstructionActivity instructionActivity;
    public SettingActivity settingActivity;

    public static ActivityRegistry instance;

    /**
     * Lazily creates the shared instance; synchronized so two threads cannot create two
     * registries.
     */
    public static synchronized ActivityRegistry getInstance() {
        if (instance == null) {
            instance = new ActivityRegistry();
        }
        return instance;
    }

    /**
     * Finishes instruction, then setting, then main, nulling each reference, and sets exitHandled
     * on main first. One try covers all three, so an exception stops the remaining finishes.
     */
    public void finishAll() {
        try {
            if (instructionActivity != null) {
                instructionActivity.finish();
                instructionActivity = null;
            }
            if (settingActivity != null) {
                settingActivity.finish();
                settingActivity = null;
            }
            if (mainActivity != null) {
                mainActivity.exitHandled = true;
                mainActivity.finish();
                mainActivity = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
