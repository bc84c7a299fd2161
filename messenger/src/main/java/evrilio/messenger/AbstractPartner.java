package evrilio.messenger;

/**
 * Abstract partner, which implements management of message passer.
 */
public abstract class AbstractPartner implements Partner {

    /**
     * Fixed at construction, so getMessenger always returns the instance passed in; no null check
     * is made here.
     */
    protected final Messenger messenger;

    protected AbstractPartner( Messenger messenger ) {
        this.messenger = messenger;
    }

    @Override
    public Messenger getMessenger() {
        return messenger;
    }
}
