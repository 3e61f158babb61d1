package com.lo.Android_Huawei;

public final class R {
    public R() {
    }
}
