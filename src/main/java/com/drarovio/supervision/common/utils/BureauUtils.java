/*
 * Reads and writes the local greenDAO table of bureaus, taking the DAO from the App session once
 * per instance.
 */
package com.drarovio.supervision.common.utils;

import com.drarovio.supervision.App;
import com.drarovio.supervision.dao.BureauInfoDao;
import com.drarovio.supervision.struct.BureauInfo;

import java.util.List;

/**
 * 本地区域（监管机构）表：extend 1 为市局，2 为有下级的分局，3 为下级所；parent_id 指向上级
 */
public class BureauUtils {

    private final BureauInfoDao mDao;

    public BureauUtils() {
        // App's DAO session must be ready before this constructor runs.
        mDao = App.getInstances().getDaoSession().getBureauInfoDao();
    }

    public List<BureauInfo> getList() {
        return mDao.loadAll();
    }

    /**
     * 返回新的可修改列表，调用方会在前面插入别的区域
     */
    public List<BureauInfo> getListByExtend(int extend) {
        return mDao.queryBuilder().where(BureauInfoDao.Properties.Extend.eq(extend)).list();
    }

    /**
     * 某个区域的下级（不含市局）
     */
    public List<BureauInfo> getListById(int parentId) {
        // The notEq(1) filter drops city-level rows even when their parent_id matches, so this
        // lookup never returns a row whose extend is 1.
        return mDao.queryBuilder()
                .where(BureauInfoDao.Properties.Parent_id.eq(parentId), BureauInfoDao.Properties.Extend.notEq(1))
                .list();
    }

    public void insertInTx(List<BureauInfo> list) {
        mDao.insertInTx(list);
    }
}
