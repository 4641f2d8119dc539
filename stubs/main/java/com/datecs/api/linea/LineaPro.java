/*
 * Stand-in for the Datecs device SDK's LineaPro, which no registry serves: the Linea Pro device, with the listeners that it calls.
 */
package com.datecs.api.linea;

import com.datecs.api.barcode.Barcode;

public class LineaPro {
	public interface BarcodeListener {
		void onReadBarcode (Barcode barcode);
	}

	public interface ButtonListener {
		void onButtonStateChanged (int button, boolean pressed);
	}

	public interface ConnectionListener {
		void onDisconnect ();
	}
}
