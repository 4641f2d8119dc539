/*
 * Stand-in for the Datecs device SDK's UniversalReader, which no registry serves: the universal reader, with the listeners that it calls.
 */
package com.datecs.api.universalreader;

public class UniversalReader {
	public interface BarcodeListener {
		void onReadBarcode (int type, byte[] data);
	}

	public interface ButtonListener {
		void OnButtonStateChanged (boolean pressed);
	}

	public interface CardListener {
		void onReadCard (boolean encrypted);
	}

	public interface ConnectionListener {
		void onDisconnect ();
	}
}
