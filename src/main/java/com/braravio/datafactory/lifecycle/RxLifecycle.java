/*
 * Binds an Observable to a LifecycleOwner. apply subscribes to the upstream at once and keeps only
 * its latest value. That value goes out through a PublishSubject while the owner is at least
 * STARTED. Lifecycle callbacks flip the visible flag, and each flip calls dispatch. A destroyed
 * owner, or a stopped Fragment owner, disposes the upstream and completes the subject. apply,
 * upstream values and upstream errors must all come on the main thread, or an
 * IllegalStateException is thrown.
 */
package com.braravio.datafactory.lifecycle;

import android.os.Looper;
import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

public final class RxLifecycle<T> implements ObservableTransformer<T, T>, LifecycleObserver {

  private final LifecycleOwner owner;
  private final PublishSubject<T> subject = PublishSubject.create();
  private boolean visible;
  /**
   * Both counters start at -1, so the first value (valueCount 0) counts as not yet emitted.
   */
  private int valueCount = -1;
  private int emittedCount = -1;
  private T value;
  private Disposable upstream;

  private RxLifecycle(LifecycleOwner owner) {
    this.owner = owner;
  }

  static boolean isAtLeastStarted(Lifecycle.State state) {
    return state.isAtLeast(Lifecycle.State.STARTED);
  }

  static boolean isMainThread() {
    return Looper.getMainLooper().getThread() == Thread.currentThread();
  }

  private void checkMainThread() {
    if (!isMainThread()) {
      throw new IllegalStateException("You should not use the RxLifecycle Transformer at a background thread.");
    }
  }

  public static <T> ObservableTransformer<T, T> of(LifecycleOwner owner) {
    return new RxLifecycle<>(owner);
  }

  private void onValue(Object value) {
    checkMainThread();
    // Values that arrive while hidden overwrite each other, and only the last one is sent later.
    valueCount += 1;
    this.value = (T) value;
    dispatch();
  }

  private void onUpstreamError(Throwable e) {
    // Errors skip the visibility check and reach the subscriber at once.
    checkMainThread();
    subject.onError(e);
  }

  @Override
  @MainThread
  public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
    checkMainThread();
    // A destroyed owner sends no further lifecycle events, so the upstream is never subscribed.
    if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
      return Observable.empty();
    }

    // Adding the observer replays events up to the current state, so onStateChange sets visible
    // before the upstream is subscribed.
    owner.getLifecycle().addObserver(this);

    // The upstream subscription starts here, when compose runs, not when the result is subscribed.
    // Upstream completion only checks the thread and does not complete the subject.
    this.upstream = upstream.subscribe(this::onValue, this::onUpstreamError, this::checkMainThread);
    return subject.doOnDispose(this.upstream::dispose);
  }

  void setVisible(boolean visible) {
    if (visible != this.visible) {
      this.visible = visible;
      dispatch();
    }
  }

  // Emits the latest value only while visible and at least STARTED, and only once per value.
  void dispatch() {
    if (visible && isAtLeastStarted(owner.getLifecycle().getCurrentState())) {
      // Example: values arrive as valueCount 0 and then 1 while stopped. On start, emittedCount
      // goes from -1 to 1 and only the second value is sent.
      if (emittedCount < valueCount) {
        emittedCount = valueCount;
        if (!subject.hasComplete()) {
          subject.onNext(value);
        }
      }
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  void onFragmentStateChange() {
    if (owner instanceof Fragment) {
      if (upstream != null && !upstream.isDisposed()) {
        Log.i("RxLifecycle", "dispose upstream");
        upstream.dispose();
      }
      if (!subject.hasComplete()) {
        subject.onComplete();
      }
      owner.getLifecycle().removeObserver(this);
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
  void onStateChange() {
    if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
      if (upstream != null && !upstream.isDisposed()) {
        Log.i("RxLifecycle", "dispose upstream");
        upstream.dispose();
      }
      if (!subject.hasComplete()) {
        subject.onComplete();
      }
      owner.getLifecycle().removeObserver(this);
    } else {
      setVisible(isAtLeastStarted(owner.getLifecycle().getCurrentState()));
    }
  }

}
