/*
 * Waits on a background worker thread until an input method from this app's own package appears
 * among the enabled ones, then opens SettingActivity with a "Selected" extra set to true.
 */
package com.dradavia.ioskeyboard.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.dradavia.ioskeyboard.activity.SettingActivity;

import java.util.List;

public class ServiceEnableKeyboard extends IntentService {

    /**
     * The name given to the superclass names the worker thread that runs onHandleIntent.
     */
    public ServiceEnableKeyboard() {
        super("ServiceForEnable");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        boolean isSelect = false;
        Log.d("test40", "onHandleIntent Service");
        String packageLocal = getPackageName();
        // Poll until this app's keyboard shows up among the enabled input methods
        while (!isSelect) {
            // The list is fetched again on each pass so that an input method enabled meanwhile is
            // seen.
            InputMethodManager imeManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            List<InputMethodInfo> listImm = imeManager.getEnabledInputMethodList();
            for (InputMethodInfo imi : listImm) {
                if (imi.getPackageName().equals(packageLocal)) {
                    isSelect = true;
                }
            }
        }
        Intent i = new Intent(this, SettingActivity.class);
        i.putExtra("Selected", true);
        // Starting an activity from a service context, which is not an activity, needs this flag.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }
}
