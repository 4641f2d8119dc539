/*
 * Stand-in for the Datecs device SDK's Barcode, which no registry serves: a barcode that a reader read.
 */
package com.datecs.api.barcode;

public class Barcode {
}
