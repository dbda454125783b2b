/*
 * Stores and validates VrContent objects in Realm. Each realmGet$/realmSet$ override reads or
 * writes one column of the row behind proxyState, and the column indexes come from the ak instance
 * passed to the constructor. initTable builds the "class_VrContent" table with 19 columns.
 * validateTable checks an existing table against that same layout and returns an ak, the type the
 * constructor casts its argument to. copyOrUpdate and copy move a standalone VrContent into a
 * Realm field by field; createDetachedCopy makes an unmanaged copy up to a depth limit. Both kinds
 * of copy use caches keyed by the source object, and equals and hashCode identify a proxy by its
 * realm value, table name and row value.
 */
package io.realm;

import com.evrator.android.db.model.VrContent;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.Table;
import io.realm.internal.b_2;
import io.realm.internal.j;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends VrContent so callers can use a proxy wherever a VrContent is expected, while every field
 * access goes through the Realm row instead of plain Java fields.
 */
public class VrContentRealmProxy extends VrContent
    implements al, j {

    /**
     * Holds the 19 persisted field names in the same order as the column slots a through s in
     * columnInfo and the columns added in initTable; the list cannot be modified.
     */
    private static final List<String> fieldNames;
    static {
        // The list is filled once, in class-initialisation order, and then wrapped, so its order
        // is fixed for the life of the class.
        List<String> list = new ArrayList<>();
        list.add("duration");
        list.add("contentId");
        list.add("title");
        list.add("type");
        list.add("posterImageUrl");
        list.add("downLoadTime");
        list.add("filesize");
        list.add("downloadState");
        list.add("downloadFilesize");
        list.add("filePath");
        list.add("downLoadUrl");
        list.add("packageName");
        list.add("author");
        list.add("imageFilePath");
        list.add("versionName");
        list.add("updateTime");
        list.add("level");
        list.add("versionCode");
        list.add("downloadId");
        fieldNames = Collections.unmodifiableList(list);
    }

    /**
     * Maps each field to its column index: a is duration, b is contentId and so on through s for
     * downloadId, following the order of fieldNames.
     */
    private final ak columnInfo;
    /**
     * Gives access both to the owning realm, through a(), and to the backing row, through b();
     * every accessor below goes through both.
     */
    private final k<VrContent> proxyState;

    /**
     * The argument must really be an ak; any other b_2 subtype makes the cast throw
     * ClassCastException here, before proxyState is built.
     */
    VrContentRealmProxy(b_2 columnInfo) {
        this.columnInfo = (ak) columnInfo;
        // Passes this proxy together with VrContent.class so the state object knows the model type
        // and which instance it serves.
        this.proxyState = new k<VrContent>(VrContent.class, this);
    }

    /**
     * Long setters write the value straight into the row at the column index from columnInfo; they
     * have no null branch because a primitive cannot be null.
     */
    @Override
    public void realmSet$duration(long value) {
        // Every accessor calls proxyState.a().f() before it touches the row, so any check that
        // call makes runs ahead of each read and write.
        proxyState.a().f();
        proxyState.b().a(columnInfo.a, value);
    }

    @Override
    public long realmGet$duration() {
        proxyState.a().f();
        // The row hands back integer columns as long; for this long field the cast keeps the value
        // unchanged.
        return (long) proxyState.b().c(columnInfo.a);
    }

    /**
     * String setters split on null: a null value goes to m(column), which is how this proxy stores
     * an absent string. Any other value goes to the two-argument a(column, value).
     */
    @Override
    public void realmSet$contentId(String value) {
        proxyState.a().f();
        // The null branch matters because initTable creates every string column as nullable (flag
        // true), so null is a legal stored value and cannot be passed to the value overload.
        if (value == null) {
            proxyState.b().m(columnInfo.b);
        } else {
            proxyState.b().a(columnInfo.b, value);
        }
    }

    @Override
    public String realmGet$contentId() {
        proxyState.a().f();
        // Reads the string column through h(column); the cast does not change the value, and what
        // a null cell yields is decided by h, not here.
        return (java.lang.String) proxyState.b().h(columnInfo.b);
    }

    @Override
    public void realmSet$title(String value) {
        proxyState.a().f();
        if (value == null) {
            proxyState.b().m(columnInfo.c);
        } else {
            proxyState.b().a(columnInfo.c, value);
        }
    }

    @Override
    public String realmGet$title() {
        proxyState.a().f();
        return (java.lang.String) proxyState.b().h(columnInfo.c);
    }

    /**
     * Same null/value split as contentId, here for column d.
     */
    @Override
    public void realmSet$type(String value) {
        proxyState.a().f();
        if (value == null) {
            proxyState.b().m(columnInfo.d);
        } else {
            proxyState.b().a(columnInfo.d, value);
        }
    }

    @Override
    public String realmGet$type() {
        proxyState.a().f();
        return (java.lang.String) proxyState.b().h(columnInfo.d);
    }

    @Override
    public void realmSet$posterImageUrl(String value) {
        proxyState.a().f();
        if (value == null) {
            proxyState.b().m(columnInfo.e);
        } else {
            proxyState.b().a(columnInfo.e, value);
        }
    }

    @Override
    public String realmGet$posterImageUrl() {
        proxyState.a().f();
        return (java.lang.String) proxyState.b().h(columnInfo.e);
    }

    /**
     * downLoadTime is stored in column f as a plain integer column created with the non-nullable
     * flag in initTable.
     */
    @Override
    public void realmSet$downLoadTime(long value) {
        proxyState.a().f();
        proxyState.b().a(columnInfo.f, value);
    }

    @Override
    public long realmGet$downLoadTime() {
        proxyState.a().f();
        return (long) proxyState.b().c(columnInfo.f);
    }

    @Override
    public void realmSet$filesize(long value) {
        proxyState.a().f();
        proxyState.b().a(columnInfo.g, value);
    }

    @Override
    public long realmGet$filesize() {
        proxyState.a().f();
        return (long) proxyState.b().c(columnInfo.g);
    }

    /**
     * downloadState is a string column (h), not an integer, so it goes through the same null-aware
     * path as the other strings.
     */
    @Override
    public void realmSet$downloadState(String value) {
        proxyState.a().f();
        if (value == null) {
            proxyState.b().m(columnInfo.h);
        } else {
            proxyState.b().a(columnInfo.h, value);
        }
    }

    @Override
    public String realmGet$downloadState() {
        proxyState.a().f();
        return (java.lang.String) proxyState.b().h(columnInfo.h);
    }

    /**
     * downloadFilesize uses column i and is written directly, like filesize in column g.
     */
    @Override
    public void realmSet$downloadFilesize(long value) {
        proxyState.a().f();
        proxyState.b().a(columnInfo.i, value);
    }

    @Override
    public long realmGet$downloadFilesize() {
        proxyState.a().f();
        return (long) proxyState.b().c(columnInfo.i);
    }

    @Override
    public void realmSet$filePath(String value) {
        proxyState.a().f();
        if (value == null) {
            proxyState.b().m(columnInfo.j);
        } else {
            proxyState.b().a(columnInfo.j, value);
        }
    }

    @Override
    public String realmGet$filePath() {
        proxyState.a().f();
        return (java.lang.String) proxyState.b().h(columnInfo.j);
    }

    /**
     * downLoadUrl lives in column k; a null URL is stored through m(k).
     */
    @Override
    public void realmSet$downLoadUrl(String value) {
        proxyState.a().f();
        if (value == null) {
            proxyState.b().m(columnInfo.k);
        } else {
            proxyState.b().a(columnInfo.k, value);
        }
    }

    @Override
    public String realmGet$downLoadUrl() {
        proxyState.a().f();
        return (java.lang.String) proxyState.b().h(columnInfo.k);
    }

    @Override
    public void realmSet$packageName(String value) {
        proxyState.a().f();
        if (value == null) {
            proxyState.b().m(columnInfo.l);
        } else {
            proxyState.b().a(columnInfo.l, value);
        }
    }

    @Override
    public String realmGet$packageName() {
        proxyState.a().f();
        return (java.lang.String) proxyState.b().h(columnInfo.l);
    }

    @Override
    public void realmSet$author(String value) {
        proxyState.a().f();
        if (value == null) {
            proxyState.b().m(columnInfo.m);
        } else {
            proxyState.b().a(columnInfo.m, value);
        }
    }

    @Override
    public String realmGet$author() {
        proxyState.a().f();
        return (java.lang.String) proxyState.b().h(columnInfo.m);
    }

    @Override
    public void realmSet$imageFilePath(String value) {
        proxyState.a().f();
        if (value == null) {
            proxyState.b().m(columnInfo.n);
        } else {
            proxyState.b().a(columnInfo.n, value);
        }
    }

    @Override
    public String realmGet$imageFilePath() {
        proxyState.a().f();
        return (java.lang.String) proxyState.b().h(columnInfo.n);
    }

    @Override
    public void realmSet$versionName(String value) {
        proxyState.a().f();
        if (value == null) {
            proxyState.b().m(columnInfo.o);
        } else {
            proxyState.b().a(columnInfo.o, value);
        }
    }

    @Override
    public String realmGet$versionName() {
        proxyState.a().f();
        return (java.lang.String) proxyState.b().h(columnInfo.o);
    }

    /**
     * updateTime in column p follows the long pattern: written and read as a 64-bit integer with
     * no null branch.
     */
    @Override
    public void realmSet$updateTime(long value) {
        proxyState.a().f();
        proxyState.b().a(columnInfo.p, value);
    }

    @Override
    public long realmGet$updateTime() {
        proxyState.a().f();
        return (long) proxyState.b().c(columnInfo.p);
    }

    /**
     * level is an int field stored in an INTEGER column; validateTable expects INTEGER for it and
     * rejects nullable columns.
     */
    @Override
    public void realmSet$level(int value) {
        proxyState.a().f();
        proxyState.b().a(columnInfo.q, value);
    }

    @Override
    public int realmGet$level() {
        proxyState.a().f();
        // The long read back is narrowed to int, which keeps only the low 32 bits; a value written
        // through the int setter comes back unchanged.
        return (int) proxyState.b().c(columnInfo.q);
    }

    @Override
    public void realmSet$versionCode(int value) {
        proxyState.a().f();
        proxyState.b().a(columnInfo.r, value);
    }

    /**
     * versionCode is read the same way as level, from column r with the same int narrowing.
     */
    @Override
    public int realmGet$versionCode() {
        proxyState.a().f();
        return (int) proxyState.b().c(columnInfo.r);
    }

    @Override
    public void realmSet$downloadId(long value) {
        proxyState.a().f();
        proxyState.b().a(columnInfo.s, value);
    }

    /**
     * downloadId in column s is the last of the 19 columns and is read as a full long.
     */
    @Override
    public long realmGet$downloadId() {
        proxyState.a().f();
        return (long) proxyState.b().c(columnInfo.s);
    }

    /**
     * Exposes proxyState through the j interface; copyOrUpdate uses this to compare another
     * object's realm with the target realm.
     */
    @Override
    public k g_() {
        return proxyState;
    }

    /**
     * Returns an object that belongs to the given realm. An object already in that realm is
     * returned as is, one already copied in this pass is taken from the cache, and anything else
     * is copied through copy.
     */
    public static VrContent copyOrUpdate(l realm, VrContent object, boolean update,
            Map<aa, j> cache) {
        // Rejects an object whose realm has a different c value from the target realm, throwing
        // IllegalArgumentException with the cross-thread message before any lookup or copy.
        if (object instanceof j
                && ((j) object).g_().a() != null
                && ((j) object).g_().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other"
                    + " threads cannot be copied into this Realm instance.");
        }
        // An object whose realm reports the same g() string as the target realm needs no copy, so
        // the same instance is returned.
        if (object instanceof j
                && ((j) object).g_().a() != null
                && ((j) object).g_().a().g().equals(realm.g())) {
            return object;
        }
        // The cache is keyed by the source object, so passing the same standalone instance twice
        // in one call chain yields one managed object, not two.
        final j cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (VrContent) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed VrContent and copies all 19 fields into it through the al accessors,
     * unless the cache already holds a managed copy of this source.
     */
    public static VrContent copy(l realm, VrContent newObject, boolean update,
            Map<aa, j> cache) {
        final j realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (VrContent) realmObject;
        } else {
            // The new object comes from realm.a(VrContent.class); its fields are then set one by
            // one, since only the accessors write to the row.
            VrContent realmObject2 = realm.a(VrContent.class);
            // The cache entry is stored before any field is copied, so a later lookup of the same
            // source during the copy finds this object instead of making a second one.
            cache.put(newObject, (j) realmObject2);
            ((al) realmObject2).realmSet$duration(((al) newObject).realmGet$duration());
            ((al) realmObject2).realmSet$contentId(((al) newObject).realmGet$contentId());
            ((al) realmObject2).realmSet$title(((al) newObject).realmGet$title());
            ((al) realmObject2).realmSet$type(((al) newObject).realmGet$type());
            ((al) realmObject2).realmSet$posterImageUrl(((al) newObject).realmGet$posterImageUrl());
            ((al) realmObject2).realmSet$downLoadTime(((al) newObject).realmGet$downLoadTime());
            ((al) realmObject2).realmSet$filesize(((al) newObject).realmGet$filesize());
            ((al) realmObject2).realmSet$downloadState(((al) newObject).realmGet$downloadState());
            ((al) realmObject2).realmSet$downloadFilesize(((al) newObject).realmGet$downloadFilesize());
            ((al) realmObject2).realmSet$filePath(((al) newObject).realmGet$filePath());
            ((al) realmObject2).realmSet$downLoadUrl(((al) newObject).realmGet$downLoadUrl());
            ((al) realmObject2).realmSet$packageName(((al) newObject).realmGet$packageName());
            ((al) realmObject2).realmSet$author(((al) newObject).realmGet$author());
            ((al) realmObject2).realmSet$imageFilePath(((al) newObject).realmGet$imageFilePath());
            ((al) realmObject2).realmSet$versionName(((al) newObject).realmGet$versionName());
            ((al) realmObject2).realmSet$updateTime(((al) newObject).realmGet$updateTime());
            ((al) realmObject2).realmSet$level(((al) newObject).realmGet$level());
            ((al) realmObject2).realmSet$versionCode(((al) newObject).realmGet$versionCode());
            ((al) realmObject2).realmSet$downloadId(((al) newObject).realmGet$downloadId());
            // The object returned is the managed one; the source newObject is only read and is not
            // changed.
            return realmObject2;
        }
    }

    // Creates the table with all its columns if it does not exist yet.
    public static Table initTable(io.realm.internal.f sharedRealm) {
        // Strings are created with the nullable flag true and integers with false; validateTable
        // later demands this same pairing, so changing one side alone makes every open throw
        // RealmMigrationNeededException.
        Table table;
        // The columns are added only when the table does not exist yet; an existing table is
        // returned without any column being added or checked.
        if (!sharedRealm.a("class_VrContent")) {
            table = sharedRealm.b("class_VrContent");
            // Columns are added in the order duration, contentId, title and so on through
            // downloadId, the same order as fieldNames and columnInfo slots a to s.
            table.a(RealmFieldType.INTEGER, "duration", false);
            table.a(RealmFieldType.STRING, "contentId", true);
            table.a(RealmFieldType.STRING, "title", true);
            table.a(RealmFieldType.STRING, "type", true);
            table.a(RealmFieldType.STRING, "posterImageUrl", true);
            table.a(RealmFieldType.INTEGER, "downLoadTime", false);
            table.a(RealmFieldType.INTEGER, "filesize", false);
            table.a(RealmFieldType.STRING, "downloadState", true);
            table.a(RealmFieldType.INTEGER, "downloadFilesize", false);
            table.a(RealmFieldType.STRING, "filePath", true);
            table.a(RealmFieldType.STRING, "downLoadUrl", true);
            table.a(RealmFieldType.STRING, "packageName", true);
            table.a(RealmFieldType.STRING, "author", true);
            table.a(RealmFieldType.STRING, "imageFilePath", true);
            table.a(RealmFieldType.STRING, "versionName", true);
            table.a(RealmFieldType.INTEGER, "updateTime", false);
            table.a(RealmFieldType.INTEGER, "level", false);
            table.a(RealmFieldType.INTEGER, "versionCode", false);
            table.a(RealmFieldType.INTEGER, "downloadId", false);
            table.b("");
        } else {
            // For an existing table only the lookup is done; checking its columns is left to
            // validateTable.
            table = sharedRealm.b("class_VrContent");
        }
        return table;
    }

    /**
     * Checks that the stored table matches this model. It throws RealmMigrationNeededException on
     * the first mismatch, otherwise it returns the column info built from the table.
     */
    public static ak validateTable(io.realm.internal.f sharedRealm) {
        // A missing table fails at once, before the column count or any single field is looked at.
        if (!sharedRealm.a("class_VrContent")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "The 'VrContent' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_VrContent");
        // Reads the stored column count and compares it with the 19 fields this model declares.
        final long columnCount = table.c();
        // An exact count is required: a table with 18 or 20 columns fails here with "expected 19
        // but was 18" (or 20), even if all 19 expected fields exist.
        if (columnCount != 19) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field count does not match - expected 19 but was " + columnCount);
        }
        // Builds a name-to-type map so each field can be found by name no matter where its column
        // sits in the stored table.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            // Column names come from b(i) and types from c(i); if two columns shared a name, the
            // later one would overwrite the earlier in the map.
            columnTypes.put(table.b(i), table.c(i));
        }

        // columnInfo is built from the table before the per-field checks, so the nullability
        // checks below can use its column indexes.
        final ak columnInfo = new ak(sharedRealm.f(), table);

        // Each field then passes three checks in turn: it is present, it has the expected type,
        // and its nullability matches what initTable creates.
        if (!columnTypes.containsKey("duration")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'duration' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("duration") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'long' for field 'duration' in existing Realm file.");
        }
        // table.a(index) is used as the nullability test. An integer column fails when it returns
        // true, because a primitive long cannot hold null.
        if (table.a(columnInfo.a)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'duration' does support null values in the existing Realm file. Use corresponding boxed type for field 'duration' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("contentId")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'contentId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("contentId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'String' for field 'contentId' in existing Realm file.");
        }
        // For strings the test is reversed: the column must report true, matching the nullable
        // flag initTable gives every string column.
        if (!table.a(columnInfo.b)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'contentId' is required. Either set @Required to field 'contentId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("title")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'title' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("title") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'String' for field 'title' in existing Realm file.");
        }
        if (!table.a(columnInfo.c)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'title' is required. Either set @Required to field 'title' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("type")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("type") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'String' for field 'type' in existing Realm file.");
        }
        if (!table.a(columnInfo.d)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'type' is required. Either set @Required to field 'type' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("posterImageUrl")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'posterImageUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("posterImageUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'String' for field 'posterImageUrl' in existing Realm file.");
        }
        if (!table.a(columnInfo.e)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'posterImageUrl' is required. Either set @Required to field 'posterImageUrl' or migrate using RealmObjectSchema.setNullable().");
        }
        // downLoadTime goes through the same three integer checks as duration, using column f for
        // the nullability test.
        if (!columnTypes.containsKey("downLoadTime")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'downLoadTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("downLoadTime") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'long' for field 'downLoadTime' in existing Realm file.");
        }
        // A nullable downLoadTime column is rejected, because realmGet$downLoadTime returns a
        // primitive.
        if (table.a(columnInfo.f)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'downLoadTime' does support null values in the existing Realm file. Use corresponding boxed type for field 'downLoadTime' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("filesize")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'filesize' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("filesize") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'long' for field 'filesize' in existing Realm file.");
        }
        if (table.a(columnInfo.g)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'filesize' does support null values in the existing Realm file. Use corresponding boxed type for field 'filesize' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("downloadState")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'downloadState' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("downloadState") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'String' for field 'downloadState' in existing Realm file.");
        }
        if (!table.a(columnInfo.h)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'downloadState' is required. Either set @Required to field 'downloadState' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("downloadFilesize")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'downloadFilesize' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("downloadFilesize") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'long' for field 'downloadFilesize' in existing Realm file.");
        }
        if (table.a(columnInfo.i)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'downloadFilesize' does support null values in the existing Realm file. Use corresponding boxed type for field 'downloadFilesize' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("filePath")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'filePath' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("filePath") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'String' for field 'filePath' in existing Realm file.");
        }
        if (!table.a(columnInfo.j)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'filePath' is required. Either set @Required to field 'filePath' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("downLoadUrl")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'downLoadUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("downLoadUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'String' for field 'downLoadUrl' in existing Realm file.");
        }
        if (!table.a(columnInfo.k)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'downLoadUrl' is required. Either set @Required to field 'downLoadUrl' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("packageName")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'packageName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("packageName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'String' for field 'packageName' in existing Realm file.");
        }
        if (!table.a(columnInfo.l)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'packageName' is required. Either set @Required to field 'packageName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("author")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'author' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("author") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'String' for field 'author' in existing Realm file.");
        }
        if (!table.a(columnInfo.m)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'author' is required. Either set @Required to field 'author' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("imageFilePath")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'imageFilePath' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("imageFilePath") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'String' for field 'imageFilePath' in existing Realm file.");
        }
        if (!table.a(columnInfo.n)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'imageFilePath' is required. Either set @Required to field 'imageFilePath' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("versionName")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'versionName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("versionName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'String' for field 'versionName' in existing Realm file.");
        }
        if (!table.a(columnInfo.o)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'versionName' is required. Either set @Required to field 'versionName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("updateTime")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'updateTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("updateTime") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'long' for field 'updateTime' in existing Realm file.");
        }
        if (table.a(columnInfo.p)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'updateTime' does support null values in the existing Realm file. Use corresponding boxed type for field 'updateTime' or migrate using RealmObjectSchema.setNullable().");
        }
        // level is declared int but must still be stored as an INTEGER column, the same column
        // type as the long fields.
        if (!columnTypes.containsKey("level")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'level' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // The type message says 'int' for level and versionCode but 'long' for the other integer
        // fields; the check itself is the same INTEGER comparison.
        if (columnTypes.get("level") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'int' for field 'level' in existing Realm file.");
        }
        if (table.a(columnInfo.q)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'level' does support null values in the existing Realm file. Use corresponding boxed type for field 'level' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("versionCode")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'versionCode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("versionCode") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'int' for field 'versionCode' in existing Realm file.");
        }
        if (table.a(columnInfo.r)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'versionCode' does support null values in the existing Realm file. Use corresponding boxed type for field 'versionCode' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("downloadId")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'downloadId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("downloadId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'long' for field 'downloadId' in existing Realm file.");
        }
        if (table.a(columnInfo.s)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'downloadId' does support null values in the existing Realm file. Use corresponding boxed type for field 'downloadId' or migrate using RealmObjectSchema.setNullable().");
        }
        // The returned info is only reached after all 19 fields pass, so callers never get column
        // indexes for a partly matching table.
        return columnInfo;
    }

    /**
     * Returns the same table name that initTable and validateTable use.
     */
    public static String getTableName() {
        return "class_VrContent";
    }

    /**
     * Builds an unmanaged VrContent holding the values of realmObject. The cache maps each source
     * to the copy made so far together with the depth at which it was made.
     */
    public static VrContent createDetachedCopy(VrContent realmObject, int currentDepth,
                                                  int maxDepth,
                                                  Map<aa, io.realm.internal.k<aa>>
                                                          cache) {
        // Returns null both past the depth limit and for a null source; with currentDepth 3 and
        // maxDepth 2 the result is null, with 2 and 2 a copy is made.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        io.realm.internal.k<aa> cachedObject = cache.get(realmObject);
        VrContent unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // Example: a copy first made at depth 3 and now met again at depth 3 or deeper is
                // returned as it is.
                return (VrContent)cachedObject.b;
            }
            // Met again at a shallower depth, say 1 after 3, the same unmanaged instance is reused
            // and its fields are written again below.
            unmanagedObject = (VrContent)cachedObject.b;
            // The stored depth is lowered to the new, shallower value (1 in that example), so
            // later visits at depth 1 or deeper take the early return.
            cachedObject.a = currentDepth;
        } else {
            // A new source gets a fresh unmanaged instance, cached with its depth before the
            // fields are copied.
            unmanagedObject = new VrContent();
            // Putting the entry in first means a repeat visit to the same source during this copy
            // finds it in the cache.
            cache.put(realmObject, new io.realm.internal.k<aa>(currentDepth, unmanagedObject));
        }
        ((al) unmanagedObject).realmSet$duration(((al) realmObject).realmGet$duration());
        ((al) unmanagedObject).realmSet$contentId(((al) realmObject).realmGet$contentId());
        ((al) unmanagedObject).realmSet$title(((al) realmObject).realmGet$title());
        ((al) unmanagedObject).realmSet$type(((al) realmObject).realmGet$type());
        ((al) unmanagedObject).realmSet$posterImageUrl(((al) realmObject).realmGet$posterImageUrl());
        ((al) unmanagedObject).realmSet$downLoadTime(((al) realmObject).realmGet$downLoadTime());
        ((al) unmanagedObject).realmSet$filesize(((al) realmObject).realmGet$filesize());
        ((al) unmanagedObject).realmSet$downloadState(((al) realmObject).realmGet$downloadState());
        ((al) unmanagedObject).realmSet$downloadFilesize(((al) realmObject).realmGet$downloadFilesize());
        ((al) unmanagedObject).realmSet$filePath(((al) realmObject).realmGet$filePath());
        ((al) unmanagedObject).realmSet$downLoadUrl(((al) realmObject).realmGet$downLoadUrl());
        ((al) unmanagedObject).realmSet$packageName(((al) realmObject).realmGet$packageName());
        ((al) unmanagedObject).realmSet$author(((al) realmObject).realmGet$author());
        ((al) unmanagedObject).realmSet$imageFilePath(((al) realmObject).realmGet$imageFilePath());
        ((al) unmanagedObject).realmSet$versionName(((al) realmObject).realmGet$versionName());
        ((al) unmanagedObject).realmSet$updateTime(((al) realmObject).realmGet$updateTime());
        ((al) unmanagedObject).realmSet$level(((al) realmObject).realmGet$level());
        ((al) unmanagedObject).realmSet$versionCode(((al) realmObject).realmGet$versionCode());
        ((al) unmanagedObject).realmSet$downloadId(((al) realmObject).realmGet$downloadId());

        // All 19 fields are copied by value; the result has no proxy state, so later changes to
        // the row do not reach it.
        return unmanagedObject;
    }

    /**
     * Combines the realm's g() string, the table name and the row value, the same three inputs
     * equals compares, so equal proxies get equal hash codes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.a().g();
        String tableName = proxyState.b().b().k();
        long rowIndex = proxyState.b().c();

        // Starts at 17 and mixes in each part with a factor of 31; a null string adds 0 instead of
        // throwing.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row value into an int by XORing the high half into the low half. For
        // example, 4294967297 (2^32+1) gives 4294967296, and the cast to int leaves 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share the same realm g() string, table name and row value;
     * the field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() is compared, not instanceof, so only another proxy of exactly this class can
        // be equal; a plain unmanaged VrContent never is.
        if (o == null || getClass() != o.getClass()) return false;

        VrContentRealmProxy aVrContent = (VrContentRealmProxy)o;

        String path = proxyState.a().g();
        String otherPath = aVrContent.proxyState.a().g();
        // Null-aware comparison: two null strings count as equal, but null against non-null does
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().k();
        String otherTableName = aVrContent.proxyState.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row values are compared as longs last, after both string checks have passed.
        if (proxyState.b().c() != aVrContent.proxyState.b().c()) return false;

        return true;
    }
}
