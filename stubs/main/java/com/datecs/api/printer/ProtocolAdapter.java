/*
 * Stand-in for the Datecs device SDK's ProtocolAdapter, which no registry serves: the printer's protocol adapter, with the listeners that it calls.
 */
package com.datecs.api.printer;

public class ProtocolAdapter {
	public interface BarcodeListener {
		void onReadBarcode ();
	}

	public interface CardListener {
		void onReadCard (boolean encrypted);
	}

	public interface PrinterListener {
		void onBatteryStateChanged (boolean lowBattery);
		void onPaperStateChanged (boolean hasNoPaper);
		void onThermalHeadStateChanged (boolean overheated);
	}
}
