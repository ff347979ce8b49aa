/*
 * Declares two string constants naming the receive and send permissions in a nested permission
 * class.
 */
package androidx.core;

public final class Manifest {
    public static final class permission {
        public static final String RECEIVE_PERMISSION = "com.dorvozo.m3387.gdt.qq.RECEIVE_PERMISSION";
        public static final String SEND_PERMISSION = "com.dorvozo.m3387.gdt.qq.SEND_PERMISSION";
    }
}
