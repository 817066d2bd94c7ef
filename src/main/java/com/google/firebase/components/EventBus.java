package com.google.firebase.components;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/** Simple in memory event bus. */
class EventBus implements Publisher, Subscriber {

  /**
   * Executor used for handlers registered without one of their own.
   */
  private final Executor defaultExecutor;

  // All access to the handler map should be synchronized to this.
  private final Map<Class<?>, ConcurrentHashMap<EventHandler<Object>, Executor>> handlerMap =
      new HashMap<>();

  // Whenever this value is not null, new published events should be added to the queue.
  // Otherwise the new events should be dispatched to the listeners.
  private Queue<Event<?>> pendingEvents = new ArrayDeque<>();

  EventBus(Executor executor) {
    this.defaultExecutor = executor;
  }

  // Delivers one event to the handler of the given entry.
  @SuppressWarnings({"unchecked", "rawtypes"})
  static void deliver(Map.Entry<EventHandler<Object>, Executor> entry, Event<?> event) {
    ((EventHandler) entry.getKey()).handle(event);
  }

  /**
   * Returns the live entry set of the type's ConcurrentHashMap, so callers may iterate it outside
   * the lock while handlers are added. A type with no handlers gives an empty set.
   */
  private synchronized Set<Map.Entry<EventHandler<Object>, Executor>> getHandlers(Event<?> event) {
    Map<EventHandler<Object>, Executor> handlers = handlerMap.get(event.getType());
    if (handlers == null) {
      return Collections.emptySet();
    }
    return handlers.entrySet();
  }

  /**
   * Triggers the dispatching of all the events that were published before this method was called.
   *
   * <p>Events published after this method is called will be dispatched as soon as possible.
   */
  final void enablePublishingAndFlushPending() {
    Queue<Event<?>> pending = null;
    // Swapping the queue out under the lock and setting it to null ends queuing. A second call
    // finds null and does nothing.
    synchronized (this) {
      if (pendingEvents != null) {
        pending = pendingEvents;
        pendingEvents = null;
      }
    }

    // Handlers run outside the lock, so a handler can publish or subscribe without blocking here.
    if (pending != null) {
      for (Event<?> event : pending) {
        publish(event);
      }
    }
  }

  @Override
  public void publish(Event<?> event) {
    Preconditions.checkNotNull(event);
    // Until enablePublishingAndFlushPending() has run, events are held in order instead of
    // dispatched.
    synchronized (this) {
      if (pendingEvents != null) {
        pendingEvents.add(event);
        return;
      }
    }

    // Each handler gets its own Runnable on the executor it registered with.
    for (Map.Entry<EventHandler<Object>, Executor> entry : getHandlers(event)) {
      Executor executor = entry.getValue();
      executor.execute(EventDelivery.of(entry, event));
    }
  }

  @Override
  public <T> void subscribe(Class<T> type, EventHandler<? super T> handler) {
    subscribe(type, defaultExecutor, handler);
  }

  @SuppressWarnings("unchecked")
  @Override
  public synchronized <T> void subscribe(
      Class<T> type, Executor executor, EventHandler<? super T> handler) {
    Preconditions.checkNotNull(type);
    Preconditions.checkNotNull(handler);
    Preconditions.checkNotNull(executor);
    // The per-type map is created on first use. Registering the same handler again only replaces
    // its executor.
    if (!handlerMap.containsKey(type)) {
      handlerMap.put(type, new ConcurrentHashMap<>());
    }
    handlerMap.get(type).put((EventHandler<Object>) handler, executor);
  }

  @Override
  public synchronized <T> void unsubscribe(Class<T> type, EventHandler<? super T> handler) {
    Preconditions.checkNotNull(type);
    Preconditions.checkNotNull(handler);
    if (handlerMap.containsKey(type)) {
      handlerMap.get(type).remove(handler);
    }
  }
}
