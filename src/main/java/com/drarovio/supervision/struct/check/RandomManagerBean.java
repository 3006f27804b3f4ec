/*
 * Response wrapper for the randomly drawn inspectors: result is a boolean outcome flag, msg a text
 * message, and data the drawn inspectors, each a RandomManagerInfo pairing a numeric ID with a
 * name.
 */
package com.drarovio.supervision.struct.check;

import java.util.List;

/**
 * 双随机抽中的检查人员（按检查表的 manager_ids 查询）
 */
public class RandomManagerBean {
    private boolean result;
    private String msg;
    /**
     * Has no initializer, so it stays null until setData is called; check it before iterating.
     */
    private List<RandomManagerInfo> data;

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

    public List<RandomManagerInfo> getData() {
        return data;
    }

    public void setData(List<RandomManagerInfo> data) {
        this.data = data;
    }

    public static class RandomManagerInfo {
        /**
         * Primitive int, so an absent ID reads as 0 rather than null.
         */
        private int managerID;
        private String name;

        public int getManagerID() {
            return managerID;
        }

        public void setManagerID(int managerID) {
            this.managerID = managerID;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
