/*
 * Stand-in for the Datecs device SDK's RC663, which no registry serves: the contactless reader, with the listener that it calls.
 */
package com.datecs.api.rfid;

public class RC663 {
	public interface CardListener {
		void onCardDetect (ContactlessCard card);
	}
}
