/*
 * Checks that the data broadcast receiver fills the local database from the test server, for both
 * of its actions. Each test sends the broadcast, polls until the expected tables and directory
 * entries are non-empty, then compares counts or fields with the server's collections.
 */
package com.drarovio.supervision.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.drarovio.supervision.AppTest;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.dao.DaoSession;
import com.drarovio.supervision.struct.check.PeopleInfo;

import org.junit.Test;

public class DataReceiverTest extends AppTest {

    /**
     * Builds an explicit intent aimed at DataReceiver, so only that receiver gets the given
     * action.
     */
    private static void send(String action) {
        app().sendBroadcast(new Intent(app(), DataReceiver.class).setAction(action));
    }

    @Test
    public void noTokenBroadcastFillsDictionaryAndFeastTables() {
        DaoSession dao = app().getDaoSession();
        send(DataReceiver.NoToken);
        // The receiver works in the background, so the test polls until the directory and all
        // three tables hold data before asserting anything.
        waitUntil(() -> ActManager.getDirectory(app()).catering_business_format != null
                && !dao.getAreaInfoDao().loadAll().isEmpty() && !dao.getChefInfoDao().loadAll().isEmpty()
                && !dao.getAssistantInfoDao().loadAll().isEmpty());
        assertFalse(ActManager.getDirectory(app()).drug_dealing_type.isEmpty());
        // Row count must match the server's "areas" collection exactly, so duplicated or dropped
        // rows fail.
        assertEquals(server.collection("areas").size(), dao.getAreaInfoDao().loadAll().size());
    }

    @Test
    public void withTokenBroadcastFillsPeopleBureausAndKinds() {
        // Logs in first, as this action loads data that needs a signed-in user.
        loginAs("admin");
        DaoSession dao = app().getDaoSession();
        send(DataReceiver.WithToken);
        waitUntil(() -> !dao.getPeopleInfoDao().loadAll().isEmpty() && !dao.getBureauInfoDao().loadAll().isEmpty()
                && !ActManager.getBusinessFormats(app()).isEmpty() && !dao.getAreaInfo2Dao().loadAll().isEmpty());
        PeopleInfo first = dao.getPeopleInfoDao().loadAll().get(0);
        assertEquals(server.collection("people").get(0).get("name"), first.getName());
        // The pinyin field must be built from lowercase letters only, with no spaces, digits or
        // tone marks.
        assertTrue(first.getPinyin().matches("[a-z]+"));
        assertEquals(server.collection("bureaus").size(), dao.getBureauInfoDao().loadAll().size());
    }
}
