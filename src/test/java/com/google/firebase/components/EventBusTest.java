/*
 * Tests two component helpers. An EventBus built with a direct executor holds String events until
 * publishing is enabled, then queues each delivery on the executor the handler subscribed with.
 * The second test checks that a LazyProvider runs its factory only on the first get and returns
 * that same object afterwards.
 */
package com.google.firebase.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public class EventBusTest {

    @Test
    public void eventsWaitForTheTriggerThenRunOnEachHandlersExecutor() {
        List<Runnable> queued = new ArrayList<>();
        // The executor collects runnables instead of running them, so the test can count the
        // deliveries and run them one at a time.
        Executor own = queued::add;
        List<String> got = new ArrayList<>();
        EventHandler<String> handler = event -> got.add(event.getPayload());

        EventBus bus = new EventBus(Runnable::run);
        bus.subscribe(String.class, own, handler);
        // The same handler is subscribed twice, yet only one run is queued per event, so a
        // repeated subscription gives a single delivery.
        bus.subscribe(String.class, own, handler);
        bus.publish(new Event<>(String.class, "early"));
        // No handler listens for Integer, so this event never reaches the queue, not even after
        // the flush.
        bus.publish(new Event<>(Integer.class, 1));
        assertEquals(0, queued.size());

        bus.enablePublishingAndFlushPending();
        assertEquals(1, queued.size());
        queued.remove(0).run();
        assertEquals(List.of("early"), got);

        bus.publish(new Event<>(String.class, "late"));
        queued.remove(0).run();
        assertEquals(List.of("early", "late"), got);

        bus.unsubscribe(String.class, handler);
        bus.publish(new Event<>(String.class, "gone"));
        assertEquals(0, queued.size());
    }

    @Test
    public void lazyProviderRunsTheFactoryOnce() {
        AtomicInteger runs = new AtomicInteger();
        // The factory builds a new array each time it runs, so assertSame can only pass if it ran
        // once.
        LazyProvider<Object> provider =
                new LazyProvider<>(container -> new Object[] {runs.incrementAndGet()}, null);
        Object first = provider.get();
        assertSame(first, provider.get());
        assertEquals(1, runs.get());
    }
}
