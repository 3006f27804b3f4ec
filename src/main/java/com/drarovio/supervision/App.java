/*
 * Application subclass that, when the process starts, stores itself in a static field and sets the
 * debug flag from the installed APK. It then initialises toasts, xUtils, the DAO session, the
 * QR-code display options and Umeng pre-initialisation, in that order, and keeps the DaoSession
 * for the rest of the app.
 */
package com.drarovio.supervision;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.hjq.toast.ToastUtils;
import com.drarovio.supervision.common.utils.AppUtils;
import com.drarovio.supervision.common.utils.databasehelper.MyAppHelper;
import com.drarovio.supervision.dao.DaoMaster;
import com.drarovio.supervision.dao.DaoSession;
import com.umeng.commonsdk.UMConfigure;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import org.xutils.x;

public class App extends Application {
    /**
     * Starts true but is overwritten in onCreate before initXUtils and preInitUM read it, so any
     * code that runs before onCreate sees true.
     */
    public static boolean isDebug = true;
    private DaoSession mDaoSession;

    public static App getInstances() {
        return instances;
    }

    /**
     * Null until onCreate runs; getInstances returns this field.
     */
    public static App instances;

    @Override
    public void onCreate() {
        super.onCreate();
        instances = this;
        isDebug = new AppUtils(this).isApkInDebug();
        //初始化ToastUtils
        ToastUtils.init(this);
//        注册xUtils，和debug模式
        initXUtils();
//        初始化数据库
        setDatabase();
//        二维码的调用
        ZXingLibrary.initDisplayOpinion(this);
//        umeng统计key
        preInitUM();
    }

    private void initXUtils() {
        x.Ext.init(this);
        x.Ext.setDebug(isDebug);
    }

    private void preInitUM() {
        AppUtils appUtils = new AppUtils(this);
        UMConfigure.preInit(this, appUtils.getMetaData("UMENG_KEY"), "Official");
        UMConfigure.setLogEnabled(isDebug);
    }

    private void setDatabase() {
        MyAppHelper mhelper = new MyAppHelper(this);//创建helper
        // Opens or creates the database synchronously on the startup path.
        SQLiteDatabase db = mhelper.getWritableDatabase();
        //数据库SQLiteDatabase实例
        DaoMaster mdaoMaster = new DaoMaster(db);//创建mDaoMaster
        mDaoSession = mdaoMaster.newSession();//创建mDaoSession
    }

    /**
     * Returns null if it is called before onCreate has run setDatabase.
     */
    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
