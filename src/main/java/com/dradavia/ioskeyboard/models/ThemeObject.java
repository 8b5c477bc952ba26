/*
 * Wraps the drawable resource id shown as a theme's preview and background.
 */
package com.dradavia.ioskeyboard.models;

public class ThemeObject {
    private int idBackground;
    public ThemeObject(int idBackground) {
        this.idBackground = idBackground;
    }
    public int getIdBackground() {
        return idBackground;
    }
}
