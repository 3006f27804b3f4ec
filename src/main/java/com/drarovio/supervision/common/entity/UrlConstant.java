/*
 * Holds the address of every server endpoint the app calls, each built by appending a path under
 * /api to one of two roots. Every field uses SERVER_URL except upload_resource_url, which uses
 * RESOURCE_SERVER_URL. The nested classes group the paths by the segment after /api, so the Camera
 * fields start with /api/camera and so on. The fields are built from method calls, so they are not
 * compile-time constants. Each one is computed once, when its class is initialized, and other
 * classes read that computed value instead of a copy inlined at build time.
 */
package com.drarovio.supervision.common.entity;

import com.drarovio.supervision.BuildConfig;

/**
 * 接口地址。每个地址都由一个根地址拼成：JVM 属性 supervision.server.url（资源服务器为
 * supervision.resource.url）只在类加载时读一次，未设置时用 BuildConfig 里的地址。
 */
public class UrlConstant {

    /**
     * System.getProperty returns the BuildConfig value only when the property is unset; a property
     * set to any value, even an empty one, wins. The lookup runs during UrlConstant's static
     * initialization, so no field here ever sees a property set after that.
     */
    public static final String SERVER_URL = System.getProperty("supervision.server.url", BuildConfig.SERVER_URL);
    /**
     * Read the same way as SERVER_URL and at the same moment. Only upload_resource_url depends on
     * it, so setting just this property moves uploads alone to another host.
     */
    public static final String RESOURCE_SERVER_URL = System.getProperty("supervision.resource.url", BuildConfig.RESOURCE_SERVER_URL);

    /**
     * Each path is appended as it stands, so a root that ends in '/' produces '//api/device'.
     */
    public static final String device_url = SERVER_URL + "/api/device";
    public static final String dictionary_url = SERVER_URL + "/api/dictionary";
    public static final String edit_certificate_url = SERVER_URL + "/api/edit_certificate";
    public static final String edit_psw_url = SERVER_URL + "/api/edit_psw";
    public static final String get_config_url = SERVER_URL + "/api/get_config";
    public static final String login_url = SERVER_URL + "/api/login";
    public static final String qrcode_scan_url = SERVER_URL + "/api/qrcode_scan";
    /**
     * The only endpoint built on the resource root, which may differ from SERVER_URL; every other
     * field follows SERVER_URL.
     */
    public static final String upload_resource_url = RESOURCE_SERVER_URL + "/api/upload_resource";

    /**
     * A nested class is initialized on the first access to one of its fields, and that access
     * initializes UrlConstant too, so every group sees the same roots as the outer class.
     */
    public static class Camera {
        public static final String camera_area_url = SERVER_URL + "/api/camera/camera_area";
        public static final String camera_category_url = SERVER_URL + "/api/camera/camera_category";
        /**
         * camera_event_list and camera_id_event_list lack the _url suffix of their neighbours but
         * are built the same way; in this file the suffix has no effect on the path.
         */
        public static final String camera_event_list = SERVER_URL + "/api/camera/camera_event_list";
        public static final String camera_id_event_list = SERVER_URL + "/api/camera/camera_id_event_list";
        public static final String camera_list_url = SERVER_URL + "/api/camera/camera_list";
        public static final String camera_provider_url = SERVER_URL + "/api/camera/camera_provider";
    }

    /**
     * Paths under /api/enterprise; each field name is the last path segment with _url added.
     */
    public static class Enterprise {
        public static final String enterprise_change_bf_url = SERVER_URL + "/api/enterprise/enterprise_change_bf";
        public static final String enterprise_change_dealing_url = SERVER_URL + "/api/enterprise/enterprise_change_dealing";
        public static final String enterprise_detail_url = SERVER_URL + "/api/enterprise/enterprise_detail";
        public static final String enterprise_editstatus_url = SERVER_URL + "/api/enterprise/enterprise_editstatus";
        public static final String enterprise_manager_list_url = SERVER_URL + "/api/enterprise/enterprise_manager_list";
    }

    /**
     * Paths under /api/feast, read through UrlConstant.Feast; none of these names occurs in
     * another group.
     */
    public static class Feast {
        public static final String area_all_url = SERVER_URL + "/api/feast/area_all";
        public static final String area_token_url = SERVER_URL + "/api/feast/area_token";
        public static final String assistant_all_url = SERVER_URL + "/api/feast/assistant_all";
        public static final String assistant_edit_url = SERVER_URL + "/api/feast/assistant_edit";
        public static final String assistant_info_url = SERVER_URL + "/api/feast/assistant_info";
        public static final String chef_all_url = SERVER_URL + "/api/feast/chef_all";
        public static final String feastguidance_save_url = SERVER_URL + "/api/feast/feastguidance_save";
    }

