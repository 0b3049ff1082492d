package dd.testing.wein;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class array {
        public static final int acid_description=0x7f050003;
        public static final int additional_acid_description=0x7f050000;
        public static final int booze_description=0x7f050004;
        public static final int fruitSugar_description=0x7f050001;
        public static final int fruitVolume_description=0x7f050002;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class id {
        public static final int TextView7=0x7f060001;
        public static final int TextView8=0x7f06000b;
        public static final int TextView9=0x7f060012;
        public static final int acid_type=0x7f060013;
        public static final int booze=0x7f06000e;
        public static final int booze_description=0x7f06000d;
        public static final int button1=0x7f060014;
        public static final int fruitAcid=0x7f06000a;
        public static final int fruitAcid_description=0x7f060009;
        public static final int fruitAcid_description2=0x7f060010;
        public static final int fruitSugar=0x7f060007;
        public static final int fruitSugar_description=0x7f060006;
        public static final int fruitVolume=0x7f060004;
        public static final int fruitVolume_description=0x7f060003;
        public static final int neededAcid=0x7f060011;
        public static final int scrollView1=0x7f060000;
        public static final int tableRow1=0x7f060002;
        public static final int tableRow2=0x7f060005;
        public static final int tableRow3=0x7f060008;
        public static final int tableRow4=0x7f06000c;
        public static final int tableRow5=0x7f06000f;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int content_booze=0x7f040004;
        public static final int content_fruitAcid=0x7f040003;
        public static final int content_fruitSugar=0x7f040002;
        public static final int content_fruitVolume=0x7f040001;
        public static final int content_neededAcid=0x7f040005;
        public static final int overview1=0x7f040006;
        public static final int overview2=0x7f040007;
        public static final int overview3=0x7f040008;
        public static final int prompt_acid=0x7f040009;
        public static final int prompt_unit=0x7f04000a;
    }
}
