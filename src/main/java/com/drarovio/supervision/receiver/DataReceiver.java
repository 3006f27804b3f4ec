/*
 * Loads reference data from the server in response to two broadcast actions and caches it on the
 * device. Each action fires a batch of asynchronous GET requests. Every success callback wraps the
 * reply body in a Message with its own what code and posts it to a handler bound to a static
 * background HandlerThread. The handler checks that the body is a JSON object and unwraps the
 * CommonResp envelope. It then either saves the data through ActManager or passes a parsed list to
 * insertDB, which replaces a whole table. The code set in each request, the branch in the handler
 * and the branch in insertDB must stay matched.
 */
package com.drarovio.supervision.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.drarovio.supervision.App;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.common.utils.HttpUtils2;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.Pinyin4jUtils;
import com.drarovio.supervision.dao.AreaInfo2Dao;
import com.drarovio.supervision.dao.AreaInfoDao;
import com.drarovio.supervision.dao.AssistantInfoDao;
import com.drarovio.supervision.dao.BureauInfoDao;
import com.drarovio.supervision.dao.ChefInfoDao;
import com.drarovio.supervision.dao.PeopleInfoDao;
import com.drarovio.supervision.struct.BureauInfo;
import com.drarovio.supervision.struct.CommonResp;
import com.drarovio.supervision.struct.check.PeopleInfo;
import com.drarovio.supervision.struct.feast.AreaInfo;
import com.drarovio.supervision.struct.feast.AreaInfo2;
import com.drarovio.supervision.struct.feast.AssistantInfo;
import com.drarovio.supervision.struct.feast.ChefInfo;

import java.util.HashMap;
import java.util.List;

/**
 * 接收器的功能：获取各种基础数据，如字典表、街道、厨师、帮厨、管理人员等信息
 */
public class DataReceiver extends BroadcastReceiver {

    /**
     * Action for the batch that needs no login: dictionary, all areas, all chefs and all
     * assistants.
     */
    public static final String NoToken = "broadcast.data.noToken";
    /**
     * Action for the batch tied to the signed-in account; each of its requests sends the token
     * read from ActManager as the "token" parameter.
     */
    public static final String WithToken = "broadcast.data.withToken";

