package evrilio.messenger;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Default implementation of communication service.
 */
public class DefaultMessenger implements Messenger {

    /**
     * Per partner, filters map to actions; registration order decides which match wins when
     * several filters fit one message.
     */
    private final Map<Partner, Map<Predicate<Message<?>>, Function<Message<?>, ?>>> partners = new LinkedHashMap<>();

    @Override
    public synchronized <R> Messenger register(Partner partner, Predicate<Message<?>> messageFilter, Function<Message<R>, R> messageAction) {

        if (!partners.containsKey(partner))
            partners.put(partner, new LinkedHashMap<>());

        // The cast erases the response type; the caller must ensure the action's result matches what
        // the filter's messages expect.
        partners.get(partner).put( messageFilter,
                                   (Function<Message<?>, ?>)(Function<?, ?>)messageAction);
        return this;
    }

    @Override
    public synchronized Messenger unregister(Partner partner) {
        partners.remove(partner);
        return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized <R> R sendMessage(Message<R> message) {
        // Returns the first matching action's result and stops; null when nothing matches. Null
        // partner keys are skipped.
        for (Partner partner : partners.keySet())
            if (partner != null)
                for (Map.Entry<Predicate<Message<?>>, Function<Message<?>, ?>> entry : partners.get(partner).entrySet())
                    if (entry.getKey().test(message))
                        return (R) entry.getValue().apply(message);
        return null;
    }
}
