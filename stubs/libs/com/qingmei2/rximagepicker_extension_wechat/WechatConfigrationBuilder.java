/*
 * Stand-in for RxImagePicker's WeChat-style extension (com.qingmei2.rximagepicker_extension_wechat):
 * builds the picker configuration passed to a @Gallery method.
 */
package com.qingmei2.rximagepicker_extension_wechat;

import com.qingmei2.rximagepicker.ui.ICustomPickerConfiguration;
import com.qingmei2.rximagepicker_extension.MimeType;
import com.qingmei2.rximagepicker_extension.entity.SelectionSpec;

import java.util.Set;

public final class WechatConfigrationBuilder {
    private final SelectionSpec spec = new SelectionSpec();

    public WechatConfigrationBuilder(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        spec.mimeTypeSet = mimeTypes;
        spec.mediaTypeExclusive = mediaTypeExclusive;
    }

    public WechatConfigrationBuilder maxSelectable(int maxSelectable) {
        spec.maxSelectable = maxSelectable;
        return this;
    }

    public WechatConfigrationBuilder countable(boolean countable) {
        spec.countable = countable;
        return this;
    }

    public WechatConfigrationBuilder spanCount(int spanCount) {
        spec.spanCount = spanCount;
        return this;
    }

    public ICustomPickerConfiguration build() {
        return spec;
    }
}
