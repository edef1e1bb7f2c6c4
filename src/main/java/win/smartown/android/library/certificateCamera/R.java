package win.smartown.android.library.certificateCamera;

public final class R {
    public static final class color {
        public static final int preview_mock = 2131099802;
    }

    public static final class id {
        public static final int camera_close = 2131296420;
        public static final int camera_crop = 2131296421;
        public static final int camera_crop_container = 2131296422;
        public static final int camera_flash = 2131296423;
        public static final int camera_option = 2131296424;
        public static final int camera_result = 2131296425;
        public static final int camera_result_cancel = 2131296426;
        public static final int camera_result_ok = 2131296427;
        public static final int camera_surface = 2131296428;
        public static final int camera_take = 2131296429;
    }

    public static final class layout {
        public static final int activity_camera = 2131427364;
    }

    public static final class mipmap {
        public static final int camera_close = 2131558415;
        public static final int camera_company = 2131558416;
        public static final int camera_company_landscape = 2131558417;
        public static final int camera_flash_off = 2131558418;
        public static final int camera_flash_on = 2131558419;
        public static final int camera_idcard_back = 2131558420;
        public static final int camera_idcard_front = 2131558421;
        public static final int camera_result_cancel = 2131558422;
        public static final int camera_result_ok = 2131558423;
        public static final int camera_take = 2131558424;
    }

    public static final class string {
        public static final int touch_to_focus = 2131624220;
    }
}
