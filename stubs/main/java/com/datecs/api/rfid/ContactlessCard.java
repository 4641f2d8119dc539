/*
 * Stand-in for the Datecs device SDK's ContactlessCard, which no registry serves: a card that a contactless reader detected.
 */
package com.datecs.api.rfid;

public class ContactlessCard {
}
