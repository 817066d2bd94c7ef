package com.google.firebase.components;

import com.google.firebase.inject.Provider;

final class zzj<T> implements Provider<T> {
  private static final Object c = new Object();

  // |a| starts as the static |c| sentinel. Once <T> is provided by |b|, |a| will be updated and
  // the reference to |b| will be nulled out, allowing for cleanup.
  private volatile Object a = c;
  private volatile Provider<T> b;

  zzj(ComponentFactory<T> factory, ComponentContainer container) {
    this.b = zzk.a(factory, container);
  }

  // Creates the instance from the factory.
  @SuppressWarnings("rawtypes")
  static Object access$500(ComponentFactory factory, ComponentContainer container) {
    return factory.create(container);
  }

  @SuppressWarnings("unchecked")
  @Override
  public final T get() {
    T result = (T) a;
    // Fast path needs no lock once the value is set.
    if (result == c) {
      synchronized (this) {
        result = (T) a;
        // Checking again under the lock means the provider is called only once. If it throws, the
        // sentinel and provider stay, and the next call tries again.
        if (result == c) {
          a = result = b.get();
          b = null;
        }
      }
    }
    return result;
  }
}
