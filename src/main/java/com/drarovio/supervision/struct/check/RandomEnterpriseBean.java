/*
 * Wraps the reply that lists enterprises drawn by double random selection: result and msg report
 * success, and data holds each enterprise's id and name.
 */
package com.drarovio.supervision.struct.check;

import java.util.List;

/**
 * 双随机抽中的企业（按检查表的 enterprise_ids 查询）
 */
public class RandomEnterpriseBean {
    private boolean result;
    private String msg;
    private List<RandomEnterpriseInfo> data;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<RandomEnterpriseInfo> getData() {
        return data;
    }

    public void setData(List<RandomEnterpriseInfo> data) {
        this.data = data;
    }

    public static class RandomEnterpriseInfo {
        /**
         * Named in camel case, unlike enterprise_id in CheckPlanBean. It is a primitive int, so an
         * absent id reads as 0.
         */
        private int enterpriseID;
        private String name;

        public int getEnterpriseID() {
            return enterpriseID;
        }

        public void setEnterpriseID(int enterpriseID) {
            this.enterpriseID = enterpriseID;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
