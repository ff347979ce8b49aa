/*
 * Exposes two permission name strings as compile-time constants, grouped in a nested holder class.
 */
package com.dorvozo.m3387;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String RECEIVE_PERMISSION = "com.dorvozo.m3387.gdt.qq.RECEIVE_PERMISSION";
        public static final java.lang.String SEND_PERMISSION = "com.dorvozo.m3387.gdt.qq.SEND_PERMISSION";
    }
}
