package com.evtetec.datg.android.disney.ott;

/**
 * Empty public class declaring no fields, constructors or methods.
 */
public class DataBindingTriggerClass {
}
