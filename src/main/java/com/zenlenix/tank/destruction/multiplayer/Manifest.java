/*
 * Holds the name of the custom C2D_MESSAGE permission for this app package.
 */
package com.zenlenix.tank.destruction.multiplayer;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.zenlenix.tank.destruction.multiplayer.permission.C2D_MESSAGE";
    }
}
