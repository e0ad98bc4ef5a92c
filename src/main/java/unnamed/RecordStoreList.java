/*
 * Config list persisted in a named RMS record store, one record per row. load replaces the
 * in-memory rows with the store's records, decoding each with the platform default encoding and
 * passing it to addRecord. save runs only when rows changed: it drops the whole store and writes
 * each row back joined with ";".
 */
package unnamed;

import java.util.Enumeration;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class RecordStoreList extends Config {
	private String storeName;

	public RecordStoreList(final int columns, final String storeName) {
		super(columns);
		this.storeName = storeName;
		load();
	}

	public final void load() {
		try {
			RecordStore store = RecordStore.openRecordStore(storeName, true);
			clear();
			if (store.getNumRecords() > 0) {
				// With no comparator, records come back in an order the platform chooses.
				RecordEnumeration e = store.enumerateRecords(null, null, false);
				while (e.hasNextElement()) {
					byte record[] = e.nextRecord();
					String item = new String(record);
					addRecord(item);
				}
			}
			store.closeRecordStore();
			this.dirty = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void save() {
		if (!dirty)
			return;
		try {
			// Deleting first makes the rewrite replace the old rows instead of appending to them;
			// a missing store is ignored.
			RecordStore.deleteRecordStore(storeName);
		} catch (Exception e) {
		}
		RecordStore store = null;
		try {
			store = RecordStore.openRecordStore(storeName, true);
			Enumeration e = records.elements();
			while (e.hasMoreElements()) {
				String r[] = (String[]) e.nextElement();
				String item = StringUtil.join(r, ";");
				byte record[] = item.getBytes();
				store.addRecord(record, 0, record.length);
			}
			store.closeRecordStore();
			this.dirty = false;
		} catch (Exception e) {
			e.printStackTrace();
			// A store left open could not be dropped by the next save.
			try {
				if (store != null)
					store.closeRecordStore();
			} catch (Exception e2) {
			}
		}
	}
}
