/*
 * Holds the app's fixed values: region switches that are hard-coded method results, Chinese role
 * and category labels, and integer codes for supervision types, article categories, inspection
 * documents and checklist sections. These codes are grouped into nested classes per business
 * category. Document codes share a hundreds digit per class (Restaurant 100s, Circulation 200s,
 * Production 300s, Drug 400s, Instrument 500s, Cosmetics 600s) and a common final digit per
 * document kind: daily x00, history x04, sample x06, guide x07 and follow-up x08. Small codes such
 * as 1–10 repeat across nested classes, so a number identifies an item only together with its
 * class.
 */
package com.drarovio.supervision.common.entity;

public class Constant {
    /**
     * Fixed to true, so any caller branching on it takes the YangZhou path until this return value
     * is changed.
     */
    public static boolean isYangZhou() {
        return true;
    }

    public static boolean isYZDrugs() {
        return false;
    }


    /**
     * Returns false, which makes supervisor_limit_count 3; if it returned true, that field would
     * be 6. The field is computed once when the class initialises, so a changed result here only
     * takes effect through that initialisation.
     */
    public static boolean isHaiDong() {
        return false;
    }

    /**
     * 检查员管理企业数量上限
     */
    public static int supervisor_limit_count = isHaiDong() ? 6 : 3;

    /**
     * Role and category labels are Chinese text, so any code matching them against other strings
     * needs these exact characters.
     */
    public static final String ROOT = "超级管理员";
    public static final String INFORMATION = "信息管理员";
    public static final String PRODUCT_ENTERPRISE = "生产企业";
    public static final String PRODUCT_WORKSHOP = "小作坊";

    public static final String DRUG = "药品";
    public static final String INSTRUMENT = "医疗器械";
    public static final String COSMETICS = "化妆品";
    public static final String FOOD = "餐饮";
    public static final String FOOD_SMALL = "小餐饮";
    public static final String PRODUCTION = "生产";
    public static final String CIRCULATION = "流通";


    /**
     * 监督类型
     */
    public static class Supervision {

        /**
         * Supervision codes 1–4 overlap Article 1–5 and Important 1–6, so the enclosing class
         * decides what a number means.
         */
        public static final int TYPE_NORMAL_CHECK = 1;//日常检查
        public static final int TYPE_GUIDE_CHECK = 2;//指导恢复检查
        public static final int TYPE_IMPORTANT = 3;//重点隐患核查
        public static final int TYPE_PLAN_CHECK = 4;//计划检查

    }

    /**
     * 文章分类
     */
    public static class Article {
        public static final int TYPE_NOTICE = 1;//通知公告
        public static final int TYPE_EMERGENCY = 2;//应急预案
        public static final int TYPE_LAW = 3;//法律法规
        public static final int TYPE_DOCUMENT = 4;//文件资料
        public static final int TYPE_POLICY = 5;//政策解读
    }

    /**
     * 餐饮文书
     */
    public static class Restaurant {

        /**
         * Catering document codes run from 100 to 108. Both 102 and 105 exist as separate codes,
         * and 101, 105 and 108 carry no label here.
         */
        public static final int TYPE_FOOD_SPECIAL = 101;
        public static final int TYPE_FOOD_QUANTIZATION = 102;//风险量化表
        public static final int TYPE_FOOD_RANDOM = 103;//抽查表
        public static final int TYPE_FOOD_HISTORY = 104;//历史文书
        public static final int TYPE_FOOD_RISK = 105;
        public static final int TYPE_FOOD_SAMPLE = 106;//企业存储样品 -- 监督抽检
        public static final int TYPE_FOOD_GUIDE = 107;//食品安全指导书
        public static final int TYPE_FOOD_FOLLOWUP = 108;
        public static final int TYPE_FOOD_DAILY = 100;//日常检查
    }

    /**
     * 重要餐饮文书
     */
    public static class Important {

