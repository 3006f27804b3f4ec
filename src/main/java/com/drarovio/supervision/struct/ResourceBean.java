/*
 * Holds the server's reply to a file upload as a plain bean with no logic; each field keeps its
 * Java default (false, null or 0) until a setter or a JSON mapper fills it.
 */
package com.drarovio.supervision.struct;

import java.util.List;

/**
 * 上传文件的返回：result 成功与否，msg 提示，paths 服务器上的文件路径（与上传顺序一致）
 */
public class ResourceBean {
    private boolean result;
    private String msg;
    private int code;
    /**
     * Stays null when the reply carries no paths, so check it before indexing by upload position.
     */
    private List<String> paths;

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

    public List<String> getPaths() {
        return paths;
    }

    public void setPaths(List<String> paths) {
        this.paths = paths;
    }
}
