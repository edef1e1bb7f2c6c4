// Stand-in for WCDB (com.tencent.wcdb, native-only): not the real library; it hands on to android.database.sqlite.
// Only the members db/SqlDBHelp, db/SearchDao and db/CommunicationSearchDao call.
package com.tencent.wcdb;

public interface Cursor extends android.database.Cursor {
}
