/*
 * Stand-in for RxImagePicker (com.qingmei2.rximagepicker): the configuration a picker method may
 * take as a parameter.
 */
package com.qingmei2.rximagepicker.ui;

public interface ICustomPickerConfiguration {
}
