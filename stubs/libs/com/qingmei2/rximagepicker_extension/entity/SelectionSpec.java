/*
 * Stand-in for RxImagePicker's extension (com.qingmei2.rximagepicker_extension): the picker
 * options built by a configuration builder. The stand-in picker reads maxSelectable (1 = single
 * pick); the rest is kept as given.
 */
package com.qingmei2.rximagepicker_extension.entity;

import com.qingmei2.rximagepicker.ui.ICustomPickerConfiguration;
import com.qingmei2.rximagepicker_extension.MimeType;

import java.util.Set;

public class SelectionSpec implements ICustomPickerConfiguration {
    public Set<MimeType> mimeTypeSet;
    public boolean mediaTypeExclusive;
    public int maxSelectable = 1;
    public boolean countable;
    public int spanCount = 3;
}
