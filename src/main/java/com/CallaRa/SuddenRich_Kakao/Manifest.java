/*
 * Exposes the app's C2D_MESSAGE permission name as a string constant.
 */
package com.CallaRa.SuddenRich_Kakao;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.CallaRa.SuddenRich_Kakao.permission.C2D_MESSAGE";
    }
}
