/*
 * Declares the setters for an input-method settings screen's category title and its
 * subtype-enabler title and icon. Each setter takes either a resource id or a direct value.
 */
package com.dradavia.ioskeyboard.keyboardstyle.keyboard.inputmethodcommon;

import android.graphics.drawable.Drawable;

public interface InputMethodSettingsInterface {

    void setInputMethodSettingsCategoryTitle(int resId);

    void setInputMethodSettingsCategoryTitle(CharSequence title);

    void setSubtypeEnablerTitle(int resId);

    void setSubtypeEnablerTitle(CharSequence title);

    void setSubtypeEnablerIcon(int resId);

    void setSubtypeEnablerIcon(Drawable drawable);
}
