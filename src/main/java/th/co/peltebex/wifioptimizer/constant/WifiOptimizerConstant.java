/*
 * Holds fixed values shared across the app: short string codes for optimization outcomes, dialog
 * kinds and message targets, and paired integer tables that convert Wi-Fi channel numbers to
 * centre frequencies in MHz and back.
 */
package th.co.peltebex.wifioptimizer.constant;

public class WifiOptimizerConstant {
    /**
     * Outcome codes are compared as strings; the four values differ, so code that branches on them
     * can tell each result apart only while they stay distinct.
     */
    public static final String OPTIMIZE_SUCCESS = "oX01";
    public static final String OPTIMIZE_FAIL_WRONG_MODEM = "oX02";
    public static final String OPTIMIZE_FAIL_WRONG_PARAM = "oX03";
    public static final String OPTIMIZE_FAIL_TIME_OUT = "oX04";

    /**
     * Dialog kind codes, a separate set of short strings from the outcome codes above; a new kind
     * needs a value not already used here.
     */
    public static final String DIALOG_TYPE_NETWORK_CONNECTION_PROBLEM = "x01";
    public static final String DIALOG_TYPE_TELNET_FAIL = "x02";
    public static final String DIALOG_TYPE_OPTIMIZE_COMPLETE = "x03";
    public static final String DIALOG_TYPE_GET_APP_NEW_VERSION = "x04";
    public static final String DIALOG_TYPE_NEED_UPDATE_APP_NEW_VERSION = "x05";
    public static final String DIALOG_TYPE_ENABLE_GPS = "x06";
    public static final String DIALOG_TYPE_OPTIMIZE_NOT_READY = "x07";

    /**
     * Two families of keys are mixed in the block below: longer method-call keys and short
     * mc-numbered class keys; mc numbers are not in declaration order (mc05 to mc07 appear after
     * mc04), so look up a number by searching rather than by position.
     */
    public static final String MSE_METHOD_CALL_FRAG_APP_MAIN = "mmcamf";
    public static final String MSE_METHOD_CALL_FRAG_APP_OPTIMIZE = "mmcaof";

    public static final String MSE_CLASS_FRAG_APP_MAIN = "mc01";
    public static final String MSE_CLASS_FRAG_APP_OPTIMIZE = "mc02";

    public static final String MSE_METHOD_CALL_FRAG_DIALOG_ROUTER_LOGIN = "mmcfdrl";
    public static final String MSE_CLASS_FRAG_DIALOG_ROUTER_LOGIN = "mc03";
    public static final String MSE_CLASS_FRAG_DIALOG_CONFIRM_OPTIMIZE = "mc06";
    public static final String MSE_CLASS_FRAG_DIALOG_SHOW_OPTIMIZE_RESULT = "mc07";
    public static final String MSE_CLASS_ACT_MAIN = "mc04";

    public static final String MSE_CLASS_FRAG_APP_PROFILE = "mc05";

    /**
     * Each 2.4 GHz channel has two constants, CH_n_F giving its frequency and F_f_CH giving the
     * channel back, so either lookup is one read. Frequencies follow 2412 + 5 × (channel − 1):
     * channel 6 gives 2412 + 25 = 2437.
     */
    public static final int WIFI_2_4_CH_1_F = 2412;
    public static final int WIFI_2_4_F_2412_CH = 1;
    public static final int WIFI_2_4_CH_2_F = 2417;
    public static final int WIFI_2_4_F_2417_CH = 2;
    public static final int WIFI_2_4_CH_3_F = 2422;
    public static final int WIFI_2_4_F_2422_CH = 3;
    public static final int WIFI_2_4_CH_4_F = 2427;
    public static final int WIFI_2_4_F_2427_CH = 4;
    public static final int WIFI_2_4_CH_5_F = 2432;
    public static final int WIFI_2_4_F_2432_CH = 5;
    public static final int WIFI_2_4_CH_6_F = 2437;
    public static final int WIFI_2_4_F_2437_CH = 6;
    public static final int WIFI_2_4_CH_7_F = 2442;
    public static final int WIFI_2_4_F_2442_CH = 7;
    public static final int WIFI_2_4_CH_8_F = 2447;
    public static final int WIFI_2_4_F_2447_CH = 8;
    public static final int WIFI_2_4_CH_9_F = 2452;
    public static final int WIFI_2_4_F_2452_CH = 9;
    public static final int WIFI_2_4_CH_10_F = 2457;
    public static final int WIFI_2_4_F_2457_CH = 10;
    public static final int WIFI_2_4_CH_11_F = 2462;
    public static final int WIFI_2_4_F_2462_CH = 11;
    public static final int WIFI_2_4_CH_12_F = 2467;
    public static final int WIFI_2_4_F_2467_CH = 12;
    public static final int WIFI_2_4_CH_13_F = 2472;
    /**
     * The list stops at channel 13, so a 2484 MHz reading has no matching constant here.
     */
    public static final int WIFI_2_4_F_2472_CH = 13;