        public static final int TYPE_IMPORTANT_BASIC = 1;//基本运转
        public static final int TYPE_IMPORTANT_BEFORE = 2;
        public static final int TYPE_IMPORTANT_SAFE = 3;
        public static final int TYPE_IMPORTANT_MENU = 4;
        public static final int TYPE_IMPORTANT_SAMPLE = 5;
        public static final int TYPE_IMPORTANT_WHOLE = 6;

    }

    /**
     * 流通文书
     */
    public static class Circulation {
        /**
         * Circulation follows the catering layout shifted by 100 (200 daily, 204 history, 205
         * risk, 206 sample, 207 guide, 208 follow-up) but has no 202 or 203.
         */
        public static final int TYPE_CIRCLE_SPECIAL = 201;
        public static final int TYPE_CIRCLE_RISK = 205;//风险量化表
        public static final int TYPE_CIRCLE_HISTORY = 204;//历史文书
        public static final int TYPE_CIRCLE_SAMPLE = 206;
        public static final int TYPE_CIRCLE_GUIDE = 207;
        public static final int TYPE_CIRCLE_FOLLOWUP = 208;
        public static final int TYPE_CIRCLE_DAILY = 200;//日常检查


        /**
         * ①必备条件
         */
        public static final int Equipment = 20;//主要场所、环境、温湿度
        /**
         * Checklist section ids 20–27 sit far below the 200-range document codes in the same
         * class, so the two sets never share a value.
         */
        public static final int Licence = 21;//经营必备条件(许可范围）、食品经营经营证、食品过期
        public static final int Certification = 22;//从业人员健康证及人员培训情况
        public static final int SafetyStaff = 23;//食品安全管理人员（许可证、聘用文书）
        public static final int PurchaseInvoice = 24;//进货索证索票、进货查验记录、购货台帐
        public static final int MilkMeatCondiment = 25;//奶制品、调味类食品
        public static final int SpecialCounter = 26;//特殊用途食品(婴幼儿配方食品、保健食品、特殊医学用途配方食品）
        public static final int SpecialComposition = 27;//特殊食品组成（含转基因）、其他问题
    }

    /**
     * 生产按钮界面
     */
    public static class Production {

        public static final int TYPE_PRODUCT_SPECIAL = 301;
        public static final int TYPE_PRODUCT_RISK = 305;//风险量化表
        public static final int TYPE_PRODUCT_HISTORY = 304;//历史文书
        public static final int TYPE_PRODUCT_SAMPLE = 306;
        public static final int TYPE_PRODUCT_GUIDE = 307;
        public static final int TYPE_PRODUCT_FOLLOWUP = 308;
        public static final int TYPE_PRODUCT_DAILY = 300;//日常检查
        /**
         * 小作坊
         */
        public static final int TYPE_PRODUCT_WORKSHOP_HISTORY = 397;
        /**
         * Workshop history-type codes are odd (391, 393, 395, 397) and the enterprise ones below
         * are even (392, 394, 396, 398). Each workshop code is one less than its enterprise
         * counterpart, for example follow-up 391 versus 392.
         */
        public static final int TYPE_PRODUCT_WORKSHOP_DAILY = 399;//日常检查
        public static final int TYPE_PRODUCT_FOLLOWUP_WORKSHOP_HISTORY = 391;
        public static final int TYPE_PRODUCT_GUIDE_WORKSHOP_HISTORY = 393;
        public static final int TYPE_PRODUCT_SAMPLE_WORKSHOP_HISTORY = 395;


        /**
         * 生产经营企业
         */
        public static final int TYPE_PRODUCT_ENTERPRISE_HISTORY = 398;
        public static final int TYPE_PRODUCT_FOLLOWUP_ENTERPRISE_HISTORY = 392;
        public static final int TYPE_PRODUCT_GUIDE_ENTERPRISE_HISTORY = 394;
        public static final int TYPE_PRODUCT_SAMPLE_ENTERPRISE_HISTORY = 396;
    }

