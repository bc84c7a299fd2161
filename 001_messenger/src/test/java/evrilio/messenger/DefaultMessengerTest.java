package evrilio.messenger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class DefaultMessengerTest {

    static class Question implements Message<String> {
    }

    static class Partner1 extends AbstractPartner {
        Partner1(Messenger messenger) {
            super(messenger);
        }
    }

    @Test
    void matchingPartnerAnswersUntilUnregistered() {
        Messenger messenger = new DefaultMessenger();
        Partner questionPartner = new Partner1(messenger);
        Partner propertyPartner = new Partner1(messenger);
        messenger.register(questionPartner, message -> message instanceof Question, (Message<String> message) -> "answer")
                 .register(propertyPartner, message -> message instanceof PropertyModifiedMessage, (Message<Void> message) -> null);

        assertEquals("answer", messenger.sendMessage(new Question()));
        assertNull(messenger.sendMessage(new Message<String>() {}));

        messenger.unregister(questionPartner);
        assertNull(messenger.sendMessage(new Question()));
    }
}
