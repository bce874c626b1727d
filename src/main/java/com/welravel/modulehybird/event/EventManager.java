package com.welravel.modulehybird.event;

import java.util.HashMap;
import java.util.Map;

/**
 * The events registered by action name (EventType: open, fun, action). An action with no event
 * gets an UndefineEvent, which does nothing.
 */
public class EventManager {
    private final Map<String, Event> mEvents = new HashMap<>();

    private EventManager() {
    }

    private static class Holder {
        private static final EventManager INSTANCE = new EventManager();
    }

    public static EventManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * A later event under the same name replaces the earlier one.
     */
    public void addEvent(String name, Event event) {
        mEvents.put(name, event);
    }

    public Event createEvent(String name) {
        Event event = mEvents.get(name);
        return event == null ? new UndefineEvent() : event;
    }
}