    /**
     * Paths under /api/push; bind_tag_url and remove_tag_url differ only in their last segment.
     */
    public static class Push {
        public static final String bind_tag_url = SERVER_URL + "/api/push/bind_tag";
        public static final String remove_tag_url = SERVER_URL + "/api/push/remove_tag";
    }

    /**
     * Paths under /api/submission; unlike the other groups, these field names keep the camel-case
     * segments of the server paths, such as drugPurchase.
     */
    public static class Submission {
        public static final String drugPurchase_list_url = SERVER_URL + "/api/submission/drugPurchase_list";
        public static final String drugSale_list_url = SERVER_URL + "/api/submission/drugSale_list";
        public static final String instrumentComplain_list_url = SERVER_URL + "/api/submission/instrumentComplain_list";
        public static final String instrumentMaintenance_list_url = SERVER_URL + "/api/submission/instrumentMaintenance_list";
        public static final String instrumentPurchase_list_url = SERVER_URL + "/api/submission/instrumentPurchase_list";
        public static final String instrumentReaction_list_url = SERVER_URL + "/api/submission/instrumentReaction_list";
        public static final String instrumentRecall_list_url = SERVER_URL + "/api/submission/instrumentRecall_list";
        public static final String instrumentSale_list_url = SERVER_URL + "/api/submission/instrumentSale_list";
    }

    /**
     * The largest group, holding paths under /api/supervision. Six names here (drug_daily_list,
     * drug_gsp_list, drug_special_list, instrument_daily_list, instrument_special_list and
     * supervision_save_url) also exist in YZDrugs with an /api/yzdrugs path. A caller must
     * therefore qualify the field with its class to get the intended server path.
     */
    public static class Supervision {
        public static final String buskind_list = SERVER_URL + "/api/supervision/buskind_list";
        public static final String catering_random_list_url = SERVER_URL + "/api/supervision/catering_random_list";
        public static final String checkplan_enterprise_history_url = SERVER_URL + "/api/supervision/checkplan_enterprise_history";
        public static final String checkplan_enterprise_list_url = SERVER_URL + "/api/supervision/checkplan_enterprise_list";
        public static final String checkplan_list_url = SERVER_URL + "/api/supervision/checkplan_list";
        public static final String checkplan_save_url = SERVER_URL + "/api/supervision/checkplan_save";
        public static final String checkplan_update_url = SERVER_URL + "/api/supervision/checkplan_update";
        public static final String circulation_daily_list = SERVER_URL + "/api/supervision/circulation_daily_list";
        public static final String circulation_special_url = SERVER_URL + "/api/supervision/circulation_special";
        public static final String cosmetics_daily_list = SERVER_URL + "/api/supervision/cosmetics_daily_list";
        public static final String cosmetics_samins_save_url = SERVER_URL + "/api/supervision/cosmetics_samins_save";
        public static final String cosmetics_special_list = SERVER_URL + "/api/supervision/cosmetics_special_list";
        public static final String criskdynamic_list_url = SERVER_URL + "/api/supervision/criskdynamic_list";
        public static final String criskstatic_list_url = SERVER_URL + "/api/supervision/criskstatic_list";
        public static final String drug_daily_list = SERVER_URL + "/api/supervision/drug_daily_list";
        public static final String drug_gsp_list = SERVER_URL + "/api/supervision/drug_gsp_list";
        public static final String drug_special_list = SERVER_URL + "/api/supervision/drug_special_list";
        public static final String drugs_samins_save_url = SERVER_URL + "/api/supervision/drugs_samins_save";
        /**
         * food_daily_list and the other fields in this group follow one pattern: SERVER_URL, then
         * /api/supervision/, then the field name with any _url suffix removed. A new path is added
         * by copying that pattern.
         */
        public static final String food_daily_list = SERVER_URL + "/api/supervision/food_daily_list";
        public static final String food_quantization_url = SERVER_URL + "/api/supervision/food_quantization";
        public static final String food_special_url = SERVER_URL + "/api/supervision/food_special";
        public static final String frisk_dynamic_list_url = SERVER_URL + "/api/supervision/frisk_dynamic_list";
        public static final String frisk_enterprise_info_url = SERVER_URL + "/api/supervision/frisk_enterprise_info";
        public static final String frisk_save_url = SERVER_URL + "/api/supervision/frisk_save";
        public static final String frisk_static_list_url = SERVER_URL + "/api/supervision/frisk_static_list";
        public static final String guideins_drug_save_url = SERVER_URL + "/api/supervision/guideins_drug_save";
        public static final String guideins_enterprise_list_url = SERVER_URL + "/api/supervision/guideins_enterprise_list";
        public static final String guideins_save_url = SERVER_URL + "/api/supervision/guideins_save";
        public static final String import_activity_list_url = SERVER_URL + "/api/supervision/import_activity_list";
        public static final String import_basic_save_url = SERVER_URL + "/api/supervision/import_basic_save";
        public static final String import_enterprise_list_url = SERVER_URL + "/api/supervision/import_enterprise_list";
        public static final String import_supervision_list_url = SERVER_URL + "/api/supervision/import_supervision_list";
        public static final String instrument_daily_list = SERVER_URL + "/api/supervision/instrument_daily_list";
        public static final String instrument_samins_save_url = SERVER_URL + "/api/supervision/instrument_samins_save";
        public static final String instrument_special_list = SERVER_URL + "/api/supervision/instrument_special_list";
        public static final String prisk_enterprise_url = SERVER_URL + "/api/supervision/prisk_enterprise";
        public static final String priskdynamic_list_url = SERVER_URL + "/api/supervision/priskdynamic_list";
        public static final String priskstatic_list_url = SERVER_URL + "/api/supervision/priskstatic_list";
        public static final String production_daily_list = SERVER_URL + "/api/supervision/production_daily_list";
        public static final String production_special_url = SERVER_URL + "/api/supervision/production_special";
        public static final String random_enterprise_list_url = SERVER_URL + "/api/supervision/random_enterprise_list";
        public static final String random_manager_list_url = SERVER_URL + "/api/supervision/random_manager_list";
        public static final String random_save_url = SERVER_URL + "/api/supervision/random_save";
        public static final String samins_save_url = SERVER_URL + "/api/supervision/samins_save";
        public static final String select_enterprise_url = SERVER_URL + "/api/supervision/select_enterprise";
        public static final String select_people_url = SERVER_URL + "/api/supervision/select_people";
        public static final String subbureau_list = SERVER_URL + "/api/supervision/subbureau_list";
        public static final String supervision_save_url = SERVER_URL + "/api/supervision/supervision_save";
    }

