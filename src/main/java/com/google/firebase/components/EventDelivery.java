/*
 * Wraps one handler-and-executor entry together with one event as a Runnable, so the pair can be
 * queued and later passed to EventBus.deliver when it runs.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import java.util.Map;
import java.util.concurrent.Executor;

final class EventDelivery implements Runnable {
  private final Map.Entry<EventHandler<Object>, Executor> entry;
  private final Event<?> event;

  private EventDelivery(Map.Entry<EventHandler<Object>, Executor> entry, Event<?> event) {
    this.entry = entry;
    this.event = event;
  }

  /**
   * Callers get only a Runnable, since the constructor is private and the class itself is never
   * exposed.
   */
  public static Runnable of(Map.Entry<EventHandler<Object>, Executor> entry, Event<?> event) {
    return new EventDelivery(entry, event);
  }

  @Override
  public final void run() {
    EventBus.deliver(entry, event);
  }
}
