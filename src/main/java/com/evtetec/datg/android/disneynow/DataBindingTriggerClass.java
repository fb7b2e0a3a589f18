/*
 * Declares an empty public class with no fields or methods.
 */
package com.evtetec.datg.android.disneynow;

public class DataBindingTriggerClass {
}