    /**
     * Paths under /api/warning. The names steering_bureau_url2 and warning_steering_url2 are used
     * verbatim as the last path segment, so the trailing url2 is also part of the server path.
     */
    public static class Warning {
        public static final String employee_list_url = SERVER_URL + "/api/warning/employee_list";
        public static final String enterprise_list_url = SERVER_URL + "/api/warning/enterprise_list";
        public static final String statistics_cosmetics_url = SERVER_URL + "/api/warning/statistics_cosmetics";
        public static final String statistics_drug_url = SERVER_URL + "/api/warning/statistics_drug";
        public static final String statistics_instrument_url = SERVER_URL + "/api/warning/statistics_instrument";
        public static final String steering_bureau_url2 = SERVER_URL + "/api/warning/steering_bureau_url2";
        public static final String steering_list_url = SERVER_URL + "/api/warning/steering_list";
        public static final String warning_business_url = SERVER_URL + "/api/warning/warning_business";
        public static final String warning_info_url = SERVER_URL + "/api/warning/warning_info";
        public static final String warning_steering_url2 = SERVER_URL + "/api/warning/warning_steering_url2";
        public static final String warning_supervision_url = SERVER_URL + "/api/warning/warning_supervision";
    }

    /**
     * Paths under /api/yzdrugs. A name shared with Supervision resolves to a different path here:
     * YZDrugs.drug_daily_list ends in /api/yzdrugs/drug_daily_list, while
     * Supervision.drug_daily_list ends in /api/supervision/drug_daily_list.
     */
    public static class YZDrugs {
        public static final String credit_rating_item_url = SERVER_URL + "/api/yzdrugs/credit_rating_item";
        public static final String credit_rating_save_url = SERVER_URL + "/api/yzdrugs/credit_rating_save";
        public static final String credit_rating_url = SERVER_URL + "/api/yzdrugs/credit_rating";
        public static final String drug_daily_list = SERVER_URL + "/api/yzdrugs/drug_daily_list";
        public static final String drug_gsp_list = SERVER_URL + "/api/yzdrugs/drug_gsp_list";
        public static final String drug_special_list = SERVER_URL + "/api/yzdrugs/drug_special_list";
        public static final String instrument_daily_list = SERVER_URL + "/api/yzdrugs/instrument_daily_list";
        /**
         * instrument_gsp_list exists only in this group; Supervision has no field of that name.
         */
        public static final String instrument_gsp_list = SERVER_URL + "/api/yzdrugs/instrument_gsp_list";
        public static final String instrument_special_list = SERVER_URL + "/api/yzdrugs/instrument_special_list";
        public static final String law_punish_url = SERVER_URL + "/api/yzdrugs/law_punish";
        public static final String law_type_url = SERVER_URL + "/api/yzdrugs/law_type";
        public static final String punish_list_url = SERVER_URL + "/api/yzdrugs/punish_list";
        /**
         * Supervision also has a supervision_save_url, pointing to
         * /api/supervision/supervision_save. If both fields are imported statically, using the
         * bare name is a compile error because it is ambiguous.
         */
        public static final String supervision_save_url = SERVER_URL + "/api/yzdrugs/supervision_save";
    }
}
