package cn.valtetro.waitview;

public final class R {

    public static final class id {
        public static final int ta_waitview = 2131297266;
    }

    public static final class string {
        public static final int app_name = 2131623982;
    }

}
