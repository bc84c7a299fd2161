package evrilio.messenger;

/**
 * Basis interface for message with response of specified type.
 */
public interface Message<R> {
}
