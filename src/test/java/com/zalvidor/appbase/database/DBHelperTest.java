/*
 * Uses DBHelper.DBFileHelper with a two-column notes table. Rows go in through the ORMLite DAO, a
 * later createTableIfNotExits leaves them alone, and clearCache empties the table while leaving it
 * usable.
 */
package com.zalvidor.appbase.database;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {
    @DatabaseTable(tableName = "notes")
    public static class Note {
        @DatabaseField(generatedId = true)
        int id;
        @DatabaseField
        String text;
        /**
         * ORMLite builds rows read back from queries through this public no-argument constructor.
         */
        public Note() { }
        Note(String text) { this.text = text; }
    }

    @Test
    public void daoStoresRowsAndClearCacheEmptiesTheTable() throws Exception {
        DBHelper.DBFileHelper db = DBHelper.DBFileHelper.getInstance();
        Dao<Note, Integer> dao = db.getDao(Note.class);
        dao.create(new Note("a"));
        dao.create(new Note("b"));
        // Called after two inserts, it must not drop or recreate the table; the count of 2 below
        // shows the rows survive.
        db.createTableIfNotExits(Note.class);
        assertEquals(2, dao.countOf());
        assertEquals("b", dao.queryForEq("text", "b").get(0).text);
        db.clearCache(Note.class);
        assertEquals(0, dao.countOf());
        // A row can still be inserted after clearCache, so the table itself remains and only its
        // rows were removed.
        dao.create(new Note("c"));
        assertEquals(1, dao.countOf());
    }
}
