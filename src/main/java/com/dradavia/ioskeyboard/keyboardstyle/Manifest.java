/*
 * Exposes the package's C2D_MESSAGE custom permission name as a string constant.
 */
package com.dradavia.ioskeyboard.keyboardstyle;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.dradavia.ioskeyboard.keyboardstyle.permission.C2D_MESSAGE";
    }
}
