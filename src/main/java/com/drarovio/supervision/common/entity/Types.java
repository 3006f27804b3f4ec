package com.drarovio.supervision.common.entity;

public interface Types {

    /**
     * 监督单类型 status
     */
    interface SupervisionStatus {
        /**
         * Status values go up in steps of 10, following the order of the labels from 10 to 40.
         */
        int T10 = 10;//未上传
        int T20 = 20;//未审查
        int T30 = 30;//已审查
        int T40 = 40;//已打印
    }

    /**
     * 通用类型 type
     */
    interface CommonType {
        /* 类型只能是1~4 */
        int T1 = 1;
        int T2 = 2;
        int T3 = 3;
        int T4 = 4;
    }

    /**
     * 审核状态 status
     */
    interface ReviewStatus {
        /**
         * 0 means no review is needed, which is different from 1, not yet reviewed.
         */
        int T0 = 0;//无需审核
        int T1 = 1;//未审核
        int T2 = 2;//已审核
        int T3 = 3;//审核不通过
        int T4 = 4;//已撤销
    }

    /**
     * 注册码类型 type
     */
    interface EnterpriseType {
        /**
         * These values match the hundreds digit of the document codes in Constant, for example
         * Drug 4 and the 4xx drug documents.
         */
        int Restaurant = 1; //餐饮
        int Circulation = 2;//流通
        int Production = 3;//生产
        int Drug = 4;//药品
        int Instrument = 5;//医疗器械
        int Cosmetics = 6;//化妆品
    }

    /**
     * 打印方式 printType
     */
    interface PrintType {
        int Json = 1;//json
        int SupervisionId = 2;//supervisionId
        int SteeringId = 3;//steeringId
    }

    /**
     * 列表类型 listType
     */
    interface ListType {
        int TOTAL = 1; //全部列表
        int ENTERPRISE = 2;//本企业列表
    }

    /**
     * 附件类型 isMulti
     */
    interface AttachType {
        int Single = 1; //单条数据可以传多个音频或图片的附件
        int Multip = 2;//一条数据对应多个附件
    }

    /**
     * 生产企业，小作坊
     */
    interface ProductionFormat {
        /**
         * The tens digit of each format code equals its EnterpriseType: production 30/31, drug
         * 40/41, instrument 50/51, cosmetics 60/61.
         */
        int Enterprise = 30; //生产企业
        int Workshop = 31;//小作坊
    }

    /**
     * 药品，经营检查、使用检查
     */
    interface DrugsFormat {
        int ManageCheck = 40;
        int UseCheck = 41;
    }

    /**
     * 医疗器械，经营检查、使用检查
     */
    interface InstrumentFormat {
        int ManageCheck = 50;
        int UseCheck = 51;
    }

    /**
     * 化妆品，经营检查、使用检查
     */
    interface CosmeticsFormat {
        int ManageCheck = 60;
        int UseCheck = 61;
    }

    interface EditType {
        int ADD = 1;//添加模式，所有项都需要自行填写
        int EDIT = 2;//编辑模式，需要反显
    }
}
