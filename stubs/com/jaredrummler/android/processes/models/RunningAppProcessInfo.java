// Stand-in for the process-list library class of this name: a running app process's package name and memory.
package com.jaredrummler.android.processes.models;

public class RunningAppProcessInfo {
    /** Package name. */
    public String OooO0o0;
    /** Memory used, in bytes. */
    public long OooO0oo;

    public RunningAppProcessInfo(String packageName, long memoryBytes) {
        this.OooO0o0 = packageName;
        this.OooO0oo = memoryBytes;
    }
}
