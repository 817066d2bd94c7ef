package com.google.firebase.components;

import com.google.firebase.inject.Provider;

/**
 * Binds one factory and one container, so the instance can be created later through LazyProvider.
 */
final class FactoryProvider implements Provider<Object> {
  private final ComponentFactory<?> factory;
  private final ComponentContainer container;

  private FactoryProvider(ComponentFactory<?> factory, ComponentContainer container) {
    this.factory = factory;
    this.container = container;
  }

  @SuppressWarnings("unchecked")
  public static <T> Provider<T> of(ComponentFactory<T> factory, ComponentContainer container) {
    return (Provider<T>) new FactoryProvider(factory, container);
  }

  @Override
  public final Object get() {
    return LazyProvider.create(factory, container);
  }
}
