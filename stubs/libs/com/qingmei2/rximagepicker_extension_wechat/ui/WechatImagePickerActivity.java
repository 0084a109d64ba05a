/*
 * Stand-in for RxImagePicker's WeChat-style extension (com.qingmei2.rximagepicker_extension_wechat):
 * the name of its picker screen, used only as @Gallery(componentClazz = ...). The stand-in picker
 * opens the system gallery instead, so this class has no screen of its own.
 */
package com.qingmei2.rximagepicker_extension_wechat.ui;

public final class WechatImagePickerActivity {
    private WechatImagePickerActivity() {
    }
}
