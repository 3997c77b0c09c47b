package app.filedb;

import com.britefen.zip.data.database.AppDataBaseKt$MIGRATIONS_1_2$1;

public abstract class Migrations {

    /**
     * One shared instance, created when this class is first initialized.
     */
    public static final AppDataBaseKt$MIGRATIONS_1_2$1 migration1To2 = new AppDataBaseKt$MIGRATIONS_1_2$1();

}
