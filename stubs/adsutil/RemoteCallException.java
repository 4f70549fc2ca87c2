// Stands for the Mobile Ads SDK's internal remote-creator failure
package adsutil;

public final class RemoteCallException extends Exception {
    public RemoteCallException(Exception cause) {
        super(cause);
    }
}
