/*
 * Maps `PrinterDataBaseBean` entities to a three-column SQLite table keyed by vendor id, using
 * greenDAO's `AbstractDao`. On write, `bindValues` places each non-null field into positional
 * parameters 1 to 3 and turns the inner-bean list into one text value through the shared
 * converter. On read, `readEntity` takes the columns at `offset`+0 to +2 and converts the text
 * back into a list. `createTable` must have run on the database before the DAO reads or writes
 * rows.
 */
package com.calvolor.merchant.bean.result;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PRINTER_DATA_BASE_BEAN".
*/
public class PrinterDataBaseBeanDao extends AbstractDao<PrinterDataBaseBean, String> {

    /**
     * Must match the quoted table name used in `createTable` and `dropTable`; changing one without
     * the others points the DAO at a different table.
     */
    public static final String TABLENAME = "PRINTER_DATA_BASE_BEAN";

    /**
     * Properties of entity PrinterDataBaseBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only `VendorId` has the primary-key flag set, matching `VENDOR_ID TEXT PRIMARY KEY` in
         * `createTable`. Each ordinal is the column's cursor offset in `readEntity`, and the
         * ordinal plus one is its bind index, so ordinal 2 is bind index 3.
         */
        public final static Property VendorId = new Property(0, String.class, "vendorId", true, "VENDOR_ID");
        public final static Property InnerBean = new Property(1, String.class, "innerBean", false, "INNER_BEAN");
        public final static Property BluetoothAddr = new Property(2, String.class, "bluetoothAddr", false, "BLUETOOTH_ADDR");
    }

    /**
     * One converter instance serves both directions: it turns the inner-bean list into the single
     * `INNER_BEAN` text on write and back into a list on read.
     */
    private final PrinterDataBaseBean.BindPrinterInnerBeanConverter innerBeanConverter = new PrinterDataBaseBean.BindPrinterInnerBeanConverter();

    public PrinterDataBaseBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PrinterDataBaseBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With `ifNotExists` true the SQL becomes `CREATE TABLE IF NOT EXISTS ...`, so calling it
        // on a database that already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must stay in step with the `Properties` ordinals, the bind indices
        // and the cursor offsets below.
        db.execSQL("CREATE TABLE " + constraint + "\"PRINTER_DATA_BASE_BEAN\" (" +
                "\"VENDOR_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: vendorId
                "\"INNER_BEAN\" TEXT," + // 1: innerBean
                "\"BLUETOOTH_ADDR\" TEXT);"); // 2: bluetoothAddr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRINTER_DATA_BASE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PrinterDataBaseBean entity) {
        // Null fields are skipped rather than bound, so without this clear a reused statement
        // would keep the previous entity's value at that index; a cleared parameter binds as SQL
        // NULL.
        stmt.clearBindings();
 
        String vendorId = entity.getVendorId();
        if (vendorId != null) {
            // A null `vendorId` leaves index 1 unbound, and the NOT NULL primary key then rejects
            // the row.
            stmt.bindString(1, vendorId);
        }
 
        List<BindPrinterBean.BindPrinterInnerBean> innerBean = entity.getInnerBean();
        if (innerBean != null) {
            // The converter is only called for a non-null list; a null list leaves the column
            // NULL.
            stmt.bindString(2, innerBeanConverter.convertToDatabaseValue(innerBean));
        }
 
        String bluetoothAddr = entity.getBluetoothAddr();
        if (bluetoothAddr != null) {
            stmt.bindString(3, bluetoothAddr);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PrinterDataBaseBean entity) {
        // Same steps as the `DatabaseStatement` overload but for Android's `SQLiteStatement`, so
        // any change to binding must be made in both.
        stmt.clearBindings();
 
        String vendorId = entity.getVendorId();
        if (vendorId != null) {
            stmt.bindString(1, vendorId);
        }
 
        List<BindPrinterBean.BindPrinterInnerBean> innerBean = entity.getInnerBean();
        if (innerBean != null) {
            stmt.bindString(2, innerBeanConverter.convertToDatabaseValue(innerBean));
        }
 
        String bluetoothAddr = entity.getBluetoothAddr();
        if (bluetoothAddr != null) {
            stmt.bindString(3, bluetoothAddr);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // `offset` is where this entity's columns start in the cursor row, which lets greenDAO
        // read it from a joined result; the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PrinterDataBaseBean readEntity(Cursor cursor, int offset) {
        // SQL NULL in any column becomes Java null, and the converter only sees non-null text.
        PrinterDataBaseBean entity = new PrinterDataBaseBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // vendorId
            cursor.isNull(offset + 1) ? null : innerBeanConverter.convertToEntityProperty(cursor.getString(offset + 1)), // innerBean
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // bluetoothAddr
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PrinterDataBaseBean entity, int offset) {
        // Fills an existing instance in place rather than creating a new one, using the same
        // offsets and NULL handling as the constructor path.
        entity.setVendorId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setInnerBean(cursor.isNull(offset + 1) ? null : innerBeanConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setBluetoothAddr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(PrinterDataBaseBean entity, long rowId) {
        // The key is the entity's own vendor id text, not the SQLite `rowId`, because the primary
        // key is a text column; `rowId` is ignored.
        return entity.getVendorId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(PrinterDataBaseBean entity) {
        if(entity != null) {
            return entity.getVendorId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PrinterDataBaseBean entity) {
        // Unlike `getKey`, this dereferences `entity` without a null check, so a null entity
        // throws `NullPointerException`.
        return entity.getVendorId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update rows and refresh existing instances through the
        // in-place `readEntity`.
        return true;
    }
    
}
