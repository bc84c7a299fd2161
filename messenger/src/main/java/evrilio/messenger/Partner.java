package evrilio.messenger;

/**
 * Basis interface for partners of messenger service.
 */
public interface Partner {

    /**
     * Get default message service for partner.
     */
    Messenger getMessenger();
}
