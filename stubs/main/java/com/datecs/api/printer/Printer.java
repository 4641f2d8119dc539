/*
 * Stand-in for the Datecs device SDK's Printer, which no registry serves: the printer, with the listener that it calls.
 */
package com.datecs.api.printer;

public class Printer {
	public interface ConnectionListener {
		void onDisconnect ();
	}
}
