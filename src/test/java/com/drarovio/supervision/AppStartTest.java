/*
 * Checks that the application object from AppTest's app() is the one App.getInstances() returns
 * and that its DaoSession can write and read database rows.
 */
package com.drarovio.supervision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.drarovio.supervision.struct.BureauInfo;

import org.junit.Test;

import java.util.Collections;

public class AppStartTest extends AppTest {

    @Test
    public void onCreateOpensTheDatabaseAndLibraries() {
        assertSame(app(), App.getInstances());
        BureauInfo info = new BureauInfo();
        info.setId(7);
        info.setName("城南分局");
        app().getDaoSession().getBureauInfoDao().insertInTx(Collections.singletonList(info));
        // get(0) assumes the bureau table starts empty, so the row inserted above is the first one
        // loaded.
        assertEquals("城南分局", app().getDaoSession().getBureauInfoDao().loadAll().get(0).getName());
        assertNotNull(app().getDaoSession().getPeopleInfoDao());
    }
}
