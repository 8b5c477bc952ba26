/*
 * Builds the settings screen from three CommonSetting pages in a ViewPager. Each page is told its
 * index, and this activity listens to all of their callbacks. The page at index 0 is kept so
 * showMenuMusic can reach its views later. Theme and size choices set
 * VarHolder.CHANGE_FROM_SETTING, which SoftKeyboard checks at its next onStartInputView to reread
 * the stored settings. The enable button opens the system input method settings and starts
 * ServiceEnableKeyboard. When the screen is launched with the Selected extra, it also opens the
 * input method picker.
 */
package com.dradavia.ioskeyboard.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.dradavia.ioskeyboard.adapter.ViewListPagerAdapter;
import com.dradavia.ioskeyboard.animation.BaseCreative;
import com.dradavia.ioskeyboard.animation.BaseObjectAnimator;
import com.dradavia.ioskeyboard.communicate.VarHolder;
import com.dradavia.ioskeyboard.keyboardstyle.R;
import com.dradavia.ioskeyboard.myview.CommonSetting;
import com.dradavia.ioskeyboard.service.ServiceEnableKeyboard;

/**
 * The launcher: CommonSetting's three pages (0 sound and vibration, 1 theme, 2 size) in a pager,
 * and a button that leads the user to enable the keyboard.
 */
public class SettingActivity extends Activity
        implements CommonSetting.OnClickChose, CommonSetting.CallBackCommonSetting, CommonSetting.OnClickSize {
    /**
     * Set only for the page at index 0, since showMenuMusic reads that page's views; it is null
     * until onCreate runs.
     */
    private CommonSetting soundSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        View[] pages = new View[3];
        for (int i = 0; i < pages.length; i++) {
            CommonSetting commonSetting = new CommonSetting(this);
            commonSetting.setOnItemClickListener(this);
            commonSetting.setOnClickTheme(this);
            commonSetting.setOnClickSize(this);
            commonSetting.setPosition(i);
            pages[i] = commonSetting.getView();
            if (i == 0) {
                soundSetting = commonSetting;
            }
        }
        ((ViewPager) findViewById(R.id.vp_settings)).setAdapter(new ViewListPagerAdapter(pages));
        findViewById(R.id.btn_enable).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
                startService(new Intent(SettingActivity.this, ServiceEnableKeyboard.class));
            }
        });
        // ServiceEnableKeyboard reopens this screen once the keyboard is enabled, to select it.
        if (getIntent().getBooleanExtra("Selected", false)) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showInputMethodPicker();
        }
    }

    /**
     * A sound set was chosen: the sound list hides and the settings list slides back in.
     */
    @Override
    public void showMenuMusic() {
        View view0 = soundSetting.getView0();
        view0.findViewById(R.id.fr_list_sound).setVisibility(View.GONE);
        LinearLayout llSettings = view0.findViewById(R.id.ll_list_settings);
        BaseCreative baseCreative = new BaseCreative();
        // Both animators take the list's current x and width at call time and run together, so the
        // list moves one width to the left while it fades in from transparent.
        baseCreative.addAnimator(BaseObjectAnimator.makeAnimator(llSettings, BaseObjectAnimator.TRANSLATION_X,
                llSettings.getX(), llSettings.getX() - llSettings.getWidth()));
        baseCreative.addAnimator(BaseObjectAnimator.makeAnimator(llSettings, BaseObjectAnimator.ALPHA, 0.0f, 1.0f));
        baseCreative.startAnimationTogether();
    }

    @Override
    public void clickTheme(int theme) {
        // The flag makes SoftKeyboard run applySettings at its next onStartInputView, and that
        // method reads the theme again from the stored preferences.
        VarHolder.THEME = theme;
        VarHolder.CHANGE_FROM_SETTING = true;
    }

    @Override
    public void changHeightKeyboard(int size) {
        // Only the flag is set here, because applySettings takes the size from the preferences
        // rather than from this argument.
        VarHolder.CHANGE_FROM_SETTING = true;
    }
}
