package com.lo.Android_PFUPermission;

public final class R {
    public R() {
    }
}
