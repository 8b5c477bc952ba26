/*
 * Holds one named set of key-click sounds: a display name and four raw resource ids, for ordinary
 * keys, return, delete and space. There are no setters, so the values never change after
 * construction.
 */
package com.dradavia.ioskeyboard.models;

public class MySound {
    private String name;
    private int idSoundStandal;
    private int idSoundReturn;
    private int idSoundDelete;
    private int idSoundSpace;

    /**
     * Argument order matters: CommonSetting passes the ordinary-key id, then the return, delete
     * and space ids.
     */
    public MySound(String name, int idSoundStandal, int idSoundReturn, int idSoundDelete, int idSoundSpace) {
        this.name = name;
        this.idSoundStandal = idSoundStandal;
        this.idSoundReturn = idSoundReturn;
        this.idSoundDelete = idSoundDelete;
        this.idSoundSpace = idSoundSpace;
    }

    public String  getName() {
        return name;
    }


    public int getIdSoundStandal() {
        return idSoundStandal;
    }

    public int getIdSoundReturn() {
        return idSoundReturn;
    }

    public int getIdSoundDelete() {
        return idSoundDelete;
    }

    public int getIdSoundSpace() {
        return idSoundSpace;
    }
}
