/*
 * Stand-in for RxImagePicker (com.qingmei2.rximagepicker): create(PickerInterface.class) returns an
 * implementation of a picker interface whose methods carry @Camera or @Gallery, take the host
 * (a Context that is a FragmentActivity, or a Fragment) and optionally an
 * ICustomPickerConfiguration, and return Observable<Result>. On subscription a headless fragment
 * starts the system camera (MediaStore.ACTION_IMAGE_CAPTURE into a new file under the app's
 * pictures dir, handed over through the FileProvider "<package>.fileprovider" when the app declares
 * one, else kept from the returned thumbnail) or the system gallery (ACTION_GET_CONTENT, image/*,
 * several images when the configuration allows more than one). The Observable emits one Result per image with its Uri (for
 * the camera, the file's Uri) on the main thread, then completes; a cancelled pick completes
 * without items.
 */
package com.qingmei2.rximagepicker.core;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.qingmei2.rximagepicker.entity.Result;
import com.qingmei2.rximagepicker.entity.sources.Camera;
import com.qingmei2.rximagepicker.entity.sources.Gallery;
import com.qingmei2.rximagepicker.ui.ICustomPickerConfiguration;
import com.qingmei2.rximagepicker_extension.entity.SelectionSpec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public final class RxImagePicker {
    private static final String TAG = "RxImagePicker";

    private RxImagePicker() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> pickerClass) {
        return (T) Proxy.newProxyInstance(pickerClass.getClassLoader(), new Class<?>[]{pickerClass},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        switch (method.getName()) {
                            case "equals":
                                return proxy == args[0];
                            case "hashCode":
                                return System.identityHashCode(proxy);
                            default:
                                return pickerClass.getName() + " (RxImagePicker)";
                        }
                    }
                    return open(method, args == null ? new Object[0] : args);
                });
    }

    private static Observable<Result> open(Method method, Object[] args) {
        boolean camera = method.isAnnotationPresent(Camera.class);
        if (!camera && !method.isAnnotationPresent(Gallery.class)) {
            throw new IllegalArgumentException(method + " has neither @Camera nor @Gallery");
        }
        Object host = null;
        int max = 1;
        for (Object arg : args) {
            if (arg instanceof Fragment || arg instanceof Context) {
                host = arg;
            } else if (arg instanceof SelectionSpec) {
                max = Math.max(1, ((SelectionSpec) arg).maxSelectable);
            } else if (arg instanceof ICustomPickerConfiguration) {
                // This stub never opens a library picker screen for a custom configuration, as
                // RxImagePicker does with the component its annotation names. It always uses the
                // system gallery, here for a single image.
                max = 1;
            }
        }
        if (host == null) {
            throw new IllegalArgumentException(method + " has no Context or Fragment parameter");
        }
        final Object finalHost = host;
        final int maxSelectable = max;
        return Observable.create(emitter -> {
            Runnable start = () -> {
                try {
                    if (camera) {
                        takePhoto(finalHost, emitter);
                    } else {
                        pick(finalHost, maxSelectable, emitter);
                    }
                } catch (RuntimeException e) {
                    emitter.onError(e);
                }
            };
            if (Looper.myLooper() == Looper.getMainLooper()) {
                start.run();
            } else {
                new Handler(Looper.getMainLooper()).post(start);
            }
        });
    }

    private static void takePhoto(Object host, ObservableEmitter<Result> emitter) {
        Context context = context(host);
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "Pictures");
        }
        dir.mkdirs();
        final File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Uri output = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (RuntimeException noProvider) {
            // No FileProvider "<package>.fileprovider" declared: the camera then returns only a
            // thumbnail (extra "data"), which is saved to the file below.
        }
        headless(host).start(intent, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                Object thumbnail = data == null ? null : data.getExtras() == null ? null
                        : data.getExtras().get("data");
                if (file.length() == 0 && thumbnail instanceof Bitmap) {
                    try (OutputStream out = new FileOutputStream(file)) {
                        ((Bitmap) thumbnail).compress(Bitmap.CompressFormat.JPEG, 90, out);
                    } catch (Exception e) {
                        emitter.onError(e);
                        return;
                    }
                }
                if (file.length() > 0) {
                    emitter.onNext(new Result(Uri.fromFile(file)));
                }
            }
            emitter.onComplete();
        });
    }

    private static void pick(Object host, int maxSelectable, ObservableEmitter<Result> emitter) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        headless(host).start(intent, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                if (clip != null && clip.getItemCount() > 0) {
                    for (int i = 0; i < clip.getItemCount() && i < maxSelectable; i++) {
                        emitter.onNext(new Result(clip.getItemAt(i).getUri()));
                    }
                } else if (data.getData() != null) {
                    emitter.onNext(new Result(data.getData()));
                }
            }
            emitter.onComplete();
        });
    }

    private static Context context(Object host) {
        return host instanceof Fragment ? ((Fragment) host).requireContext() : (Context) host;
    }

    private static RxImagePickerFragment headless(Object host) {
        FragmentManager fm;
        if (host instanceof Fragment) {
            fm = ((Fragment) host).getChildFragmentManager();
        } else {
            Context context = (Context) host;
            while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (!(context instanceof FragmentActivity)) {
                throw new IllegalArgumentException("RxImagePicker needs a FragmentActivity or a Fragment");
            }
            fm = ((FragmentActivity) context).getSupportFragmentManager();
        }
        RxImagePickerFragment fragment = (RxImagePickerFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxImagePickerFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }
}
