/*
 * Holds one permission name string as a compile-time constant for code to reference.
 */
package com.calletia.lijunhui.zsgh;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.calletia.lijunhui.zsgh.permission.JPUSH_MESSAGE";
    }
}
