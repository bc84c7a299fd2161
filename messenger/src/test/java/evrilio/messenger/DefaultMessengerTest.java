/*
 * Tests a messenger that hands each message to a registered partner whose predicate accepts it and
 * returns that partner's answer, or null when none accepts. The three tests cover removal by
 * unregister, which partner wins when several accept, and sending while another thread keeps
 * changing the registrations.
 */
package evrilio.messenger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

class DefaultMessengerTest {

    static class Question implements Message<String> {
    }

    static class PlainPartner extends AbstractPartner {
        PlainPartner(Messenger messenger) {
            super(messenger);
        }
    }

    @Test
    void matchingPartnerAnswersUntilUnregistered() {
        Messenger messenger = new DefaultMessenger();
        Partner questionPartner = new PlainPartner(messenger);
        Partner propertyPartner = new PlainPartner(messenger);
        // Two partners with exclusive predicates: only the first one accepts a Question.
        messenger.register(questionPartner, message -> message instanceof Question, (Message<String> message) -> "answer")
                 .register(propertyPartner, message -> message instanceof PropertyModifiedMessage, (Message<Void> message) -> null);

        assertEquals("answer", messenger.sendMessage(new Question()));
        // An anonymous message matches neither predicate, so no partner answers.
        assertNull(messenger.sendMessage(new Message<String>() {}));

        messenger.unregister(questionPartner);
        assertNull(messenger.sendMessage(new Question()));
    }

    @Test
    void firstRegisteredPartnerAnswersWhenSeveralMatch() {
        Messenger messenger = new DefaultMessenger();
        // Hash codes in reverse order of registration, so a hash order would pick the second one.
        Partner first = new PlainPartner(messenger) { @Override public int hashCode() { return 1; } };
        Partner second = new PlainPartner(messenger) { @Override public int hashCode() { return 0; } };
        messenger.register(first, message -> true, (Message<String> message) -> "first")
                 .register(second, message -> true, (Message<String> message) -> "second");

        assertEquals("first", messenger.sendMessage(new Question()));
    }

    @Test
    void partnersRegisterAndUnregisterWhileAnotherThreadSends() throws InterruptedException {
        Messenger messenger = new DefaultMessenger();
        // This partner stays registered for the whole test, so every send below must still get its
        // answer.
        messenger.register(new PlainPartner(messenger), message -> message instanceof Question, (Message<String> message) -> "answer");
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread registering = new Thread(() -> {
            try {
                for (int i = 0; i < 20_000; i++) {
                    Partner partner = new PlainPartner(messenger);
                    // These partners accept nothing, so they can never take a Question from the
                    // one that answers.
                    messenger.register(partner, message -> false, (Message<String> message) -> null);
                    messenger.unregister(partner);
                }
            } catch (Throwable throwable) {
                // An exception in this thread would not fail the test by itself, so it is kept and
                // checked after join.
                failure.set(throwable);
            }
        });
        registering.start();
        // Sends for as long as the other thread runs, so the sends overlap with its 20,000
        // register and unregister pairs.
        while (registering.isAlive())
            assertEquals("answer", messenger.sendMessage(new Question()));
        registering.join();
        assertNull(failure.get());
    }
}
