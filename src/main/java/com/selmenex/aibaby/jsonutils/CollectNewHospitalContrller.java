/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.selmenex.aibaby.jsonutils;

public class CollectNewHospitalContrller {    
}
