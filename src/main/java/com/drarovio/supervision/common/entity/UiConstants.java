/*
 * Action ids are offset from a base of 1 << 16 = 65536, so Data.ALL_DIC is 65537 and the three law
 * ids are 65637–65639.
 */
package com.drarovio.supervision.common.entity;

public class UiConstants {

    public static final int HTTP_ACTION_BASE = 1 << 16;

    public static class Data {

        public static final int ALL_DIC = HTTP_ACTION_BASE + 1;
        public static final int ALL_AREA = HTTP_ACTION_BASE + 2;
        public static final int ALL_CHEF = HTTP_ACTION_BASE + 3;
        public static final int ALL_ASSISTANT = HTTP_ACTION_BASE + 4;

        public static final int TOKEN_AREA = HTTP_ACTION_BASE + 5;
        public static final int TOKEN_MANAGER = HTTP_ACTION_BASE + 6;
        public static final int TOKEN_BUREAU = HTTP_ACTION_BASE + 7;
        public static final int TOKEN_KINDS = HTTP_ACTION_BASE + 8;

        public static final int TOKEN_INSTRUMENT_LAWS1 = HTTP_ACTION_BASE + 101;
        public static final int TOKEN_INSTRUMENT_LAWS2 = HTTP_ACTION_BASE + 102;
        public static final int TOKEN_DRUG_LAWS = HTTP_ACTION_BASE + 103;


    }

    public static class Check {
        /**
         * Check restarts at base + 1, so ENTERPRISE equals Data.ALL_DIC (65537) and MANAGERS
         * equals Data.ALL_AREA. Ids are therefore distinct only within one nested class.
         */
        public static final int ENTERPRISE = HTTP_ACTION_BASE + 1;
        public static final int MANAGERS = HTTP_ACTION_BASE + 2;

    }
}
