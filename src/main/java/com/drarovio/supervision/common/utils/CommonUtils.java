/*
 * Keeps a static list of open activities for each group, so that a multi-page flow can be closed
 * or given RESULT_OK together; also holds a phone-number check. The map is a plain EnumMap with no
 * locking, and it holds strong references until finishActivities removes a group, so calls belong
 * on the main thread.
 */
package com.drarovio.supervision.common.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 页面分组管理（一组页面一起关闭或一起返回成功）及常用校验
 */
public class CommonUtils {

    public enum ActivityEnum {Activity, Check, Feast}

    private static final Map<ActivityEnum, List<Activity>> groups = new EnumMap<>(ActivityEnum.class);

    public static void addActivity(Activity activity, ActivityEnum group) {
        List<Activity> list = groups.get(group);
        if (list == null) {
            list = new ArrayList<>();
            groups.put(group, list);
        }
        // 已关闭的页面不再保留
        Iterator<Activity> iterator = list.iterator();
        while (iterator.hasNext()) {
            Activity item = iterator.next();
            // Removing this same activity before re-adding it prevents duplicates and moves it to
            // the end. Finished and destroyed activities are pruned here so the list stops holding
            // them.
            if (item == activity || item.isFinishing() || item.isDestroyed()) {
                iterator.remove();
            }
        }
        list.add(activity);
    }

    public static void finishActivities(ActivityEnum group) {
        // The group is taken out of the map, so a later addActivity starts a fresh list.
        List<Activity> list = groups.remove(group);
        if (list != null) {
            for (Activity activity : list) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    public static void setActivitiesOK(ActivityEnum group) {
        // Must run before finishActivities for the same group: that call removes the list, and a
        // result set after an activity finishes is not delivered.
        List<Activity> list = groups.get(group);
        if (list != null) {
            for (Activity activity : list) {
                activity.setResult(Activity.RESULT_OK);
            }
        }
    }

    /**
     * 手机号（1 开头的 11 位数字）
     */
    public static boolean isPhoneNumber(String phone) {
        // '12345678901' passes; '2345678901' (10 digits) and '1234567890a' fail.
        return phone != null && Pattern.matches("^1\\d{10}$", phone);
    }
}
