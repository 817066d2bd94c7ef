package com.google.firebase.components;

import com.google.firebase.inject.Provider;

final class LazyProvider<T> implements Provider<T> {
  private static final Object UNINITIALIZED = new Object();

  // |instance| starts as the static |UNINITIALIZED| sentinel. Once <T> is provided by |provider|,
  // |instance| will be updated and the reference to |provider| will be nulled out, allowing for
  // cleanup.
  private volatile Object instance = UNINITIALIZED;
  private volatile Provider<T> provider;

  LazyProvider(ComponentFactory<T> factory, ComponentContainer container) {
    this.provider = FactoryProvider.of(factory, container);
  }

  // Creates the instance from the factory.
  @SuppressWarnings("rawtypes")
  static Object create(ComponentFactory factory, ComponentContainer container) {
    return factory.create(container);
  }

  @SuppressWarnings("unchecked")
  @Override
  public final T get() {
    T result = (T) instance;
    // Fast path needs no lock once the value is set.
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = (T) instance;
        // Checking again under the lock means the provider is called only once. If it throws, the
        // sentinel and provider stay, and the next call tries again.
        if (result == UNINITIALIZED) {
          instance = result = provider.get();
          provider = null;
        }
      }
    }
    return result;
  }
}
