/*
 * Schema migration that adds the nullable documentFileUri text column to FileEntity; rows already
 * present get NULL.
 */
package app.filedb;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration1To2 extends Migration {

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `FileEntity` ADD COLUMN `documentFileUri` TEXT DEFAULT NULL");
    }

    public Migration1To2(int i, int i2) {
        super(i, i2);
    }
}
