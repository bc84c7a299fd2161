/*
 * Carries which partner changed which named property; the Void response type means senders get no
 * useful result back from sendMessage.
 */
package evrilio.messenger;

/**
 * Message, which specifies property was modified and should be updated.
 */
public class PropertyModifiedMessage implements Message<Void> {

    private final Partner partner;
    private final String propertyName;

    public PropertyModifiedMessage(Partner partner, String propertyName) {
        this.partner = partner;
        this.propertyName = propertyName;
    }

    public Partner getPartner() {
        return this.partner;
    }

    public String getPropertyName() {
        return this.propertyName;
    }

    @Override
    public String toString() {
        // Reads the partner's class name, so partner must not be null here; a null propertyName
        // simply prints as null.
        return this.getClass().getSimpleName() + "[partner=" + partner.getClass().getSimpleName() + ",propertyName=" + propertyName + "]";
    }
}