    /**
     * Overwritten on every broadcast and read later on the handler threads, so replies are saved
     * with the context of the most recent broadcast, not the one that sent the request.
     */
    private Context mContext;
    /**
     * Rebuilt on each NoToken broadcast. Success callbacks read this field only when the reply
     * arrives, so they post to whichever handler is current, and that handler always runs on the
     * one shared data thread.
     */
    private Handler dataHandler;
    /**
     * Same pattern as dataHandler, for the WithToken batch.
     */
    private Handler tokenHandler;
    /**
     * Static so one thread outlives each receiver instance; it is started on the first NoToken
     * broadcast and reused afterwards.
     */
    private static HandlerThread dataThread;
    /**
     * Token counterpart of dataThread, started on the first WithToken broadcast.
     */
    private static HandlerThread tokenThread;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or an empty action does nothing, and any action other than the two
        // constants is ignored.
        if (intent != null) {
            mContext = context;
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                if (action != null && action.equals(NoToken)) {
                    // The handler is created before the requests are sent, since the replies
                    // arrive asynchronously and post to it. Each broadcast reuses one shared
                    // HandlerThread and replaces the previous handler reference.
                    createDataHandler();
                    // The four requests go out without waiting on each other, so replies may be
                    // handled in any order; each branch writes its own store, so that order does
                    // not change the result.
                    getDictionary();
                    getAreasALL();
                    getChefsALL();
                    getAssistantsALL();
                } else if (action != null && action.equals(WithToken)) {
                    // Must run before the requests below, because their callbacks post to
                    // tokenHandler.
                    createTokenHandler();
                    getAreasWithToken();   //获得街道信息
                    getManagersWithToken();   //获得管理人员
                    getBureausWithToken(); //获得子维度部门
                    getKindsWithToken(); //获得业务形态
                }
            }
        }
    }

    /**
     * 获得数据字典
     */

    private void getDictionary() {
        // On success the raw body is tagged 65537 and queued; only onSuccess is overridden, so a
        // failed request posts nothing.
        HttpUtils2.get(UrlConstant.dictionary_url, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                Message msg = new Message();
                // Must equal the dictionary branch in createDataHandler; changing one side alone
                // makes the reply fall through every branch and be dropped.
                msg.what = 65537;
                msg.obj = result;
                dataHandler.sendMessage(msg);
            }
        });
    }

    /**
     * 获得餐饮模块的区域和街道信息
     */

    private void getAreasALL() {
        // Tagged 65538, which the handler parses as AreaInfo rows and insertDB writes to the
        // AreaInfo table.
        HttpUtils2.get(UrlConstant.Feast.area_all_url, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                Message msg = new Message();
                msg.what = 65538;
                msg.obj = result;
                dataHandler.sendMessage(msg);
            }
        });
    }

    /**
     * 获得餐饮模块的厨师信息
     */

    private void getChefsALL() {
        // Tagged 65539: parsed as ChefInfo rows and written to the ChefInfo table.
        HttpUtils2.get(UrlConstant.Feast.chef_all_url, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                Message msg = new Message();
                msg.what = 65539;
                msg.obj = result;
                dataHandler.sendMessage(msg);
            }
        });
    }

    /**
     * 获得餐饮模块的帮厨信息
     */

    private void getAssistantsALL() {
        // Tagged 65540: parsed as AssistantInfo rows and written to the AssistantInfo table.
        HttpUtils2.get(UrlConstant.Feast.assistant_all_url, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                Message msg = new Message();
                msg.what = 65540;
                msg.obj = result;
                dataHandler.sendMessage(msg);
            }
        });
    }

    /*
     * 线程：获得数据
     */

    private void createDataHandler() {
        // Started only once per process; getLooper waits until the started thread has prepared its
        // looper, so the handler below is bound to a running looper.
        if (dataThread == null) {
            dataThread = new HandlerThread("DataThread");
            dataThread.start();
        }
        // A new Handler each time, but all share one looper, so messages from every NoToken batch
        // are processed one at a time in the order they were posted.
        dataHandler = new Handler(dataThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                List<?> list = null;

                // The dictionary body is stored whole, and unlike the branches below its
                // CommonResp result flag is not checked.
                if (msg.what == 65537) {   //获得字典
                    String json = msg.obj.toString();
                    // A body that is not a JSON object is dropped, leaving whatever was stored
                    // before untouched.
                    if (JsonUtils.IsJSONObject(json)) {
                        ActManager.setDirectory(mContext, json);
                    }
                } else if (msg.what == 65538) {  //获得街道
                    String json = msg.obj.toString();
                    if (JsonUtils.IsJSONObject(json)) {
                        CommonResp resp = JsonUtils.parseObject(json, CommonResp.class);
                        // Only a response whose result flag is set reaches the database; otherwise
                        // the old rows stay.
                        if (resp.isResult()) {
                            // The envelope's data is parsed as an array of the row type; the class
                            // given here must match the cast insertDB applies for the same code.
                            list = JsonUtils.parseArray(resp.getData(), AreaInfo.class);
                            // msg.what is passed on so insertDB can pick the table.
                            insertDB(list, msg.what);
                        }
                    }
                } else if (msg.what == 65539) {  //获得厨师信息
                    String json = msg.obj.toString();
                    if (JsonUtils.IsJSONObject(json)) {
                        CommonResp resp = JsonUtils.parseObject(json, CommonResp.class);
                        if (resp.isResult()) {
                            list = JsonUtils.parseArray(resp.getData(), ChefInfo.class);
                            insertDB(list, msg.what);
                        }
                    }
                } else if (msg.what == 65540) {  //获得帮厨信息
                    String json = msg.obj.toString();
                    if (JsonUtils.IsJSONObject(json)) {
                        CommonResp resp = JsonUtils.parseObject(json, CommonResp.class);
                        if (resp.isResult()) {
                            list = JsonUtils.parseArray(resp.getData(), AssistantInfo.class);
                            insertDB(list, msg.what);
                        }
                    }
                }
            }
        };
    }

    /*
     * 获得该账号维护的街道信息
     */

    private void getAreasWithToken() {
        // The token is read when the request is built, so a token changed later does not affect a
        // request already sent.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        HttpUtils2.get(UrlConstant.Feast.area_token_url, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                Message msg = new Message();
                // Tagged 65541, parsed as AreaInfo2 and stored in a table separate from the
                // AreaInfo one filled by getAreasALL.
                msg.what = 65541;
                msg.obj = result;
                tokenHandler.sendMessage(msg);
            }
        });
    }

    /*
     * 获得管理人员信息
     */

    private void getManagersWithToken() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        HttpUtils2.get(UrlConstant.Supervision.select_people_url, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                Message msg = new Message();
                // Tagged 65542: parsed as PeopleInfo rows, which get their pinyin field filled
                // before insert.
                msg.what = 65542;
                msg.obj = result;
                tokenHandler.sendMessage(msg);
            }
        });
    }

    /**
     * 获得该账号维护的子维度信息
     */

    private void getBureausWithToken() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        HttpUtils2.get(UrlConstant.Supervision.subbureau_list, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                Message msg = new Message();
                // Tagged 65543: parsed as BureauInfo rows and written to the BureauInfo table.
                msg.what = 65543;
                msg.obj = result;
                tokenHandler.sendMessage(msg);
            }
        });
    }

    /*
     * 获得企业业务形态信息
     */

    private void getKindsWithToken() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        HttpUtils2.get(UrlConstant.Supervision.buskind_list, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                Message msg = new Message();
                // Tagged 65544; this reply goes to ActManager as a value, not to the database.
                msg.what = 65544;
                msg.obj = result;
                tokenHandler.sendMessage(msg);
            }
        });
    }

    /*
     * 线程：获得Token请求的数据
     */

    private void createTokenHandler() {
        String name = "TokenThread";
        // Same lazy start as createDataHandler but on its own thread, so a slow reply in one batch
        // does not hold up handling of the other.
        if (tokenThread == null) {
            tokenThread = new HandlerThread(name);
            tokenThread.start();
        }
        tokenHandler = new Handler(tokenThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                List<?> list = null;

                if (msg.what == 65541) {    //获得街道
                    String json = msg.obj.toString();
                    if (JsonUtils.IsJSONObject(json)) {
                        CommonResp resp = JsonUtils.parseObject(json, CommonResp.class);
                        if (resp.isResult()) {
                            list = JsonUtils.parseArray(resp.getData(), AreaInfo2.class);
                            insertDB(list,msg.what);
                        }
                    }
                } else if (msg.what == 65542) { //获得管理人员
                    String json = msg.obj.toString();
                    if (JsonUtils.IsJSONObject(json)) {
                        CommonResp resp = JsonUtils.parseObject(json, CommonResp.class);
                        if (resp.isResult()) {
                            list = JsonUtils.parseArray(resp.getData(), PeopleInfo.class);
                            // A null list counts as zero rows, so the loop is skipped.
                            int len = list == null ? 0 : list.size();
                            for (int i = 0; i < len; i++) {
                                PeopleInfo info = (PeopleInfo) list.get(i);
                                // The result of Pinyin4jUtils.converterToFirstSpell on each name
                                // is set as the row's pinyin before insert, so the saved rows
                                // already carry it.
                                info.setPinyin(Pinyin4jUtils.converterToFirstSpell(info.getName()));
                            }
                            insertDB(list,msg.what);
                        }
                    }
                } else if (msg.what == 65543) {        //获得子维度部门
                    String json = msg.obj.toString();
                    if (JsonUtils.IsJSONObject(json)) {
                        CommonResp resp = JsonUtils.parseObject(json, CommonResp.class);
                        if (resp.isResult()) {
                            list = JsonUtils.parseArray(resp.getData(), BureauInfo.class);
                            insertDB(list,msg.what);
                        }
                    }
                } else if (msg.what == 65544) {        //获得业务形态
                    String json = msg.obj.toString();
                    if (JsonUtils.IsJSONObject(json)) {
                        CommonResp resp = JsonUtils.parseObject(json, CommonResp.class);
                        if (resp.isResult()) {
                            // Business formats are kept as the raw data value through ActManager;
                            // 65544 has no branch in insertDB.
                            ActManager.setBusinessFormats(mContext, resp.getData());
                        }
                    }
                }
            }
        };
    }

    /**
     * 插入数据库
     */

    private void insertDB(final List<?> list, final int msgWhat) {
        // The block is queued on greenDAO's async session and runs inside one transaction, so each
        // delete and the insert after it commit as one unit; insertDB returns before that write is
        // done.
        App.getInstances().getDaoSession().startAsyncSession().runInTx(() -> {
            // Codes 65537 and 65544 never reach here; any unmatched code runs an empty
            // transaction.
            if (msgWhat == 65538) {         //街道信息
                AreaInfoDao areaDao = App.getInstances().getDaoSession().getAreaInfoDao();
                // The table is cleared first, so the server list becomes its full contents; an
                // empty list leaves the table empty.
                areaDao.deleteAll();
                // The cast is unchecked and relies on the handler having parsed this list as
                // AreaInfo for code 65538.
                areaDao.insertInTx((List<AreaInfo>) list);
            } else if (msgWhat == 65539) {     //厨师信息
                ChefInfoDao chefDao = App.getInstances().getDaoSession().getChefInfoDao();
                chefDao.deleteAll();
                chefDao.insertInTx((List<ChefInfo>) list);
            } else if (msgWhat == 65540) { //帮厨信息
                AssistantInfoDao assistantDao = App.getInstances().getDaoSession().getAssistantInfoDao();
                assistantDao.deleteAll();
                assistantDao.insertInTx((List<AssistantInfo>) list);
            } else if (msgWhat == 65541) {  //街道信息
                // AreaInfo2 holds the account's area list, kept apart from the full AreaInfo list
                // above.
                AreaInfo2Dao areaInfo2Dao = App.getInstances().getDaoSession().getAreaInfo2Dao();
                areaInfo2Dao.deleteAll();
                areaInfo2Dao.insertInTx((List<AreaInfo2>) list);
            } else if (msgWhat == 65542) { //管理人员的信息
                PeopleInfoDao peopleInfoDao = App.getInstances().getDaoSession().getPeopleInfoDao();
                peopleInfoDao.deleteAll();
                // Rows stored here include the pinyin field set in the handler.
                peopleInfoDao.insertInTx((List<PeopleInfo>) list);
            } else if (msgWhat == 65543) {  //子维度部门
                BureauInfoDao bureauInfoDao = App.getInstances().getDaoSession().getBureauInfoDao();
                bureauInfoDao.deleteAll();
                bureauInfoDao.insertInTx((List<BureauInfo>) list);
            }
        });
    }

}
