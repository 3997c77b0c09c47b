/*
 * Exposes the 1-to-2 migration held in AppDataBaseKt as a static field.
 */
package app.filedb;

import androidx.room.migration.Migration;


public abstract class Migrations {

    public static final Migration migration1To2 = AppDataBaseKt.MIGRATIONS_1_2;

}
