package com.elnoren.libsenavigation;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int main_navig_hide = 2130837590;
        public static final int main_navig_show = 2130837591;

        private anim() {
        }
    }

    public static final class color {
        public static final int black = 2131099685;
        public static final int purple_200 = 2131100292;
        public static final int purple_500 = 2131100293;
        public static final int purple_700 = 2131100294;
        public static final int teal_200 = 2131100308;
        public static final int teal_700 = 2131100309;
        public static final int white = 2131100329;

        private color() {
        }
    }

    public static final class id {
        public static final int nav_bottom_line = 2131296730;
        public static final int nav_btn_tab1 = 2131296731;
        public static final int nav_btn_tab2 = 2131296732;
        public static final int nav_btn_tab3 = 2131296733;
        public static final int nav_btn_tab4 = 2131296734;
        public static final int nav_btn_tab5 = 2131296735;
        public static final int nav_img_icon1 = 2131296736;
        public static final int nav_img_icon2 = 2131296737;
        public static final int nav_img_icon3 = 2131296738;
        public static final int nav_img_icon4 = 2131296739;
        public static final int nav_img_icon5 = 2131296740;
        public static final int nav_split_line = 2131296741;
        public static final int nav_tab_group = 2131296742;
        public static final int nav_txt_label1 = 2131296743;
        public static final int nav_txt_label2 = 2131296744;
        public static final int nav_txt_label3 = 2131296745;
        public static final int nav_txt_label4 = 2131296746;
        public static final int nav_txt_label5 = 2131296747;
        public static final int nav_view_pager = 2131296748;

        private id() {
        }
    }

    public static final class layout {
        public static final int navigation_main_layout = 2131493031;

        private layout() {
        }
    }
}
