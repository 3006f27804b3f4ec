/*
 * Plain holder for a response's success flag, message, status code and payload, with no logic
 * beyond getters and setters.
 */
package com.drarovio.supervision.struct;

/**
 * 接口通用返回：result 成功与否，msg 提示，code 状态码，data 数据（JSON 原文）
 */
public class CommonResp {

    private boolean result;
    private String msg;
    private int code;
    /**
     * Stored as a string rather than a typed object, so each caller decides how to parse it.
     */
    private String data;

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

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
