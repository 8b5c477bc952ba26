/*
 * Callback that receives the list position of a clicked language item.
 */
package com.dradavia.ioskeyboard.myinterface;

public interface KeyboardViewInterface {
    void clickItemLanguage(int position);
}
