/*
 * Holds this app's package-scoped message permission name as a compile-time string constant.
 */
package com.solletor.totalvideocoverter;

public final class Manifest {

    public static final class permission {

        public static final String C2D_MESSAGE = "com.solletor.totalvideocoverter.permission.C2D_MESSAGE";
    }
}
