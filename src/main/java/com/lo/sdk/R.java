package com.lo.sdk;

public final class R {
    public static final class layout {
        public static final int splash_layout = 0x7f04000c;
        public static final int first_activity = 0x7f040005;
    }

    public static final class id {
        public static final int splash_container = 0x7f0a001c;
        public static final int btn_close = 0x7f0a001d;
        public static final int image1 = 0x7f0a002c;
        public static final int image2 = 0x7f0a002b;
    }

    public static final class animator {
        public static final int in_anim = 0x7f050000;
        public static final int out_anim = 0x7f050001;
    }
}