    /**
     * 5 GHz channels use 5000 + 5 × channel MHz, e.g. channel 36 gives 5000 + 180 = 5180; only
     * every fourth channel number is listed.
     */
    public static final int WIFI_5_CH_36_F = 5180;
    public static final int WIFI_5_F_5180_CH = 36;
    public static final int WIFI_5_CH_40_F = 5200;
    public static final int WIFI_5_F_5200_CH = 40;
    public static final int WIFI_5_CH_44_F = 5220;
    public static final int WIFI_5_F_5220_CH = 44;
    public static final int WIFI_5_CH_48_F = 5240;
    public static final int WIFI_5_F_5240_CH = 48;
    public static final int WIFI_5_CH_52_F = 5260;
    public static final int WIFI_5_F_5260_CH = 52;
    public static final int WIFI_5_CH_56_F = 5280;
    public static final int WIFI_5_F_5280_CH = 56;
    public static final int WIFI_5_CH_60_F = 5300;
    public static final int WIFI_5_F_5300_CH = 60;
    public static final int WIFI_5_CH_64_F = 5320;
    public static final int WIFI_5_F_5320_CH = 64;
    /**
     * The table jumps from channel 64 (5320) to 100 (5500), so frequencies in between have no
     * entry.
     */
    public static final int WIFI_5_CH_100_F = 5500;
    public static final int WIFI_5_F_5500_CH = 100;
    public static final int WIFI_5_CH_104_F = 5520;
    public static final int WIFI_5_F_5520_CH = 104;
    public static final int WIFI_5_CH_108_F = 5540;
    public static final int WIFI_5_F_5540_CH = 108;
    public static final int WIFI_5_CH_112_F = 5560;
    public static final int WIFI_5_F_5560_CH = 112;
    public static final int WIFI_5_CH_116_F = 5580;
    public static final int WIFI_5_F_5580_CH = 116;
    public static final int WIFI_5_CH_120_F = 5600;
    public static final int WIFI_5_F_5600_CH = 120;
    public static final int WIFI_5_CH_124_F = 5620;
    public static final int WIFI_5_F_5620_CH = 124;
    public static final int WIFI_5_CH_128_F = 5640;
    public static final int WIFI_5_F_5640_CH = 128;
    public static final int WIFI_5_CH_132_F = 5660;
    public static final int WIFI_5_F_5660_CH = 132;
    public static final int WIFI_5_CH_136_F = 5680;
    public static final int WIFI_5_F_5680_CH = 136;
    public static final int WIFI_5_CH_140_F = 5700;
    public static final int WIFI_5_F_5700_CH = 140;
    /**
     * A second gap follows 140 (5700); this group restarts at 149, where 5000 + 745 = 5745, and
     * steps by 4 up to 165 at 5825.
     */
    public static final int WIFI_5_CH_149_F = 5745;
    public static final int WIFI_5_F_5745_CH = 149;
    public static final int WIFI_5_CH_153_F = 5765;
    public static final int WIFI_5_F_5765_CH = 153;
    public static final int WIFI_5_CH_157_F = 5785;
    public static final int WIFI_5_F_5785_CH = 157;
    public static final int WIFI_5_CH_161_F = 5805;
    public static final int WIFI_5_F_5805_CH = 161;
    public static final int WIFI_5_CH_165_F = 5825;
    public static final int WIFI_5_F_5825_CH = 165;

}