    /**
     * 药品按钮界面
     */
    public static class Drug {
        /**
         * Drug places special, GSP and credit at 420, 410 and 430, outside the shared x00–x08
         * pattern.
         */
        public static final int TYPE_DRUG_SPECIAL = 420;
        public static final int TYPE_DRUG_CREDIT = 430;
        public static final int TYPE_DRUG_DAILY = 400;
        public static final int TYPE_DRUG_GSP = 410;
        public static final int TYPE_DRUG_HISTORY = 404;
        public static final int TYPE_DRUG_SAMPLE = 406;
        public static final int TYPE_DRUG_FOLLOWUP = 408;
        public static final int TYPE_DRUG_GUIDE = 407;


        /**
         * ①必备条件
         */
        public static final int Qualifications = 1;//营业执照、许可证
        /**
         * Section ids 1–10 are declared out of numeric order, and each is identified by its value,
         * not its position here.
         */
        public static final int Equipment = 9;//经营场所、环境、设备设施
        public static final int Expediting = 4;//进货查验与存储运输
        public static final int Sale = 6;//销售查验管理
        public static final int Temperature = 5;//温湿度监测、管理
        public static final int Unqualified = 7;//不合格药品管理
        public static final int Training = 8;//员工管理与培训
        public static final int Purchase = 2;//规范柜台采购、索票、索证与采样
        public static final int Maintain = 3;//处方及表格规范化管理
        public static final int Recall = 10;//出具召回信息

    }

    /**
     * 医疗器械
     */
    public static class Instrument {
        public static final int TYPE_INSTRUMENT_SPECIAL = 510;
        public static final int TYPE_INSTRUMENT_CREDIT = 530;
        public static final int TYPE_INSTRUMENT_DAILY = 500;
        public static final int TYPE_INSTRUMENT_GSP = 511;
        public static final int TYPE_INSTRUMENT_HISTORY = 504;
        public static final int TYPE_INSTRUMENT_SAMPLE = 506;
        public static final int TYPE_INSTRUMENT_FOLLOWUP = 508;
        public static final int TYPE_INSTRUMENT_GUIDE = 507;


        /**
         * ①必备条件
         */
        public static final int Qualifications = 1;//医疗器械营业执照、产品经营许可证
        /**
         * Instrument section ids run 1–9 and cosmetics ids 1–8, with different meanings for the
         * same number: 6 is adverse-event reporting here but unqualified-goods handling in
         * Cosmetics.
         */
        public static final int Purchase = 2;//索证索票、采购登记、进货查验
        public static final int Maintain = 3;//贮存与服务
        public static final int Export = 4;//出口与销毁
        public static final int Complaint = 5;//顾客投诉处理
        public static final int Reaction = 6;//不良事件监测与报告
        public static final int Unqualified = 7;//不合格品处理
        public static final int Training = 8;//培训与记录
        public static final int Recall = 9;//召回管理

    }


    /**
     * 化妆品
     */
    public static class Cosmetics {
        /**
         * Cosmetics has no GSP or credit code, and its special code is 610.
         */
        public static final int TYPE_COSMETICS_SPECIAL = 610;
        public static final int TYPE_COSMETICS_DAILY = 600;
        public static final int TYPE_COSMETICS_GUIDE = 607;
        public static final int TYPE_COSMETICS_HISTORY = 604;
        public static final int TYPE_COSMETICS_SAMPLE = 606;
        public static final int TYPE_COSMETICS_FOLLOWUP = 608;


        /**
         * ①必备条件
         */
        public static final int Qualifications = 1;//化妆品经营资质
        public static final int Purchase = 2;//进货查验记录制度与落实
        public static final int Maintain = 3;//贮存与服务
        public static final int ADCheck = 4;//标签、说明书核对
        public static final int Complaint = 5;//顾客投诉处理
        public static final int Unqualified = 6;//不合格品处理
        public static final int Reaction = 7;//不良事件监测与报告
        public static final int Recall = 8;//召回管理

    }

}
