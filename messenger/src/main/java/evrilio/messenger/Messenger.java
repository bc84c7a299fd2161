package evrilio.messenger;

import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Basis interface for class, which can register partners and pass messages to partners.
 */
public interface Messenger {

    /**
     * Register specified partner, which recieves messages, that satisfies specified message filter
     * and returns response for message. Action will be called only for first partner,
     * that registered message filter for message.
     */
    <R> Messenger register(Partner partner, Predicate<Message<?>> messageFilter, Function<Message<R>, R> messageAction);

    /**
     * Unregister specified partner.
     */
    Messenger unregister(Partner partner);

    /**
     * Pass message to first partner that registered message filter for this message.
     */
    <R> R sendMessage(Message<R> message);
}
