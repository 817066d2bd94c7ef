package com.google.firebase.components;

import com.google.firebase.inject.Provider;

/**
 * Binds one factory and one container, so the instance can be created later through zzj.
 */
final class zzk implements Provider<Object> {
  private final ComponentFactory<?> a;
  private final ComponentContainer b;

  private zzk(ComponentFactory<?> factory, ComponentContainer container) {
    this.a = factory;
    this.b = container;
  }

  @SuppressWarnings("unchecked")
  public static <T> Provider<T> a(ComponentFactory<T> factory, ComponentContainer container) {
    return (Provider<T>) new zzk(factory, container);
  }

  @Override
  public final Object get() {
    return zzj.access$500(a, b);
  }
}
