package com.evlania.soothe_android_therapist.mvvm.repository.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import javax.annotation.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION",
    "REMOVAL"])
public class SootheDatabase_Impl : SootheDatabase() {
  private val _sootheDao: Lazy<SootheDao> = lazy {
    SootheDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "f921432aa6c768078ac808e4bd546919", "c078e1b43cce126f47d05abc6509f960") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `faq_item` (`title` TEXT NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`title`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f921432aa6c768078ac808e4bd546919')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `faq_item`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsFaqItem: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFaqItem.put("title", TableInfo.Column("title", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFaqItem.put("description", TableInfo.Column("description", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFaqItem: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFaqItem: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFaqItem: TableInfo = TableInfo("faq_item", _columnsFaqItem, _foreignKeysFaqItem,
            _indicesFaqItem)
        val _existingFaqItem: TableInfo = read(connection, "faq_item")
        if (!_infoFaqItem.equals(_existingFaqItem)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |faq_item(com.evlania.soothe_android_therapist.mvvm.presentation.support.model.FAQItem).
              | Expected:
              |""".trimMargin() + _infoFaqItem + """
              |
              | Found:
              |""".trimMargin() + _existingFaqItem)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "faq_item")
  }

  public override fun clearAllTables() {
    super.performClear(false, "faq_item")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(SootheDao::class, SootheDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun sootheDaoImpl(): SootheDao = _sootheDao.value
}
