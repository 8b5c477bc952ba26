/*
 * One recent emoji entry: an id and an icon string; the constructor leaves text null.
 */
package com.dradavia.ioskeyboard.emoji;

public class Recent {
    public int id;
    public String icon;
    public String text;

    public Recent(int id,String icon){
        this.id = id;
        this.icon = icon;
    }
}
