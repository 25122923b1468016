/*
 * Exercises the file and database managers through the bridge names FSPlugin and SQLitePlugin.
 * Each test starts the app fresh and reads the replies as IBridge JavaScript. Text and JSON
 * results arrive as one JSON string argument, so the expected strings show their inner quotes
 * escaped.
 */
package com.cyvalia.meteor_neutrino_boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * FSPlugin and SQLitePlugin, from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class FilesAndSqlTest {

    private final Launcher app = new Launcher().start();

    @Test
    public void filesWrittenAreReadExistAndListed() {
        // The data contains quotes, to show they survive the write and come back escaped the same
        // way from read.
        assertEquals(Arrays.asList("IBridge.success(\"1\");"), app.call("FSPlugin", "write", "[{\"path\":\"notes/a.txt\",\"data\":\"say \\\"hi\\\"\"}]"));
        app.call("FSPlugin", "write", "[{\"path\":\"notes/b.txt\",\"data\":\"two\"}]");
        assertEquals(Arrays.asList("IBridge.success(\"3\",\"say \\\"hi\\\"\");"), app.call("FSPlugin", "read", "[{\"path\":\"notes/a.txt\"}]"));
        assertEquals(Arrays.asList("IBridge.success(\"4\",\"true\");"), app.call("FSPlugin", "exists", "[{\"path\":\"notes/b.txt\"}]"));
        String listed = app.call("FSPlugin", "list", "[{\"path\":\"notes\"}]").get(0);
        // Either order is accepted, because the file system's listing order is not fixed.
        assertTrue(listed, listed.equals("IBridge.success(\"5\",\"[\\\"a.txt\\\",\\\"b.txt\\\"]\");")
                || listed.equals("IBridge.success(\"5\",\"[\\\"b.txt\\\",\\\"a.txt\\\"]\");"));
    }

    @Test
    public void readOfAMissingFileAnswersError() {
        // A missing file gives Cannot read with the path, while exists answers false.
        assertEquals(Arrays.asList("IBridge.error(\"1\",\"Cannot read none.txt\");"), app.call("FSPlugin", "read", "[{\"path\":\"none.txt\"}]"));
        assertEquals(Arrays.asList("IBridge.success(\"2\",\"false\");"), app.call("FSPlugin", "exists", "[{\"path\":\"none.txt\"}]"));
    }

    private String sql(String sql, String params) {
        // Builds the JSON by concatenation, so sql must not contain double quotes; params is
        // pasted in as JSON array text.
        return app.call("SQLitePlugin", "executeSql", "[{\"name\":\"app.db\",\"sql\":\"" + sql + "\",\"params\":" + params + "}]").get(0);
    }

    @Test
    public void statementsRunWithParametersAndRowsOutliveClose() {
        assertEquals("IBridge.success(\"1\");", app.call("SQLitePlugin", "open", "[{\"name\":\"app.db\"}]").get(0));
        // Even a statement without rows answers with an empty JSON array.
        assertEquals("IBridge.success(\"2\",\"[]\");", sql("CREATE TABLE t (id INTEGER, name TEXT, score REAL)", "[]"));
        sql("INSERT INTO t VALUES (?, ?, ?)", "[1, \"one\", 1.5]");
        // The apostrophe goes in as a bound string, and null goes in as a bound NULL that reads
        // back as JSON null.
        sql("INSERT INTO t VALUES (?, ?, ?)", "[2, \"it's\", null]");
        assertEquals("IBridge.success(\"5\",\"[{\\\"id\\\":2,\\\"name\\\":\\\"it's\\\",\\\"score\\\":null}]\");",
                sql("SELECT * FROM t WHERE id = ?", "[2]"));
        assertEquals("IBridge.success(\"6\");", app.call("SQLitePlugin", "close", "[{\"name\":\"app.db\"}]").get(0));
        // executeSql reopens the closed database by name, so the earlier rows are still there.
        assertEquals("IBridge.success(\"7\",\"[{\\\"id\\\":1,\\\"name\\\":\\\"one\\\",\\\"score\\\":1.5}]\");",
                sql("SELECT * FROM t WHERE name = ?", "[\"one\"]"));
    }

    @Test
    public void badStatementAnswersTheDatabaseError() {
        String reply = sql("SELEC nothing", "[]");
        // The reply carries SQLite's own message; only its start is checked, since the rest may
        // vary.
        assertTrue(reply, reply.startsWith("IBridge.error(\"1\",\"near \\\"SELEC\\\": syntax error"));
    }
}
