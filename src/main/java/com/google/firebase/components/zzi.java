package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Binds one handler entry and one event, so delivery can run later on that entry's executor.
 */
final class zzi implements Runnable {
  private final Map.Entry<EventHandler<Object>, Executor> b;
  private final Event<?> c;

  private zzi(Map.Entry<EventHandler<Object>, Executor> entry, Event<?> event) {
    this.b = entry;
    this.c = event;
  }

  public static Runnable a(Map.Entry<EventHandler<Object>, Executor> entry, Event<?> event) {
    return new zzi(entry, event);
  }

  @Override
  public final void run() {
    zzh.access$500(b, c);
  }
}
