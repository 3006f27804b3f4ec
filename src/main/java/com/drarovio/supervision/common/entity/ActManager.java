/*
 * Persists the signed-in account's login credentials, profile fields, dictionary JSON,
 * business-format JSON and push token as key-value pairs through SPUtils, and reads them back with
 * typed getters. Each setter writes under a key from ActKeys, and the matching getter reads the
 * same key with a default: "" for strings and false for the remember flag. A getter called before
 * any setter therefore returns that default instead of failing. The two JSON values are stored raw
 * and parsed with JsonUtils only when read. All methods are static and take the Context passed to
 * SPUtils, so the class itself keeps no state.
 */
package com.drarovio.supervision.common.entity;

import android.content.Context;
import android.text.TextUtils;

import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.SPUtils;
import com.drarovio.supervision.struct.DictionaryBean;
import com.drarovio.supervision.struct.EnterKindInfo;

import java.util.List;

public class ActManager {


    /**
     * Storage key names. Each setter and getter pair must use the same constant, and changing a
     * value here leaves previously stored data under the old key, where no getter reads it.
     */
    public static class ActKeys {
        public static final String UserName = "username";
        public static final String Password = "password";
        public static final String RealName = "realName";
        public static final String RememberAct = "isRemember";
        public static final String Token = "token";
        public static final String CertificateNO = "certificateNO";
        public static final String Rules = "rules";
        public static final String Level = "level";
        public static final String ManagerEnterprise = "managerEnterprise";
        public static final String BureauName = "bureauName";
        public static final String BureauId = "bureauId";
        public static final String BureauFullName = "bureauFullName";
        public static final String Directory = "directory";
        public static final String BusinessFormats = "businessFormats";
        public static final String PushToken = "pushToken";
    }

    /**
     * Stores all three values together, so the saved username, password and remember flag are
     * always from the same call. The password is kept only when remembering is on.
     */
    public static void setLoginInfo(Context context, String username, String pwd, boolean isRemember) {
        SPUtils.put(context, ActKeys.UserName, username);
        // With remembering off, an empty string replaces the password, so getPassword returns ""
        // until the next remembered login or a setPassword call.
        SPUtils.put(context, ActKeys.Password, isRemember ? pwd : "");
        SPUtils.put(context, ActKeys.RememberAct, isRemember);
    }

    public static String getUsername(Context context) {
        return (String) SPUtils.get(context, ActKeys.UserName, "");
    }

    /**
     * Writes the password unconditionally, whatever the stored remember flag says.
     */
    public static void setPassword(Context context, String pwd) {
        SPUtils.put(context, ActKeys.Password, pwd);
    }

    public static String getPassword(Context context) {
        return (String) SPUtils.get(context, ActKeys.Password, "");
    }

    public static boolean isRemember(Context context) {
        // The null check comes before the cast because unboxing a null Object to boolean would
        // throw NullPointerException, so null is read as not remembered.
        Object obj = SPUtils.get(context, ActKeys.RememberAct, false);
        return obj != null && (boolean) obj;
    }

    /**
     * Writes nine profile fields in one pass. Only certificateNO and managerEnterprise are
     * normalised; the rest go to SPUtils exactly as given.
     */
    public static void setUserInfo(Context context,
                                   String realName,
                                   String token,
                                   String certificateNO,
                                   String rules,
                                   String level,
                                   String managerEnterprise,
                                   String bureauName,
                                   String bureauId,
                                   String bureauFullName) {
        SPUtils.put(context, ActKeys.RealName, realName);
        SPUtils.put(context, ActKeys.Token, token);

        // TextUtils.isEmpty is true for both null and "", so a null certificate number is stored
        // as "".
        certificateNO = TextUtils.isEmpty(certificateNO) ? "" : certificateNO;
        SPUtils.put(context, ActKeys.CertificateNO, certificateNO);

        SPUtils.put(context, ActKeys.Rules, rules);
        SPUtils.put(context, ActKeys.Level, level);

        managerEnterprise = TextUtils.isEmpty(managerEnterprise) ? "" : managerEnterprise;
        SPUtils.put(context, ActKeys.ManagerEnterprise, managerEnterprise);

        SPUtils.put(context, ActKeys.BureauName, bureauName);
        SPUtils.put(context, ActKeys.BureauId, bureauId);
        SPUtils.put(context, ActKeys.BureauFullName, bureauFullName);

    }

    public static void setCertificateNO(Context context, String certificateNO) {
        SPUtils.put(context, ActKeys.CertificateNO, certificateNO);
    }

    public static String getRealName(Context context) {
        return (String) SPUtils.get(context, ActKeys.RealName, "");
    }

    public static String getToken(Context context) {
        return (String) SPUtils.get(context, ActKeys.Token, "");
    }

    public static String getCertificateNO(Context context) {
        return (String) SPUtils.get(context, ActKeys.CertificateNO, "");
    }

    public static String getRules(Context context) {
        return (String) SPUtils.get(context, ActKeys.Rules, "");
    }

    public static String getLevel(Context context) {
        return (String) SPUtils.get(context, ActKeys.Level, "");
    }

    /**
     * Returns the managerEnterprise string stored by setUserInfo, not a computed count.
     */
    public static String getManagerEnterpriseCount(Context context) {
        return (String) SPUtils.get(context, ActKeys.ManagerEnterprise, "");
    }

    /**
     * The SubBureau getters read the BureauName, BureauId and BureauFullName keys written by
     * setUserInfo.
     */
    public static String getSubBureau(Context context) {
        return (String) SPUtils.get(context, ActKeys.BureauName, "");
    }

    public static String getSubBureauId(Context context) {
        return (String) SPUtils.get(context, ActKeys.BureauId, "");
    }

    public static String getSubBureauFullName(Context context) {
        return (String) SPUtils.get(context, ActKeys.BureauFullName, "");
    }

    public static void setDirectory(Context context, String directory) {
        SPUtils.put(context, ActKeys.Directory, directory);
    }

    public static DictionaryBean getDirectory(Context context) {
        // The "{}" default hands the parser an empty JSON object when setDirectory has never been
        // called, instead of an empty string.
        String json = (String) SPUtils.get(context, ActKeys.Directory, "{}");
        return JsonUtils.parseObject(json, DictionaryBean.class);
    }

    public static void setBusinessFormats(Context context, String json) {
        SPUtils.put(context, ActKeys.BusinessFormats, json);
    }

    public static List<EnterKindInfo> getBusinessFormats(Context context) {
        // Defaults to "[]", so with nothing stored the parser receives an empty JSON array.
        String json = (String) SPUtils.get(context, ActKeys.BusinessFormats, "[]");
        return JsonUtils.parseArray(json, EnterKindInfo.class);
    }

    public static void setPushToken(Context context, String pushToken) {
        SPUtils.put(context, ActKeys.PushToken, pushToken);
    }

    public static String getPushToken(Context context) {
        return (String) SPUtils.get(context, ActKeys.PushToken, "");
    }
}
