/*
 * Container for the banquet-filing record: BackupBean itself holds no fields and only nests
 * BackupInfo, so list data is read as BackupInfo items. Each BackupInfo is a set of flat strings,
 * two of which carry nested JSON arrays that callers must parse separately into BackupDateInfo and
 * BackupSourceInfo.
 */
package com.drarovio.supervision.struct.feast;

import java.io.Serializable;

/**
 * 宴席报备记录（列表接口的每一项为 BackupInfo）
 */
public class BackupBean {

    /**
     * 一条报备（报备详情页经 Bundle 接收，所以可序列化）
     */
    public static class BackupInfo implements Serializable {
        /**
         * All twelve fields are Strings, which are serializable, so the whole record can be
         * written into a Bundle as one object.
         */
        private String log_time;//报备时间
        /**
         * manager_name and feast_assistant_name are separate fields, one per kind of registrant;
         * neither is filled from the other here.
         */
        private String manager_name;//登记人（管理员）
        private String feast_assistant_name;//登记人（帮厨）
        private String hoster;//主办人
        private String hoster_phone;//主办人电话
        private String village_name;//镇村
        private String host_address;//举办地址
        private String source;//举办事由
        private String feast_chef_name;//厨师
        private String feast_chef_phone;//厨师电话
        /**
         * Raw JSON text, not a list; it must be parsed into BackupDateInfo objects before use, and
         * stays null if never set.
         */
        private String extras;//日期安排，JSON 数组（BackupDateInfo）
        /**
         * Raw JSON text like extras; its elements carry the Name and Supplier keys of
         * BackupSourceInfo.
         */
        private String content;//原料来源，JSON 数组（BackupSourceInfo）

        public String getLog_time() {
            return log_time;
        }

        public void setLog_time(String log_time) {
            this.log_time = log_time;
        }

        public String getManager_name() {
            return manager_name;
        }

        public void setManager_name(String manager_name) {
            this.manager_name = manager_name;
        }

        public String getFeast_assistant_name() {
            return feast_assistant_name;
        }

        public void setFeast_assistant_name(String feast_assistant_name) {
            this.feast_assistant_name = feast_assistant_name;
        }

        public String getHoster() {
            return hoster;
        }

        public void setHoster(String hoster) {
            this.hoster = hoster;
        }

        public String getHoster_phone() {
            return hoster_phone;
        }

        public void setHoster_phone(String hoster_phone) {
            this.hoster_phone = hoster_phone;
        }

        public String getVillage_name() {
            return village_name;
        }

        public void setVillage_name(String village_name) {
            this.village_name = village_name;
        }

        public String getHost_address() {
            return host_address;
        }

        public void setHost_address(String host_address) {
            this.host_address = host_address;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getFeast_chef_name() {
            return feast_chef_name;
        }

        public void setFeast_chef_name(String feast_chef_name) {
            this.feast_chef_name = feast_chef_name;
        }

        public String getFeast_chef_phone() {
            return feast_chef_phone;
        }

        public void setFeast_chef_phone(String feast_chef_phone) {
            this.feast_chef_phone = feast_chef_phone;
        }

        public String getExtras() {
            // Returns the unparsed JSON string exactly as stored.
            return extras;
        }

        public void setExtras(String extras) {
            this.extras = extras;
        }

        public String getContent() {
            // Returns the unparsed JSON string; parsing is left to the caller.
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
